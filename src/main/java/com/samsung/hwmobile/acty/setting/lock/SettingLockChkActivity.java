/*
 * Checks an entered four-digit lock number with the server and, on success, moves on to
 * SettingLockInputActivity in modify mode. initViews draws four dots and opens the nFilterHelper
 * field titled with TAG. Each onNFilterEvent for that title stores the entry and redraws the dots;
 * at four entries the value is sent as REQ_LOCK_CHK with a simplePw JSON body. onResponse either
 * advances or clears the dots and input and shows the server message. Dot drawing shares
 * currentDot and dotList between setCurrentDot, queueDot and toggleDot, guarded by dotLock.
 */
package com.samsung.hwmobile.acty.setting.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.hpp.base.config.AppConstants;
import lib.hpp.base.net.model.Response;
import lib.hpp.base.net.request.RequestManager;
import lib.hpp.base.util.AppLog;
import lib.hpp.base.util.DialogUtil;
import lib.hpp.base.util.NFilterHelper;

import com.melvivio.nfilter.a.a.c_2;
import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.BaseActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 앱 보안 번호 입력 화면
 */
public class SettingLockChkActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = SettingLockChkActivity.class.getName();

    private TextView titleView;
    private View footerView;
    private View backButton;

    private LinearLayout passArea;
    private ImageView firstDot, secondDot, thirdDot, fourthDot;

    /**
     * Holds the last event.c() value; inputLength holds event.i() from the same event, and
     * resetInput clears both.
     */
    private String password;
    private int inputLength;
    private String pendingPassword;
    private NFilterHelper nFilterHelper;

    /**
     * Guards dotList and the currentDot assignment; toggleDot checks the list under this lock
     * before drawing.
     */
    private Object dotLock = new Object();
    private ImageView currentDot;
    /**
     * A dot queued here skips its next toggleDot call: toggleDot removes one matching entry and
     * returns without drawing. The list can hold null, because currentDot starts null and is
     * queued on the first setCurrentDot.
     */
    ArrayList<ImageView> dotList = new ArrayList<ImageView>();

    /**
     * Moves the blinking position: queues the old current dot so its next toggleDot is skipped,
     * starts the new dot with toggleDot, then records it. Passing the dot that is already current
     * does nothing, so redrawing at the same length does not restart its blink.
     */
    private void setCurrentDot(ImageView dot) {
        if (currentDot != dot) {
            queueDot(currentDot);
            toggleDot(dot);
            synchronized (dotLock) {
                currentDot = dot;
            }
        }
    }

    /**
     * Redraws the row for an entry count: dots before the count get bullet_text1, the dot at the
     * count becomes current, and later dots get bullet_text2. For example, length 2 fills the
     * first two, makes thirdDot current and falls through to the final line to reset fourthDot.
     * Lengths 3 and 4 return early because fourthDot is then current or filled; counts outside 0
     * to 4 change nothing.
     */
    private void updateDots(int length) {
        switch (length) {
            case 0:
                setCurrentDot(firstDot);
                secondDot.setImageResource(R.drawable.bullet_text2);
                thirdDot.setImageResource(R.drawable.bullet_text2);
                break;
            case 1:
                setCurrentDot(secondDot);
                firstDot.setImageResource(R.drawable.bullet_text1);
                thirdDot.setImageResource(R.drawable.bullet_text2);
                break;
            case 2:
                setCurrentDot(thirdDot);
                firstDot.setImageResource(R.drawable.bullet_text1);
                secondDot.setImageResource(R.drawable.bullet_text1);
                break;
            case 3:
                setCurrentDot(fourthDot);
                firstDot.setImageResource(R.drawable.bullet_text1);
                secondDot.setImageResource(R.drawable.bullet_text1);
                thirdDot.setImageResource(R.drawable.bullet_text1);
                return;
            case 4:
                setCurrentDot(null);
                firstDot.setImageResource(R.drawable.bullet_text1);
                secondDot.setImageResource(R.drawable.bullet_text1);
                thirdDot.setImageResource(R.drawable.bullet_text1);
                fourthDot.setImageResource(R.drawable.bullet_text1);
                return;
            default:
                return;
        }
        fourthDot.setImageResource(R.drawable.bullet_text2);
    }

    /**
     * Draws one blink step. A dot with no tag starts at bullet_text2, shows its tag, and the tag
     * then flips between bullet_text2 and transparent, so successive calls show bullet_text2,
     * transparent, bullet_text2. A DotHideTask for the dot is posted 500 ms later. A queued entry,
     * a null dot or a finishing activity stops here without drawing.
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
        int tag = ((Integer)dot.getTag()).intValue();
        dot.setImageResource(tag);
        dot.setTag(tag == R.drawable.bullet_text2 ? Integer.valueOf(R.drawable.transparent)
                : Integer.valueOf(R.drawable.bullet_text2));
        dot.postDelayed(new DotHideTask(this, dot), 500);
    }

    private void queueDot(ImageView dot) {
        synchronized (dotLock) {
            dotList.add(dot);
        }
    }

    /**
     * Returns the value as a JSON object string under simplePw, or null if the put throws
     * JSONException.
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
     * Clears the stored entry after a failed check, so the next entry counts up from zero.
     */
    private void resetInput() {
        password = "";
        inputLength = 0;
        pendingPassword = "";
    }

    private void initViews() {

        titleView = (TextView)findViewById(R.id.tv_top_title);
        titleView.setText(getResources().getString(R.string.Setting_Sub_Title_1_1));
        footerView = findViewById(R.id.iv_top_left_button);
        ((View)footerView).setOnClickListener(this);

        passArea = (LinearLayout)findViewById(R.id.ll_pass_area);
        firstDot = (ImageView)findViewById(R.id.iv_pass_1);
        secondDot = (ImageView)findViewById(R.id.iv_pass_2);
        thirdDot = (ImageView)findViewById(R.id.iv_pass_3);
        fourthDot = (ImageView)findViewById(R.id.iv_pass_4);

        nFilterHelper = new NFilterHelper(this);
        nFilterHelper.setDimAmount(0.35F);
        passArea.setOnClickListener(new PassAreaClickListener(this));
        // Draws the empty row before the field opens, which makes firstDot the blinking dot.
        updateDots(0);
        showNFilter();
    }

    /**
     * Configures the field each time it opens. It hides a visible field first, drops the soft
     * keyboard for the focused view, and sets TAG as the title; onNFilterEvent later compares
     * event.e() against that title.
     */
    final void showNFilter() {
        if (nFilterHelper.getVisibility() == View.VISIBLE) {
            nFilterHelper.setVisibility(View.GONE);
        }
        hideKeyboard(getCurrentFocus());
        nFilterHelper.setTitle(TAG);
        nFilterHelper.setTitleResource(R.string.text_title_login_simple, 4);
        nFilterHelper.setListener(new NFilterListener(this));
        nFilterHelper.setFocusable(false);
        nFilterHelper.setKeypadEnabled(false);
        nFilterHelper.setSeed(-2515736638855147762L);
    }

    /**
     * super.onResponse runs first for every response. A null response is then ignored, and only
     * REQ_LOCK_CHK is handled here.
     */
    @Override
    public void onResponse(int requestCode, Response responseObject) {
        super.onResponse(requestCode, responseObject);
        if (responseObject == null) {
            return;
        }

        if (requestCode == AppConstants.RequestCode.REQ_LOCK_CHK.ordinal()) {
            AppLog.debug(TAG, "REQ_LOCK_CHKSAME");
            // Only result code "3000" advances: SettingLockInputActivity starts with modifyMode
            // true and this screen finishes. Any other code clears the dots and the stored entry,
            // then shows the server message with RetryDialogListener.
            if ("3000".equals(responseObject.resultCode)) {
                SettingLockInputActivity.start(this, true);
                finish();
            } else {
                updateDots(0);
                resetInput();
                DialogUtil.showDialog(this, responseObject.message, new RetryDialogListener(this));
            }
        }
    }

    /**
     * The three f() values matched first lead to the last line, which hides the field; entry
     * events return before it, so typing never hides the field. The done and entry branches act
     * only when event.e() read as a String equals TAG. The entry branch stores password and
     * inputLength before that check.
     */
    public void onNFilterEvent(c_2 event) {
        if (event.f() == 660169175562888022L) {
            AppLog.debug(TAG, "NFILTER.NEXTFOCUS");
        } else if (event.f() == 7265331176354107495L) {
            AppLog.debug(TAG, "NFILTER.PREFOCUS");
        } else if (event.f() == -5743565934200411539L) {
            AppLog.debug(TAG, "NFILTER.DONEFOCUS");
            // The PIN is already sent when the fourth digit is typed; closing the keypad with
            // fewer digits clears the dots.
            if (event.e() != null && new String(event.e()).equals(TAG)) {
                if (inputLength != 4) {
                    updateDots(0);
                }
            }
        } else {
            password = event.c();
            inputLength = event.i();
            if (event.i() > 0) {
                if (event.e() != null && new String(event.e()).equals(TAG)) {
                    updateDots(inputLength);
                    // Reaching four entries sends the stored value at once, and the reply arrives
                    // in onResponse.
                    if (inputLength == 4) {
                        RequestManager.request(this, AppConstants.RequestCode.REQ_LOCK_CHK, buildPasswordJson(password));
                    }
                }
            } else {
                if (event.e() != null && new String(event.e()).equals(TAG)) {
                    updateDots(0);
                }
            }
            return;
        }
        nFilterHelper.setVisibility(View.GONE);
    }

    public void closeNFilter(View v) {
        if (nFilterHelper.getVisibility() == View.VISIBLE) {
            nFilterHelper.setVisibility(View.GONE);
        }
    }

    /**
     * Back first closes an open field and finishes the screen only when none is visible; the
     * top-left button takes the same path.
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
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_check_setting);
        initViews();
    }

    /**
     * nFilterHelper is assigned only in initViews, so the null check covers a destroy that happens
     * before that ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nFilterHelper != null) {
            nFilterHelper.release();
        }
    }
}
