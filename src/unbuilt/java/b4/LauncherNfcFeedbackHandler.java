package b4;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.callquest.payload.CallQuestInfo;

import com.pririra.launcher.data.LauncherLocalData;
import com.pririra.launcher.data.LauncherServiceConfigData;

import java.text.SimpleDateFormat;
import java.util.Locale;

import n4.WVPayloadData;

import app.launcher.security.NfcFeedbackCallback;
import app.launcher.security.StringDecoder;

import org.json.JSONObject;

import app.feedback.FeedbackUtils;
import app.feedback.Logger;

public final class  LauncherNfcFeedbackHandler {
	public Context         context = null;
	public WVPayloadData   payload = null;
	public CallQuestInfo   nfcInfo = null;

	public LauncherNfcFeedbackHandler(Context context, WVPayloadData payload)
	{
		if(context == null)
			return;

		if(payload == null)
			return;

		this.context = context;
		this.payload = payload;

		{
			LauncherLocalData data = LauncherLocalData.getInstance();
			data.init(context);
		}
	}

	public final void setNfcInfo(String f_FrngfNo, String f_PrpayCardDscmnBit, String f_PrpayCardInfo, String f_SslSensSendInfo, String f_TrtyInfNo, String f_SchmAprno,String amount, String memo)
	{
		nfcInfo = new CallQuestInfo(f_FrngfNo, f_PrpayCardDscmnBit, f_PrpayCardInfo, f_SslSensSendInfo, f_TrtyInfNo, f_SchmAprno,amount,memo);
	}

	public final void sendNfcFeedback()
	{
		if(context == null)
			return;

		String feedbackDefaultUrl = null;

		if(context != null)
		{
			LauncherServiceConfigData configData = LauncherServiceConfigData.getInstance();
			configData.init(context);
			feedbackDefaultUrl = configData.getPaymentLogUrl();
		}

		if(FeedbackUtils.isBlank(feedbackDefaultUrl))
			return;

		LauncherLocalData localData = LauncherLocalData.getInstance();
		localData.init(context);
		if(!localData.exists())
			return;

		ConfigHolder.EndpointKind endpoint = ConfigHolder.EndpointKind.DEFAULT;
		CallQuestInfo info = this.nfcInfo;
		String versionName = "";

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String encryptedStr = null;

		if(endpoint == ConfigHolder.EndpointKind.DEFAULT) {
			if(info != null && this.payload != null) {
				String f_SucessInfNo = info.successInfNo;
				WVPayloadData payload = this.payload;

				JSONObject json = new JSONObject();
				try {
					Logger.debug(StringDecoder.c(""), StringDecoder.c("") + f_SucessInfNo);
					Logger.debug(StringDecoder.c(""), StringDecoder.c("") + payload.serviceId);
					Logger.debug(StringDecoder.c(""), StringDecoder.c("") + localData.getPlatformType());
					Logger.debug(StringDecoder.c(""), StringDecoder.c("") + localData.getLauncherID());

					json.put(StringDecoder.c(""), StringDecoder.c(""));
					json.put(StringDecoder.c(""), f_SucessInfNo);
					json.put(StringDecoder.c(""), localData.getMdn());
					json.put(StringDecoder.c(""), payload.serviceId);
					json.put(StringDecoder.c(""), localData.getPlatformType());
					json.put(StringDecoder.c(""), localData.getPlatformVer());
					json.put(StringDecoder.c(""), localData.getLauncherID());
					json.put(StringDecoder.c(""), localData.getLauncherVer());
					json.put(StringDecoder.c(""), localData.getModelName());

					SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.c(""), Locale.KOREA);
					json.put(StringDecoder.c(""), sdf.format(System.currentTimeMillis()));
					json.put(StringDecoder.c(""), payload.resultCode);
					json.put(StringDecoder.c(""), info.prpayCardInfo);
					json.put(StringDecoder.c(""), info.frngfNo);
					json.put(StringDecoder.c(""), info.trtyInfNo);
					json.put(StringDecoder.c(""), info.amount);
					json.put(StringDecoder.c(""), info.prpayCardDscmnBit);
					json.put(StringDecoder.c(""), info.sslSensSendInfo);
					json.put(StringDecoder.c(""), info.schmAprno);

					if (!FeedbackUtils.isBlank(versionName))
						json.put(StringDecoder.c(""), versionName);

					Logger.debug(StringDecoder.c(""), StringDecoder.c("") + json);
					encryptedStr = FeedbackUtils.encrypt(json.toString(), StringDecoder.c(""), StringDecoder.c(""), StringDecoder.c(""), true);
				} catch (Exception e) {

				}
			}
		}

		if(FeedbackUtils.isBlank(encryptedStr))
			return;

		RequestSender sender = new RequestSender();
		sender.send(new NfcFeedbackCallback(this), feedbackDefaultUrl, encryptedStr, endpoint, StringDecoder.c(""));
	}
}
