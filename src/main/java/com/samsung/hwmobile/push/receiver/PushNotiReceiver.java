/*
 * Handles a push broadcast. It reads the message from the Intent extras, sends its id through
 * ApiRequest as a read report and marks the application as logged in. It then starts MainActivity
 * or Intro, depending on whether the application already has an API manager. The target gets
 * either a link URL taken from the "l" key of the data JSON, or the message id, and always gets
 * EXTRA_IS_PUSH.
 */
package com.samsung.hwmobile.push.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import vendor.push.sdk.PushCallback;
import lib.hpp.base.push.ApiRequest;
import vendor.push.sdk.AnalyticsConfig;
import vendor.push.sdk.model.PushHistoryItem;
import app.message.PushBundle;
import lib.hpp.base.push.NotificationConfig;
import lib.hpp.base.util.AppLog;
import lib.hpp.base.net.model.NotiItem;

import com.samsung.hwmobile.acty.Intro;
import com.samsung.hwmobile.acty.web.MainActivity;
import com.samsung.hwmobile.common.HppApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNotiReceiver extends BroadcastReceiver implements PushCallback {
	public static final String EXTRA_IS_PUSH = "IS_PUSH";
	public static final String EXTRA_LINK_URL = "LINK_URL";
	public static final String EXTRA_GO_TYPE = "GO_TYPE";

	/**
	 * Values sent under EXTRA_GO_TYPE; only GO_TYPE_LINK is put by this receiver.
	 */
	public static final int GO_TYPE_LINK = 25;
	public static final int GO_TYPE_OTHER = 26;

	/**
	 * Gates the link path: while this is false the message-id extras are used even when the data
	 * carries a link.
	 */
	private boolean linkAllowed = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Without extras, nothing is reported and no activity is started.
		if (intent != null && intent.getExtras() != null) {
			PushBundle pushMessage = new PushBundle(intent.getExtras());

			JSONArray reads = new JSONArray();
			// A one-element array holding the message id's JSON, which is sent below as the read
			// report.
			JSONObject obj = NotificationConfig.toJson(pushMessage.msgId);
			reads.put(obj);
			AppLog.debug("PushNotiReceiver", "reads : " + reads);

			AppLog.debug("PushNotiReceiver", "msgId [" + pushMessage.msgId
					+ "], notiTitle [" + pushMessage.notiTitle
					+ "], notiMsg [" + pushMessage.notiMsg
					+ "], notiImg [" + pushMessage.notiImg
					+ "], message [" + pushMessage.message
					+ "], sound [" + pushMessage.sound
					+ "], msgType [" + pushMessage.msgType
					+ "], data [" + pushMessage.data + "]");

			String linkUrl = "";

			// If data is not valid JSON or has no "l" key, linkUrl stays empty and the message-id
			// path is taken.
			try {
				JSONObject dataObject = new JSONObject(pushMessage.data);
				if (dataObject.has("l")) {
					linkUrl = dataObject.getString("l");
				}
			} catch (JSONException e) {
				AppLog.logError(Log.getStackTraceString(e));
			}

			// The read report is sent before any activity is started.
			ApiRequest request = new ApiRequest(context);

			request.send(reads, null);

			// set true for push
			HppApplication.getInstance().setLoggedIn(true);

			Intent i;

			// With an API manager present, MainActivity is opened directly; otherwise Intro is
			// opened, carrying the same choice of extras.
			if (HppApplication.getInstance().getApiManager() != null) {
				if (linkAllowed && linkUrl != null && !"".equals(linkUrl)) {
					i = new Intent(context, MainActivity.class);
					i.putExtra(EXTRA_GO_TYPE, GO_TYPE_LINK);
					i.putExtra(EXTRA_LINK_URL, linkUrl);
				} else {
					i = new Intent(context, MainActivity.class);
					i.putExtra("INTENT_KEY_PMS_MSG_ID", pushMessage.msgId);
					i.putExtra("INTENT_KEY_WITHOUT_NOTILISTFRAGMENT", true);
				}
			} else {
				i = new Intent(context, Intro.class);
				if (linkAllowed && linkUrl != null && !"".equals(linkUrl)) {
					i.putExtra(EXTRA_GO_TYPE, GO_TYPE_LINK);
					i.putExtra(EXTRA_LINK_URL, linkUrl);
				} else {
					i.putExtra("INTENT_KEY_PMS_MSG_ID", pushMessage.msgId);
					i.putExtra("INTENT_KEY_WITHOUT_NOTILISTFRAGMENT", true);
				}
			}

			// A receiver context needs NEW_TASK to start an activity. CLEAR_TOP with SINGLE_TOP
			// reuses an existing instance of the target at the top, which gets the intent in
			// onNewIntent instead of being recreated.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			i.putExtra(EXTRA_IS_PUSH, true);
			context.startActivity(i);
		}
	}

	/**
	 * Asks ActivityManager for one running task and returns the class name of its top activity.
	 */
	private String getTopActivityClassName(Context ctx) {
		// 현재 실행되고 있는 최상단 액티비티 클래스명 얻기
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo rt = am.getRunningTasks(1).get(0);
		return rt.topActivity.getClassName();
	}

	private String getTopPackageName(Context ctx) {
		// 현재 실행되고 있는 최상단 액티비티 Package명 얻기
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
		return info.topActivity.getPackageName();
	}

	/**
	 * Walks the history cursor from the first row and returns a NotiItem for the first row whose
	 * msgId equals messageId, or null if none match. Without an API manager the query is filtered
	 * by userId. The numbers 1 and 10000 are passed unchanged to both queries.
	 */
	private NotiItem findNotification(String messageId, String userId) {
		AnalyticsConfig cfg = AnalyticsConfig.getInstance(HppApplication.getInstance());
		Cursor cursor = null;
		if (HppApplication.getInstance().getApiManager() != null) {
			cursor = cfg.queryHistory(1, 10000);
		} else {
			cursor = cfg.queryHistoryByUser(userId, 1, 10000);
		}

		if (cursor.moveToFirst()) {
			do {
				PushHistoryItem item = new PushHistoryItem(cursor);
				if (messageId.equals(item.msgId)) {
					NotiItem noti = new NotiItem(item);
					return noti;
				}
			} while (cursor.moveToNext());
		}
		return null;
	}
}
