/*
 * A FrameLayout that inflates the login screen and switches between three panels: id/password,
 * certificate, and a simple-auth panel with lock-number, fingerprint and app-card tabs. An
 * optional reset mode re-styles the buttons and hides some tabs and links. Clicks go through
 * onClick, which picks a target LoginType and an optional ResetMode and passes them to
 * updateLoginView; that stores curLoginType and resetMode, toggles the panels, calls setSimpleTab
 * and setButtonStyle, notifies the OnLoginListener and then moves focus or the keyboard. Secret
 * entry uses the NFilterHelper keypad: handleKeyEvent stores its encrypted value in passEnc and
 * masks the password field or ticks the four lock boxes. PollThread and lockSeq form a generation
 * counter, so only the newest poll thread keeps posting to pollHandler.
 */
package com.samsung.hwmobile.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import lib.hpp.base.util.AppLog;
import lib.hpp.base.util.DeviceUtil;
import lib.hpp.base.util.NFilterHelper;
import lib.hpp.base.util.NetworkUtil;

import com.melvivio.nfilter.a.a.c_2;
import com.samsung.hwmobile.R;
import com.samsung.hwmobile.common.AppSettingPrefs;
import com.samsung.hwmobile.common.ClientInfo;
import com.samsung.hwmobile.view.ButtonMedium;
import com.samsung.hwmobile.view.FontManager;
import com.samsung.hwmobile.view.TextViewMedium;

/**
 * 로그인과 관련된 뷰.
 */
public class LoginLayout extends FrameLayout implements View.OnClickListener {

    // nfilter 입력 필드 이름. 콜백 처리 시에 비교됨
    private static final String ID_FIELD_KEY = "FieldNameId";
    /**
     * Passed as the keypad title by startLockInput and compared in handleKeyEvent, so callbacks
     * carrying this name update the four lock boxes instead of the password field.
     */
    private static final String LOCK_FIELD_KEY = "FieldNameLock";

    /**
     * Each constant carries a fixed integer code, 0 to 4 in declaration order, exposed by getCode;
     * the switches in this class branch on the constant itself, not on the code.
     */
    public enum LoginType {
        TYPE_ID_PASS(0),   // 아이디, 비번
        TYPE_CERT(1),      // 인증서
        TYPE_SIMPLE_LOCK_NUM(2), // 간편인증 -> 잠금번호
        TYPE_SIMPLE_FIDO(3), // 간편인증 -> 핑거프린터
        TYPE_SIMPLE_APP_CARD(4);// 간편인증 -> 앱카드

        private int code;

        LoginType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * RESET_NONE is the normal screen. RESET_LOCK and RESET_FIDO are entered from the reset and
     * fingerprint-setup links; they show the title bar, use the dark button style and hide the tab
     * for the method being set up.
     */
    public enum ResetMode {
        RESET_NONE, RESET_LOCK, RESET_FIDO
    }

    /**
     * onLoginTypeChanged fires at the end of every updateLoginView, onPassEncChanged when a
     * four-digit lock entry completes, onMessage for empty id or password alerts, and onClick
     * after this layout has routed a click (the id-login button is not forwarded when its check
     * fails).
     */
    public interface OnLoginListener {
        public void onLoginTypeChanged(LoginType type, ResetMode mode);

        public void onPassEncChanged(String passEnc);

        public void onMessage(String msg);

        public void onClick(View v);
    }

    private OnLoginListener loginListener = null;
    /**
     * Starts as TYPE_ID_PASS and changes only through updateLoginView, which every type switch
     * reaches.
     */
    LoginType curLoginType = LoginType.TYPE_ID_PASS;
    private ResetMode resetMode = ResetMode.RESET_NONE;

    /**
     * Overwritten by every keypad callback that reaches the last branch of handleKeyEvent, emptied
     * by clearInputs and returned by getIdPassPassEnc.
     */
    private String passEnc;
    /**
     * Entered character count reported with the same callback; it sets the number of bullets in
     * idPwTv and the number of checked lock boxes.
     */
    private int passLength;
    /**
     * Generation counter for PollThread: each start pre-increments it and passes the new value as
     * the thread's token, so an older thread sees a mismatch and stops. For example, with lockSeq
     * at 2 a new start uses token 3, and the next one uses 4, which makes thread 3 exit at its
     * next check. -1 means no poll is current.
     */
    int lockSeq = -1;
    /**
     * How many lock boxes are shown as checked, 0 to 4; handleKeyEvent compares it with the new
     * passLength to decide which box to change.
     */
    private int lockIndex = 0;

    /***************************** 아이디/패스워드 ********************************/
    /** 회원인증 섹션 뷰 **/
    private LinearLayout titleLinear; // 전체 레이아웃에서 타이틀 부분
    // 로그인 방식별 레이아웃
    private LinearLayout idPassLinear, certLinear, simpleLinear;
    private TextViewMedium layoutTypeDescTvm; // 로그인 방식 설명

    // 아이디
    EditText idEt;
    // 패스워드 표시
    TextView idPwTv;
    // 아이디/패스워드 저장
    private CheckBox saveIdCb;
    // 아이디로그인 버튼
    private ButtonMedium idLoginBtn;
    // 아이디찾기/회원가입 버튼
    private TextViewMedium findIdTv, joinTv;
    // 인증서로그인, 인증서등록, 인증서재발급, 회원가입 버튼
    private RelativeLayout btnLoginIdCert, btnLoginIdSimple, btnLoginCertId, btnLoginCertSimple;
    private RelativeLayout btnSimpleCert, btnSimpleId;
    private TextViewMedium certLoginBtn, regCertTv, certGetTv, joinCertTv;
    private TextViewMedium simpleTabTv, fidoTabTv, appcardTabTv;
    private LinearLayout simpleBodySimple, tabFidoBody, tabAppcardBody;
    private TextViewMedium resetTv;
    private TextViewMedium joinLockTv, joinFidoTv, joinAppcardTv;

