/*
 * Registers or changes the four-digit lock number by having it entered twice. onCreate reads the
 * launch flags, then initViews draws two empty dot rows and opens the first field. Each
 * onNFilterEvent redraws the row named by event.e(). When the first row reaches four, event.h() is
 * kept in password and the second field opens; when the second row reaches four the values must
 * match, or resetInput starts over. A match sends REQ_LOCK_REG_CHK in register mode, whose "5004"
 * reply chains REQ_LOCK_REG, or sends REQ_LOCK_REG directly in modify mode. A "3000" reply saves
 * the employee number and lock settings.
 */
package com.samsung.hwmobile.acty.setting.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.hpp.base.config.AppConstants;
import lib.hpp.base.net.model.Response;
import lib.hpp.base.net.request.RequestManager;
import lib.hpp.base.net.option.RequestOptions;
import lib.hpp.base.util.AppLog;
import lib.hpp.base.util.DialogUtil;
import lib.hpp.base.util.NFilterHelper;
import lib.hpp.base.lock.PasswordRequest;

import com.melvivio.nfilter.a.a.c_2;
import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.BaseActivity;
import com.samsung.hwmobile.common.AppSettingPrefs;
import com.samsung.hwmobile.common.HppApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 앱 보안 번호 등록 화면
 */
