/*
 * Drives the login screen: it shows a banner pager, takes ID/password, lock-number, certificate,
 * app-card or FIDO logins, and sends each as a request through RequestManager. onResponse receives
 * every result and dispatches on the request code. A successful login stores the LoginMessage in
 * HppApplication, registers for push, and builds a MainActivity intent in proceedToMain.
 * proceedAfterLogin then opens that intent, starts FIDO registration, or shows a notice dialog.
 * The intent waits in pendingIntent until launchPendingIntent runs, and onResume restarts app-card
 * logins after the external card app returns.
 */
package com.samsung.hwmobile.acty.login;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebStorage;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.BaseActivity;
import com.samsung.hwmobile.acty.ClientCdActivity;
import com.samsung.hwmobile.acty.LoginBannerLoader;
import com.samsung.hwmobile.acty.web.MainActivity;
import com.samsung.hwmobile.common.ClientInfo;
import com.samsung.hwmobile.common.HppApplication;
import com.samsung.hwmobile.common.LoginMessage;
import com.samsung.hwmobile.common.LoginPreferences;
import com.samsung.hwmobile.main.fido.FidoAuthenticator;
import com.samsung.hwmobile.main.fido.FidoRegActivity;
import com.samsung.hwmobile.push.receiver.PushReceiverManager;
import com.samsung.hwmobile.view.CustomViewPager;
import com.samsung.hwmobile.view.transformer.CardPageTransformer;
import com.samsung.hwmobile.widget.LoginLayout;
import com.samsung.sds.uma.client.devkit.UmaDevKit;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

import com.nostra13.universalimageloader.core.ImageLoader;

