/*
 * Turns incoming push broadcasts into notifications and optional popups, and handles the delete
 * and click broadcasts that those notifications send back to this same receiver. onReceive copies
 * fields from an MQTT JSON payload into the intent extras, then handleImagePush either loads the
 * image with Glide through PushImageTarget or calls handlePush directly. handlePush checks
 * required fields, drops message ids already in PushDatabase, records the message, optionally
 * wakes the screen, then calls showNotification and showPopup. The wakeLock, imagePush and
 * pushImage fields carry state between these steps, and most methods synchronize on the receiver
 * instance.
 */
package com.drataro.sdk.push;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drataro.sdk.push.mqtt.MqttForceStarter;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

import vendor.push.sdk.AnalyticsConfig;
import vendor.push.sdk.PushCallback;
import prefs.KeyboardHelper;
import app.notification.Logger;
import vendor.push.sdk.common.util.NotificationConfig;
import vendor.push.sdk.common.util.OsVersionChecker;
import vendor.push.sdk.common.util.PreferenceStore;
import app.notification.StringUtils;
import vendor.push.sdk.db.PushDatabase;
import vendor.push.sdk.model.PushHistoryItem;
import app.message.PushBundle;

public class PushReceiver extends BroadcastReceiver implements PushCallback {

	public static final int SDK_CODE = 2438256;
	
	private static int DEFAULT_PRIORITY = 2;
	/**
	 * Group tag set on every posted notification and on the summary; updateGroupSummary counts
	 * only active notifications whose group key contains this string.
	 */
	private static final String GROUP_KEY = "com.drataro.sdk.notification_type";
	/**
	 * Fixed id, so each refresh replaces the one summary instead of adding another, and the
	 * counting loops can recognise and skip it.
	 */
	private static final int SUMMARY_NOTIFICATION_ID = 30000;
	/**
	 * The click intent uses request code nid + 1 and the delete intent nid + 2. This keeps the two
	 * PendingIntents of one notification apart under FLAG_UPDATE_CURRENT; for nid 500 the codes
	 * are 501 and 502.
	 */
	private static final int CLICK_REQUEST_OFFSET = 2;
	/**
	 * Every preference flag counts as on only when it equals this value; several checks also treat
	 * an empty value as on.
	 */
	private static final String FLAG_ON = "Y";

	/**
	 * Passed to setLockscreenVisibility, where 1 is Notification.VISIBILITY_PUBLIC: full content
	 * shows on the lock screen.
	 */
	private static final int LOCK_SCREEN_VISIBILITY_PUBLIC = 1;
	
	private PowerManager powerManager;
	/**
	 * How long a screen wake lock is held: 30 * 1000 ms = 30 seconds.
	 */
	private static final int WAKE_TIMEOUT_MS = 30*1000;
	/**
	 * Created without a Looper argument, so it posts to the looper of the thread that constructs
	 * the receiver.
	 */
	private final Handler handler = new Handler();

	/**
	 * Package-private per-push state: the wake lock is created in handlePush, imagePush chooses
	 * the image or text layout, and pushImage is the bitmap for the big picture style.
	 */
	PowerManager.WakeLock wakeLock;
	boolean imagePush = false;
	Bitmap pushImage;

	/**
	 일정 시간 후 화면 깨우기 wake lock 해제. */
	private final Runnable wakeLockReleaser = new Runnable() {
		// Posted WAKE_TIMEOUT_MS after acquire. The null check covers pushes where
		// screen_wakeup_flag was off and no lock was ever created.
		public void run() {
			if (wakeLock != null) {
				Logger.debug("PushReceiver Release Startup lock");
				wakeLock.release();;
			}
		}
	};