    // simple 로그인
    private LinearLayout simpleLockLinear, simpleLockLoginBtnLinear; // 잠금번호
    private TextViewMedium simpleLockLoginBtn, fidoSetTv, installAppcardTv;
    private ImageView simpleTypeIconIv;
    private TextView certDescTv, lockDescTv, fidoDescTv, appcardDescTv;

    /**************************************************************************/

    // 아이디/패스워드를 암호화해주는 nfilter sdk
    NFilterHelper nFilter;

    // 잠금번호/비밀번호 입력 영역 클릭 리스너
    private View.OnClickListener simpleLockClickListener = new LoginClickListener(this);

    // 디바이스가 지문 인식을 지원하는지 여부
    private boolean fidoAvailable = false;
    /**
     * Kept from the constructor and used for prefs, system services and strings; it must be an
     * Activity because the constructor casts it for NFilterHelper.
     */
    Context context = null;

    /**
     * Set to true in the constructor; startLockInput sets it and calls itself again if it is ever
     * false.
     */
    private boolean ready = false;

    private Typeface fontMedium;
    private Typeface fontBold;

    /**
     * Full id read from prefs in initViews; idEt may show only a masked copy, so getIdPassId
     * returns this value when it is non-empty.
     */
    String savedId = "";

    /**
     * One box per lock digit, indexes 0 to 3, filled in initViews; handleKeyEvent indexes it with
     * lockIndex or passLength, both kept within 0 to 3 there.
     */
    CheckBox[] lockCheckBoxes;

    /**
     * Background loop that posts a Message to pollHandler every 500 ms, with arg1 set to the
     * length it was started with and arg2 set to its token, for as long as lockSeq still equals
     * that token.
     */
    class PollThread extends Thread {
        int token;
        int value;

        public PollThread(int token, int value) {
            super();
            this.token = token;
            this.value = value;
        }

        public void run() {
            while (true) {
                // The check runs before the sleep, so one more message can be posted after lockSeq
                // moves on; arg2 carries the token so the receiver can compare it with lockSeq.
                if (token != lockSeq)
                    return;
                try {
                    sleep(500);
                } catch (InterruptedException e1) {
                    // An interrupt is only logged and the loop keeps running; only a change of
                    // lockSeq ends the thread.
                    AppLog.printStackTrace(e1);
                }

                Message m = new Message();
                m.arg1 = value;
                m.arg2 = token;
                pollHandler.sendMessage(m);
            }
        }
    }

    /**
     * Receives the PollThread messages; it is built with this layout at field initialisation.
     */
    private Handler pollHandler = new PollHandler(this);


    public LoginLayout(Context context) {
        this(context, null);
    }

    public LoginLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Step order matters: the fingerprint flag, keypad helper and fonts must exist before
     * initViews, and context must be set before it because initViews reads prefs and client info
     * through it.
     */
    public LoginLayout(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);

        fidoAvailable = NetworkUtil.isFingerprintSupported(ctx);

        this.context = ctx;
        // The cast requires the hosting Context to be an Activity; any other Context throws a
        // ClassCastException here.
        nFilter = new NFilterHelper((Activity) this.context);
        nFilter.setDimAmount(0.35f);
        nFilter.setVendorOption(true);

        fontMedium = FontManager.getInstance().getTypeface(FontManager.FontType.NOTOSANS_MEDIUM);
        fontBold = FontManager.getInstance().getTypeface(FontManager.FontType.NOTOSANS_BOLD);

        ready = true;

        // The layout is inflated with a null root and then added as the only child of this
        // FrameLayout.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.login_layout, null);
        initViews(v);

        addView(v);
    }

    /**
     * A null target is ignored; otherwise the keyboard is hidden for the target's window token.
     */
    private void hideKeyboard(View targetView) {
        if (targetView != null) {
            InputMethodManager manager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(targetView.getWindowToken(), 0);
        }
    }

