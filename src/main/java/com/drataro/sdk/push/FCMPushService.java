/*
 * Relays each incoming Firebase Cloud Messaging message into the app as two local broadcasts.
 * First, the data payload is turned into a JSON string and sent to PushReceiver. Then the whole
 * message is broadcast again, either to a receiver class whose name is stored in preferences or,
 * failing that, as an implicit broadcast kept inside this app's package. The other callbacks only
 * log or hand off to the Firebase base class.
 */
package com.drataro.sdk.push;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import vendor.push.sdk.PushCallback;
import app.notification.Logger;
import vendor.push.sdk.common.util.PreferenceStore;

public class FCMPushService extends FirebaseMessagingService implements PushCallback {
	@Override
	public void onMessageReceived(RemoteMessage message) {
		// Any failure while building or sending the first broadcast is only logged, so the second
		// broadcast below still runs.
		try {
			Logger.debug("FCM OnMessageReceived From : " + message.getFrom());
			Logger.debug("Message data payload: " + message.getData());
		
			Intent fcmServiceIntent = new Intent (getApplicationContext(), PushReceiver.class);
			fcmServiceIntent.setAction("com.google.android.fcm.intent.RECEIVE");
			fcmServiceIntent.addCategory(getApplication().getPackageName());
			// The data map becomes one JSON object string, e.g. {"a":"1"} for a single entry, so
			// PushReceiver receives the whole payload in one extra.
			JSONObject jsonObject = new JSONObject(message.getData());
			fcmServiceIntent.putExtra("org.mosquitto.android.mqtt.MSG", jsonObject.toString());
			fcmServiceIntent.putExtra("message_id", message.getMessageId());
			sendBroadcast(fcmServiceIntent);
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
		Intent push_intent = null;
		// A stored class name makes the second broadcast explicit. If the name is absent or the
		// class cannot be loaded, push_intent stays null and the fallback below builds it instead.
		String push_receiver_class = PreferenceStore.getString(getApplicationContext(), "push_receiver_class");
		if (push_receiver_class != null) {
			try {
				Class<?> receiverClass = Class.forName(push_receiver_class);
				push_intent = new Intent(getApplicationContext(), receiverClass)
										.putExtras(message.toIntent());
				push_intent.setAction("com.drataro.sdk.push");
			} catch (ClassNotFoundException e) {
			}
		}
		if (push_intent == null) {
			// Fallback: an implicit action, with setPackage keeping delivery inside this app.
			push_intent = new Intent("com.drataro.sdk.push")
										.putExtras(message.toIntent());
			push_intent.setPackage(getApplicationContext().getPackageName());
		}
		if (push_intent != null) {
			// Both paths tag the intent with the package name as a category, as the first
			// broadcast does.
			push_intent.addCategory(getApplicationContext().getPackageName());
			getApplicationContext().sendBroadcast(push_intent);
		}
	}
	
	@Override
	public void onMessageSent(String msgId) {
		Logger.error("onMessageSent() " + msgId);
		super.onMessageSent(msgId);
	}
	
	@Override
	public void onSendError(String msgId, Exception exception) {
		Logger.error("onSendError() " + msgId + ", " + exception.toString());
		super.onSendError(msgId, exception);
	}
	
	@Override
	public void onNewToken(String refreshedToken) {
		super.onNewToken(refreshedToken);
	}
}
