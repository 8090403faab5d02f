/*
 * Runs the settings screen, where the user sets the lock number, biometric (FIDO) sign-in and push
 * notices, opens licenses and sees the app version or an update prompt. onCreate binds the views
 * in initViews and asks the server for the current push settings. onResume and the lock-input
 * result re-read the lock and biometric switches from AppSettingPrefs. onClick routes each tap,
 * but on a rooted device every tap except back and license only shows a message. Each push toggle
 * records its kind in pushType before sending REQ_APPPUSH_UPD, and onResponse reads that field to
 * pick the success dialog or which checkbox to flip back.
 */
package com.samsung.hwmobile.acty.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import vendor.push.sdk.AnalyticsConfig;
import vendor.push.sdk.api.agree.PushAgreeClient;
import lib.hpp.base.config.AppConstants;
import lib.hpp.base.net.model.EmptyRequest;
import lib.hpp.base.net.model.Response;
import lib.hpp.base.net.request.ResponseListener;
import lib.hpp.base.net.request.RequestManager;
import lib.hpp.base.util.AppLog;
import lib.hpp.base.util.DeviceUtil;
import lib.hpp.base.util.DialogUtil;
import lib.hpp.base.util.NetworkUtil;
import lib.hpp.base.lock.LockDeleteRequest;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.BaseActivity;
import com.samsung.hwmobile.acty.setting.license.SettingLicenseActivity;
import com.samsung.hwmobile.acty.setting.lock.SettingLockChkActivity;
import com.samsung.hwmobile.acty.setting.lock.SettingLockInputActivity;
import com.samsung.hwmobile.common.AppSettingPrefs;
import com.samsung.hwmobile.common.HppApplication;
import com.samsung.hwmobile.main.fido.FidoAuthenticator;
import com.samsung.hwmobile.main.fido.FidoRegActivity;
import com.samsung.hwmobile.view.FontManager;
import com.samsung.sds.uma.client.devkit.UmaDevKit;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 설정 화면.
 */