	/**
	 * Clearing the notification sends ACTION_PUSH_DELETE back to this receiver, and onReceive then
	 * recounts and refreshes the group summary.
	 */
	private PendingIntent createDeleteIntent(Context context, int notificationId) {
		Intent intent = new Intent(context, PushReceiver.class);
		intent.setAction("ACTION_PUSH_DELETE");
		
		return PendingIntent.getBroadcast(context, notificationId + CLICK_REQUEST_OFFSET, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * Carries the whole push bundle, including the notificationId put in by the show methods, so
	 * sendClickIntent can pass the message data on after ACTION_PUSH_CLICK.
	 */
	private PendingIntent createClickIntent(Context context, Bundle bundle, int notificationId) {
		Intent intent = new Intent(context, PushReceiver.class);
		intent.setAction("ACTION_PUSH_CLICK");
		intent.putExtras(bundle);

		return PendingIntent.getBroadcast(context, notificationId + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
	
	/**
	 * Returns the given id in every case. It builds and registers a channel only when none exists
	 * with that id, so badge, vibration and sound preferences read here affect only the first
	 * creation, and later changes leave an existing channel as it is.
	 */
	@TargetApi(Build.VERSION_CODES.O)
	private String ensureNotificationChannel(Context context, NotificationManager notificationManager, String notificationChannelId){
		NotificationChannel notificationChannel;
		notificationChannel = notificationManager.getNotificationChannel(notificationChannelId);

		boolean isShowBadge = KeyboardHelper.getString(context, "notification_badge_enable").equals(FLAG_ON);
		boolean isEnableVibe = FLAG_ON.equals(KeyboardHelper.getString(context, "vibe_flag"));
		boolean isGroupNoti = FLAG_ON.equals(PreferenceStore.getString(context, "noti_group_flag"));
		boolean isPlaySound = FLAG_ON.equals(KeyboardHelper.getString(context, "ring_flag"));

		Logger.info("AppSetting isShowBadge "+ isShowBadge + " isPlaySound " + isPlaySound + " isEnableVibe " + isEnableVibe);
		
		if( notificationChannel != null ){
			Logger.info("notification channel is exist");
			return notificationChannelId;
		}
		
		Logger.info("notification channel is initialized");
		notificationChannel = new NotificationChannel(notificationChannelId, NotificationConfig.getAppName(context), NotificationManager.IMPORTANCE_HIGH);
		
		notificationChannel.setShowBadge(isShowBadge);

		notificationChannel.enableVibration(isEnableVibe);
		notificationChannel.setLightColor(LOCK_SCREEN_VISIBILITY_PUBLIC);
		notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
		notificationChannel.setLockscreenVisibility(LOCK_SCREEN_VISIBILITY_PUBLIC);

		// The pattern alternates off and on durations in milliseconds: wait 1 s, then vibrate 1 s.
		if( isEnableVibe )
			notificationChannel.setVibrationPattern(new long[]{1000, 1000});

		// A positive raw resource id from the config becomes an android.resource URI. A zero or
		// negative id, or any exception from the lookup, ends in the catch block, which falls back
		// to the default notification sound.
		if( isPlaySound ){
			Uri soundUri;
			try{
				int notiSound = NotificationConfig.getNotificationSound(context); 
				if (notiSound > 0) {
					soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + notiSound);
					Logger.info("notiSound "+ notiSound + " uri " + soundUri.toString());
				}else
					throw new Exception("default ringtone is set");
			}catch(Exception e){
					soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			}
			notificationChannel.setSound(soundUri, new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_NOTIFICATION)
					.build());

			Logger.info("setChannelSound ring with initialize notichannel");
		}else{
			// A null sound makes the channel silent on Android 8 and later, whatever the builders
			// set afterwards.
			notificationChannel.setSound(null, null);
			Logger.info("setChannelSound muted with initialize notichannel");
		}
		notificationManager.createNotificationChannel(notificationChannel);

		return notificationChannelId;
	}

	/**
	 * Gets its result only through side effects: an early return for invalid or duplicate
	 * messages, otherwise a history record, a notification and maybe a popup. It relies on the
	 * intent extras already holding the MQTT fields that onReceive copied in.
	 */
	synchronized void handlePush(Context context, Intent intent) {
		Bundle bundle;

		bundle = intent.getExtras();

		AnalyticsConfig.init(context);
		
		PushBundle msg = new PushBundle(bundle);
		Logger.debug(msg+"");
		
		/**
		 * 메시지 필드가 필수/옵션인지 체크
		 */
		if (StringUtils.isEmpty(msg.msgId) || StringUtils.isEmpty(msg.notiTitle) 
				|| StringUtils.isEmpty(msg.notiMsg) || StringUtils.isEmpty(msg.msgType)) {
			Logger.debug("msgId or notiTitle or notiMsg or msgType is null");
			
			// When required fields are missing and the MQTT flag is on, it broadcasts
			// MQTT.FORCE_START to MqttForceStarter before dropping the message.
			if(NotificationConfig.getMqttFlag(context).equals(FLAG_ON)) {
				/**
				 * Force MQTT Service to start
				 */
				Intent startIntent = new Intent(context, MqttForceStarter.class);
				startIntent.setAction("MQTT.FORCE_START");
				context.sendBroadcast(startIntent);
			}

			return;
		}

		/**
		 * 중복 메시지 체크
		 */
		PushDatabase db = PushDatabase.getInstance(context);
		// Duplicate check by message id: a second delivery of the same msgId returns here before
		// anything is recorded or shown.
		PushHistoryItem item = db.findByMsgId(msg.msgId);

		if (item != null) {
			if (item.msgId.equals(msg.msgId)) {
				Logger.debug("already exist msg");
				return;
			}
		}

		/**
		 * 기록저장
		 */
		item = new PushHistoryItem();
		item.readFlag = "N";
		item.clickFlag = "N";
		item.userMsgId = "999999";
		item.groupCode = "0";
		item.msgId = msg.msgId;
		item.message = msg.message;
		db.insert(item);

		Logger.debug("NOTI FLAG : " + KeyboardHelper.getString(context, "noti_flag"));

		// An unset noti_flag counts as enabled, so notifications show by default.
		if (FLAG_ON.equals(KeyboardHelper.getString(context, "noti_flag"))
				|| StringUtils.isEmpty(KeyboardHelper.getString(context, "noti_flag"))) {
			if(FLAG_ON.equals(PreferenceStore.getString(context, "screen_wakeup_flag"))) {
				powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
				wakeLock = powerManager.newWakeLock(
						PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK,
						"myapp:mywakelocktag");
				// The lock is acquired only while the screen is off, and the releaser frees it
				// after 30 seconds. With the screen already on, the lock object is created but
				// never acquired.
				if (!powerManager.isScreenOn()) {
					wakeLock.acquire();
					handler.postDelayed(wakeLockReleaser, WAKE_TIMEOUT_MS);
				}
			}

			Logger.debug("version code :" + Build.VERSION.SDK_INT);
			/**
			 * 노티
			 */
			showNotification(context, bundle);

			/**
			 * 팝업 띄우는 부분
			 */
			Logger.debug("ALERT FLAG : " + KeyboardHelper.getString(context, "alert_flag"));

			if (FLAG_ON.equals(KeyboardHelper.getString(context, "alert_flag"))
					|| StringUtils.isEmpty(KeyboardHelper.getString(context, "alert_flag"))) {
				showPopup(context, bundle);
			}
		}
	}

	/**
	 * An explicit intent to the class named in noti_receiver_class gets the message extras and, if
	 * one is set, the noti_receiver action. If the class name is missing or the class is not
	 * found, it falls back to an implicit broadcast.
	 */
	private void sendClickIntent(Context context, Bundle bundle) {
		/**
		 * 리시버 명과 액션명을 읽어
		 * 클릭 시 리시버가 호출되게 한다.
		 */
		Intent innerIntent = null;
		String receiverClass = PreferenceStore.getString(context, "noti_receiver_class");
		String receiverAction = PreferenceStore.getString(context, "noti_receiver");

		Logger.debug("getClickPendingIntent receiverClass : " + receiverClass);
		Logger.debug("getClickPendingIntent receiverAction : " + receiverAction);

		/**
		 * 리시버 설정되어 있으면 현재 메시지 데이터 담아서 던진다.
		 */
		if (receiverClass != null) {
			try {
				Class<?> customClass = Class.forName(receiverClass);
				innerIntent = new Intent(context, customClass).putExtras(bundle);
				if (receiverAction != null) innerIntent.setAction(receiverAction);
			} catch (ClassNotFoundException e) {
				Logger.error(e.getMessage());
			}
		}

		if (innerIntent == null) {
			Logger.info("innerIntent == null");

			/**
			 * 액션이 없으면 기본액션 설정
			 */
			if (receiverAction == null) receiverAction = "com.tms.sdk.notification";
			// With no configured action, the default action string is used. setPackage limits
			// delivery to receivers in this app.
			innerIntent = new Intent(receiverAction).putExtras(bundle);
			innerIntent.setPackage(context.getPackageName());
		}

		context.sendBroadcast(innerIntent);
	}

	/**
	 * Milliseconds modulo Integer.MAX_VALUE gives a value from 0 to Integer.MAX_VALUE - 1, so the
	 * cast to int keeps it non-negative. Two calls within the same millisecond return the same id,
	 * and the later notification replaces the earlier one.
	 */
	public int generateNotificationId() {
		return (int)(System.currentTimeMillis() % Integer.MAX_VALUE);
	}

	@SuppressWarnings("deprecation")
	@TargetApi(23)
	private void updateGroupSummary(Context context, boolean cancelCurrent) {
		// Returns without doing anything on API 23 and below.
		if (Build.VERSION.SDK_INT <= 23)
			return;

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		String groupNotificationFlag = KeyboardHelper.getString(context, "notification_stackable");
		String applySummaryFlag = KeyboardHelper.getString(context, "notification_groupable");

		/**
		 * 노티 그룹핑
		 */
		if (groupNotificationFlag.equals(FLAG_ON)
				&& applySummaryFlag.equals(FLAG_ON)){
			StatusBarNotification[] statusBarNotifications = notificationManager
					.getActiveNotifications();

			// Starts from all active notifications of this app and subtracts each grouped one
			// outside GROUP_KEY and the summary itself. With two grouped pushes plus the summary
			// active: 3 - 1 = 2.
			int numberOfNotifications = statusBarNotifications.length;

			for (StatusBarNotification statusBarNotification : statusBarNotifications) {
				if(!TextUtils.isEmpty(statusBarNotification.getGroupKey())){
					if (!statusBarNotification.getGroupKey().contains(GROUP_KEY)) 
						numberOfNotifications = numberOfNotifications - 1;

					if (statusBarNotification.getId() == SUMMARY_NOTIFICATION_ID)
						numberOfNotifications = numberOfNotifications - 1;
				}
			}

			Logger.debug("numberOfNotifications " + numberOfNotifications);

			// At least one grouped push left means the summary is posted or refreshed. Zero means
			// it is cancelled, as when the last push is cleared.
			if (numberOfNotifications >= 1) {
				String notificationChannelId = KeyboardHelper.getString(context, "noti_channel_id");
				if(StringUtils.isEmpty(notificationChannelId)){
					notificationChannelId = "0";
				}

				NotificationCompat.Builder summaryBuilder;
				// A channel id is used only when both the device and the app's target SDK are
				// above 25; otherwise the builder is created without a channel.
				if (Build.VERSION.SDK_INT > 25
						&& NotificationConfig.getTargetSdkVersion(context) > 25){
					ensureNotificationChannel(context, notificationManager, notificationChannelId);
					NotificationChannel notificationChannel = 
							notificationManager.getNotificationChannel(notificationChannelId);
					summaryBuilder = new NotificationCompat.Builder(context, notificationChannelId);
				}else{
					summaryBuilder = new NotificationCompat.Builder(context);
				}
				
				summaryBuilder
					.setContentTitle(NotificationConfig.getAppName(context))
					.setPriority(Notification.PRIORITY_MIN)
					.setContentText("새로운 메시지가 있습니다")
					.setGroup(GROUP_KEY)
					.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
					.setOnlyAlertOnce(true)
					.setAutoCancel(true)
					.setGroupSummary(true);

				// The unread count shows as subtext only on API 26 and above.
				if (Build.VERSION.SDK_INT >= 26)
					summaryBuilder.setSubText(numberOfNotifications + "개의 안 읽은 메시지");

				NotificationCompat.InboxStyle sumInboxStyle = new NotificationCompat.InboxStyle();

				// Adds the ticker text of every active notification except the summary as one
				// inbox line, including notifications the count above left out.
				for(StatusBarNotification sbItem : statusBarNotifications){
					if(sbItem.getId() != SUMMARY_NOTIFICATION_ID)
						sumInboxStyle.addLine(sbItem.getNotification().tickerText);
				}

				summaryBuilder.setStyle(sumInboxStyle);

				int smallIcon = 0;
				int largeIcon = 0;

				// On Lollipop and later the small and large icons come from the config, and a
				// configured colour string goes through Color.parseColor, which throws on a
				// malformed value. Before Lollipop, only the large icon resource is used, and it
				// serves as the small icon.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
					smallIcon = NotificationConfig.getSmallIcon(context);
					largeIcon = NotificationConfig.getLargeIcon(context);

					String bgColor = NotificationConfig.getNotificationColor(context);
					if(bgColor != null){
						summaryBuilder.setColor(Color.parseColor(bgColor));
					}
				}else{
					smallIcon = NotificationConfig.getLargeIcon(context);
				}

				Logger.debug("small icon :" + smallIcon);
				if(smallIcon > 0)
					summaryBuilder.setSmallIcon(smallIcon);

				Logger.debug("large icon :" + largeIcon);
				if(largeIcon > 0)
					summaryBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));

				notificationManager.notify(SUMMARY_NOTIFICATION_ID, summaryBuilder.build());
			} else {
				notificationManager.cancel(SUMMARY_NOTIFICATION_ID);
			}
		}
	}

	@SuppressLint("DefaultLocale")
	private boolean shouldShowPopup(Context context) {
		boolean shouldShow = true;

		/**
		 * 폰 잠금 상태 체크
		 */
		KeyguardManager km = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);

		boolean isLock = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?  km.isKeyguardLocked() : km.inKeyguardRestrictedInputMode();

		if (!isLock) {
			Logger.info("screen is unlocked");
		} else {
			Logger.info("screen is locked");
		}

		/**
		 * 화면이 잠겨 있지 않으면 최상위 앱을 확인해서 팝업띄울지 결정
		 */
		if (!isLock) {
			String topActivity = null;

			/**
			 * 시스템 버전에 따른 Top Activity 얻기
			 */
			ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

			// On API 21 and later, processState is read by reflection. The first foreground
			// process whose state equals the local START_TASK_TO_FRONT value is taken as the top.
			// If the field is missing or no process matches, topActivity becomes "" and the checks
			// below return false.
			if (Build.VERSION.SDK_INT > 20) {
				ActivityManager.RunningAppProcessInfo currentInfo = null;
				Field field = null;
				int START_TASK_TO_FRONT = 2;
				try {
					field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
				} catch (NoSuchFieldException e) {        e.printStackTrace();
				}
				List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
				for (ActivityManager.RunningAppProcessInfo app : appList) {

					if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						Integer state = null;
						try {
							state = field != null ? field.getInt(app) : null;
						} catch (IllegalAccessException e) {        e.printStackTrace();
						} catch (IllegalArgumentException e) {        e.printStackTrace();
						}
						if (state != null && state == START_TASK_TO_FRONT) {
							currentInfo = app;
							break;
						}
					}
				}
				topActivity = currentInfo != null ? currentInfo.processName : "";
			} else {
				// Below API 21 the package of the top running task is used instead.
				topActivity = ((ActivityManager.RunningTaskInfo)am.getRunningTasks(10).get(0)).topActivity.getPackageName();
			}

			Logger.error("TOP Activity : " + topActivity);

			// With push_popup_showing_flag on, names containing "launcher" or "locker", a fixed
			// set of package names, or this app's own package allow the popup; for example a
			// process named "x.launcher3" passes. With the flag off, only this app's package does.
			if(FLAG_ON.equals(PreferenceStore.getString(context, "push_popup_showing_flag"))){
				if (topActivity.toLowerCase().indexOf("launcher") != -1
						|| topActivity.toLowerCase().indexOf("locker") != -1
						|| topActivity.equals("com.google.android.googlequicksearchbox")
						|| topActivity.equals("com.cashslide")
						|| topActivity.equals("com.kakao.home")
						|| topActivity.equals(context.getPackageName())) {
					shouldShow = true;
				} else {
					shouldShow = false;
				}
			}else{
				if (topActivity.equals(context.getPackageName())) {
					shouldShow = true;
				} else {
					shouldShow = false;
				}
			}
		} else {
			shouldShow = false;
		}
		return shouldShow;
	}
	
	/**
	 * True only when the OS supports big pictures and notiImg is non-empty and contains "http"
	 * somewhere. Any failure, including a null bundle, is thrown and caught, so the method returns
	 * false.
	 */
	private boolean hasValidImage(Bundle bundle) {
		try {
			/**
			 * OS 버전 체크
			 */
			if (!OsVersionChecker.isBigPictureSupported()) {
				throw new Exception("wrong os version");
			}
			
			/**
			 * 이미지 푸시
			 */
			String mImg = bundle.getString("notiImg");
			Logger.debug("notiImg:" + mImg);

			if (mImg == null || "".equals(mImg) || mImg.indexOf("http") == -1) {
				throw new Exception("no image type");
			}
			
			return true;
		} catch (Exception e) {
			Logger.error("isImagePush:" + e.getMessage());
			
			return false;
		}
	}
	
	/**
	 * Image pushes load notiImg with Glide as a bitmap, skipping both memory and disk cache so
	 * every push fetches fresh. The result goes to PushImageTarget together with this receiver,
	 * the context and the intent. Text pushes go straight to handlePush.
	 */
	private synchronized void handleImagePush(final Context context, final Intent intent) {
		Bundle bundle = intent.getExtras();
		if (hasValidImage(bundle)) {
			RequestBuilder<Bitmap> image = Glide.with(context)

					.asBitmap()

					.load(intent.getStringExtra("notiImg"))

					.skipMemoryCache(true)

					.diskCacheStrategy(DiskCacheStrategy.NONE);

			image.into(new PushImageTarget(this, context, intent));
		} else {
			handlePush(context, intent);
		}
	}
	
	/**
	 * Chooses the layout only from the imagePush field, not from the bundle.
	 */
	private synchronized void showNotification(Context context, Bundle bundle) {
		Logger.debug("showNotification");

		Logger.debug("Push Image State ->" + imagePush);

		if (imagePush) {
			showImageStyleNotification(context, bundle);
		} else {
			showTextStyleNotification(context, bundle);
		}
	}

	@SuppressLint("NewApi")
	private synchronized void showImageStyleNotification(Context context, Bundle bundle) {
		Logger.debug("showNotificationImageStyle");

		int nid = generateNotificationId();

		// The id goes into the bundle before the click PendingIntent is built, so the click
		// broadcast carries it.
		bundle.putInt("notificationId", nid);

		PushBundle msg = new PushBundle(bundle);

		int smallIcon = 0;
		int largeIcon = 0;

		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		String notificationChannelId = KeyboardHelper.getString(context, "noti_channel_id");
		if(StringUtils.isEmpty(notificationChannelId)){
			notificationChannelId = "0";
		}

		NotificationCompat.Builder builder;
		if (Build.VERSION.SDK_INT > 25){
			ensureNotificationChannel(context, notificationManager, notificationChannelId);
			builder = new NotificationCompat.Builder(context, notificationChannelId);
		}else{
			builder = new NotificationCompat.Builder(context);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)
			builder.setNumber(1);

		String ticker = msg.notiMsg;
		String text = msg.notiMsg;

		// A configured notification text, trimmed and non-empty, replaces the message body. The
		// ticker and summary text still use notiMsg.
		if (NotificationConfig.getNotificationText(context) != null) {
			if (StringUtils.isEmpty(NotificationConfig.getNotificationText(context).trim())) {
				text = msg.notiMsg;
			} else {
				text = NotificationConfig.getNotificationText(context).trim();
			}
		}

		/**
		 * 노티 영역에 확장(큰그림) 이미지 보여주기
		 */
		builder.setContentIntent(createClickIntent(context, bundle, nid));
		builder.setDeleteIntent(createDeleteIntent(context, nid));

		builder.setAutoCancel(true);

		builder.setContentText(text);
		builder.setContentTitle(msg.notiTitle);
		builder.setTicker(ticker);
		builder.setLights(0xff00ff00, 1000, 2000);
		builder.setPriority(Notification.PRIORITY_MAX);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			smallIcon = NotificationConfig.getSmallIcon(context);
			largeIcon = NotificationConfig.getLargeIcon(context);

			String bgColor = NotificationConfig.getNotificationColor(context);
			if(bgColor != null){
				builder.setColor(Color.parseColor(bgColor));
			}
		}else{
			smallIcon = NotificationConfig.getLargeIcon(context);
		}

		Logger.debug("small icon :" + smallIcon);
		if(smallIcon > 0)
			builder.setSmallIcon(smallIcon);

		Logger.debug("large icon :" + largeIcon);
		if(largeIcon > 0)
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
		
		AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		
		// Sound is set only while the ringer is in normal mode and ring_flag is on or unset. On
		// Android 8 and later the channel's sound applies instead of this builder setting.
		if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL
				&& (FLAG_ON.equals(KeyboardHelper.getString(context, "ring_flag")) || StringUtils.isEmpty(KeyboardHelper.getString(context, "ring_flag")))) {
			try{
				int notiSound = NotificationConfig.getNotificationSound(context);
				Logger.info("notiSound : " + notiSound);

				if (notiSound > 0) {
					Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + notiSound);
					builder.setSound(soundUri);
				} else {
					builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
				}
			}catch(Exception e){
				Logger.error(e.getMessage());
			}
		}
		
		if (FLAG_ON.equals(KeyboardHelper.getString(context, "vibe_flag"))
				|| StringUtils.isEmpty(KeyboardHelper.getString(context, "vibe_flag"))) {
			builder.setDefaults(Notification.DEFAULT_VIBRATE);
		}

		/**
		 * 이미지 설정
		 */
		if (pushImage == null) {
			Logger.error("mPushImage is null");
		}
		builder.setStyle(new NotificationCompat.BigPictureStyle(builder)
				.bigPicture(pushImage)
				.setBigContentTitle(msg.notiTitle)
				.setSummaryText(msg.notiMsg));


		boolean groupNotificationFlag = KeyboardHelper.getString(context, "notification_stackable").equals(FLAG_ON);
		boolean applySummaryFlag = KeyboardHelper.getString(context, "notification_groupable").equals(FLAG_ON);
		// Without the stackable flag, all of this app's notifications are cleared first, so only
		// the newest one stays visible.
		if(!groupNotificationFlag)
			notificationManager.cancelAll();

		// From API 20 every push joins GROUP_KEY. When both stackable and groupable are on,
		// onlyAlertOnce is set, since alerting is left to the group summary.
		if (Build.VERSION.SDK_INT >= 20) {
			builder.setGroup(GROUP_KEY);
			if(groupNotificationFlag && applySummaryFlag)
				builder.setOnlyAlertOnce(true);
		}

		notificationManager.notify(nid, builder.build());
		
		// Runs after notify so the new notification is included in the summary count.
		updateGroupSummary(context, false);
	}

	@SuppressLint("NewApi")
	private synchronized void showTextStyleNotification(Context context, Bundle bundle) {
		Logger.debug("showNotificationTextStyle");

		int nid = generateNotificationId();

		bundle.putInt("notificationId", nid);

		PushBundle msg = new PushBundle(bundle);

		int smallIcon = 0;
		int largeIcon = 0;
		
		NotificationManager notificationManager = 
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		String notificationChannelId = KeyboardHelper.getString(context, "noti_channel_id");
		if(StringUtils.isEmpty(notificationChannelId)){
			notificationChannelId = "0";
		}

		NotificationCompat.Builder builder;
		if (Build.VERSION.SDK_INT > 25){
			ensureNotificationChannel(context, notificationManager, notificationChannelId);
			builder = new NotificationCompat.Builder(context, notificationChannelId);
		}else{
			builder = new NotificationCompat.Builder(context);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)
			builder.setNumber(1);

		String ticker = msg.notiMsg;
		String text = msg.notiMsg;
		
		builder.setContentIntent(createClickIntent(context, bundle, nid));
		builder.setDeleteIntent(createDeleteIntent(context, nid));

		builder.setAutoCancel(true);

		builder.setContentText(text);
		builder.setContentTitle(msg.notiTitle);
		
		builder.setTicker(ticker);
		builder.setLights(0x00000001, 1000, 2000);
		builder.setPriority(Notification.PRIORITY_MAX);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			smallIcon = NotificationConfig.getSmallIcon(context);
			largeIcon = NotificationConfig.getLargeIcon(context);

			String bgColor = NotificationConfig.getNotificationColor(context);
			if(bgColor != null){
				builder.setColor(Color.parseColor(bgColor));
			}
		}else{
			smallIcon = NotificationConfig.getLargeIcon(context);
		}

		Logger.debug("small icon :" + smallIcon);
		if(smallIcon > 0)
			builder.setSmallIcon(smallIcon);

		Logger.debug("large icon :" + largeIcon);
		if(largeIcon > 0)
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
		
		AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		
				if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL
						&& (FLAG_ON.equals(KeyboardHelper.getString(context, "ring_flag")) || StringUtils.isEmpty(KeyboardHelper.getString(context, "ring_flag")))) {
					int notiSound = NotificationConfig.getNotificationSound(context);
					Logger.info("notiSound : " + notiSound);

					if (notiSound > 0) {
						Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + notiSound);
						builder.setSound(soundUri);
					} else {
						builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
					}
				}
		
		if (FLAG_ON.equals(KeyboardHelper.getString(context, "vibe_flag"))
				|| StringUtils.isEmpty(KeyboardHelper.getString(context, "vibe_flag"))) {
			builder.setDefaults(Notification.DEFAULT_VIBRATE);
		}

		
		boolean groupNotificationFlag = KeyboardHelper.getString(context, "notification_stackable").equals(FLAG_ON);
		boolean applySummaryFlag = KeyboardHelper.getString(context, "notification_groupable").equals(FLAG_ON);

		if(!groupNotificationFlag)
			notificationManager.cancelAll();

		if (Build.VERSION.SDK_INT >= 20) {
			builder.setGroup(GROUP_KEY);
			if(groupNotificationFlag && applySummaryFlag)
				builder.setOnlyAlertOnce(true);
		}
		
		notificationManager.notify(nid, builder.build());

		updateGroupSummary(context, false);
	}

	/**
	 토스트 또는 팝업 액티비티 표시. */
	private synchronized void showPopup(Context context, Bundle bundle) {
		try {
			PushBundle msg = new PushBundle(bundle);

			if(NotificationConfig.isToastMode(context) && msg.msgType.equals("T")) {
				Toast.makeText(context, msg.notiMsg, Toast.LENGTH_SHORT).show();
			}else {
				String mAlertClass = PreferenceStore.getString(context, "push_popup_activity");

				if (StringUtils.isEmpty(mAlertClass)) {
					return;
				}else{
					Class<?> customClass = PushPopupActivity.class;
					try {
						customClass = Class.forName(mAlertClass);
					} catch (ClassNotFoundException e) {
						Logger.error(e.getMessage());
					}
					Logger.debug("pushPopupActivity :" + mAlertClass);

					Intent intent = new Intent(context, customClass);
					// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
					// receiver context rather than from an activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
							| Intent.FLAG_ACTIVITY_NO_ANIMATION);
					intent.putExtras(bundle);

					// When the popup check is enabled, shouldShowPopup decides whether to start
					// the activity; when it is disabled, the activity always starts.
					if (NotificationConfig.isPopupCheckEnabled(context)) {
						if (shouldShowPopup(context)) {
							/** Context 를 통해 Activity 호출. */
							context.startActivity(intent);
						}
					} else {
						context.startActivity(intent);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized void onReceive(Context context, Intent intent) {
		Logger.debug("onReceive() -> " + intent.toString());

		// Registration broadcasts are ignored; every other action is processed below.
		if (!intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
			NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			if (intent.getAction().equals("org.mosquitto.android.mqtt.MSGRECVD")) {
				Logger.debug("onReceive:receive from private server");
			}else if (intent.getAction().equals("com.google.android.fcm.intent.RECEIVE")) {
				Logger.debug("onReceive:receive from GCM");
			}

			// Delete and click broadcasts come from this app's own PendingIntents and return
			// early, so they never reach message parsing or duplicate checks.
			if (intent.getAction().equals("ACTION_PUSH_DELETE")) {
				/**
				 * 그룹 요약 노티 갱신
				 */
				updateGroupSummary(context, true);

				return;
			}else if (intent.getAction().equals("ACTION_PUSH_CLICK")) {
				/**
				 * 클릭 리시버 호출 후 그룹 요약 노티 갱신
				 */
				sendClickIntent(context, intent.getExtras());
				
				updateGroupSummary(context, true);

				return;
			} 
				
			try {
				String messageStr = intent.getStringExtra("org.mosquitto.android.mqtt.MSG");

				// A missing MQTT payload becomes "{}", so non-MQTT intents keep their extras
				// unchanged. Only the listed keys present in the JSON are copied, each as a
				// string, which lets PushBundle read both delivery paths the same way.
				JSONObject jsonObject = new JSONObject(messageStr != null ? messageStr : "{}");

				if(jsonObject.has("i")) intent.putExtra("i", jsonObject.getString("i"));
				if(jsonObject.has("notiTitle")) intent.putExtra("notiTitle", jsonObject.getString("notiTitle"));
				if(jsonObject.has("t")) intent.putExtra("t", jsonObject.getString("t"));
				if(jsonObject.has("notiMsg")) intent.putExtra("notiMsg", jsonObject.getString("notiMsg"));
				if(jsonObject.has("message")) intent.putExtra("message", jsonObject.getString("message"));
				if(jsonObject.has("sound")) intent.putExtra("sound", jsonObject.getString("sound"));
				if(jsonObject.has("notiImg")) intent.putExtra("notiImg", jsonObject.getString("notiImg"));
				if(jsonObject.has("d")) intent.putExtra("d", jsonObject.getString("d"));

				handleImagePush(context, intent);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