public class SettingLockInputActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by the start helpers and readIntent; the first-login extra uses the
     * literal key_first_login_lock in both places.
     */
    private static final String EXTRA_MODIFY_FLAG = "INTENT_EXTRA_MODIFY_FLAG";
    private static final String EXTRA_NEED_MAIN_ACTIVITY_FLAG = "INTENT_EXTRA_NEED_MAIN_ACTIVITY_INVOKE_WHEN_FINISH_FLAG";
    /**
     * Field titles passed to setTitle; onNFilterEvent compares event.e() with them to tell which
     * row an event belongs to.
     */
    private static final String LOCK_FIELD_FIRST = "LOCK_NUMBER_NFILTER_FIELD_FIRST";
    private static final String LOCK_FIELD_SECOND = "LOCK_NUMBER_NFILTER_FIELD_SECOND";

    private final String TAG = SettingLockInputActivity.class.getName();

    private TextView titleView;
    private TextView subtitleView;
    private View backButton;

    private LinearLayout firstPassArea, secondPassArea;
    private ImageView firstRowDot1, firstRowDot2, firstRowDot3, firstRowDot4;
    private ImageView secondRowDot1, secondRowDot2, secondRowDot3, secondRowDot4;

    /**
     * Set from the intent; it makes the next-time button visible and forces modifyMode off.
     */
    private boolean firstLogin = false;
    private View nextTimeButton;

    /**
     * Empty until the first field reaches four entries, then holds that event's h() value. The
     * second entry is compared against it, and the second pass area reopens only while it is
     * non-empty.
     */
    private String password = "";
    /**
     * Picks the request sent after a confirmed entry: false sends REQ_LOCK_REG_CHK first, and true
     * sends REQ_LOCK_REG directly.
     */
    private boolean modifyMode = false;
    private boolean needMainActivity = false;
    private NFilterHelper nFilterHelper;

    private Object dotLock = new Object();
    private ImageView currentDot;
    ArrayList<ImageView> dotList = new ArrayList<ImageView>();

    /**
     * Puts only the modify flag, so firstLogin and needMainActivity read as false in the launched
     * screen.
     */
    public static void startForResult(Activity activity, boolean modifyMode, int requestCode) {
        Intent intent = new Intent(activity, SettingLockInputActivity.class);
        intent.putExtra(EXTRA_MODIFY_FLAG, modifyMode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context, boolean modifyMode) {
        start(context, modifyMode, false, false);
    }

    public static void start(Context context, boolean modifyMode, boolean isFirstLogin) {
        start(context, modifyMode, isFirstLogin, false);
    }

    /**
     * Every start overload ends here; the shorter ones pass false for the flags they omit.
     */
    public static void start(Context context, boolean modifyMode, boolean isFirstLogin,
            boolean needMainActivity) {
        Intent intent = new Intent(context, SettingLockInputActivity.class);
        intent.putExtra(EXTRA_MODIFY_FLAG, modifyMode);
        intent.putExtra("key_first_login_lock", isFirstLogin);
        intent.putExtra(EXTRA_NEED_MAIN_ACTIVITY_FLAG, needMainActivity);
        context.startActivity(intent);
    }

    /**
     * Hands the blink to a new dot: queues the old current dot so its next toggleDot is skipped,
     * toggles the new one and records it. Passing the dot that is already current leaves its blink
     * running.
     */
    private void setCurrentDot(ImageView dot) {
        if (currentDot != dot) {
            queueDot(currentDot);
            toggleDot(dot);
            currentDot = dot;
        }
    }

    /**
     * Redraws the first row for an entry count and keeps secondStage in step: every call clears
     * it, and only a count of 4 sets it again. Dots before the count get bullet_text1, the one at
     * the count becomes current, and later ones get bullet_text2. For example, 1 makes
     * firstRowDot2 current, fills dot 1 and resets dots 3 and 4.
     */
    private void updateFirstDots(int length) {
        secondStage = false;
        switch (length) {
            case 0:
                setCurrentDot(firstRowDot1);
                firstRowDot2.setImageResource(R.drawable.bullet_text2);
                firstRowDot3.setImageResource(R.drawable.bullet_text2);
                break;
            case 1:
                setCurrentDot(firstRowDot2);
                firstRowDot1.setImageResource(R.drawable.bullet_text1);
                firstRowDot3.setImageResource(R.drawable.bullet_text2);
                break;
            case 2:
                setCurrentDot(firstRowDot3);
                firstRowDot1.setImageResource(R.drawable.bullet_text1);
                firstRowDot2.setImageResource(R.drawable.bullet_text1);
                break;
            case 3:
                setCurrentDot(firstRowDot4);
                firstRowDot1.setImageResource(R.drawable.bullet_text1);
                firstRowDot2.setImageResource(R.drawable.bullet_text1);
                firstRowDot3.setImageResource(R.drawable.bullet_text1);
                return;
            case 4:
                setCurrentDot(null);
                firstRowDot1.setImageResource(R.drawable.bullet_text1);
                firstRowDot2.setImageResource(R.drawable.bullet_text1);
                firstRowDot3.setImageResource(R.drawable.bullet_text1);
                firstRowDot4.setImageResource(R.drawable.bullet_text1);
                secondStage = true;
                return;
            default:
                return;
        }
        firstRowDot4.setImageResource(R.drawable.bullet_text2);
    }

    /**
     * Draws one blink step. A dot with no tag starts at bullet_text2, shows its tag, then flips
     * the tag between bullet_text2 and transparent and posts an InputDotHideTask 500 ms later. A
     * queued entry for the dot is consumed instead of drawing, and a null dot or a finishing
     * activity draws nothing.
     */
    void toggleDot(ImageView dot) {
        synchronized (dotLock) {
            if (dotList.contains(dot)) {
                dotList.remove(dot);
                return;
            }
        }

        if (dot == null) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        if (dot.getTag() == null) {
            dot.setTag(Integer.valueOf(R.drawable.bullet_text2));
        }
        int tag = ((Integer) dot.getTag()).intValue();
        dot.setImageResource(tag);
        dot.setTag(tag == R.drawable.bullet_text2 ? Integer.valueOf(R.drawable.transparent)
                : Integer.valueOf(R.drawable.bullet_text2));
        dot.postDelayed(new InputDotHideTask(this, dot), 500);
    }

    /**
     * True while the second row is the one being filled; updateSecondDots uses it to decide
     * whether an empty second row blinks.
     */
    private boolean secondStage;

    /**
     * Follows the same layout as updateFirstDots for the second row, except at count 0:
     * secondRowDot1 becomes current only in the second stage and is otherwise drawn as a still
     * bullet_text2. After initViews the first row blinks and the second stays still; once
     * updateFirstDots(4) runs, the next updateSecondDots(0) starts the blink on secondRowDot1.
     */
    private void updateSecondDots(int length) {
        switch (length) {
            case 0:
                if (secondStage) {
                    setCurrentDot(secondRowDot1);
                } else {
                    secondRowDot1.setImageResource(R.drawable.bullet_text2);
                }
                secondRowDot2.setImageResource(R.drawable.bullet_text2);
                secondRowDot3.setImageResource(R.drawable.bullet_text2);
                break;
            case 1:
                setCurrentDot(secondRowDot2);
                secondRowDot1.setImageResource(R.drawable.bullet_text1);
                secondRowDot3.setImageResource(R.drawable.bullet_text2);
                break;
            case 2:
                setCurrentDot(secondRowDot3);
                secondRowDot1.setImageResource(R.drawable.bullet_text1);
                secondRowDot2.setImageResource(R.drawable.bullet_text1);
                break;
            case 3:
                setCurrentDot(secondRowDot4);
                secondRowDot1.setImageResource(R.drawable.bullet_text1);
                secondRowDot2.setImageResource(R.drawable.bullet_text1);
                secondRowDot3.setImageResource(R.drawable.bullet_text1);
                return;
            case 4:
                setCurrentDot(null);
                secondRowDot1.setImageResource(R.drawable.bullet_text1);
                secondRowDot2.setImageResource(R.drawable.bullet_text1);
                secondRowDot3.setImageResource(R.drawable.bullet_text1);
                secondRowDot4.setImageResource(R.drawable.bullet_text1);
                return;
            default:
                return;
        }
        secondRowDot4.setImageResource(R.drawable.bullet_text2);
    }

    private void queueDot(ImageView dot) {
        synchronized (dotLock) {
            dotList.add(dot);
        }
    }

    /**
     * Builds a simplePw JSON string, or returns null on JSONException.
     */
    private String buildPasswordJson(String password) {
        JSONObject loginRequestData = new JSONObject();
        try {
            loginRequestData.put("simplePw", password);

        } catch (JSONException e) {
            AppLog.logException(e);
            return null;
        }
        return loginRequestData.toString();
    }

    /**
     * Starts over after a mismatched confirmation: clears the kept first entry, redraws both rows
     * and reopens the first field. updateFirstDots runs before updateSecondDots, so secondStage is
     * already false and the second row is drawn still.
     */
    void resetInput() {
        password = "";

        updateFirstDots(0);
        updateSecondDots(0);

        hideNFilter();
        showNFilter(LOCK_FIELD_FIRST);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A first-login launch always forces register mode, not modify mode.
            firstLogin = getIntent().getBooleanExtra("key_first_login_lock", false);
            modifyMode = intent.getBooleanExtra(EXTRA_MODIFY_FLAG, false);
            needMainActivity = intent.getBooleanExtra(EXTRA_NEED_MAIN_ACTIVITY_FLAG, false);
            if (firstLogin) {
                modifyMode = false;
            }
        }
    }

    private void initViews() {

        titleView = (TextView) findViewById(R.id.tv_top_title);
        titleView.setText(getResources().getString(R.string.Setting_Sub_Title_1_1));

        subtitleView = (TextView) findViewById(R.id.tv_lock_setting_title);
        subtitleView.setText(Html.fromHtml(getResources().getString(
                R.string.input_use_lock_number)));

        backButton = findViewById(R.id.iv_top_left_button);
        backButton.setOnClickListener(this);

        firstPassArea = (LinearLayout) findViewById(R.id.ll_pass_area_1);
        secondPassArea = (LinearLayout) findViewById(R.id.ll_pass_area_2);

        firstRowDot1 = (ImageView) findViewById(R.id.iv_pass_1_1);
        firstRowDot2 = (ImageView) findViewById(R.id.iv_pass_1_2);
        firstRowDot3 = (ImageView) findViewById(R.id.iv_pass_1_3);
        firstRowDot4 = (ImageView) findViewById(R.id.iv_pass_1_4);
        secondRowDot1 = (ImageView) findViewById(R.id.iv_pass_2_1);
        secondRowDot2 = (ImageView) findViewById(R.id.iv_pass_2_2);
        secondRowDot3 = (ImageView) findViewById(R.id.iv_pass_2_3);
        secondRowDot4 = (ImageView) findViewById(R.id.iv_pass_2_4);

        // This button only finishes the screen, and it is shown only on a first-login launch.
        nextTimeButton = findViewById(R.id.btn_nexttime);
        nextTimeButton.setOnClickListener(this);
        if (firstLogin) {
            nextTimeButton.setVisibility(View.VISIBLE);
        } else {
            nextTimeButton.setVisibility(View.GONE);
        }
        nFilterHelper = new NFilterHelper(this);
        nFilterHelper.setDimAmount(0.35F);

        firstPassArea.setOnClickListener(this);
        secondPassArea.setOnClickListener(this);

        updateFirstDots(0);
        updateSecondDots(0);
        showNFilter(LOCK_FIELD_FIRST);
    }

    private void hideNFilter() {
        if (nFilterHelper.getVisibility() == View.VISIBLE) {
            nFilterHelper.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores null responses and those that arrive while finishing. The whole dispatch sits in a
     * try block, so an exception from the cast, from reading empNum or from the prefs calls is
     * only logged and no dialog appears.
     */
    @Override
    public void onResponse(int requestCode, Response responseObject) {
        super.onResponse(requestCode, responseObject);
        if (responseObject == null || isFinishing()) {
            return;
        }

        try {
            if (requestCode == AppConstants.RequestCode.REQ_LOCK_REG_CHK.ordinal()) {
                // On "5004" the check reply leads straight to REQ_LOCK_REG: the response is cast
                // to PasswordRequest and sent with caching off and its getRegCheckValue() as the
                // key. Any other code clears both rows and shows the message with
                // ReenterPinDialogListener.
                if ("5004".equals(responseObject.resultCode)) {
                    PasswordRequest request = (PasswordRequest) responseObject;
                    RequestManager.request(this, AppConstants.RequestCode.REQ_LOCK_REG, request,
                            new RequestOptions().setCacheEnabled(false),
                            request.getRegCheckValue());
                } else {
                    updateFirstDots(0);
                    updateSecondDots(0);
                    DialogUtil.showDialog(this, responseObject.message,
                            new ReenterPinDialogListener(this));
                }
            } else if (requestCode == AppConstants.RequestCode.REQ_LOCK_REG.ordinal()) {
                // On "3000" the reply's empNum is saved, the lock is enabled and the lock type is
                // set to 2 before the success dialog. Other codes clear both rows and show the
                // failure dialog.
                if ("3000".equals(responseObject.resultCode)) {
                    String employeeNumber = responseObject.data.getString("empNum");
                    AppSettingPrefs.setEmployeeNumber(HppApplication.getInstance(), employeeNumber);
                    AppSettingPrefs.setLockEnabled(HppApplication.getInstance(), true);
                    AppSettingPrefs.setLockType(HppApplication.getInstance(), 2);
                    DialogUtil.showDialog(this, responseObject.message,
                            new RegisterSuccessListener(this));
                } else {
                    updateFirstDots(0);
                    updateSecondDots(0);
                    DialogUtil.showDialog(this, responseObject.message,
                            new RegisterFailListener(this));
                }
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * The three f() values matched first only log, then reach the last line, which hides the
     * field; entry events return earlier and leave it open. An entry event whose e() names neither
     * field is ignored.
     */
    public void onNFilterEvent(c_2 event) {
        if (event.f() == 660169175562888022L) {
            AppLog.debug(TAG, "NFILTER.NEXTFOCUS");
        } else if (event.f() == 7265331176354107495L) {
            AppLog.debug(TAG, "NFILTER.PREFOCUS");
        } else if (event.f() == -5743565934200411539L) {
            AppLog.debug(TAG, "NFILTER.DONEFOCUS");
        } else {
            String text = event.c();
            int length = event.i();
            String confirmPassword = event.h();
            if (event.i() > 0) {
                if (event.e() != null
                        && new String(event.e()).equals(LOCK_FIELD_FIRST)) {
                    // Any first-field input with a positive count discards a previously kept
                    // value, so editing the first entry again means the second must match the new
                    // one.
                    password = "";
                    updateFirstDots(length);
                    // At four entries the second field opens and this event's h() value is kept
                    // for the comparison. The second row is then redrawn empty, and secondRowDot1
                    // blinks because secondStage is now true.
                    if (length == 4) {
                        showNFilter(LOCK_FIELD_SECOND);
                        password = confirmPassword;
                    }
                    updateSecondDots(0);
                    return;
                } else if (event.e() != null
                        && new String(event.e()).equals(LOCK_FIELD_SECOND)) {
                    updateSecondDots(length);
                } else {
                    return;
                }
                // Only a full second entry goes further; shorter counts just redraw the row.
                if (length != 4) {
                    return;
                }
                // The kept first value must equal this event's h() value; otherwise a dialog
                // reports the mismatch and resetInput returns to the first field.
                if (!password.equals(confirmPassword)) {
                    DialogUtil.showDialog(this, HppApplication.getInstance().getResources()
                            .getString(R.string.dialog_message_lock_number_and_confirm_not_matched));

                    resetInput();
                    return;
                }
                // The request is built from the confirming event's c() value, and the mode picks
                // both the request code and the key passed to RequestManager.
                PasswordRequest passwordRequest = new PasswordRequest(text);
                AppConstants.RequestCode requestCode = null;
                String key = null;
                if (!modifyMode) {
                    requestCode = AppConstants.RequestCode.REQ_LOCK_REG_CHK;
                    key = passwordRequest.getRegCheckValue();
                } else {
                    requestCode = AppConstants.RequestCode.REQ_LOCK_REG;
                    key = passwordRequest.getRegValue();
                }
                RequestManager.request(this, requestCode, passwordRequest, key);
            } else {
                // A zero count only clears the matching row and keeps password.
                if (event.e() != null
                        && new String(event.e()).equals(LOCK_FIELD_FIRST)) {
                    updateFirstDots(0);
                } else if (event.e() != null
                        && new String(event.e()).equals(LOCK_FIELD_SECOND)) {

                    updateSecondDots(0);
                }
                return;
            }
        }
        nFilterHelper.setVisibility(View.GONE);
    }

    public void closeNFilter(View v) {
        if (nFilterHelper.getVisibility() == View.VISIBLE) {
            nFilterHelper.setVisibility(View.GONE);
        }
    }

    /**
     * Hides any open field, then re-titles it and reconfigures it with a new
     * NFilterFinishListener. Opening the second title also sets secondStage, while opening the
     * first leaves it as it is.
     */
    public void showNFilter(String titleName) {
        hideNFilter();
        nFilterHelper.setTitle(titleName);
        nFilterHelper.setListener(new NFilterFinishListener(this));
        nFilterHelper.setFocusable(false);
        nFilterHelper.setKeypadEnabled(false);
        nFilterHelper.setSeed(-2515736638855147762L);
        if (LOCK_FIELD_SECOND.equals(titleName)) {
            secondStage = true;
        }
    }
    
    /**
     * Back closes an open field first and finishes the screen only when none is shown.
     */
    @Override
    public void onBackPressed() {
        if (nFilterHelper.getVisibility() == View.VISIBLE) {
            nFilterHelper.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_left_button:
                onBackPressed();
                break;
            case R.id.btn_nexttime:
                finish();
                break;
            // Tapping the first row clears it, which also clears secondStage, and reopens the
            // first field; password stays until the next first-field input.
            case R.id.ll_pass_area_1:
                updateFirstDots(0);
                showNFilter(LOCK_FIELD_FIRST);
                break;
            // The second field reopens only after a first entry has been kept; before that, the
            // tap only redraws the row empty.
            case R.id.ll_pass_area_2:
                updateSecondDots(0);
                if (password.length() > 0) {
                    showNFilter(LOCK_FIELD_SECOND);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_input_setting);
        readIntent();
        initViews();
    }

    /**
     * The helper is released before super.onDestroy; the null check covers a destroy that comes
     * before initViews assigned it.
     */
    @Override
    protected void onDestroy() {
        if (nFilterHelper != null) {
            nFilterHelper.release();
        }
        super.onDestroy();
    }
}