import lib.hpp.base.config.AppConstants;
import lib.hpp.base.dialog.LoginNoticeDialog;
import lib.hpp.base.net.request.RequestManager;
import lib.hpp.base.net.model.EmptyRequest;
import lib.hpp.base.net.model.Response;
import lib.hpp.base.analytics.AdobeTracker;
import lib.hpp.base.util.AppLog;
import lib.hpp.base.util.DateUtil;
import lib.hpp.base.util.DialogUtil;
import lib.hpp.base.util.netfunnel.NetFunnelManager;
import vendor.push.sdk.api.client.PmsClient;
import lib.hpp.base.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements android.view.View.OnClickListener {
    /**
     * Pager adapter used when at least one login banner exists; each page shows a banner image
     * picked from the application's loginBannerData.
     */
    private class DynamicBannerPagerAdapter extends PagerAdapter {

        /**
         * Removes the page view that instantiateItem added, so the pager only keeps the pages it
         * currently holds.
         */
        public void destroyItem(ViewGroup viewgroup, int i, Object obj)
        {
            viewgroup.removeView((View)obj);
        }

        public int getCount()
        {
            // More than one banner pages endlessly
            return HppApplication.getInstance().getLoginBannerDataCount() <= 1 ? 1 : 0x7fffffff;
        }

        /**
         * Maps an unbounded pager position onto a banner. For example, with 3 banners position
         * 3001 gives 3001 % 3 = 1. The adapter is only installed when the count is above zero, so
         * the modulo never divides by zero.
         */
        public Object instantiateItem(ViewGroup viewgroup, int i)
        {
            AppLog.info(TAG, (new StringBuilder()).append("DynamicBannerPageAdapter position = ").append(i).toString());
            int j = i % HppApplication.getInstance().getLoginBannerDataCount();
            // Clamps the index when the reported banner count is larger than the displayBanners
            // list, so get() stays in range.
            if(j >= HppApplication.getInstance().loginBannerData.displayBanners.size())
                j = HppApplication.getInstance().loginBannerData.displayBanners.size() - 1;
            View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.layout_login_banner_pager, viewgroup, false);
            // The inflated page is attached here and returned as the key object; isViewFromObject
            // relies on the view and the key being the same instance.
            viewgroup.addView(view);
            // Loads the banner image asynchronously into the page's background ImageView.
            ImageLoader.getInstance().displayImage(HppApplication.getInstance().loginBannerData.displayBanners.get(j).imageUrl, (ImageView)view.findViewById(R.id.iv_card_bg));
            return view;
        }

        public boolean isViewFromObject(View view, Object obj)
        {
            return view == obj;
        }

        private DynamicBannerPagerAdapter()
        {
        }

    }


    /**
     * Single-page fallback adapter used when no banner data exists; it inflates the same page
     * layout but loads no image into it.
     */
    private class StaticBannerPagerAdapter extends PagerAdapter {

        public void destroyItem(ViewGroup viewgroup, int i, Object obj)
        {
            viewgroup.removeView((View)obj);
        }

        public int getCount()
        {
            return 1;
        }

        public Object instantiateItem(ViewGroup viewgroup, int i)
        {
            View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.layout_login_banner_pager, viewgroup, false);
            viewgroup.addView(view);
            return view;
        }

        public boolean isViewFromObject(View view, Object obj)
        {
            return view == obj;
        }

        private StaticBannerPagerAdapter()
        {
        }

    }


    /**
     * Log tag. It is also the key under which the push listener is removed in onDestroy and the
     * tag passed to FidoRegActivity.
     */
    final String TAG = LoginActivity.class.getName();
    /**
     * Indicator that is currently blinking; selectView compares against it to decide whether to
     * switch.
     */
    private ImageView selectedView;
    /**
     * Views whose blinking should stop. toggleBlink finds a view here, removes it and returns
     * without scheduling another blink. All access goes through lock.
     */
    ArrayList<ImageView> blinkingViews;
    CustomViewPager viewPager;
    View buttonLayout;
    FrameLayout titleFrame;
    LoginLayout loginLayout;
    /**
     * Return URL taken from a successful login response or from an activity result; proceedToMain
     * sends it to MainActivity with the client code appended.
     */
    private String reservationUri;
    private TextView clientCdText;
    /**
     * Intent that started this activity; its extras are copied onto the MainActivity intent so
     * launch data survives the login.
     */
    private Intent launchIntent;
    private LoginNoticeDialog dialog;
    /**
     * Set while an app-card code request is outstanding. It blocks duplicate requests, and
     * onResume turns it into a funnel login of type 3.
     */
    private boolean requestInProgress;
    private boolean prRequested;
    /**
     * Set by openCardApp for any procedure other than "PR"; onResume consumes it by starting a
     * funnel login of type 2.
     */
    private boolean nonPrRequested;
    private boolean pendingLoginFlag;
    /**
     * Filled from the result of request 122 and forwarded as part of the key_simple_reset extra.
     */
    private boolean lockNumberSetNeeded;
    private Handler handler;
    private Object lock;
    private String clientCd;
    LoginLayout.OnLoginListener loginListener;
    /**
     * Built in the constructor with this activity passed in, like the listeners above it.
     */
    private final Handler messageHandler;
    /**
     * Destination held back while FIDO registration or the notice dialog is in progress;
     * launchPendingIntent starts it later.
     */
    private Intent pendingIntent;
    UmaDevKit.UmaOperationListener fidoRegListener;
    UmaDevKit.UmaOperationListener fidoAuthListener;

    /**
     * Creates the listeners and callbacks with a reference to this activity. clientCd is read once
     * here, so later request bodies use the code present at construction time.
     */
    public LoginActivity()
    {
        blinkingViews = new ArrayList<>();
        requestInProgress = false;
        prRequested = false;
        nonPrRequested = false;
        lockNumberSetNeeded = false;
        handler = new Handler();
        clientCd = ClientInfo.getInstance().getClientCd();
        loginListener = new LoginEventListener(this);
        fidoRegListener = new FidoRegistrationListener(this);
        fidoAuthListener = new FidoAuthenticationListener(this);
        messageHandler = new LoginMessageHandler(this);
        lock = new Object();
    }

    /**
     * Marks a view so that its blink loop stops on the next toggleBlink call for it.
     */
    private void addBlinkingView(ImageView imageview)
    {
        synchronized(lock)
        {
            blinkingViews.add(imageview);
        }
    }

    /**
     * Runs a login through the NetFunnel LOGIN check first; LoginFunnelCallback gets the login
     * type (2 or 3 from onResume).
     */
    private void checkFunnelAndLogin(int loginType) {
        AppLog.debug(TAG, "checkNetFunnelAndLogin START");
        NetFunnelManager.getInstance().check(this, NetFunnelManager.ServiceType.LOGIN, new LoginFunnelCallback(this, loginType));
    }

    /**
     * Only code 3002 is handled: it opens MainActivity at the 3002 error URL and closes the login
     * screen. Any other code does nothing.
     */
    private void handleLoginError(int i)
    {
        if(i == 3002)
        {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("key_reservation_uri", AppConstants.RequestCode.REQ_LOGIN_ERROR_3002.getUrl());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Wires the views. The pager and its transformer are set up inside try/catch, so a failure
     * there is logged and the rest of the screen still initialises.
     */
    private void initViews()
    {
        clientCdText = (TextView)findViewById(R.id.login_textview_clientcd);
        clientCdText.setText(ClientInfo.getInstance().getClientName());
        buttonLayout = findViewById(R.id.ll_button);
        findViewById(R.id.fl_button_chang_clientcd).setOnClickListener(this);
        findViewById(R.id.customer_tel).setOnClickListener(this);
        findViewById(R.id.foreigner_tel).setOnClickListener(this);
        findViewById(R.id.customer_tel_text).setOnClickListener(this);
        findViewById(R.id.foreigner_tel_text).setOnClickListener(this);
        try
        {
            viewPager = (CustomViewPager)findViewById(R.id.pager);
            // The transformer is created reflectively; an instantiation failure falls into the
            // catch below.
            viewPager.setPageTransformer(true, (ViewPager.PageTransformer)CardPageTransformer.class.newInstance());
            int bannerCount = HppApplication.getInstance().getLoginBannerDataCount();
            if(bannerCount > 0)
            {
                viewPager.setAdapter(new DynamicBannerPagerAdapter());
                // Starts deep inside the virtual page range so the user can swipe backwards as
                // well. For example, with bannerIndex 2 and 4 banners the pager opens at item
                // 4002, which maps to banner 2. With a single banner the adapter reports one page
                // and ViewPager clamps the item to 0.
                viewPager.setCurrentItem(HppApplication.getInstance().bannerIndex + bannerCount * 1000);
                viewPager.addOnPageChangeListener(new BannerPageChangeListener(this));
            } else
            {
                viewPager.setAdapter(new StaticBannerPagerAdapter());
            }
        }
        catch(Exception exception)
        {
            AppLog.error(exception);
        }
        titleFrame = (FrameLayout)findViewById(R.id.login_title_frame);
        int typeIndex = LoginPreferences.getLoginType(HppApplication.getInstance());
        // The saved login type is used as an ordinal into LoginType.values(), so the stored value
        // must be a valid ordinal or this throws.
        LoginLayout.LoginType loginType = LoginLayout.LoginType.values()[typeIndex];
        loginLayout = (LoginLayout)findViewById(R.id.login_layout);
        loginLayout.updateLoginView(loginType, LoginLayout.ResetMode.RESET_NONE, false);
        loginLayout.setOnLoginListener(loginListener);
        LoginBannerLoader.getInstance().load(this, loginType, null);
    }

    /**
     * Starts pendingIntent with the fade transition, then closes this screen. With flag true and a
     * handler present, closing goes through DelayedFinishRunnable 200 ms later; otherwise finish()
     * runs at once. Nothing happens if no intent is pending.
     */
    private void launchPendingIntent(boolean flag)
    {
        if(pendingIntent != null)
        {
            startActivity(pendingIntent);
            overridePendingTransition(R.anim.anim_in, R.anim.fadeout);
            if(flag && handler != null)
            {
                handler.postDelayed(new DelayedFinishRunnable(this), 200L);
                return;
            } else
            {
                finish();
                return;
            }
        } else
        {
            return;
        }
    }

    /**
     * Decides what follows a successful login. A FIDO reset first runs registration, and the
     * intent waits in pendingIntent until request 350 returns. Otherwise a FIDO notice dialog may
     * be shown once per day. In every other case MainActivity starts directly.
     */
    private void proceedAfterLogin(Intent intent)
    {
        setPendingIntent(intent);
        if(loginLayout.getResetMode() == LoginLayout.ResetMode.RESET_FIDO)
        {
            startFidoRegistration();
            return;
        }
        if(loginLayout.getResetMode() == LoginLayout.ResetMode.RESET_NONE)
        {
            int savedLoginType = LoginPreferences.getLoginType(this);
            // The notice is considered only for ID/password or certificate logins, with FIDO
            // enabled on the device but not yet registered.
            if(savedLoginType == LoginLayout.LoginType.TYPE_ID_PASS.getCode() || savedLoginType == LoginLayout.LoginType.TYPE_CERT.getCode())
            {
                boolean isFidoRegistered = LoginPreferences.isFidoRegistered(this);
                if(HppApplication.fidoEnabled && !isFidoRegistered)
                {
                    boolean isFirstLogin = intent.getBooleanExtra("key_first_login", false);
                    intent.getBooleanExtra("key_simple_reset", false);
                    if(!isFirstLogin)
                    {
                        String popupDate = LoginPreferences.getFidoPopupDate(this);
                        int popupCount = LoginPreferences.getInstance().getFidoPopupCount();
                        // The saved date is read as yyyyMMdd from its first 8 characters. The
                        // popup count must be below 3, though it is not changed here.
                        if(popupDate.length() >= 8 && popupCount < 3)
                        {
                            int year = Integer.parseInt(popupDate.subSequence(0, 4).toString());
                            int month = Integer.parseInt(popupDate.subSequence(4, 6).toString());
                            int day = Integer.parseInt(popupDate.subSequence(6, 8).toString());
                            Calendar calendar = Calendar.getInstance();
                            long now = calendar.getTimeInMillis();
                            // Calendar months are zero-based, hence month - 1. The next line moves
                            // the time to midnight of the following day. For example, a date saved
                            // as day D is shown again at the earliest at 00:00 on day D+1.
                            calendar.set(year, month - 1, day, 0, 0, 0);
                            calendar.add(5, 1);
                            // Show the notice again only from the day after the saved date
                            if(now >= calendar.getTimeInMillis())
                            {
                                // Today's date is saved before showing, so the dialog cannot
                                // appear twice on the same day. The dialog's listener takes over
                                // from here, and pendingIntent is already set.
                                LoginPreferences.setFidoPopupDate(this, DateUtil.getToday());
                                hideProgress();
                                dialog = new LoginNoticeDialog(this, android.R.style.Theme_Black_NoTitleBar);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                dialog.setOnConfirmListener(new LoginNoticeListener(this));
                                dialog.show();
                                return;
                            }
                        }
                    }
                }
            }
        }
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.anim_in, R.anim.fadeout);
    }

    /**
     * Builds the MainActivity intent after a login response has been stored. It does nothing if no
     * LoginMessage is present.
     */
    private void proceedToMain()
    {
        LoginMessage serviceMessage = HppApplication.getInstance().getLoginMessage();
        if (serviceMessage == null)
        {
            return;
        }
        // key_first_login ends up true only on the first login of a day. The last login date must
        // differ from today and the first-login flag must not be disabled; today is then saved,
        // and the result is true only with no reset mode and login type 0, 1 or 4. For example, a
        // type-2 login on a new day saves the date but still yields false.
        boolean isFirstLogin = LoginPreferences.getLastLoginDate(this).equals(DateUtil.getToday());
        boolean isFidoReset = false;
        if(!isFirstLogin && !LoginPreferences.isFirstLoginDisabled(this))
        {
            LoginPreferences.setLastLoginDate(this, DateUtil.getToday());
            if(loginLayout.getResetMode() == LoginLayout.ResetMode.RESET_NONE)
            {
                if(serviceMessage.getLoginType() == 0 || serviceMessage.getLoginType() == 1 || serviceMessage.getLoginType() == 4)
                {
                    isFirstLogin = true;
                } else
                {
                    isFirstLogin = false;
                }
            } else
            {
                isFirstLogin = false;
            }
        } else
        {
            isFirstLogin = false;
        }
        Intent intent = new Intent(this, MainActivity.class);
        if(launchIntent != null)
        {
            Bundle bundle = launchIntent.getExtras();
            if(bundle != null)
            {
                intent.putExtras(bundle);
            }
        }
        intent.putExtra("key_first_login", isFirstLogin);
        // Simple reset is reported when the screen is in lock-reset mode or request 122 asked for
        // a lock number.
        intent.putExtra("key_simple_reset", loginLayout.getResetMode() == LoginLayout.ResetMode.RESET_LOCK || lockNumberSetNeeded);
        intent.putExtra("key_fido_reset", loginLayout.getResetMode() == LoginLayout.ResetMode.RESET_FIDO || isFidoReset);
        intent.putExtra("key_reservation_uri", reservationUri);
        // substring(1) drops the first character of the client code; for example "A123" is sent as
        // "123".
        String rtnUrlSubStr = ClientInfo.getInstance().getClientCd().substring(1);
        // Overwrites the plain value put just above. A null reservationUri adds nothing before the
        // client code.
        intent.putExtra("key_reservation_uri", (new StringBuilder()).append(reservationUri == null ? "" : reservationUri).append("?clientCd=").append(rtnUrlSubStr).toString());
        proceedAfterLogin(intent);
    }

    /**
     * Asks the server for the client's display name; onResponse writes it to ClientInfo and the
     * header text when the result is "3000". A JSON error is only printed, so the request is still
     * sent.
     */
    private void requestClientName()
    {
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("clientCd", ClientInfo.getInstance().getClientCd());
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        RequestManager.request(this, AppConstants.RequestCode.REQ_GET_CLIENT_NM, new EmptyRequest(), jsonobject.toString());
    }

    /**
     * Registers the logged-in member with the push client; the callback receives the user key and
     * member number. It does nothing if no login has been stored.
     */
    private void runPmsProcess()
    {
        AppLog.debug(TAG, "pmsProcess()");
        LoginMessage serviceMessage = HppApplication.getInstance().getLoginMessage();
        if (serviceMessage == null)
        {
            return;
        }
        String userKey = HppApplication.getInstance().getLoginMessage().getUserKey();
        String memberNo = HppApplication.getInstance().getLoginMessage().getMemberNo();
        new PmsClient(HppApplication.getInstance()).register(memberNo, null, new PmsRegisterCallback(this, userKey, memberNo));
    }

    private void setPendingIntent(Intent intent)
    {
        pendingIntent = intent;
    }

    /**
     * Fingerprint login goes through the same NetFunnel LOGIN check, and the callback gets the ID
     * and password.
     */
    final void startFidoLoginWithFunnel(String id, String password)
    {
        AppLog.debug(TAG, "checkNetFunnelAndFingerPrintLogin START");
        NetFunnelManager.getInstance().check(this, NetFunnelManager.ServiceType.LOGIN, new FingerprintLoginFunnelCallback(this, id, password));
    }

    /**
     * Lock-number login goes through the NetFunnel LOGIN check; the callback gets the lock number.
     */
    final void startSimpleLoginWithFunnel(String lockNo)
    {
        AppLog.debug(TAG, "checkNetFunnelAndSimpleLogin START");
        NetFunnelManager.getInstance().check(this, NetFunnelManager.ServiceType.LOGIN, new SimpleLoginFunnelCallback(this, lockNo));
    }

    /**
     * Blinks an indicator by swapping between two drawables every 500 ms. The tag holds the
     * drawable to show next: null becomes bullet_text2, which is displayed, and the tag flips to
     * transparent. The next call shows transparent and flips back. A view found in blinkingViews
     * is removed and left unscheduled, which ends its loop.
     */
    void toggleBlink(final ImageView target)
    {
        synchronized(lock)
        {
            if(blinkingViews.contains(target))
            {
                blinkingViews.remove(target);
                return;
            }
        }
        if(target == null)
        {
            return;
        }
        // Stops scheduling once the activity is finishing, so no further blink is posted for a
        // closing screen.
        if (isFinishing())
        {
            return;
        }
        Object obj = target.getTag();
        if(obj == null)
        {
            target.setTag(Integer.valueOf(R.drawable.bullet_text2));
        }
        obj = (Integer)target.getTag();
        target.setImageResource(((Integer) (obj)).intValue());
        target.setTag(((Integer) (obj)).intValue() != R.drawable.bullet_text2 ? Integer.valueOf(R.drawable.bullet_text2) : Integer.valueOf(R.drawable.transparent));
        target.postDelayed(new BlinkRunnable(this, target), 500L);
        return;
    }

    /**
     * Moves the blink to a new indicator. The old one is marked to stop, the new one starts
     * blinking, and re-selecting the current view changes nothing.
     */
    private void selectView(ImageView v)
    {
        if(selectedView != v)
        {
            addBlinkingView(selectedView);
            toggleBlink(v);
            selectedView = v;
        }
    }

    /**
     * Starts FIDO authentication only if a FIDO user key is stored and registration is recorded.
     * Otherwise it switches to ID/password in FIDO reset mode, so the next successful login runs
     * registration through proceedAfterLogin. Progress is shown only when authenticate() reports
     * it started.
     */
    public void authenticateFido()
    {
        if(LoginPreferences.getFidoUserKey(HppApplication.getInstance()).isEmpty() || !LoginPreferences.isFidoRegistered(HppApplication.getInstance()))
        {
            Toast.makeText(this, R.string.alert_message_61, 0).show();
            loginLayout.setLoginTypeWithReset(LoginLayout.LoginType.TYPE_ID_PASS, LoginLayout.ResetMode.RESET_FIDO);
            return;
        }
        if(new FidoAuthenticator(this).authenticate(fidoAuthListener))
        {
            showProgress();
        }
    }

    /**
     * Back first closes a visible NFilter keypad (0 is View.VISIBLE), then leaves a reset mode,
     * and only after that closes the activity.
     */
    public void onBackPressed()
    {
        if(loginLayout.getNFilterVisibility() == 0)
        {
            loginLayout.hideNFilter();
            return;
        }
        if(loginLayout.getResetMode() != LoginLayout.ResetMode.RESET_NONE)
        {
            loginLayout.setLoginTypeWithReset(loginLayout.getCurLoginType(), LoginLayout.ResetMode.RESET_NONE);
            return;
        } else
        {
            super.onBackPressed();
            return;
        }
    }

    /**
     * The change-company button asks for confirmation through the two listeners. The four phone
     * views open the dialer with one of two numbers, and any other view is ignored.
     */
    public void onClick(View v)
    {
        if(v.getId() == R.id.fl_button_chang_clientcd)
        {
            DialogUtil.showConfirm(this, "\uD68C\uC0AC\uBA85\uC744 \uBCC0\uACBD\uD558\uC2DC\uBA74\n\uB85C\uADF8\uC778 \uC815\uBCF4\uB97C \uB2E4\uC2DC \uC124\uC815\uD574 \uC8FC\uC154\uC57C \uD569\uB2C8\uB2E4.\n\uD68C\uC0AC\uC815\uBCF4\uB97C \uBCC0\uACBD\uD558\uC2DC\uACA0\uC2B5\uB2C8\uAE4C?", new ChangeClientConfirmListener(this), new ChangeClientCancelListener(this), true);
        } else
        {
            Intent intent;
            if(v.getId() == R.id.customer_tel)
            {
                intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:15550100"));
            } else
            if(v.getId() == R.id.foreigner_tel)
            {
                intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:+82255501000"));
            } else
            if(v.getId() == R.id.customer_tel_text)
            {
                intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:15550100"));
            } else
            {
                if(v.getId() != R.id.foreigner_tel_text)
                {
                    return;
                }
                intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:+82255501000"));
            }
            startActivity(intent);
            return;
        }
    }

    /**
     * Sets up the screen and clears web storage. The user is marked as logged out, so a later
     * login starts from a signed-out state.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        AppLog.debug("TimeStamp", "LoginActivity onCreate()");
        getWindow().addFlags(8192);
        requestClientName();
        initViews();
        // Kept before any login can complete, because proceedToMain copies its extras.
        launchIntent = getIntent();
        try
        {
            WebStorage.getInstance().deleteAllData();
        }
        catch(Exception exception)
        {
            AppLog.error(exception);
        }
        LoginPreferences.getInstance();
        LoginPreferences.setLoggedIn(this, false);
    }

    /**
     * Cleans up what this screen registered or opened: push listener, NFilter keypad, progress,
     * notice dialog, and the NetFunnel slot.
     */
    protected void onDestroy()
    {
        PushReceiverManager.getInstance().removeListener(TAG);
        if(loginLayout != null)
        {
            loginLayout.releaseNFilter();
        }
        hideProgress();
        if(dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
        NetFunnelManager.getInstance().complete();
        super.onDestroy();
    }

    /**
     * Single callback for every request made here; the loginType parameter carries the RequestCode
     * ordinal. A null response shows a retry alert and clears inputs, and "3010" shows an alert
     * with ErrorConfirmListener regardless of the request. Any exception in the handling hides the
     * progress and is logged.
     */
    @Override
    public void onResponse(int loginType, Response response)
    {
        super.onResponse(loginType, response);
        try
        {
            if(response == null)
            {
                hideProgress();
                DialogUtil.showAlert(this, HppApplication.getInstance().getResources().getString(R.string.retry_later));
                loginLayout.clearInputs();
            } else if("3010".equals(response.resultCode))
            {
                DialogUtil.showAlert(this, response.message, new ErrorConfirmListener(this));
            } else
            {
                if(loginType == AppConstants.RequestCode.REQ_GET_CLIENT_NM.ordinal())
                {
                    if("3000".equals(response.resultCode))
                    {
                        String tempstring = response.data.getString("clientNm");
                        ClientInfo.getInstance().setClientName(tempstring);
                        clientCdText.setText(ClientInfo.getInstance().getClientName());
                    }
                }else if(loginType == AppConstants.RequestCode.REQ_LOGIN_ID.ordinal())
                {
                    // The funnel slot is released before the result code is checked, so it is
                    // freed on failure as well.
                    NetFunnelManager.getInstance().complete();
                    if("3000".equals(response.resultCode))
                    {
                        // On success the response itself is the LoginMessage. It is stored
                        // app-wide, the login type and ID are saved, and the message text becomes
                        // reservationUri. Push registration and proceedToMain both read the stored
                        // message, so it must be set first.
                        LoginMessage servicemessage = (LoginMessage)response;
                        LoginPreferences.setLoginType(HppApplication.getInstance(), servicemessage.getLoginType());
                        HppApplication.getInstance().setLoginMessage(servicemessage);
                        LoginPreferences.setSavedId(HppApplication.getInstance(), servicemessage.getUserId());
                        reservationUri = response.message;
                        runPmsProcess();
                        proceedToMain();
                    } else
                    {
                        if("3002".equals(response.resultCode))
                        {
                            handleLoginError(3002);
                        } else
                        {
                            DialogUtil.showAlert(this, response.message);
                        }
                    }
                } else if(loginType == AppConstants.RequestCode.REQ_LOGIN_SIMPLE.ordinal())
                {
                    NetFunnelManager.getInstance().complete();
                    if("3000".equals(response.resultCode))
                    {
                        LoginMessage servicemessage1 = (LoginMessage)response;
                        HppApplication.getInstance().setLoginMessage(servicemessage1);
                        // Only a successful lock-number login marks the lock number as registered.
                        LoginPreferences.setLockNumberRegistered(HppApplication.getInstance(), true);
                        LoginPreferences.setLoginType(HppApplication.getInstance(), servicemessage1.getLoginType());
                        reservationUri = response.message;
                        runPmsProcess();
                        proceedToMain();
                    } else
                    if("3002".equals(response.resultCode))
                    {
                        handleLoginError(3002);
                    } else
                    {
                        // A failed lock-number login resets the lock boxes, clears inputs and
                        // hides the keypad before the alert, so the user re-enters from scratch.
                        loginLayout.resetLockBoxes();
                        loginLayout.clearInputs();
                        loginLayout.hideNFilter();
                        DialogUtil.showAlert(this, response.message);
                    }
                } else
                if(loginType == AppConstants.RequestCode.REQ_APP_CARD_GET_SEVEN_CODE.ordinal())
                {
                    // This request succeeds with "6001", not "3000". An empty code clears
                    // requestInProgress so the user can retry.
                    if("6001".equals(response.resultCode))
                    {
                        String settlementCode = (new JSONObject(response.body)).getString("stlmC");
                        if(StringUtil.isEmpty(settlementCode))
                        {
                            requestInProgress = false;
                            DialogUtil.showAlert(this, "\uc778\uc99d\uac12 \uc624\ub958");
                        } else
                        {
                            String appUri = (new StringBuilder()).append("cardwallet.online.ansimclick://xid=").append(settlementCode).toString();
                            String packageName = HppApplication.getInstance().getPackageName();
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(appUri));
                            boolean canHandle;
                            // If an installed app can open the card URI it is launched directly,
                            // and requestInProgress stays set so onResume continues the login on
                            // return. Otherwise the store page opens, with this app's package as
                            // referrer when one is available.
                            if(getPackageManager().queryIntentActivities(intent, 0).size() > 0)
                            {
                                canHandle = true;
                            } else
                            {
                                canHandle = false;
                            }
                            if(canHandle)
                            {
                                startActivity(intent);
                            } else
                            {
                                if(packageName == null || "".equals(packageName))
                                {
                                    intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.cardwallet"));
                                } else
                                {
                                    intent = new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder()).append("market://details?id=com.example.cardwallet&referrer=").append(packageName).toString()));
                                }
                                startActivity(intent);
                            }
                        }
                    } else
                    {
                        requestInProgress = false;
                        DialogUtil.showAlert(this, response.message);
                    }
                } else
                if(loginType == AppConstants.RequestCode.REQ_APP_CARD_CERT.ordinal())
                {
                    NetFunnelManager.getInstance().complete();
                    if("3000".equals(response.resultCode))
                    {
                        LoginMessage servicemessage2 = (LoginMessage)response;
                        HppApplication.getInstance().setLoginMessage(servicemessage2);
                        LoginPreferences.setLoginType(HppApplication.getInstance(), servicemessage2.getLoginType());
                        reservationUri = response.message;
                        runPmsProcess();
                        proceedToMain();
                    } else
                    if("3002".equals(response.resultCode))
                    {
                        handleLoginError(3002);
                    } else
                    {
                        DialogUtil.showAlert(this, response.message);
                    }
                } else
                if(loginType == AppConstants.RequestCode.REQ_FIDO_LOGIN.ordinal())
                {
                    NetFunnelManager.getInstance().complete();
                    if("3000".equals(response.resultCode))
                    {
                        LoginMessage servicemessage3 = (LoginMessage)response;
                        HppApplication.getInstance().setLoginMessage(servicemessage3);
                        LoginPreferences.setLoginType(HppApplication.getInstance(), servicemessage3.getLoginType());
                        // Records that FIDO login has been used, in addition to the steps shared
                        // with the other logins.
                        LoginPreferences.setFidoLoginUsed(HppApplication.getInstance(), true);
                        reservationUri = response.message;
                        runPmsProcess();
                        proceedToMain();
                    } else
                    if("3002".equals(response.resultCode))
                    {
                        handleLoginError(3002);
                    } else
                    {
                        DialogUtil.showAlert(this, response.message);
                    }
                } else
                if(loginType == AppConstants.RequestCode.REQ_LOGIN_CERT.ordinal())
                {
                    NetFunnelManager.getInstance().complete();
                    if("3000".equals(response.resultCode))
                    {
                        LoginMessage servicemessage4 = (LoginMessage)response;
                        HppApplication.getInstance().setLoginMessage(servicemessage4);
                        LoginPreferences.setLoginType(HppApplication.getInstance(), servicemessage4.getLoginType());
                        reservationUri = response.message;
                        runPmsProcess();
                        proceedToMain();
                    } else
                    if("3002".equals(response.resultCode))
                    {
                        handleLoginError(3002);
                    } else
                    {
                        DialogUtil.showAlert(this, response.message);
                    }
                } else
                if(loginType == AppConstants.RequestCode.REQ_APPPUSH_INFO.ordinal())
                {
                    // A successful push-info response needs no further action; any other result is
                    // shown as an alert.
                    if("3000".equals(response.resultCode))
                    {
                        return;
                    }
                    DialogUtil.showAlert(this, response.message);
                } else
                if(loginType == AppConstants.RequestCode.REQ_INITAPPINFO.ordinal())
                {
                    // A successful app reset clears all saved login preferences and returns to the
                    // client-code screen.
                    if("3000".equals(response.resultCode))
                    {
                        LoginPreferences.getInstance();
                        LoginPreferences.clearAll(this);
                        startActivity(new Intent(this, ClientCdActivity.class));
                        finish();
                    } else
                    {
                        DialogUtil.showAlert(this, response.message);
                    }
                }
            }
        }
        catch(Exception exception)
        {
            hideProgress();
            AppLog.error(exception);
        }
    }

    /**
     * Handles results of launched screens. With RESULT_OK (-1), code 200 starts the certificate
     * login, codes 100 and 104 take the return URL, and code 122 records whether a lock number
     * must be set. Code 350, the FIDO registration screen, always launches the pending intent
     * whatever the result.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == -1)
        {
            if(requestCode == 200)
            {
                AppLog.info(TAG, "cert login Success============");
                boolean isLockReset;
                if(loginLayout.getResetMode() == LoginLayout.ResetMode.RESET_LOCK)
                {
                    isLockReset = true;
                } else
                {
                    isLockReset = false;
                }
                AppLog.info(TAG, (new StringBuilder()).append("simple pwd reset >>>> ").append(isLockReset).toString());
                showProgress();
                // Certificate login result: the saved type is set to 1 before the certificate login
                // request.
                LoginPreferences.setLoginType(HppApplication.getInstance(), 1);
                requestLoginCert();
            } else
            if(requestCode == 100)
            {
                if(data != null)
                {
                    Toast.makeText(this, HppApplication.getInstance().getResources().getString(R.string.move_to_login_activity_for_login), 0).show();
                    reservationUri = data.getStringExtra("rtrnUrl");
                }
            } else
            if(requestCode == 104)
            {
                if(data != null)
                {
                    Toast.makeText(this, HppApplication.getInstance().getResources().getString(R.string.move_to_login_activity_for_login), 0).show();
                    reservationUri = data.getStringExtra("rtrnUrl");
                }
            } else
            if(requestCode == 122 && data != null)
            {
                lockNumberSetNeeded = data.getBooleanExtra("IS_LOCKNUMBER_SET_NEEDED", false);
                data.getBooleanExtra("EXTRA_KEY_IS_BRIDGE_CALLED", false);
            }
        }
        if(350 == requestCode)
        {
            finishPendingLaunch();
        }
    }

    /**
     * Called again after an external card app returns. The flags set before leaving are cleared
     * first and then turned into funnel logins, type 3 for the app-card code flow and 2 for a
     * non-PR card procedure. The NFilter and login state are refreshed before that.
     */
    protected void onResume()
    {
        super.onResume();
        if(loginLayout != null)
        {
            loginLayout.refreshLoginState();
        }
        if(requestInProgress)
        {
            requestInProgress = false;
            checkFunnelAndLogin(3);
        }
        if(nonPrRequested)
        {
            nonPrRequested = false;
            checkFunnelAndLogin(2);
        }
        if(prRequested)
        {
            prRequested = false;
        }
    }

    /**
     * Builds a type-4 app-card certificate login from the saved ID and the client code without its
     * first character; the response arrives in onResponse under REQ_APP_CARD_CERT.
     */
    public void requestAppCardCert()
    {
        LoginMessage serviceMessage = new LoginMessage();
        serviceMessage.setLoginType(4);
        serviceMessage.setUserId(LoginPreferences.getSavedId(this));
        serviceMessage.setClientCd(clientCd.substring(1));
        serviceMessage.setSavedId(LoginPreferences.getSavedId(this));
        RequestManager.request(this, AppConstants.RequestCode.REQ_APP_CARD_CERT, serviceMessage, serviceMessage.toAppCardCertBody());
    }

    /**
     * Guarded by requestInProgress, so repeated taps send only one code request until it fails,
     * comes back empty, or onResume consumes it.
     */
    public void requestAppCardSevenCode()
    {
        if(requestInProgress)
        {
            return;
        } else
        {
            requestInProgress = true;
            RequestManager.request(this, AppConstants.RequestCode.REQ_APP_CARD_GET_SEVEN_CODE, new EmptyRequest(), "");
            return;
        }
    }

    /**
     * Tries in-app FIDO registration with the stored user key. If register() returns false,
     * FidoRegActivity opens with request code 350, whose result launches pendingIntent. It does
     * nothing without a stored login.
     */
    public void startFidoRegistration()
    {
        if(HppApplication.getInstance().getLoginMessage() == null)
        {
            return;
        }
        String userKey = HppApplication.getInstance().getLoginMessage().getUserKey();
        if(!new FidoAuthenticator(this).register(userKey, fidoRegListener))
        {
            FidoRegActivity.startForResult(this, TAG, 350);
        }
    }

    /**
     * Type-1 certificate login built from saved values; onActivityResult calls it after request
     * 200 succeeds.
     */
    public void requestLoginCert()
    {
        LoginMessage serviceMessage = new LoginMessage();
        serviceMessage.setLoginType(1);
        serviceMessage.setUserId(LoginPreferences.getSavedId(this));
        serviceMessage.setClientCd(clientCd.substring(1));
        serviceMessage.setSavedId(LoginPreferences.getSavedId(this));
        RequestManager.request(this, AppConstants.RequestCode.REQ_LOGIN_CERT, serviceMessage, serviceMessage.toCertLoginBody());
    }

    public void requestLoginCertAgain()
    {
        LoginMessage serviceMessage = new LoginMessage();
        serviceMessage.setLoginType(1);
        serviceMessage.setUserId(LoginPreferences.getSavedId(this));
        serviceMessage.setClientCd(clientCd.substring(1));
        serviceMessage.setSavedId(LoginPreferences.getSavedId(this));
        RequestManager.request(this, AppConstants.RequestCode.REQ_LOGIN_CERT, serviceMessage, serviceMessage.toCertLoginBody());
    }

    /**
     * Builds a query string and URL-encodes it as the url parameter of a store link to the card
     * app. For example, procType "AB" produces
     * "dgtlMmbrDvC=01&sesInfCn=<session>&pbcrtSappChnlDvC=SV&pbcrtSappProcsDvC=AB&hsVdRrnoChoYn=N&rrnoe=&pbcrtSndmsg=".
     * Only "PR" sets the flag value to Y and marks prRequested; every other value marks
     * nonPrRequested for onResume.
     */
    final void openCardApp(String procType)
    {
        StringBuilder payload = new StringBuilder();
        payload.append("dgtlMmbrDvC=01");
        payload.append((new StringBuilder()).append("&sesInfCn=").append(HppApplication.getInstance().getSessionInfo()).toString());
        payload.append("&pbcrtSappChnlDvC=SV");
        payload.append((new StringBuilder()).append("&pbcrtSappProcsDvC=").append(procType).toString());
        if(procType.equals("PR"))
        {
            payload.append("&hsVdRrnoChoYn=Y");
            prRequested = true;
        } else
        {
            payload.append("&hsVdRrnoChoYn=N");
            nonPrRequested = true;
        }
        payload.append("&rrnoe=");
        payload.append((new StringBuilder()).append("&pbcrtSndmsg=").toString());
        String uri;
        try
        {
            // If UTF-8 encoding throws, nothing is launched, although the request flag has already
            // been set above.
            uri = (new StringBuilder()).append("market://details?id=com.example.cardwallet&url=").append(URLEncoder.encode((new StringBuilder()).append("appcard.cert://com.example.cardwallet?").append(payload.toString()).toString(), "utf-8")).toString();
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
            return;
        }
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
    }

    /**
     * Type-3 FIDO login; the FIDO-specific body gets the given user ID and auth token, while the
     * message fields use the saved ID.
     */
    final void requestFidoLogin(String userId, String authToken)
    {
        LoginMessage serviceMessage = new LoginMessage();
        serviceMessage.setLoginType(3);
        serviceMessage.setUserId(LoginPreferences.getSavedId(this));
        serviceMessage.setClientCd(clientCd.substring(1));
        serviceMessage.setSavedId(LoginPreferences.getSavedId(this));
        RequestManager.request(this, AppConstants.RequestCode.REQ_FIDO_LOGIN, serviceMessage, serviceMessage.toFidoLoginBody(userId, authToken));
    }

    final void finishPendingLaunch()
    {
        launchPendingIntent(false);
    }

    /**
     * Type-0 login using the typed ID and the encrypted password from the login layout; force
     * login is sent as "N".
     */
    final void requestIdPassLogin()
    {
        LoginMessage serviceMessage = new LoginMessage();
        serviceMessage.setLoginType(0);
        serviceMessage.setUserId(loginLayout.getIdPassId());
        serviceMessage.setPassword(loginLayout.getIdPassPassEnc());
        serviceMessage.setClientCd(clientCd.substring(1));
        serviceMessage.setForceLoginYn("N");
        RequestManager.request(this, AppConstants.RequestCode.REQ_LOGIN_ID, serviceMessage, serviceMessage.toIdPassLoginBody());
    }

    /**
     * Type-2 lock-number login: it sends an analytics click code first, then puts the lock number
     * in the password field next to the saved ID.
     */
    final void requestSimpleLogin(String lockNo)
    {
        AdobeTracker.sendClickCode(HppApplication.getInstance().getResources().getString(R.string.adobe_clickcode_login_lockno));
        LoginMessage serviceMessage = new LoginMessage();
        serviceMessage.setLoginType(2);
        serviceMessage.setUserId(LoginPreferences.getSavedId(this));
        serviceMessage.setPassword(lockNo);
        serviceMessage.setClientCd(clientCd.substring(1));
        serviceMessage.setSavedId(LoginPreferences.getSavedId(this));
        RequestManager.request(this, AppConstants.RequestCode.REQ_LOGIN_SIMPLE, serviceMessage, serviceMessage.toSimpleLoginBody());
    }

}
