package b4;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import a4.BuilderUtil;

import app.callquest.payload.PrefsStore;

import com.pririra.launcher.LauncherServiceType;
import com.pririra.launcher.data.LauncherApiData;
import com.pririra.launcher.data.LauncherLocalData;
import com.pririra.launcher.data.LauncherServiceConfigData;

import callquest.CallQuestPayloadData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import n4.WVPayloadData;

import app.launcher.security.PayloadCallback;
import app.launcher.security.CallQuestCallback;
import app.launcher.security.DefaultFeedbackCallback;
import app.launcher.security.StringDecoder;

import org.json.JSONObject;

import app.feedback.FeedbackUtils;
import app.feedback.Logger;

public final class LauncherFeedbackHandler {
	public final PrefsStore feedbackInfo;
	public final Context context;

	public LauncherFeedbackHandler(Context context, PrefsStore feedbackInfo) {
		this.context = context;
		this.feedbackInfo = feedbackInfo;
	}

	public static String getVersionName(Context context) {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	// Joins the configured server URL with the feedback API path, if one is configured.
	public final String getFeedbackUrl() {
		Logger.trace(StringDecoder.c(""), StringDecoder.c(""));
		String baseUrl = null;
		if (context == null)
			return null;

		LauncherServiceConfigData configData = LauncherServiceConfigData.getInstance();
		configData.init(context);
		String rawApiData = configData.getCallQuestAPIData();
		LauncherServiceType type = LauncherServiceType.FEEDBACK;

		Logger.trace(StringDecoder.c(""), StringDecoder.c(""));
		if (context != null) {
			LauncherServiceConfigData serverConfig = LauncherServiceConfigData.getInstance();
			serverConfig.init(context);
			String serverApiData = serverConfig.getCallQuestAPIData();
			if (!FeedbackUtils.isBlank(serverApiData)) {
				LauncherApiData apiData = LauncherApiData.getInstance();
				apiData.init(context, serverApiData);
				baseUrl = apiData.getCallQuestServerUrl(type);
				if (FeedbackUtils.isBlank(baseUrl))
					baseUrl = StringDecoder.c("");
			} else {
				baseUrl = StringDecoder.c("");
			}
		}

		String path;
		if (!FeedbackUtils.isBlank(rawApiData)) {
			LauncherApiData apiData = LauncherApiData.getInstance();
			apiData.init(context, rawApiData);
			path = apiData.getCallQuestAPIUrl(type);
		} else {
			path = StringDecoder.c("");
		}
		if (FeedbackUtils.isBlank(path)) {
			return baseUrl;
		} else {
			return BuilderUtil.startWith(0, baseUrl).append(StringDecoder.c("")).append(path).toString();
		}
	}

	public final void sendCallQuestFeedback(CallQuestPayloadData payload) {
		if (payload == null) {
			sendDefaultFeedback();
			return;
		}

		if (context == null || feedbackInfo == null)
			return;

		String apiUrl = getFeedbackUrl();
		if (FeedbackUtils.isBlank(apiUrl))
			return;

		LauncherLocalData data = LauncherLocalData.getInstance();
		data.init(context);
		if (!data.exists())
			return;

		ConfigHolder.EndpointKind kind = ConfigHolder.EndpointKind.DEFAULT;
		String appVersionName = getVersionName(context);
		String jsonText = null;

		try {
			JSONObject json = new JSONObject();
			Logger.debug(StringDecoder.c(""), StringDecoder.c("") + payload.serviceId);
			Logger.debug(StringDecoder.c(""), StringDecoder.c("") + data.getPlatformType());
			Logger.debug(StringDecoder.c(""), StringDecoder.c("") + data.getClientID());
			Logger.debug(StringDecoder.c(""), StringDecoder.c("") + data.getLauncherID());

			json.put(StringDecoder.c(""), StringDecoder.c(""));
			json.put(StringDecoder.c(""), FeedbackUtils.encrypt(data.getMdn(), StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), false));
			json.put(StringDecoder.c(""), FeedbackUtils.encrypt(payload.serviceId, StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), false));
			json.put(StringDecoder.c(""), FeedbackUtils.encrypt(data.getPlatformType(), StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), false));
			json.put(StringDecoder.c(""), FeedbackUtils.encrypt(data.getClientID(), StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), false));
			json.put(StringDecoder.c(""), FeedbackUtils.encrypt(data.getLauncherID(), StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), false));
			json.put(StringDecoder.c(""), data.getLauncherVer());
			json.put(StringDecoder.c(""), payload.resultCode);
			json.put(StringDecoder.c(""), feedbackInfo.accountId);
			json.put(StringDecoder.c(""), feedbackInfo.statusCode);

			String info = feedbackInfo.readStoredValue();
			if (!FeedbackUtils.isBlank(info))
				json.put(StringDecoder.c(""), info);

			String contact = payload.contact;
			if (!FeedbackUtils.isBlank(contact))
				json.put(StringDecoder.c(""), contact);

			String contactName = feedbackInfo.contactName;
			if (!FeedbackUtils.isBlank(contactName))
				json.put(StringDecoder.c(""), contactName);

			String extra = feedbackInfo.extra;
			if (!FeedbackUtils.isBlank(extra))
				json.put(StringDecoder.c(""), extra);

			if (!FeedbackUtils.isBlank(appVersionName))
				json.put(StringDecoder.c(""), appVersionName);

			Logger.debug(StringDecoder.c(""), StringDecoder.c("") + json);
			jsonText = FeedbackUtils.encrypt(json.toString(), StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), true);
		} catch (Exception ignored) {
		}

		if (FeedbackUtils.isBlank(jsonText))
			return;

		RequestSender sender = new RequestSender();
		sender.timeoutMode = 1;
		sender.send(new CallQuestCallback(this), apiUrl, jsonText, kind, StringDecoder.c(""));
	}

	public final void sendWvFeedback(WVPayloadData payload) {
		if (payload == null) {
			sendDefaultFeedback();
			return;
		}

		if (context == null || feedbackInfo == null)
			return;

		String apiUrl = getFeedbackUrl();
		if (FeedbackUtils.isBlank(apiUrl))
			return;

		LauncherLocalData data = LauncherLocalData.getInstance();
		data.init(context);
		if (!data.exists())
			return;

		ConfigHolder.EndpointKind kind = ConfigHolder.EndpointKind.DEFAULT;
		String appVersionName = getVersionName(context);
		String jsonText = null;

		try {
			JSONObject json = new JSONObject();
			Logger.debug(StringDecoder.c(""), StringDecoder.c("") + payload.serviceId);
			Logger.debug(StringDecoder.c(""), StringDecoder.c("") + data.getPlatformType());
			Logger.debug(StringDecoder.c(""), StringDecoder.c("") + data.getClientID());
			Logger.debug(StringDecoder.c(""), StringDecoder.c("") + data.getLauncherID());

			json.put(StringDecoder.c(""), StringDecoder.c(""));
			json.put(StringDecoder.c(""), FeedbackUtils.encrypt(data.getMdn(), StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), false));
			json.put(StringDecoder.c(""), FeedbackUtils.encrypt(payload.serviceId, StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), false));
			json.put(StringDecoder.c(""), FeedbackUtils.encrypt(data.getPlatformType(), StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), false));
			json.put(StringDecoder.c(""), FeedbackUtils.encrypt(data.getClientID(), StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), false));
			json.put(StringDecoder.c(""), FeedbackUtils.encrypt(data.getLauncherID(), StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), false));
			json.put(StringDecoder.c(""), data.getLauncherVer());
			json.put(StringDecoder.c(""), payload.resultCode);
			json.put(StringDecoder.c(""), feedbackInfo.accountId);
			json.put(StringDecoder.c(""), feedbackInfo.statusCode);

			String info = feedbackInfo.readStoredValue();
			if (!FeedbackUtils.isBlank(info))
				json.put(StringDecoder.c(""), info);

			String extra = payload.extra;
			if (!FeedbackUtils.isBlank(extra))
				json.put(StringDecoder.c(""), extra);

			String contactName = feedbackInfo.contactName;
			if (!FeedbackUtils.isBlank(contactName))
				json.put(StringDecoder.c(""), contactName);

			String note = feedbackInfo.extra;
			if (!FeedbackUtils.isBlank(note))
				json.put(StringDecoder.c(""), note);

			if (!FeedbackUtils.isBlank(appVersionName))
				json.put(StringDecoder.c(""), appVersionName);

			Logger.debug(StringDecoder.c(""), StringDecoder.c("") + json);
			jsonText = FeedbackUtils.encrypt(json.toString(), StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), true);
		} catch (Exception ignored) {
		}

		if (FeedbackUtils.isBlank(jsonText))
			return;

		RequestSender sender = new RequestSender();
		sender.timeoutMode = 1;
		sender.send(new PayloadCallback(this), apiUrl, jsonText, kind, StringDecoder.c(""));
	}

	public final void sendDefaultFeedback() {
		if (context == null || feedbackInfo == null)
			return;

		String apiUrl = getFeedbackUrl();
		if (FeedbackUtils.isBlank(apiUrl))
			return;

		LauncherLocalData data = LauncherLocalData.getInstance();
		data.init(context);
		if (!data.exists())
			return;

		ConfigHolder.EndpointKind kind = ConfigHolder.EndpointKind.DEFAULT;
		String appVersionName = getVersionName(context);
		String jsonText = null;

		try {
			JSONObject json = new JSONObject();
			Logger.debug(StringDecoder.c(""), StringDecoder.c(""));
			Logger.debug(StringDecoder.c(""), StringDecoder.c("") + data.getPlatformType());
			Logger.debug(StringDecoder.c(""), StringDecoder.c("") + data.getClientID());
			Logger.debug(StringDecoder.c(""), StringDecoder.c("") + data.getLauncherID());

			json.put(StringDecoder.c(""), StringDecoder.c(""));
			json.put(StringDecoder.c(""), FeedbackUtils.encrypt(data.getMdn(), StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), false));
			json.put(StringDecoder.c(""), FeedbackUtils.encrypt("", StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), false));
			json.put(StringDecoder.c(""), FeedbackUtils.encrypt(data.getPlatformType(), StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), false));
			json.put(StringDecoder.c(""), FeedbackUtils.encrypt(data.getClientID(), StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), false));
			json.put(StringDecoder.c(""), FeedbackUtils.encrypt(data.getLauncherID(), StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), false));
			json.put(StringDecoder.c(""), data.getLauncherVer());
			json.put(StringDecoder.c(""), "");
			json.put(StringDecoder.c(""), feedbackInfo.accountId);
			json.put(StringDecoder.c(""), feedbackInfo.statusCode);

			String info = feedbackInfo.readStoredValue();
			if (!FeedbackUtils.isBlank(info))
				json.put(StringDecoder.c(""), info);

			Date now = new Date(System.currentTimeMillis());
			DateFormat dateFmt = new SimpleDateFormat(StringDecoder.c(""), Locale.KOREA);
			DateFormat timeFmt = new SimpleDateFormat(StringDecoder.c(""), Locale.KOREA);
			String dateTime = dateFmt.format(now) + StringDecoder.c("") + timeFmt.format(now);
			if (!FeedbackUtils.isBlank(dateTime))
				json.put(StringDecoder.c(""), dateTime);

			String contactName = feedbackInfo.contactName;
			if (!FeedbackUtils.isBlank(contactName))
				json.put(StringDecoder.c(""), contactName);

			String note = feedbackInfo.extra;
			if (!FeedbackUtils.isBlank(note))
				json.put(StringDecoder.c(""), note);

			if (!FeedbackUtils.isBlank(appVersionName))
				json.put(StringDecoder.c(""), appVersionName);

			Logger.debug(StringDecoder.c(""), StringDecoder.c("") + json);
			jsonText = FeedbackUtils.encrypt(json.toString(), StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), true);
		} catch (Exception ignored) {
		}

		if (FeedbackUtils.isBlank(jsonText))
			return;

		RequestSender sender = new RequestSender();
		sender.timeoutMode = 1;
		sender.send(new DefaultFeedbackCallback(this), apiUrl, jsonText, kind, StringDecoder.c(""));
	}
}