    /**
     * Looks up every child view, attaches this class as the click listener, restores the saved-id
     * state from prefs, masks the saved id and sets up the four lock boxes.
     */
    private void initViews(View v) {
        titleLinear = (LinearLayout) v.findViewById(R.id.login_layout_title_linear);
        idPassLinear = (LinearLayout) v.findViewById(R.id.login_layout_idpass_linear);
        certLinear = (LinearLayout) v.findViewById(R.id.login_layout_cert_linear);
        simpleLinear = (LinearLayout) v.findViewById(R.id.login_layout_simple_linear);
        layoutTypeDescTvm = (TextViewMedium) v.findViewById(R.id.layout_type_desc_tvm);


        idEt = (EditText) v.findViewById(R.id.et_id);
        idPwTv = (TextView) v.findViewById(R.id.et_idpw);

        saveIdCb = (CheckBox) v.findViewById(R.id.cb_idpw_save);
        idLoginBtn = (ButtonMedium) v.findViewById(R.id.btn_idlogin);
        findIdTv = (TextViewMedium) v.findViewById(R.id.tv_findid);
        joinTv = (TextViewMedium) v.findViewById(R.id.tv_join);
        btnLoginIdCert = (RelativeLayout) v.findViewById(R.id.btn_loginid_cert);
        btnLoginIdSimple = (RelativeLayout) v.findViewById(R.id.btn_loginid_simple);
        certLoginBtn = (TextViewMedium) v.findViewById(R.id.btn_login_cert);
        regCertTv = (TextViewMedium) v.findViewById(R.id.btn_reg_cert);
        certGetTv = (TextViewMedium) v.findViewById(R.id.tv_cert_get);
        joinCertTv = (TextViewMedium) v.findViewById(R.id.tv_join_cert);
        btnLoginCertId = (RelativeLayout) v.findViewById(R.id.btn_logincert_id);
        btnLoginCertSimple = (RelativeLayout) v.findViewById(R.id.btn_logincert_simple);;
        simpleTabTv = (TextViewMedium) v.findViewById(R.id.tv_simple_tab);
        fidoTabTv = (TextViewMedium) v.findViewById(R.id.tv_fido_tab);
        appcardTabTv = (TextViewMedium) v.findViewById(R.id.tv_appcard_tab);
        simpleBodySimple = (LinearLayout) v.findViewById(R.id.tab_simple_body_simple);
        tabFidoBody = (LinearLayout) v.findViewById(R.id.tab_simple_body_fido);
        tabAppcardBody = (LinearLayout) v.findViewById(R.id.tab_simple_body_appcard);
        simpleLockLinear = (LinearLayout) v.findViewById(R.id.simple_lock_linear);
        simpleLockLoginBtnLinear = (LinearLayout) v.findViewById(R.id.simple_lock_login_btn_linear);
        resetTv = (TextViewMedium) v.findViewById(R.id.tv_reset);
        simpleLockLoginBtn = (TextViewMedium) v.findViewById(R.id.simple_lock_login_btn);
        fidoSetTv = (TextViewMedium) v.findViewById(R.id.tv_fido_set);
        installAppcardTv = (TextViewMedium) v.findViewById(R.id.tv_install_appcard);
        joinLockTv = (TextViewMedium) v.findViewById(R.id.tv_join_lock);
        joinFidoTv = (TextViewMedium) v.findViewById(R.id.tv_join_fido);
        joinAppcardTv = (TextViewMedium) v.findViewById(R.id.tv_join_appcard);
        simpleTypeIconIv = (ImageView) v.findViewById(R.id.login_simple_type_icon_iv);
        certDescTv = (TextView) v.findViewById(R.id.login_cert_desc_tv);
        lockDescTv = (TextView) v.findViewById(R.id.login_lock_desc_tv);
        fidoDescTv = (TextView) v.findViewById(R.id.login_fido_desc_tv);
        appcardDescTv = (TextView) v.findViewById(R.id.login_appcard_desc_tv);
        btnSimpleCert = (RelativeLayout) v.findViewById(R.id.btn_simple_cert);
        btnSimpleId = (RelativeLayout) v.findViewById(R.id.btn_simple_id);

        // These three views are used only for their clicks, so no fields keep them.
        v.findViewById(R.id.iv_title_close).setOnClickListener(this);
        v.findViewById(R.id.btn_fido).setOnClickListener(this);
        v.findViewById(R.id.btn_appcard).setOnClickListener(this);

        idLoginBtn.setOnClickListener(this);
        findIdTv.setOnClickListener(this);
        joinTv.setOnClickListener(this);
        btnLoginIdCert.setOnClickListener(this);
        btnLoginIdSimple.setOnClickListener(this);
        certLoginBtn.setOnClickListener(this);
        regCertTv.setOnClickListener(this);
        certGetTv.setOnClickListener(this);
        joinCertTv.setOnClickListener(this);
        btnLoginCertId.setOnClickListener(this);
        btnLoginCertSimple.setOnClickListener(this);
        simpleTabTv.setOnClickListener(this);
        fidoTabTv.setOnClickListener(this);
        appcardTabTv.setOnClickListener(this);
        // The lock-number area and the password field (below) share one listener, so tapping
        // either one opens the same keypad flow.
        simpleLockLinear.setOnClickListener(simpleLockClickListener);
        resetTv.setOnClickListener(this);
        fidoSetTv.setOnClickListener(this);
        installAppcardTv.setOnClickListener(this);
        joinLockTv.setOnClickListener(this);
        joinFidoTv.setOnClickListener(this);
        joinAppcardTv.setOnClickListener(this);

        btnSimpleCert.setOnClickListener(this);
        btnSimpleId.setOnClickListener(this);
        simpleLockLoginBtn.setOnClickListener(this);

        // savedId and the save flag must be read before the masking block below, which uses both.
        savedId = AppSettingPrefs.getSavedId(context);
        boolean isSaveId = AppSettingPrefs.isSaveId(context);

        Typeface typeMedium = FontManager.getInstance().getTypeface(FontManager.FontType.NOTOSANS_MEDIUM);
        saveIdCb.setIncludeFontPadding(false);
        saveIdCb.setTypeface(typeMedium);
        saveIdCb.setChecked(isSaveId);
        saveIdCb.setOnCheckedChangeListener(new SaveIdCheckListener(this));

        // One client code gets a different id hint; every other client gets the default hint.
        if (ClientInfo.getInstance().getClientCd().equals("msscard")) {
            idEt.setHint(R.string.text_login_id_id_msscard);
        } else {
            idEt.setHint(R.string.text_login_id_id);
        }

        // Runs only when an id is stored and saving is on. Ids of up to four characters are shown
        // as they are; longer ones keep the first four characters and star the rest, so "abcdef12"
        // is shown as "abcd****".
        if (!savedId.isEmpty() && isSaveId) {
            if (savedId.length() <= 4) {
                idEt.setText(savedId);
            } else {
                StringBuffer idBuf = new StringBuffer(savedId.substring(0, 4));
                for (int i = 4; i < savedId.length(); ++i)
                    idBuf.append("*");
                idEt.setText(idBuf.toString());
            }
            // The cursor goes to savedId.length(), which equals the length of the displayed text
            // because masking keeps the length.
            idEt.setSelection(savedId.length());
        }

        // These listeners are attached after the setText above, so the initial masked text does
        // not trigger the text watcher.
        idEt.addTextChangedListener(new IdTextWatcher(this));
        idEt.setOnFocusChangeListener(new IdFocusListener(this));
        idEt.setOnEditorActionListener(new IdEditorActionListener(this));

        // Focus is requested on the id field's parent, which must be a LinearLayout or the cast
        // throws.
        LinearLayout parent = (LinearLayout) idEt.getParent();
        parent.requestFocus();

        idPwTv.setOnClickListener(simpleLockClickListener);
        idPwTv.setOnFocusChangeListener(new IdPwFocusListener(this));
        // Four boxes match the four-digit lock length that handleKeyEvent waits for before
        // reporting the value.
        lockCheckBoxes = new CheckBox[4];
        lockCheckBoxes[0] = (CheckBox) v.findViewById(R.id.login_lock_1_cb);
        lockCheckBoxes[1] = (CheckBox) v.findViewById(R.id.login_lock_2_cb);
        lockCheckBoxes[2] = (CheckBox) v.findViewById(R.id.login_lock_3_cb);
        lockCheckBoxes[3] = (CheckBox) v.findViewById(R.id.login_lock_4_cb);

        // All link-style text views are underlined by adding the flag to their existing paint
        // flags.
        findIdTv.setPaintFlags(findIdTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        joinTv.setPaintFlags(joinTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        regCertTv.setPaintFlags(regCertTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        certGetTv.setPaintFlags(certGetTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        joinCertTv.setPaintFlags(joinCertTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        resetTv.setPaintFlags(resetTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        fidoSetTv.setPaintFlags(fidoSetTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        installAppcardTv.setPaintFlags(installAppcardTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        joinLockTv.setPaintFlags(joinLockTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        joinFidoTv.setPaintFlags(joinFidoTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        joinAppcardTv.setPaintFlags(joinAppcardTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * A null target is ignored; otherwise the keyboard is requested for the given view.
     */
    private void showKeyboard(View targetView) {

        if (targetView != null) {
            InputMethodManager manager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(targetView, 0);
        }
    }

    /**
     * Asks the package manager whether any installed activity handles a fixed view URI, and
     * returns true when at least one matches; setSimpleTab uses this to pick the app-card text and
     * the install link.
     */
    private boolean hasAnsimClient() {

        Uri uri = Uri.parse("mpocket.online.ansimclick://xid=0");
        Intent i = new Intent (Intent.ACTION_VIEW, uri);
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(i, 0);
        if(resInfo.size() > 0 )
            return true;
        return false;
    }

    /**
     * Expects the button's first child to be a TextView and its second an ImageView; other
     * children make the casts throw.
     */
    private void setButtonStyle(RelativeLayout btn) {
        int pl = btn.getPaddingLeft();
        int pr = btn.getPaddingRight();
        /* paddingTop/paddingBottom은 0으로 설정한다. */
        int pt = 0;
        int pb = 0;

        TextView title = (TextView) btn.getChildAt(0);
        ImageView arrow = (ImageView) btn.getChildAt(1);

        // The normal mode uses white text with a shadow and the white selector; both reset modes
        // use dark text with no shadow and the alternate selector.
        if (resetMode == ResetMode.RESET_NONE) {
            title.setTextColor(Color.parseColor("#ffffff"));
            title.setShadowLayer(2, 1, 1, Color.parseColor("#000000"));
            arrow.setBackgroundResource(R.drawable.arrow_login);
            btn.setBackgroundResource(R.drawable.selector_btn_loginwhite);
            // Padding is applied again after the background change because setting a background
            // can replace padding with the drawable's own. Left and right are kept and top and
            // bottom are forced to 0.
            btn.setPadding(pl, pt, pr, pb);
        } else {
            title.setTextColor(Color.parseColor("#373737"));
            title.setShadowLayer(0, 0, 0, 0);
            arrow.setBackgroundResource(R.drawable.n_arrow_login);
            btn.setBackgroundResource(R.drawable.selector_btn_fingerlogin);
            btn.setPadding(pl, pt, pr, pb);
        }
    }

    private void setSimpleTab(LoginType type) {
        // RESET_NONE falls through to default, so the description text stays as it was and only
        // the icon is hidden below.
        switch (resetMode) {
            case RESET_LOCK:
                layoutTypeDescTvm.setText(R.string.set_locknum_for_login);
                simpleTypeIconIv.setVisibility(VISIBLE);
                simpleTypeIconIv.setBackgroundResource(R.drawable.icon_pin);
                break;
            case RESET_FIDO:
                layoutTypeDescTvm.setText(R.string.set_fingerprint_for_login);
                simpleTypeIconIv.setVisibility(VISIBLE);
                simpleTypeIconIv.setBackgroundResource(R.drawable.fingerprintset);
                break;
            default:
                break;
        }

        // Tab rules: normal mode shows the lock tab and shows the fingerprint tab only when the
        // device supports it. RESET_LOCK hides the lock tab, and RESET_FIDO hides the fingerprint
        // tab. For example, RESET_FIDO on a supported device shows the lock tab but not the
        // fingerprint tab.
        if (resetMode == ResetMode.RESET_NONE) {
            simpleTypeIconIv.setVisibility(View.GONE);
            findViewById(R.id.tv_simple_tab).setVisibility(View.VISIBLE);
            findViewById(R.id.devider_simple_tab).setVisibility(View.VISIBLE);
            if (!fidoAvailable) {
                findViewById(R.id.tv_fido_tab).setVisibility(View.GONE);
                findViewById(R.id.devider_fido_tab).setVisibility(View.GONE);
            }
            else {
                findViewById(R.id.tv_fido_tab).setVisibility(View.VISIBLE);
                findViewById(R.id.devider_fido_tab).setVisibility(View.VISIBLE);
            }
        } else {
            simpleTypeIconIv.setVisibility(View.VISIBLE);
            if (resetMode == ResetMode.RESET_LOCK) {
                findViewById(R.id.tv_simple_tab).setVisibility(View.GONE);
                findViewById(R.id.devider_simple_tab).setVisibility(View.GONE);
            } else {
                findViewById(R.id.tv_simple_tab).setVisibility(View.VISIBLE);
                findViewById(R.id.devider_simple_tab).setVisibility(View.VISIBLE);
            }
            if (resetMode == ResetMode.RESET_FIDO || !fidoAvailable) {
                findViewById(R.id.tv_fido_tab).setVisibility(View.GONE);
                findViewById(R.id.devider_fido_tab).setVisibility(View.GONE);
            }
            else {
                findViewById(R.id.tv_fido_tab).setVisibility(View.VISIBLE);
                findViewById(R.id.devider_fido_tab).setVisibility(View.VISIBLE);
            }
        }

        // Per-type content. Every reset mode makes the join, register and setup links INVISIBLE
        // (for id/password the join link becomes GONE) and keeps their space.
        switch (type) {
            case TYPE_ID_PASS:
                if (resetMode == ResetMode.RESET_NONE) {
                    saveIdCb.setVisibility(View.VISIBLE);
                    joinTv.setVisibility(View.VISIBLE);
                } else {
                    saveIdCb.setVisibility(View.VISIBLE);
                    joinTv.setVisibility(View.GONE);
                }
                break;
            case TYPE_CERT:
                certDescTv.setText(Html.fromHtml(getResources().getString(R.string.login_desc_cert_after)));
                if (resetMode == ResetMode.RESET_NONE) {
                    regCertTv.setVisibility(View.VISIBLE);
                    joinCertTv.setVisibility(View.VISIBLE);
                } else {
                    regCertTv.setVisibility(View.INVISIBLE);
                    joinCertTv.setVisibility(View.INVISIBLE);
                }
                break;
            case TYPE_SIMPLE_LOCK_NUM:
                // The selected tab is bold in the accent colour, and the other two are medium
                // weight in grey; the other tabs' cases repeat this with the roles swapped.
                simpleTabTv.setTypeface(fontBold);
                fidoTabTv.setTypeface(fontMedium);
                appcardTabTv.setTypeface(fontMedium);
                simpleTabTv.setTextColor(Color.parseColor("#f37321"));
                fidoTabTv.setTextColor(Color.parseColor("#606060"));
                appcardTabTv.setTextColor(Color.parseColor("#606060"));
                simpleBodySimple.setVisibility(View.VISIBLE);
                tabFidoBody.setVisibility(View.GONE);
                tabAppcardBody.setVisibility(View.GONE);
                // With a lock number stored, the lock-box area is shown. Without one, the button
                // is shown instead, and onClick sends it to id/password login in RESET_LOCK.
                if (AppSettingPrefs.isLockNumSet(context)) {
                    lockDescTv.setText(Html.fromHtml(getResources().getString(R.string.login_desc_lock_after)));
                    simpleLockLinear.setVisibility(VISIBLE);
                    simpleLockLoginBtnLinear.setVisibility(GONE);
                } else {
                    lockDescTv.setText(Html.fromHtml(getResources().getString(R.string.login_desc_lock_before)));
                    simpleLockLinear.setVisibility(GONE);
                    simpleLockLoginBtnLinear.setVisibility(VISIBLE);
                }

                if (resetMode == ResetMode.RESET_NONE) {
                    resetTv.setVisibility(View.VISIBLE);
                    joinLockTv.setVisibility(View.VISIBLE);
                } else {
                    resetTv.setVisibility(View.INVISIBLE);
                    joinLockTv.setVisibility(View.INVISIBLE);
                }
                break;
            case TYPE_SIMPLE_FIDO:
                simpleTabTv.setTypeface(fontMedium);
                fidoTabTv.setTypeface(fontBold);
                appcardTabTv.setTypeface(fontMedium);
                simpleTabTv.setTextColor(Color.parseColor("#606060"));
                fidoTabTv.setTextColor(Color.parseColor("#f37321"));
                appcardTabTv.setTextColor(Color.parseColor("#606060"));
                simpleBodySimple.setVisibility(View.GONE);
                tabFidoBody.setVisibility(View.VISIBLE);
                tabAppcardBody.setVisibility(View.GONE);

                if (AppSettingPrefs.isFidoSet(context)) {
                    fidoDescTv.setText(Html.fromHtml(getResources().getString(R.string.login_desc_fido_after)));
                } else {
                    fidoDescTv.setText(Html.fromHtml(getResources().getString(R.string.login_desc_fido_before)));
                }

                if (resetMode == ResetMode.RESET_NONE) {
                    fidoSetTv.setVisibility(View.VISIBLE);
                    joinFidoTv.setVisibility(View.VISIBLE);
                } else {
                    fidoSetTv.setVisibility(View.INVISIBLE);
                    joinFidoTv.setVisibility(View.INVISIBLE);
                }
                break;
            case TYPE_SIMPLE_APP_CARD:
                simpleTabTv.setTypeface(fontMedium);
                fidoTabTv.setTypeface(fontMedium);
                appcardTabTv.setTypeface(fontBold);
                simpleTabTv.setTextColor(Color.parseColor("#606060"));
                fidoTabTv.setTextColor(Color.parseColor("#606060"));
                appcardTabTv.setTextColor(Color.parseColor("#f37321"));
                simpleBodySimple.setVisibility(View.GONE);
                tabFidoBody.setVisibility(View.GONE);
                tabAppcardBody.setVisibility(View.VISIBLE);
                // hasAnsimClient runs a second package query for the install link below, so the
                // two can disagree only if an app is installed or removed between the calls.
                if (hasAnsimClient()) {
                    appcardDescTv.setText(Html.fromHtml(getResources().getString(R.string.login_desc_appcard_after)));
                } else {
                    appcardDescTv.setText(Html.fromHtml(getResources().getString(R.string.login_desc_appcard_before)));
                }
                if (resetMode == ResetMode.RESET_NONE) {
                    if (hasAnsimClient())
                        installAppcardTv.setVisibility(View.INVISIBLE);
                    else
                        installAppcardTv.setVisibility(View.VISIBLE);
                    joinAppcardTv.setVisibility(View.VISIBLE);
                } else {
                    installAppcardTv.setVisibility(View.INVISIBLE);
                    joinAppcardTv.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * nfilter 보안화면 내리기
     */
    public void hideNFilter() {
        // Hides the keypad only when it is currently in the state that startLockInput checks for
        // before hiding; otherwise it does nothing, and a null helper is skipped.
        if (nFilter != null && nFilter.getVisibility() == 0)
            nFilter.setVisibility(8);
    }

    /**
     * nfilter 콜백 처리
     */
    public void handleKeyEvent(c_2 rew) {
        // Sorts the keypad callbacks by comparing rew.f() with fixed constants. The first two
        // values only hide the keypad. The third checks the id and password like the id-login
        // button when rew.e() names ID_FIELD_KEY, then hides the keypad. Every other value stores
        // the encrypted text and updates either the password bullets or the lock boxes.
        if (rew.f() == 660169175562888022L
            || rew.f() == 7265331176354107495L) {
            nFilter.setVisibility(8);
        } else if (rew.f() == -5743565934200411539L) {
            if (rew.e() != null) {
                // The field name arrives as bytes and is compared as a String with the constant
                // keys.
                String pln = new String(rew.e());
                if (pln.equals(ID_FIELD_KEY)) {
                    // The same checks and alert strings as the id-login case in onClick; only when
                    // both pass is idLoginBtn forwarded to the listener as a click.
                    if (DeviceUtil.isEmpty(idEt.getText().toString().trim())) {
                        loginListener.onMessage(context.getString(R.string.alert_message_05));
                    } else if (idPwTv.getText().toString().length() == 0) {
                        loginListener.onMessage(context.getString(R.string.alert_message_06));
                    } else {
                        if (loginListener != null) {
                            loginListener.onClick(idLoginBtn);
                        }
                    }
                }
            }
            // The keypad is hidden after this callback even when rew.e() is null or names another
            // field.
            nFilter.setVisibility(8);
        } else {
            // Stored before the field check, so a callback with an unknown or null field name
            // still replaces passEnc and passLength.
            passEnc = rew.c();
            passLength = rew.i();
            // The password field shows one bullet per entered character, for example "•••" when
            // passLength is 3, and is emptied when the length is 0 or below.
            if (rew.e() != null && new String(rew.e()).equals(ID_FIELD_KEY)) {
                if (passLength <= 0) {
                    idPwTv.setText("");
                    return;
                }
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < passLength; ++i)
                    sb.append("\u2022");
                idPwTv.setText(sb.toString());
            } else if (rew.e() != null && new String(rew.e()).equals(LOCK_FIELD_KEY)) {
                if (passLength <= 0) {
                    // An empty lock entry unchecks all four boxes and sets lockIndex back to 0
                    // before polling starts again.
                    resetLockBoxes();
                    // 입력이 비었으면 poll을 다시 시작
                    new PollThread(++lockSeq, rew.i()).start();
                } else {
                    if (passLength < 4) {
                        // Each entry shorter than four digits starts a fresh poll with the new
                        // length, and the pre-increment retires the previous thread.
                        new PollThread(++lockSeq, rew.i()).start();
                    }

                    // lockIndex is the length last shown and passLength is the new length. When
                    // the input grows, the box at the old length is checked. When it shrinks, the
                    // box at the new length is cleared. For example, going from 2 to 3 digits checks
                    // box index 2, and going from 3 to 2 clears box index 2. This assumes one digit
                    // is added or removed per callback.
                    if (lockIndex < passLength) {
                        lockCheckBoxes[lockIndex].setChecked(true);
                        lockCheckBoxes[lockIndex].setVisibility(View.VISIBLE);
                    } else {
                        lockCheckBoxes[passLength].setChecked(false);
                        lockCheckBoxes[passLength].setVisibility(View.VISIBLE);
                    }
                    // Storing the new length lets the next callback compare against it; entries
                    // with fewer than four digits stop here.
                    lockIndex = passLength;
                    if (lockIndex != 4)
                        return;
                    // A full four-digit entry stops polling (lockSeq -1) and sets the index back
                    // to 0. The boxes stay checked until resetLockBoxes runs; then the encrypted
                    // value goes to the listener and the keypad is hidden.
                    lockSeq = -1;
                    lockIndex = 0;
                    if (loginListener != null)
                        loginListener.onPassEncChanged(passEnc);
                    nFilter.setVisibility(8);
                }
            }
        }
    }

    /**
     * Unchecks and shows all four boxes and sets lockIndex to 0, so the next digit checks box 0.
     */
    public void resetLockBoxes() {
        for (int i = 0; i < lockCheckBoxes.length; ++i) {
            lockCheckBoxes[i].setChecked(false);
            lockCheckBoxes[i].setVisibility(View.VISIBLE);
        }
        lockIndex = 0;
    }

    /**
     * nfilter 세션 해제
     */
    public void releaseNFilter() {
        // lockSeq is cleared before the release so any running PollThread stops at its next check.
        lockSeq = -1;
        if (nFilter != null)
            nFilter.release();
    }

    /**
     * 지문 인식 지원 여부를 다시 확인하고 화면 갱신
     */
    public void refreshLoginState() {
        // Support is checked again only while it is still false, so once it is true it stays true.
        // The redraw passes changeTab false, so focus, the keyboard and the lock boxes are left
        // alone.
        if (!fidoAvailable)
            fidoAvailable = NetworkUtil.isFingerprintSupported(context);
        updateLoginView(curLoginType, resetMode, false);
    }

    /**
     * 입력 데이터 clear
     */
    public void clearInputs() {
        // Only the password state is cleared; the id text and the lock boxes are unchanged.
        passEnc = "";
        passLength = 0;
        idPwTv.setText("");
    }

    /**
     * If the keypad is already showing, it is hidden and the boxes are cleared first. The keypad
     * is then set up for a four-digit lock entry named LOCK_FIELD_KEY, and a poll starts with the
     * next lockSeq token and a length of 0.
     */
    public void startLockInput() {
        if (ready == true) {
            if(nFilter.getVisibility() == 0) {
                nFilter.setVisibility(8);
                resetLockBoxes();
            }
            nFilter.setTitle(LOCK_FIELD_KEY);
            nFilter.setTitleResource(R.string.text_title_login_simple, 4);
            nFilter.setListener(new NFilterListener(this));
            nFilter.setFocusable(false);
            nFilter.setKeypadEnabled(false);
            // The same fixed seed constant is passed on every lock-entry start.
            nFilter.setSeed(-2515736638855147762L);
            new PollThread(++lockSeq, 0).start();
        } else {
            // When ready is false it is set and the method runs again once, which then takes the
            // branch above.
            ready = true;
            startLockInput();
        }
    }

    public LoginType getCurLoginType() {
        return curLoginType;
    }

    public String getIdPassId() {
        // Returns savedId when one is stored, because idEt may hold the starred copy; for example,
        // the field shows "abcd****" and the stored "abcdef12" is returned. Otherwise the typed
        // text is returned.
        return (savedId.isEmpty()) ? idEt.getText().toString() : savedId;
    }

    public String getIdPassPassEnc() {
        return passEnc;
    }

    public boolean getIsCheckedSaveId() {
        return saveIdCb.isChecked();
    }

    public int getNFilterVisibility() {
        // A null helper is reported as View.GONE, so callers need no null check.
        return (null == nFilter) ? View.GONE : nFilter.getVisibility();
    }

    public ResetMode getResetMode() {
        return resetMode;
    }

    /**
     * Maps the clicked view to a target type and an optional reset mode. A null mode keeps the
     * current resetMode, and a null type leaves the screen as it is; in both cases the click is
     * then forwarded to the listener.
     */
    @Override
    public void onClick(View v) {
        // mode가 null이면 현재 resetMode를 유지한 채 type만 변경한다.
        LoginType type = null;
        ResetMode mode = null;

        switch (v.getId()) {
            // LoginType.TYPE_ID_PASS
            case R.id.iv_title_close: // 현재 로그인 방식을 유지하고 reset 모드를 해제한다
                // The close icon keeps the current type and leaves reset mode.
                type = curLoginType;
                mode = ResetMode.RESET_NONE;
                break;
            case R.id.tv_findid:
                break;
            case R.id.btn_loginid_cert:
                type = LoginType.TYPE_CERT;
                break;
            case R.id.btn_loginid_simple:
                // In RESET_LOCK the lock tab is hidden, so the simple button goes to the
                // fingerprint tab when it is supported and to the app card otherwise.
                if (resetMode != ResetMode.RESET_LOCK) {
                    type = LoginType.TYPE_SIMPLE_LOCK_NUM;
                } else {
                    if (fidoAvailable) {
                        type = LoginType.TYPE_SIMPLE_FIDO;
                    }
                    else
                        type = LoginType.TYPE_SIMPLE_APP_CARD;
                }
                break;
            case R.id.btn_idlogin:
                // An empty (trimmed) id or password shows an alert and returns before the listener
                // sees the click. After both checks pass, the keypad is hidden and the click is
                // forwarded.
                if (DeviceUtil.isEmpty(idEt.getText().toString().trim())) {
                    loginListener.onMessage(context.getString(R.string.alert_message_05));
                    return;
                } else if (idPwTv.getText().toString().length() == 0) {
                    loginListener.onMessage(context.getString(R.string.alert_message_06));
                    return;
                }
                nFilter.setVisibility(8);
                break;

            // LoginType.TYPE_CERT
            case R.id.btn_reg_cert:
                break;
            case R.id.tv_cert_get:
                break;
            case R.id.tv_join_cert:
                break;
            case R.id.btn_logincert_id:
                type = LoginType.TYPE_ID_PASS;
                break;
            case R.id.btn_logincert_simple:
                // Same choice as the simple button on the id/password panel.
                if (resetMode != ResetMode.RESET_LOCK) {
                    type = LoginType.TYPE_SIMPLE_LOCK_NUM;
                } else {
                    if (fidoAvailable)
                        type = LoginType.TYPE_SIMPLE_FIDO;
                    else
                        type = LoginType.TYPE_SIMPLE_APP_CARD;
                }
                break;

            // LoginType.TYPE_SIMPLE_LOCK_NUM, LoginType.TYPE_SIMPLE_FIDO, LoginType.TYPE_SIMPLE_APP_CARD
            case R.id.btn_simple_cert:
                type = LoginType.TYPE_CERT;
                break;
            case R.id.btn_simple_id:
                type = LoginType.TYPE_ID_PASS;
                break;
            case R.id.tv_join_lock:
                break;
            case R.id.tv_simple_tab:
                // Tapping the tab that is already selected leaves type null, so no redraw or focus
                // change happens.
                if (!curLoginType.equals(LoginType.TYPE_SIMPLE_LOCK_NUM))
                    type = LoginType.TYPE_SIMPLE_LOCK_NUM;
                break;
            case R.id.tv_fido_tab:
                if (!curLoginType.equals(LoginType.TYPE_SIMPLE_FIDO))
                    type = LoginType.TYPE_SIMPLE_FIDO;
                break;
            case R.id.tv_appcard_tab:
                if (!curLoginType.equals(LoginType.TYPE_SIMPLE_APP_CARD))
                    type = LoginType.TYPE_SIMPLE_APP_CARD;
                break;
            case R.id.tv_reset:
            case R.id.simple_lock_login_btn:
                // Both the reset link and the lock-setup button open id/password login in
                // RESET_LOCK mode.
                type = LoginType.TYPE_ID_PASS;
                mode = ResetMode.RESET_LOCK;
                break;
            case R.id.tv_fido_set:
            {
                // Fingerprint setup opens the lock tab when a lock number is stored, otherwise
                // id/password login, in both cases in RESET_FIDO mode.
                if (AppSettingPrefs.isLockNumSet(context))
                    type = LoginType.TYPE_SIMPLE_LOCK_NUM;
                else
                    type = LoginType.TYPE_ID_PASS;
                mode = ResetMode.RESET_FIDO;
            }
            break;
            case R.id.tv_install_appcard:
                break;
            case R.id.tv_join_fido:
                break;
            case R.id.tv_join_appcard:
                break;
        }

        // setLoginType keeps the current resetMode, and setLoginTypeWithReset replaces it; both
        // redraw with changeTab true.
        if (type != null) {
            if (mode == null)
                setLoginType(type);
            else
                setLoginTypeWithReset(type, mode);
        }
        if (loginListener != null) {
            loginListener.onClick(v);
        }
    }


    public void setIdPassId(String id) {
        idEt.setText(id);
    }

    public void setIdPassPassSaveCb(boolean isSave) {
        saveIdCb.setChecked(isSave);;
    }

    public void setLoginType(LoginType type) {
        // Passes the current resetMode, so only the type changes.
        setLoginTypeWithReset(type, resetMode);
    }

    public void setLoginTypeWithReset(LoginType type, ResetMode mode) {
        // changeTab true makes updateLoginView also move focus or the keyboard for the new type.
        updateLoginView(type, mode, true);
    }

    public void updateLoginView(LoginType type, ResetMode mode, boolean changeTab) {
        // Both fields are stored before any drawing because setSimpleTab and setButtonStyle read
        // resetMode.
        curLoginType = type;
        resetMode = mode;
        // The title bar appears only in a reset mode.
        titleLinear.setVisibility(resetMode == ResetMode.RESET_NONE ? View.GONE : View.VISIBLE);

        switch (type) {
            case TYPE_ID_PASS:
                idPassLinear.setVisibility(View.VISIBLE);
                certLinear.setVisibility(View.GONE);
                simpleLinear.setVisibility(View.GONE);
                setSimpleTab(type);
                setButtonStyle(btnLoginIdCert);
                setButtonStyle(btnLoginIdSimple);
                break;
            case TYPE_CERT:
                idPassLinear.setVisibility(View.GONE);
                certLinear.setVisibility(View.VISIBLE);
                simpleLinear.setVisibility(View.GONE);
                setSimpleTab(type);
                setButtonStyle(btnLoginCertId);
                setButtonStyle(btnLoginCertSimple);
                break;
            case TYPE_SIMPLE_LOCK_NUM:
            case TYPE_SIMPLE_FIDO:
            case TYPE_SIMPLE_APP_CARD:
                idPassLinear.setVisibility(View.GONE);
                certLinear.setVisibility(View.GONE);
                simpleLinear.setVisibility(View.VISIBLE);
                setSimpleTab(type);
                setButtonStyle(btnSimpleCert);
                setButtonStyle(btnSimpleId);
                break;
        }

        // The listener is told about the change before any focus or keyboard change below.
        if (loginListener != null) {
            loginListener.onLoginTypeChanged(curLoginType, resetMode);
        }

        // Focus handling runs only for user-driven switches; refreshLoginState passes false to
        // skip it.
        if (changeTab == true) {
            if (curLoginType == LoginType.TYPE_ID_PASS) {
                // With a saved id, focus goes to the password field and the method returns before
                // hideNFilter. Otherwise the id field gets focus and the keyboard.
                if (AppSettingPrefs.isSaveId(context) && !savedId.isEmpty()) {
                    idPwTv.requestFocus();
                    return;
                } else {
                    if (!idEt.isFocused())
                        idEt.requestFocus();
                    showKeyboard(idEt);
                }
            } else if (curLoginType == LoginType.TYPE_CERT || curLoginType == LoginType.TYPE_SIMPLE_FIDO
                    || curLoginType == LoginType.TYPE_SIMPLE_APP_CARD) {
                hideKeyboard(idEt);
            } else if (curLoginType == LoginType.TYPE_SIMPLE_LOCK_NUM) {
                hideKeyboard(idEt);
                // The lock tab clears the boxes and fires the shared lock listener as if the lock
                // area had been tapped, then returns before hideNFilter runs.
                resetLockBoxes();
                simpleLockClickListener.onClick(simpleLockLinear);
                return;
            }
            // Reached for the certificate, fingerprint and app-card tabs and for id/password login
            // without a saved id.
            hideNFilter();
        }
    }

    public void setOnLoginListener(OnLoginListener listener) {
        // Only one listener is kept, and each call replaces the previous one.
        loginListener = listener;
    }

}
