/*
 * Wraps the extras of an incoming broadcast in a PushBundle. If the bundle has a non-empty message
 * id, it posts that id and its notification text as an event on the shared PushEventBus. Any
 * Exception is logged rather than thrown out of onReceive.
 */
package com.samsung.hwmobile.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.message.PushBundle;
import lib.hpp.base.util.AppLog;
import lib.hpp.base.util.DeviceUtil;

public class PMSPushRecevier extends BroadcastReceiver {
	private static final String LOG_TAG = "PMSPushRecevier";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			PushBundle pushMessage = new PushBundle(intent.getExtras());
			if (!DeviceUtil.isEmpty(pushMessage.msgId)) {
				PushEventBus.PushEvent pushEvent = new PushEventBus.PushEvent(pushMessage.msgId, pushMessage.notiMsg);
				PushEventBus.getInstance().post(pushEvent);
			}
		} catch (Exception e) {
			AppLog.logException(e);
		}
	}
}
