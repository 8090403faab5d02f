/*
 * Maps numeric error codes to string resources named by a prefix plus the code, and formats the
 * current time with a pattern the caller supplies.
 */
package com.samsung.sds.uma.client.devkit.util;

import android.content.Context;
import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageUtil {

	public static String convertErrorCodeToMessage(Context context, int errorCode) {

		Resources r = context.getResources();
		// getIdentifier returns 0 when no such resource exists; getString(0) then throws
		// NotFoundException, which yields the fallback text.
		int messageId = r.getIdentifier("uma_error_message_" + errorCode, "string", context.getPackageName());

		String result;
		try {
			result = context.getString(messageId);
		} catch (android.content.res.Resources.NotFoundException e) {
			result = "not defined error code";
		}
		return result;
	}

	public static String getCurrentTime(String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);

		long currentTime = System.currentTimeMillis();
		Date mDate = new Date(currentTime);
		return sdf.format(mDate);
	}
}