public class SettingMainActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    /**
     * 로그 태그.
     */
    private final String                   TAG                      = SettingMainActivity.class.getName();

    /**
     * ASC 웹뷰로부터 시작했음을 나타내기 위한 키.
     */
    private static final String            EXTRA_FROM_ASC_WEBVIEW_KEY = "EXTRA_FROM_ASC_WEBVIEW";

    /**
     * 잠금번호 등록 요청 코드.
     */
    private static final int               LOCK_REQUEST_CODE        = 1000;

    /**
     * 백버튼.
     */
    private View                           backButton;

    /**
     * 생체인식 설정 레이아웃.
     */
    private View                           fingerPrintLayout;

    /**
     * 잠금 번호 토글 버튼.
     */
    private CheckBox                       lockNumberSwitch;

    /**
     * 생체인식 토글 버튼.
     */
    CheckBox                               fingerPrintSwitch;

    /**
     * 알림 설정 토글 버튼.
     */
    private CheckBox                       notificationSwitch;

    /**
     * 포인트 알림 설정.
     */
    private CheckBox                       notificationPointCheckbox;
    /**
     * 이벤트 문자 설정.
     */
    CheckBox notificationEventCheckbox;

    /**
     * 잠금번호 리셋하는 영역.
     */
    private View                           lockNumberResetLayout;

    /**
     * 오픈소스 라이센스 레이아웃.
     */
    private View                           openLicenseLayout;

    /**
     * 앱 버전.
     */
    private TextView                       versionText;

    /**
     * 업데이트 버튼 텍스트.
     */
    private TextView                       updateButton;

    /**
     * 최신 버전 텍스트.
     */
    private TextView                       recentVersionText;

    /**
     * Set just before each REQ_APPPUSH_UPD request and read in onResponse to tell which of the
     * three push toggles the reply belongs to; it starts as PUSH_NONE, which matches no case
     * there.
     */
    private PushType pushType = PushType.PUSH_NONE;

    enum PushType {
        PUSH_NONE, PUSH, PUSH_POINT, PUSH_EVENT
    }

    /**
     * 로그아웃 안내 다이얼로그 리스너.
     */
    DialogInterface.OnClickListener        dialogListener           = new SettingDialogClickListener(this);

    /**
     * 생체 인식 콜백 리스너.
     */
    UmaDevKit.UmaOperationListener         umaListener              = new SettingUmaListener(this);

    /**
     * The switch is shown checked only when the pref is on and either the device is rooted or the
     * signed-in user id equals the stored biometric user id. Example: pref on, stored id "a",
     * current id "b" on an unrooted device gives unchecked. A null API manager also gives
     * unchecked.
     */
    private void updateFingerPrintSwitch() {
        boolean fingerEnabled = AppSettingPrefs.isFingerPrintEnabled(this);

        boolean result = false;
        if (fingerEnabled) {
            String fingerUserId = AppSettingPrefs.getFingerPrintUserId(this);
            if (DeviceUtil.isRooted()) {
                result = fingerEnabled;
            } else {
                String userId = HppApplication.getInstance().getApiManager() != null
                        ? HppApplication.getInstance().getApiManager().getUserId() : null;
                if (userId != null && userId.equals(fingerUserId)) {
                    result = fingerEnabled;
                }
            }
        }

        fingerPrintSwitch.setChecked(result);
    }

    /**
     * The lock switch and the enabled state of the reset row both follow the stored lock flag, so
     * the reset row is usable only while a lock number is set.
     */
    final void updateLockSwitch() {
        boolean lockEnabled = AppSettingPrefs.isLockEnabled(HppApplication.getInstance());

        lockNumberSwitch.setChecked(lockEnabled);
        lockNumberResetLayout.setEnabled(AppSettingPrefs.isLockEnabled(HppApplication.getInstance()));
    }

    /**
     * 업데이트 필요 여부와 앱 버전을 표시한다.
     */
    private void updateUpdateStatus() {
        // When no update is needed the click listener is removed as well as the button hidden, so
        // openUpdatePage can only run while the update prompt shows.
        if (DeviceUtil.isUpdateRequired()) {
            updateButton.setVisibility(View.VISIBLE);
            updateButton.setEnabled(true);
            updateButton.setOnClickListener(this);
            recentVersionText.setText(HppApplication.getInstance().getResources().getString(R.string.need_update));
        } else {
            updateButton.setVisibility(View.GONE);
            updateButton.setOnClickListener(null);
            recentVersionText.setText(HppApplication.getInstance().getResources().getString(R.string.recent_version));
        }

        versionText.setText(HppApplication.getInstance().getAppVersion());
    }

    /**
     * Builds the body for REQ_APPPUSH_UPD, for example ("3", true) gives mngType "3", noticeYn "Y"
     * and the customer number. Any exception, including a NullPointerException from a null API
     * manager, is caught and gives an empty string.
     */
    private String buildPushRequest(String mngType, boolean on) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mngType", mngType);
            obj.put("noticeYn", on ? "Y" : "N");
            obj.put("cstMngtNo", HppApplication.getInstance().getApiManager().getCustomerNo());
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return obj.toString();
    }

    public static void launch(Activity activity) {
        launch(activity, false);
    }

    /**
     * The flag goes into the intent under EXTRA_FROM_ASC_WEBVIEW_KEY; the one-argument launch
     * passes false.
     */
    public static void launch(final Activity activity, boolean isFromAscWebview) {
        final Intent intent = new Intent(activity, SettingMainActivity.class);
        intent.putExtra(EXTRA_FROM_ASC_WEBVIEW_KEY, isFromAscWebview);

        activity.startActivity(intent);
    }

    /**
     * Formats the current time with the default time zone as four-digit year, month and day joined
     * by dots, for use in the push-agreement dialog text.
     */
    private String getTodayDate() {
        Date date = new Date();
        return new SimpleDateFormat("yyyy.MM.dd").format(date);
    }

    /**
     * Body for REQ_APPPUSH_INFO holding only the customer number; like buildPushRequest it falls
     * back to an empty string on any exception.
     */
    private String buildCustomerRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("cstMngtNo", HppApplication.getInstance().getApiManager().getCustomerNo());
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return obj.toString();
    }

    private void initViews() {
        // Must run before the layout is set up below, because the biometric row is shown only when
        // debugMode is true.
        HppApplication.debugMode = NetworkUtil.isDebugMode(this);

        ((TextView)findViewById(R.id.tv_top_title)).setText(HppApplication.getInstance().getString(R.string.app_setting));
        backButton = findViewById(R.id.iv_top_left_button);
        fingerPrintLayout = findViewById(R.id.ll_finger_print_layout);

        lockNumberSwitch = (CheckBox)findViewById(R.id.iv_lock_number_switch);
        fingerPrintSwitch = (CheckBox)findViewById(R.id.iv_finger_print_switch);
        notificationSwitch = (CheckBox)findViewById(R.id.iv_notification_switch);
        notificationPointCheckbox = (CheckBox)findViewById(R.id.iv_notification_point_checkbox);
        notificationEventCheckbox = (CheckBox)findViewById(R.id.iv_notification_event_checkbox);
        lockNumberResetLayout = findViewById(R.id.ll_lock_number_reset);
        openLicenseLayout = findViewById(R.id.ll_open_license);

        fingerPrintLayout.setVisibility(HppApplication.debugMode ? View.VISIBLE : View.GONE);

        versionText = (TextView)findViewById(R.id.tv_version);
        updateButton = (TextView)findViewById(R.id.tv_update_button);
        recentVersionText = (TextView)findViewById(R.id.tv_recent_version);

        Typeface typeface = FontManager.getInstance().getTypeface(FontManager.FontType.NOTOSANS_MEDIUM);
        recentVersionText.setTypeface(typeface);

        backButton.setOnClickListener(this);

        lockNumberSwitch.setOnClickListener(this);
        fingerPrintSwitch.setOnClickListener(this);
        notificationSwitch.setOnClickListener(this);
        notificationPointCheckbox.setOnClickListener(this);
        notificationEventCheckbox.setOnClickListener(this);
        lockNumberResetLayout.setOnClickListener(this);
        openLicenseLayout.setOnClickListener(this);

        // Shows the locally stored push flag at once; the point and event checkboxes stay as laid
        // out until the REQ_APPPUSH_INFO reply arrives in onResponse.
        boolean appPushYn = "Y".equals(AnalyticsConfig.getInstance(getAppContext()).getPushYn());
        notificationSwitch.setChecked(appPushYn);

        EmptyRequest request = new EmptyRequest();
        RequestManager.request(this, AppConstants.RequestCode.REQ_APPPUSH_INFO, request, buildCustomerRequest());
    }

    /**
     * 생체인식 클릭 이벤트 처리.
     */
    private void onFingerPrintToggled() {
        // A CheckBox toggles itself before its click listener runs, so isChecked here is the state
        // the user just asked for.
        boolean fingerEnabled = fingerPrintSwitch.isChecked();

        if (fingerEnabled) {
            if (HppApplication.getInstance().getApiManager() != null) {
                String userId = HppApplication.getInstance().getApiManager().getUserId();
                FidoAuthenticator auth = new FidoAuthenticator(this);
                // If register returns false the FIDO registration screen opens with this class's
                // tag; with a null API manager neither step runs.
                boolean hasRegistered = auth.register(userId, umaListener);
                if (!hasRegistered) {
                	FidoRegActivity.start(this, TAG);
                }
            }
        } else {
            // Turning biometrics off also resets the fail count to zero, then re-reads the prefs
            // so the switch matches what was stored.
            AppSettingPrefs.setFingerPrintEnabled(HppApplication.getInstance(), false);
            AppSettingPrefs.setFailCount(HppApplication.getInstance(), 0);
            updateFingerPrintSwitch();
        }
    }

    private void openLockCheck() {
        Intent intent = new Intent(this, SettingLockChkActivity.class);
        startActivity(intent);
    }

    /**
     * 잠금번호 토글 이벤트 처리.
     */
    private void onLockSwitchToggled() {

        // The switch has already flipped. Checked starts lock-number entry for a result, and
        // unchecked asks for confirmation before deleting. The switch is re-synced from prefs
        // later, in onActivityResult, onResume or the REQ_LOCK_DEL reply.
        if (lockNumberSwitch.isChecked()) {
            requestLockRegistration();
        } else {

            DialogUtil.showConfirmDialog(this, R.string.alert_clear, R.string.alert_cancel, null, "", HppApplication
                    .getInstance().getResources().getString(R.string.alert_message_26), new LockDeleteConfirmListener(this),
                    new LockDeleteCancelListener(this), new LockDeleteDismissListener(this), true);
        }
    }

    /**
     * 이벤트 문자 설정.
     */
    private void sendEventPushSetting() {
        // mngType "3" marks event notices, "2" point notices and "1" the app-wide push switch;
        // pushType must be set before the request so onResponse can match the reply.
        pushType = PushType.PUSH_EVENT;
        EmptyRequest request = new EmptyRequest();
        RequestManager.request(this, AppConstants.RequestCode.REQ_APPPUSH_UPD, request, buildPushRequest("3", notificationEventCheckbox.isChecked()));
    }

    /**
     * 포인트 변동 문자 설정.
     */
    private void sendPointPushSetting() {
        pushType = PushType.PUSH_POINT;
        EmptyRequest request = new EmptyRequest();
        RequestManager.request(this, AppConstants.RequestCode.REQ_APPPUSH_UPD, request, buildPushRequest("2", notificationPointCheckbox.isChecked()));
    }

    /**
     * 앱 푸시 설정 클릭 이벤트 처리.
     */
    private void sendPushSetting() {
        pushType = PushType.PUSH;

        PushAgreeClient pushAgreeClient = new PushAgreeClient(getAppContext());
        // Besides the server update below, the push agreement is sent through the push SDK with
        // "Y" as the first value and the switch state as the second.
        pushAgreeClient.sendPushAgree("Y", notificationSwitch.isChecked() ? "Y" : "N", new PushSettingCallback(this));

        EmptyRequest request = new EmptyRequest();
        RequestManager.request(this, AppConstants.RequestCode.REQ_APPPUSH_UPD, request, buildPushRequest("1", notificationSwitch.isChecked()));
    }

    /**
     * 오픈소스 라이센스 클릭 이벤트 처리.
     */
    private void openLicense() {
        Intent licenseIntent = new Intent(this, SettingLicenseActivity.class);
        startActivity(licenseIntent);
        overridePendingTransition(R.anim.anim_in, R.anim.fadeout);
    }

    /**
     * 업데이트 클릭 이벤트 처리.
     */
    private void openUpdatePage() {
        String applistUrl = HppApplication.getInstance().getAppListUrl();
        DeviceUtil.openAppStore(this, HppApplication.getInstance().getPackageName(), applistUrl);
    }

    final void requestLockDelete() {
        AppLog.d(TAG, "request lock delete");
        // Sends an empty body; on result code "3000" onResponse clears the stored lock flag.
        RequestManager.request(this, AppConstants.RequestCode.REQ_LOCK_DEL, new LockDeleteRequest(), "");
    }

    private void requestLockRegistration() {
        AppLog.d(TAG, "request lock registration");
        // LOCK_REQUEST_CODE makes onActivityResult refresh the switches when the input screen
        // returns, whatever its result code.
        SettingLockInputActivity.startForResult(this, false, LOCK_REQUEST_CODE);
    }

    private void onResumePlaceholder() {

    }

    private void clearPlaceholder() {

    }

    private void handleViewPlaceholder(View view) {

    }

    /**
     * Re-reads every pref-backed control and the update status; called on each resume and after
     * lock-number input.
     */
    private void refreshAllSettings() {
        updateLockSwitch();
        updateFingerPrintSwitch();
        clearPlaceholder();
        updateUpdateStatus();
    }

    @Override
    public void onResponse(int method, Response response) {

        // The base class handles the reply first; a null response then stops here with no UI
        // change.
        super.onResponse(method, response);

        if (response == null) {
            return;
        }

        try {
            // Replies are told apart by comparing method with the ordinal of each
            // AppConstants.RequestCode value.
            if (method == AppConstants.RequestCode.REQ_APPPUSH_INFO.ordinal()) {
                // "3000" is treated as success for all three request types handled here. The
                // app-wide switch is refreshed from the local flag, not from the server data.
                if ("3000".equals(response.resultCode)) {
                    // 응답 결과에 따른 처리
                    response.data.getString("flxbnfPushNotyYn");
                    String wfP = response.data.getString("wfrPNotyYn");
                    String evt = response.data.getString("evtNotyYn");

                    boolean appPushEnabled = "Y".equals(AnalyticsConfig.getInstance(getAppContext()).getPushYn());
                    notificationSwitch.setChecked(appPushEnabled);
                    notificationPointCheckbox.setChecked("Y".equals(wfP));
                    notificationEventCheckbox.setChecked("Y".equals(evt));
                } else {
                    DialogUtil.showMessage(this, response.message);
                }

            } else if (method == AppConstants.RequestCode.REQ_APPPUSH_UPD.ordinal()) {
                if ("3000".equals(response.resultCode)) {
                    // On success the app-wide and point toggles need nothing more; only the event
                    // toggle shows a dialog.
                    switch (pushType) {
                        case PUSH:
                            break;
                        case PUSH_POINT:
                            break;
                        case PUSH_EVENT:
                            // The text depends on the checkbox state, so a checked event box gets
                            // the agree wording and an unchecked one the not-agree wording, each
                            // with today's date.
                            String contents =
                                    notificationEventCheckbox.isChecked() ? getString(R.string.dialog_setting_push_agree_description, getTodayDate()) : getString(R.string.dialog_setting_push_not_agree_description, getTodayDate());
                            PushAgreeDialogListener listener = new PushAgreeDialogListener(this);
                            DialogUtil.showMessage(this, contents, listener);
                            return;
                    }

                } else {
                    // The click already flipped the checkbox, so on failure it is flipped back to
                    // the state before the tap. Example: the point box goes from unchecked to
                    // checked, the server fails, and it returns to unchecked before the message
                    // shows.
                    switch (pushType) {
                        case PUSH:
                            notificationSwitch.setChecked(notificationSwitch.isChecked() ? false : true);
                            break;
                        case PUSH_POINT:
                            notificationPointCheckbox.setChecked(notificationPointCheckbox.isChecked() ? false
                                            : true);
                            break;
                        case PUSH_EVENT:
                            notificationEventCheckbox.setChecked(notificationEventCheckbox.isChecked() ? false
                                            : true);
                            break;
                    }
                    DialogUtil.showMessage(this, response.message);
                }

            } else if (method == AppConstants.RequestCode.REQ_LOCK_DEL.ordinal()) {
                // Only success clears the lock flag. updateLockSwitch runs either way, so after a
                // failed delete the switch, unchecked by the tap, returns to checked.
                if ("3000".equals(response.resultCode)) {
                    AppSettingPrefs.setLockEnabled(HppApplication.getInstance(), false);
                } else {
                	DialogUtil.showMessage(this, response.message);
				}
                updateLockSwitch();
            }

        } catch (Exception e) {
        	AppLog.logException(e);
        }
    }

    /**
     * Logs the three agreement values as given, under a fixed tag.
     */
    protected void logAgreementStatus(String mrktNotyRcvYn, String choUNo1AgYn, String choUNo2AgYn) {
        AppLog.logInfo("SettingMainActivity", "mrktNotyRcvYn [" + mrktNotyRcvYn + "], choUNo1AgYn [" + choUNo1AgYn
                        + "], choUNo2AgYn [" + choUNo2AgYn + "]");
    }

    @Override
    public void finish() {
        // Every exit, whether by back key or the top-left button, goes through here and gets this
        // transition.
        overridePendingTransition(R.anim.fadein, R.anim.anim_out_down);

        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only the lock-input screen's return triggers a refresh; other request codes are passed
        // to the base class only.
        if (requestCode == LOCK_REQUEST_CODE) {
            refreshAllSettings();
        }
    }

    @Override
    public void onBackPressed() {
        
        finish();
    }

    @Override
    public void onClick(View view) {

        // Back and license are allowed on any device. Every other tap on a rooted device shows
        // error_logout with dialogListener and stops before the switch below; a checkbox tapped
        // this way keeps its flipped look.
        if (view.getId() != R.id.iv_top_left_button) {
            if (view.getId() != R.id.ll_open_license) {
                if (DeviceUtil.isRooted()) {
                    DialogUtil.showMessage(this, getResources().getString(R.string.error_logout), dialogListener);
                    return;
                }
            }
        }

        switch (view.getId()) {
            case R.id.tv_update_button:
                openUpdatePage();
                break;
            case R.id.iv_notification_switch:
                sendPushSetting();
                break;
            case R.id.iv_notification_point_checkbox:
                sendPointPushSetting();
                break;
            case R.id.iv_notification_event_checkbox:
                sendEventPushSetting();
                break;
            case R.id.iv_lock_number_switch:
                onLockSwitchToggled();
                break;
            case R.id.iv_finger_print_switch:
                onFingerPrintToggled();
                break;
            case R.id.ll_open_license:
                openLicense();
                break;
            case R.id.iv_top_left_button:
                onBackPressed();
                break;
            case R.id.ll_lock_number_reset:
                openLockCheck();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up every view by id.
        setContentView(R.layout.activity_setting);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume makes the switches match prefs after returning from lock
        // check, biometric registration or other screens.
        refreshAllSettings();
        if (HppApplication.getInstance().getApiManager() != null) {

            onResumePlaceholder();
        }

     }
}
