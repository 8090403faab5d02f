/*
 * Activity that shows an on-screen keypad for entering protected text, configures itself entirely
 * from launch-intent extras, and returns the entered data to the caller as an activity result.
 * Startup runs as a chain of handler messages: onCreate posts 2 (read extras), which posts 1
 * (content view), then 4 (options and session), then 3 (build the KeypadView). Message 5 wires up
 * the views and posts 6, which applies the current orientation and then falls into the masking
 * step 100. Input arrives through onEvent, which refreshes the output fields and the display text.
 * returnResult, reached from onEvent or finishWithResult, and cancelAndFinish close the activity;
 * the fields shared across these steps hold the intent options, the built controller, session and
 * view, and the latest event data.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.method.KeyListener;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import keypad.IntentActionKeys;
import keypad.KeypadEventListener;
import com.melvivio.nfilter.util.Logger;
import crypto.Crypto;
import com.melvivio.nfilter.b.SystemServiceWrapper;

import java.util.Locale;
import java.util.Map;

public class NFilterChar extends Activity implements KeypadEventListener, KeyListener, HandlerCallback
{
    /**
     * Created in initKeypadSession and rebuilt there when a session is started;
     * onConfigurationChanged and the orientation setups do nothing useful until it is set.
     */
    private KeypadController keypadController =null;
    private String inputTitle="";
    private String initialText="";
    /**
     * Launch intent captured in readIntentExtras; returnResult writes the output extras into this
     * same object and passes it to setResult.
     */
    private Intent i=null;
    /**
     * Package used for every getIdentifier lookup; it stays empty until loadPackageName runs in
     * initContentView, so lookups made before that use an empty package.
     */
    private String appPackage="";

    /**
     * Either a new KeypadSession or, when keepAlive is false and a session already exists, the
     * existing one with an updated layout.
     */
    public SessionHandler sessionController =null;
    private boolean fixedLayout=true;
    private boolean isEncResultUse =false;
    private boolean isSecureInput=false;
    private boolean isImageButton=false;
    private boolean isTrackingEnabled=false;
    private boolean isMasking=false;
    private String prompt=null;
    private String subtitle=null;
    private String keyLabel=null;
    private String accessibility="";
    private String footerStr=null;
    private int buttonLayout=0;
    private String confirmLabel=null;
    private boolean isShowButtons=false;

    /**
     * Default of 1 is kept when the masking extra decodes to an empty string; onEvent branches on
     * 0, 1 and 2.
     */
    private int maskingType=1;
    private int keyboardType=0;
    private int minLength=0;
    private int maxLength=0;
    /**
     * Default 3 also serves as the intent default in readIntentExtras.
     */
    private int retryCount=3;
    private String nonce = "";

    private boolean useHwCryptographic=false;
    private boolean hideLen = false;
    private boolean shuffleKeys =false;
    private boolean vibration =false;
    private Bitmap bitmap=null;

    private String languageCode=null;

    private boolean useCustomLayout=false;
    private int layoutWidth=0;
    private int layoutHeight=0;

    private boolean isOverrideLocale=false;

    private String titleText=null;
    private String footerText=null;
    private String cancelText=null;
    private int timeout = 0;
    private int inputSize = 0;

    private boolean isAutoSubmit=false;

    private boolean hideKeys =false;

    private String styleId="";

    //customKeyboard setting
    private int keyboardStyle = 0;
    private int buttonCount = 0;
    private int iconResId = 0;
    /**
     * Field default is 1, but readIntentExtras replaces it with the intent value, whose default
     * there is 16.
     */
    private int repeatCount = 1;
    private boolean isTabletSupported = true;
    private boolean isAllowCopy = true;

    private int flag = 0;
    private boolean isSecureMode =false;

    ///input variable
    private byte[] encKey =null;
    private String encJSONString =null;
    private int inputType=0;
    private int colorType=0;
    private String randomSeed=null;
    private boolean isShowTitle=true;
    private boolean isShowKeyboard=true;
    private boolean disableCache=false;

    private boolean isAllowCopyNPaste=false;

    //keypad gen //mask.input info
    private long timeForHash=4634733121445232331L;
    private boolean isRandomKeypad = true;
    private int maxInputLength = 0;

    ///input variable
    private String presetText=null;
    private String hintText=null ;

    //procedure manage
    private boolean autoClose = false;
    private boolean keepAlive=true;

    ///handler
    public Handler handler=null;
    /**
     * Built once by configureKeypad; configureKeypad returns early if this is already non-null, so
     * later option changes do not rebuild it.
     */
    private KeypadView m_KeypadView=null;

    /////output values
    private String mEncryptBuff =null;
    /**
     * Hash reported by the last event whose cipher buffer was non-null; returnResult passes it
     * back unchanged.
     */
    private String mEncryptHashData =null;
    private String mSecretKey ="";
    /**
     * Input length from the last event; returnResult sends nothing while it is zero or negative,
     * and the masking loops build exactly this many characters.
     */
    private int mLastLength=0;
    /**
     * Raw key bytes from the last event, added to the result as a String only when non-null.
     */
    private byte[] m_InputData =null;
    private String mChecksum=null;
    private String mSalt=null;
    /**
     * Set only on the non-fixed orientation paths, just before a layout task is posted;
     * getDummyView exposes it to code that holds only the activity.
     */
    private View dummyView=null;

    /**
     * The handler must exist before onCreate, because onCreate immediately posts the first startup
     * message to it.
     */
    public NFilterChar(){
        handler=new KeypadHandler(this);
    }

    ////////////////////////////////////////////getter
    private int getResourceId(final String name, ResourceType resourceType)
    {
        // getIdentifier returns 0 when no resource matches, so callers receive 0 rather than an
        // exception; the enum constant's name is used as the resource type string.
        return getResources().getIdentifier(name,resourceType.name(),appPackage);
    }
    /**
     * The static accessors below take the activity as a parameter so that helper objects built
     * with this, such as listeners and layout tasks, can reach its private state and actions.
     */
    public static View getDummyView(NFilterChar k){
        return k.dummyView;
    }
    private View findViewByName(String Id)
    {
        return findViewById(getResourceId(Id,ResourceType.a));
    }
    public static KeypadController getKeypadLayout(NFilterChar k){
        return k.keypadController;
    }
    public static KeypadView getKeypadView(NFilterChar k){
        return k.m_KeypadView;
    }
    public static String getAppPackage(NFilterChar k){
        return k.appPackage;
    }
    public static void cancelAndFinishFor(NFilterChar k){
        k.cancelAndFinish();
    }
    public static void finishWithResult(NFilterChar k){
        k.returnResult();
    }
    public void runSecurityCheck(boolean useHwCryptographic){
        // The checker outcome decides whether the collected analysis data is sent; if the check
        // itself throws, the outcome follows useHwCryptographic instead.
        SecurityChecker checker=null;
        boolean result = true;
        try {
            checker = new SecurityChecker(this);
            result=checker.check();
            Logger.log(LookupKeys.text(""), new StringBuilder().insert(0, Tracker.text("")).append(result).toString());
        } catch (Exception e) {
            Logger.log(LookupKeys.text(""), Tracker.text(""));
            // An exception sets the outcome to true first; only the non-hardware branch below
            // turns it back to false.
            result = true;
            if(useHwCryptographic){
                checker.setHwCryptographic(true);
                Logger.log(LookupKeys.text(""), new StringBuilder().insert(0, Tracker.text("")).append(true).toString());
            }else{
                Logger.log(LookupKeys.text(""), new StringBuilder().insert(0, Tracker.text("")).append(false).toString());
                result=false;
            }
        }
        Logger.log(LookupKeys.text(""), new StringBuilder().insert(0, Tracker.text("")).append(result).toString());
        //analysis for static security result
        if(result){
            // Runs only when the outcome is true; a null map from collect means nothing is sent.
            Map<String,String> result_map;
            StringLookup analyze=new StringLookup();
            result_map =analyze.collect(this);

            if(result_map!=null) {
                ResultSender r=new ResultSender(this,"");
                r.send(result_map);
            }
        }
    }

    ////////////////////////////////////////////setter
    private void setupKeypad()
    {
        // Only delegates to configureKeypad; it is what message 3 invokes.
        configureKeypad();
    }
    private void loadPackageName(){
        try {
            // Reads the installed package entry for this app's own package name; on
            // NameNotFoundException the field keeps its previous value, empty by default.
            appPackage = getPackageManager().getPackageInfo(getPackageName(),0).packageName;
            if(appPackage.equals("") && appPackage.equals(null)){
                Logger.log(LookupKeys.text(""),Tracker.text(""));
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(LookupKeys.text(""),new StringBuilder().insert(0,Tracker.text("")).append(e).toString());
        }
    }
    ////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // FLAG_SECURE marks the window content as secure, so the system blocks screenshots of it
        // and keeps it off non-secure displays.
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT > 10)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // This only queues message 2; it runs after onCreate returns, so requestWindowFeature on
        // the next line still comes before setContentView, which the framework requires.
        handler.sendEmptyMessage(2);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    /**
     * Releases the session only when it is exactly a KeypadSession, since getClass equality does
     * not match subclasses, then clears the view tree and drops the references so nothing is used
     * after destruction.
     */
    @Override
    public void onDestroy()
    {
        if(sessionController!=null) {
            if(sessionController.getClass()==KeypadSession.class) {
                ((KeypadSession) sessionController).release();
            }
        }
        ViewCleaner.clean(getWindow().getDecorView());
        keypadController =null;
        m_KeypadView=null;
        sessionController=null;
        handler=null;
        super.onDestroy();
    }
    /**
     * Invalidating the decor view forces a redraw of the whole window when the activity returns to
     * the foreground.
     */
    @Override
    public void onResume(){
        this.getWindow().getDecorView().invalidate();
        super.onResume();
    }

    /**
     * Removing message 100 keeps a pending masking update from touching the views after the
     * activity has finished; SessionCloser.close runs before the framework finish.
     */
    @Override
    public void finish()
    {
        handler.removeMessages(100);
        SessionCloser.close();
        super.finish();
    }

    /**
     * From API 21 on, every system service requested through this activity is passed through
     * SystemServiceWrapper.wrap together with its name; older versions get the service unwrapped.
     */
    @Override
    public Object getSystemService(String name)
    {
        if (Build.VERSION.SDK_INT >= 21) {
            return SystemServiceWrapper.wrap(super.getSystemService(name), name);
        }
        return super.getSystemService(name);
    }

    ////////////////////////////////////////////////////////
    ///occured event
    @Override
    public void onBackPressed()
    {
        // Uses the same result code 110 as cancelAndFinish, but does not remove pending message
        // 100 before closing.
        Intent intent=getIntent();
        intent.putExtra(Tracker.text(""),110);
        setResult(RESULT_CANCELED,intent);
        super.onBackPressed();
    }
    /**
     * All three of view, session and controller must exist; until configureKeypad has run,
     * including the call made from message 6 before that, this returns without applying any
     * layout.
     */
    @Override
    public void onConfigurationChanged(Configuration cc)
    {
        Logger.log(Tracker.text(""), LookupKeys.text(""));
        if(m_KeypadView==null) {
            return;
        }
        if(sessionController==null) {
            return;
        }
        if(keypadController ==null) {
            return;
        }
        // With a custom size the controller recalculates for the new orientation; otherwise the
        // layout mode is reset to a fixed mode before the orientation setup reads it.
        if(useCustomLayout) {
            keypadController.applyOrientation("",cc.orientation);
        }else{
            keypadController.setLayoutMode(Tracker.text(""));
        }
        // Orientations other than portrait and landscape apply no layout, but the superclass call
        // and message 8 to the view still run.
        switch(cc.orientation)
        {
            case Configuration.ORIENTATION_PORTRAIT:
                setupPortrait();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                setupLandscape();
                break;
            default:
                break;
        }
        super.onConfigurationChanged(cc);
        Logger.log(LookupKeys.text(""), Tracker.text(""));
        m_KeypadView.handler.sendEmptyMessage(8);
    }

    /////////////////////////////////////////////////////
    @Override
    public boolean onKeyOther(View arg0, Editable arg1, KeyEvent arg2)
    {
        // Each key callback returns true, reporting the event as handled, so no character reaches
        // the Editable through this listener.
        return true;
    }

    @Override
    public int getInputType()
    {
        // TYPE_NULL reports that the content has no input type, so no text editing or soft
        // keyboard input is offered through this listener.
        return InputType.TYPE_NULL;
    }

    @Override
    public boolean onKeyDown(View arg0, Editable arg1, int arg2, KeyEvent arg3)
    {
        return true;
    }

    @Override
    public boolean onKeyUp(View arg0, Editable arg1, int arg2, KeyEvent arg3)
    {
        return true;
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states)
    {
        // nop
    }

    ///////////////////////////logic(at handler)
    public String decodeChars(int length,byte[] b)
    {
        // j is the per-position offset i + 134, so the shift grows by one for each later
        // character.
        int i=0,j=0;

        int codepoint;
        String s="",ss="" ;
        for(i=0;i<length;i++)
        {
            j=i+5+129;
            // Each index is read from a String built from the first length bytes of b; each result
            // appends the first char of the shifted code point, e.g. code 65 at index 0 becomes
            // 199 and code 66 at index 1 becomes 201.
            codepoint = new String(b,0,length).codePointAt(i);
            ss = new StringBuilder().insert(0, s).append(Character.toChars(codepoint + j)[0]).toString();
            s=ss;
        }
        return s;
    }
    /**
     * Subtracts the same position-based offset that decodeChars adds, walking from mLastLength-1
     * down to 0 and then reversing. Example with mLastLength 2 and chars 199, 201: index 1 gives
     * 201-135=66, index 0 gives 199-134=65, building "BA", reversed to "AB".
     */
    public String decodeReversed(byte[] b)
    {
        int i=0,j=0;

        int codepoint;
        String s="",ss="" ;
        for(i=mLastLength-1;i>=0;i--)
        {
            j=i+5+129;
            codepoint = new String(b).codePointAt(i);
            ss = new StringBuilder().insert(0, s).append(Character.toChars(codepoint - j)[0]).toString();
            s=ss;
        }
        StringBuffer sb = new StringBuffer(s);
        return new String(sb.reverse());

    }

    /**
     * Dispatches the startup chain and the masking step; every case catches its own exceptions and
     * prints them, so a failure ends that step without crashing, but any message the failed step
     * would have posted is never sent.
     */
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {

            case 1:
                try
                {
                    initContentView();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                break;

            case 2:
                try
                {
                    readIntentExtras();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                break;

            case 3:
                try
                {
                    setupKeypad();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                break;

            case 4:
                try
                {
                    initKeypadSession();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                break;

            case 5:
                try {
                    setupViews();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            case 6:
                try
                {
                    // Applies the layout for the current orientation once the keypad view exists,
                    // then continues into case 100.
                    this.onConfigurationChanged(this.getResources().getConfiguration());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                // falls through: the input box is reset after the initial layout as well

            case 100:
                try
                {
                    String strBuff="";
                    String strDraw="";

                    // Replaces only the last visible character with a bullet and keeps the caret
                    // at the end, e.g. "••c" becomes "•••"; an empty field is left alone.
                    if(m_KeypadView.firstInput.getText().length()!=0)
                    {
                        strBuff = m_KeypadView.firstInput.getText().toString();
                        strBuff = strBuff.substring(0, strBuff.length()-1);
                        strDraw= new StringBuilder().insert(0, strBuff).append(Character.toString('\u2022')).toString();
                        m_KeypadView.firstInput.setText(strDraw);
                        //set focused range last letter
                        m_KeypadView.firstInput.setSelection(strDraw.length());
                    }
                }
                catch(NullPointerException e)
                {
                    e.printStackTrace();
                }
                break;
            default:

                break;
        }
    }
    /**
     * Changes both the JVM default locale and the base context resources; initContentView calls
     * this before setContentView so the layout is inflated with the new locale.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
    /**
     * Copies the options read from the intent into the new KeypadView; the optional ones are
     * copied only when set (non-null, non-empty or positive), leaving the view's own defaults in
     * place otherwise, and build runs after all of them are assigned.
     */
    private void configureKeypad()
    {
        if(m_KeypadView!=null) {
            return;
        }
        m_KeypadView=new KeypadView(this,appPackage);
        m_KeypadView.inputTitle= inputTitle;

        Logger.log(Tracker.text(""), new StringBuilder().insert(0, LookupKeys.text("")).append(keyboardType)
                .append(Tracker.text("")).append(maxLength)
                .append(LookupKeys.text("")).append(retryCount).toString());
        m_KeypadView.keyboardType= String.valueOf(keyboardType);
        m_KeypadView.minLength= minLength;
        m_KeypadView.maxLength= maxLength;
        m_KeypadView.retryCount= retryCount;
        m_KeypadView.shuffleKeys= shuffleKeys;
        m_KeypadView.vibration= vibration;
        m_KeypadView.bitmap= bitmap;
        m_KeypadView.hideKeys= hideKeys;
        m_KeypadView.accessibility= accessibility;
        m_KeypadView.footerStr= footerStr;

        if(buttonLayout!=0) {
            m_KeypadView.buttonLayout= buttonLayout;
        }
        m_KeypadView.isSecureInput= isSecureInput;
        m_KeypadView.isShowButtons= isShowButtons;

        if(prompt!=null) {
            m_KeypadView.prompt= prompt;
        }

        if(keyLabel!=null) {
            m_KeypadView.keyLabel= keyLabel;
        }

        if(subtitle!=null) {
            m_KeypadView.subtitle= subtitle;
        }

        if(!confirmLabel.equals("")) {
            m_KeypadView.confirmLabel= confirmLabel;
        }

        if(titleText!=null) {
            m_KeypadView.titleText= titleText;
        }

        if(footerText!=null) {
            m_KeypadView.footerText= footerText;
        }

        if(cancelText!=null) {
            m_KeypadView.cancelText= cancelText;
        }
        //customKeyboard setting
        if(keyboardStyle>0) {
            m_KeypadView.keyboardStyle= keyboardStyle;
        }

        if(buttonCount>0) {
            m_KeypadView.buttonCount= buttonCount;
        }

        if(iconResId>0) {
            m_KeypadView.iconResId= iconResId;
        }

        if(repeatCount>0) {
            m_KeypadView.repeatCount= repeatCount;
        }
        //customKeyboard setting end

        m_KeypadView.build();

    }
    /////////////////////////////////////////////////logic(others)
    private void initContentView()
    {
        // The layout is resolved by name through getResourceId, which needs appPackage, so
        // loadPackageName must run first.
        int nResId;
        View nFilterView;

        if(isOverrideLocale)
        {
            setLocale(languageCode);
        }

        /**
         @brief Load package name at manifest file.
         */
        loadPackageName();

        /**
         @brief Setting nFilter layout
         */
        nResId=
                getResourceId(Tracker.text(""),ResourceType.c);
        // No layout resource means the startup chain stops here: message 4 is not sent, so no
        // session or keypad view is created.
        if(nResId==0)
        {
            Logger.log(LookupKeys.text(""), Tracker.text(""));
            return;
        }
        Logger.log(LookupKeys.text(""), new StringBuilder().insert(0, Tracker.text("")).append(nResId).toString());
        setContentView(nResId);
        Logger.log(LookupKeys.text(""), new StringBuilder().insert(0, Tracker.text("")).append(nResId).append(LookupKeys.text("")).toString());

        // The root view is shown with a transparent, non-clickable background, and one child
        // resolved by name is hidden.
        nFilterView= findViewById(getResources().getIdentifier(Tracker.text(""), LookupKeys.text(""), appPackage));
        nFilterView.setVisibility(View.VISIBLE);
        nFilterView.setBackgroundColor(Color.TRANSPARENT);
        nFilterView.setClickable(false);
        nFilterView.findViewById(getResources().getIdentifier(Tracker.text(""), LookupKeys.text(""), appPackage)).setVisibility(View.GONE);
        // Message 4 runs initKeypadSession, which in turn posts message 3 to build the view.
        handler.sendEmptyMessage(4);
    }

    //nfilter layout
    //keyboard setting
    private void initKeypadSession()
    {
        // Options gathered here are passed to the KeypadSession constructor; values that stay zero
        // (flag, timeout, inputSize) are not set, leaving the option object's defaults.
        KeypadOptions keypadOptions=new KeypadOptions();

        try
        {
            if(encKey.length!=0 || encKey!=null)
            {
                // Any exception while testing or setting the key is swallowed, leaving that option
                // unset; the same holds for the JSON string below.
                keypadOptions.setEncKey(encKey);
            }
        }
        catch(Exception e)
        {

        }
        try
        {
            if(!encJSONString.equals("") || encJSONString!=null)
            {
                keypadOptions.setEncJson(encJSONString);
            }
        }
        catch(Exception e)
        {

        }
        if(randomSeed!=null)
        {
            // A missing seed extra falls back to the bytes of an empty string rather than null.
            keypadOptions.setRandomSeed(randomSeed.getBytes());
        }
        else
        {
            /**
             @brief external seed data setting
             */
            keypadOptions.setRandomSeed("".getBytes());
        }
        keypadOptions.setDisableCache(disableCache);

        /**
         @brief external enc result key setting
         */
        keypadOptions.setEncResultUse(isEncResultUse);
        // maxInputLength defaults to 18 in readIntentExtras when the extra decodes to an empty
        // string.
        keypadOptions.setMaxInputLength(maxInputLength);
        keypadOptions.setInputType(inputType);
        keypadOptions.setAllowCopyNPaste(isAllowCopyNPaste);
        keypadOptions.setColorType(colorType);
        keypadOptions.setRandomKeypad(isRandomKeypad);
        keypadOptions.setTag(Tracker.text(""));
        keypadOptions.setTimeForHash(timeForHash);

        Logger.log(LookupKeys.text(""), new StringBuilder().insert(0, Tracker.text("")).append(maskingType).toString());
        keypadOptions.setMaskingType(maskingType);
        keypadOptions.setTitleText(titleText);
        keypadOptions.addText(footerText);
        keypadOptions.addText(cancelText);
        keypadOptions.setAutoSubmit(isAutoSubmit);
        keypadOptions.setAllowCopy(isAllowCopy);
        keypadOptions.setSecureMode(isSecureMode);
        if(flag!=0)
            keypadOptions.setFlag(flag);
        if(timeout!=0)
            keypadOptions.setTimeout(timeout);
        if(inputSize!=0)
            keypadOptions.setInputSize(inputSize);

        keypadOptions.setAutoClose(autoClose);
        keypadOptions.setKeepAlive(keepAlive);
        // A custom size takes precedence over keyboardStyle; style 0 uses the plain constructor.
        if(useCustomLayout)
        {
            this.keypadController =new KeypadController(this, useCustomLayout, layoutWidth, layoutHeight);
        }
        else if(keyboardStyle==0) {
            this.keypadController =new KeypadController(this);
        }
        else{
            this.keypadController =new KeypadController(this,keyboardStyle);
        }
        int sdk;
        sdk=Crypto.getSdkGroup(Build.VERSION.SDK_INT);
        // Width plus height serves as a size measure, e.g. 720+1280=2000 stays at 11x8 while
        // 1200+1920=3120 exceeds 2080 and doubles the size to 22x16 when tablets are not
        // supported.
        int screen= keypadController.getScreenWidth()+ keypadController.getScreenHeight();
        //set layout data
        if((sdk==3 || sdk==4 || sdk==5) && keypadController.getLayoutMode().equals(LookupKeys.text("")))
        {
            //W360
            keypadController.setLayoutSize(11,8);

            // The doubled size only replaces 11x8 when isTabletSupported is false.
            if(isTabletSupported==false && screen>2080)
            {
                keypadController.setLayoutSize(22,16);
            }
            keypadOptions.setFixedLayout(true);
        }
        else
        {
            // Layout sizes in this branch depend on the mode and on whether title and keyboard are
            // shown: neither shown gives 11x6, no title gives 11x4 with offset 15, otherwise 11x5.
            if(keypadController.getLayoutMode().equals(Tracker.text("")) )
            {
                keypadController.setLayoutSize(11, 4);
            }
            else
            {
                if(!isShowTitle && !isShowKeyboard && keypadController.getLayoutMode().equals(LookupKeys.text("")))
                {
                    keypadController.setLayoutSize(11,6);
                }
                else if(!isShowTitle)
                {
                    keypadOptions.setLayoutOffset(15);
                    keypadController.setLayoutSize(11,4);
                }
                else
                {
                    keypadController.setLayoutSize(11,5);
                }
                keypadOptions.setFixedLayout(true);
            }
        }

        // keepAlive true always creates a new session; only when it is false and a session exists
        // is that session kept and given the new controller.
        if(keepAlive || sessionController==null) {
            sessionController =new KeypadSession(this,appPackage,keypadOptions);
        } else {
            sessionController.updateLayout(keypadController);
        }

        // If the session rejects the layout, start is skipped and message 3 is never sent, so no
        // keypad view is built.
        if(!sessionController.setLayout(keypadController))
        {
            return;
        }
        sessionController.start();

        // The session is started before the view is built by message 3.
        handler.sendEmptyMessage(3);
    }

    private void setupViews() {
        // A styleId matching the looked-up name selects the default typeface; any other non-empty
        // value is treated as an asset path, and createFromAsset throws if it cannot be loaded.
        if(styleId!=null && !styleId.equals("")) {
            Typeface tf;
            if(Tracker.text("").equalsIgnoreCase(styleId)) {
                tf=Typeface.DEFAULT;
                m_KeypadView.titleView.setTypeface(tf);
            } else {
                tf=Typeface.createFromAsset(getAssets(),styleId);
                m_KeypadView.titleView.setTypeface(tf);
            }
        }

        if(hintText!=null && hintText.length()>0) {
            m_KeypadView.firstInput.setHint(hintText);
        }

        if(presetText!=null && presetText.length()>0) {
            m_KeypadView.presetView.setText(presetText);
        }

        // Each listener receives the activity so it can reach the static helpers such as
        // cancelAndFinishFor and finishWithResult.
        m_KeypadView.backButton.setOnClickListener(new CancelClickListener(this));

        m_KeypadView.titleView.setText(initialText);

        m_KeypadView.doneButton.setOnClickListener(new DoneClickListener(this));

        m_KeypadView.clearButton.setOnClickListener(new ClearClickListener(this));

        ImageView imageShow;
        // The extra image is shown only when isImageButton is set; its click listener receives two
        // looked-up drawable ids to switch between.
        if(isImageButton) {
            final int hideResId=getResources().getIdentifier(LookupKeys.text(""),Tracker.text(""),appPackage);
            final int showResId=getResources().getIdentifier(LookupKeys.text(""),Tracker.text(""),appPackage);
            imageShow= (ImageView) findViewById(getResources().getIdentifier(LookupKeys.text(""),Tracker.text(""),appPackage));
            imageShow.setVisibility(View.VISIBLE);
            imageShow.setOnClickListener(new ImageClickListener(this,hideResId,showResId));
        }
        // Message 6 applies the orientation layout and then runs the masking step.
        handler.sendEmptyMessage(6);
    }

    /**
     * Reads every option from the launch intent and ends by posting message 1; if any step throws,
     * the rest is skipped and message 1 is not sent.
     */
    private void readIntentExtras(){

        i= getIntent();

        languageCode= i.getStringExtra(LookupKeys.text(""));
        isOverrideLocale = i.getBooleanExtra(Tracker.text(""),false);
        encKey= i.getByteArrayExtra(LookupKeys.text(""));
        // Values passed through ValueDecoder.decode are later compared with "" or trimmed, which
        // assumes decode returns non-null.
        encJSONString= ValueDecoder.decode(i.getStringExtra(Tracker.text("")));

        if(i.getByteArrayExtra(LookupKeys.text(""))==null) {
            Logger.log(Tracker.text(""), new StringBuilder().insert(0, LookupKeys.text("")).append(i.getByteArrayExtra(Tracker.text(""))).toString());
        }
        if(i.getStringExtra(LookupKeys.text(""))==null) {
            Logger.log(Tracker.text(""), new StringBuilder().insert(0, LookupKeys.text("")).append(i.getStringExtra(Tracker.text(""))).toString());
        }

        inputType=i.getIntExtra(LookupKeys.text(""),0);
        colorType=i.getIntExtra(Tracker.text(""),0);
        randomSeed= i.getStringExtra(LookupKeys.text(""));
        isShowTitle= i.getBooleanExtra(Tracker.text(""),true);
        isShowKeyboard= i.getBooleanExtra(LookupKeys.text(""),true);
        disableCache= i.getBooleanExtra(Tracker.text(""),false);

        useCustomLayout=i.getBooleanExtra(LookupKeys.text(""),false);
        layoutWidth=i.getIntExtra(Tracker.text(""),0);
        layoutHeight=i.getIntExtra(LookupKeys.text(""),0);

        isSecureInput= i.getBooleanExtra(Tracker.text(""),false);
        isShowButtons= i.getBooleanExtra(LookupKeys.text(""),false);
        presetText= i.getStringExtra(Tracker.text(""));
        hintText= i.getStringExtra(LookupKeys.text(""));

        isEncResultUse = i.getBooleanExtra(Tracker.text(""),false);
        inputTitle = ValueDecoder.decode(i.getStringExtra(LookupKeys.text("")));
        initialText = ValueDecoder.decode(i.getStringExtra(Tracker.text("")));
        isTrackingEnabled = i.getBooleanExtra(LookupKeys.text(""), false);
        // A Tracker is created and enabled here; returnResult creates another and disables it.
        if(isTrackingEnabled){
            Tracker tracker=new Tracker(this);
            tracker.setEnabled(true);
        }
        hideKeys = i.getBooleanExtra(Tracker.text(""),false);
        accessibility= ValueDecoder.decode(i.getStringExtra(LookupKeys.text("")));
        footerStr= ValueDecoder.decode(i.getStringExtra(Tracker.text("")));

        buttonLayout= i.getIntExtra(LookupKeys.text(""),0);

        // An empty decoded value falls back to 18; a non-numeric value makes Integer.parseInt
        // throw, which ends this method before message 1 is posted.
        String maxInputStr= ValueDecoder.decode(i.getStringExtra(Tracker.text(""))).trim();
        maxInputLength = !maxInputStr.equals("") ? Integer.parseInt(maxInputStr) : 18;

        fixedLayout= i.getBooleanExtra(LookupKeys.text(""), true);
        isAllowCopyNPaste = i.getBooleanExtra(Tracker.text(""), false);

        useHwCryptographic= i.getBooleanExtra(LookupKeys.text(""), false);

        isImageButton= i.getBooleanExtra(Tracker.text(""), false);
        // The security check runs during intent reading, before any view exists, and only when
        // isImageButton is set.
        if(isImageButton){
            runSecurityCheck(useHwCryptographic);
        }
        String maskingText= ValueDecoder.decode(i.getStringExtra(LookupKeys.text("")));
        Logger.log(Tracker.text(""), new StringBuilder().insert(0, LookupKeys.text("")).append(maskingText).toString());
        // Empty text keeps maskingType at its default of 1; otherwise the decoded number replaces
        // it.
        if(!maskingText.equals("")){
            maskingType = Integer.parseInt(maskingText);
        }
        prompt= ValueDecoder.decode(i.getStringExtra(Tracker.text("")));
        Logger.log(LookupKeys.text(""), new StringBuilder().insert(0, Tracker.text("")).append(prompt).toString());

        keyLabel= ValueDecoder.decode(i.getStringExtra(LookupKeys.text("")));
        Logger.log(Tracker.text(""), new StringBuilder().insert(0, LookupKeys.text("")).append(keyLabel).toString());

        subtitle= ValueDecoder.decode(i.getStringExtra(Tracker.text("")));
        Logger.log(LookupKeys.text(""), new StringBuilder().insert(0, Tracker.text("")).append(subtitle).toString());

        confirmLabel= ValueDecoder.decode(i.getStringExtra(LookupKeys.text("")));
        Logger.log(Tracker.text(""), new StringBuilder().insert(0, LookupKeys.text("")).append(confirmLabel).toString());

        keyboardType= i.getIntExtra(Tracker.text(""), 0);
        minLength= i.getIntExtra(LookupKeys.text(""), 0);
        maxLength= i.getIntExtra(Tracker.text(""), 0);
        retryCount= i.getIntExtra(LookupKeys.text(""), 3);
        shuffleKeys= i.getBooleanExtra(Tracker.text(""), false);
        vibration= i.getBooleanExtra(LookupKeys.text(""), false);
        bitmap=(Bitmap) i.getParcelableExtra(Tracker.text(""));

        nonce = ValueDecoder.decode(i.getStringExtra(LookupKeys.text("")));
        Logger.log(Tracker.text(""), new StringBuilder().insert(0, LookupKeys.text("")).append(nonce).toString());

        // The intent value replaces the field's initial value, with a different constant as the
        // default when the extra is missing.
        timeForHash = i.getLongExtra(Tracker.text(""),2986451623921606016L);
        isRandomKeypad = i.getBooleanExtra(LookupKeys.text(""), false);

        hideLen = i.getBooleanExtra(Tracker.text(""), false);

        titleText= i.getStringExtra(LookupKeys.text(""));
        footerText= i.getStringExtra(Tracker.text(""));
        cancelText= i.getStringExtra(LookupKeys.text(""));
        timeout = i.getIntExtra(Tracker.text(""), 0);
        inputSize = i.getIntExtra(LookupKeys.text(""), 0);

        Logger.log(Tracker.text(""), new StringBuilder().insert(0, LookupKeys.text("")).append(titleText).toString());
        Logger.log(Tracker.text(""), new StringBuilder().insert(0, LookupKeys.text("")).append(footerText).toString());
        Logger.log(Tracker.text(""), new StringBuilder().insert(0, LookupKeys.text("")).append(cancelText).toString());

        isAutoSubmit = i.getBooleanExtra(Tracker.text(""),false);

        styleId = i.getStringExtra(LookupKeys.text(""));

        keyboardStyle = i.getIntExtra(Tracker.text(""),0);
        buttonCount = i.getIntExtra(LookupKeys.text(""),0);
        iconResId = i.getIntExtra(Tracker.text(""),0);
        repeatCount = i.getIntExtra(LookupKeys.text(""),16);
        flag = i.getIntExtra(Tracker.text(""),0);

        isTabletSupported = i.getBooleanExtra(LookupKeys.text(""),true);
        isAllowCopy = i.getBooleanExtra(Tracker.text(""), true);
        isSecureMode = i.getBooleanExtra(LookupKeys.text(""), false);
        autoClose = i.getBooleanExtra(Tracker.text(""), false);
        keepAlive=i.getBooleanExtra(LookupKeys.text(""),true);

        // Message 1 runs initContentView, continuing the startup chain.
        handler.sendEmptyMessage(1);
    }

    private void cancelAndFinish()
    {
        // Pending masking updates are removed before the cancel result is set; result code 110 is
        // stored in the launch intent, which is returned with RESULT_CANCELED.
        handler.removeMessages(100);

        Intent intent=getIntent();
        intent.putExtra(LookupKeys.text(""),110);
        setResult(RESULT_CANCELED,intent);
        finish();
    }

    /////send result value
    private void returnResult()
    {
        // Builds the success result in the launch intent: optional plain text, cipher buffer,
        // secret key, salt, length, hash, nonce and raw key bytes, then RESULT_OK and finish.
        Logger.log(Tracker.text(""), LookupKeys.text(""));
        Logger.log(Tracker.text(""), new StringBuilder().insert(0, LookupKeys.text("")).append(mLastLength).toString());
        if(isTrackingEnabled){
            Tracker tracker=new Tracker(this);
            tracker.setEnabled(false);
        }
        // With no recorded input the method returns before setResult or finish, so the activity
        // stays open.
        if(mLastLength<=0) //check length
        {
            return;
        }
        // The decoded plain text is added only when the last event carried a checksum;
        // Crypto.decode is applied to mEncryptBuff, which must then be non-null.
        if(mChecksum!=null)
        {
            i.putExtra(Tracker.text(""),new String(Crypto.decode(mEncryptBuff)));
        }
        Logger.log(LookupKeys.text(""), new StringBuilder().insert(0, Tracker.text("")).append(isEncResultUse).toString());

        // The cipher buffer itself is added only when isEncResultUse was requested.
        if(isEncResultUse) {
            Logger.log(LookupKeys.text(""), Tracker.text(""));
            i.putExtra(LookupKeys.text(""), mEncryptBuff);
        } else {
            Logger.log(Tracker.text(""), LookupKeys.text(""));
        }

        i.putExtra(Tracker.text(""), mSecretKey);
        i.putExtra(LookupKeys.text(""), mSalt);

        Logger.log(Tracker.text(""), LookupKeys.text(""));
        //input length
        i.putExtra(Tracker.text(""),mLastLength);
        //hash data
        i.putExtra(LookupKeys.text(""),mEncryptHashData);

        // The nonce read from the intent is echoed back unchanged.
        i.putExtra(Tracker.text(""), nonce);
        Logger.log(LookupKeys.text(""), new StringBuilder().insert(0, Tracker.text("")).append(nonce).toString());

        if(m_InputData!=null)
        {
            i.putExtra(LookupKeys.text(""),new String(m_InputData));
        }
        setResult(RESULT_OK,i);

        Logger.log(Tracker.text(""),LookupKeys.text(""));
        Logger.log(Tracker.text(""),LookupKeys.text(""));
        Logger.log(Tracker.text(""),LookupKeys.text(""));
        Logger.log(Tracker.text(""),LookupKeys.text(""));

        Logger.log(Tracker.text(""), new StringBuilder().insert(0, LookupKeys.text("")).append(i.getStringExtra(Tracker.text(""))).toString());
        Logger.log(LookupKeys.text(""), new StringBuilder().insert(0, Tracker.text("")).append(i.getStringExtra(LookupKeys.text(""))).toString());
        Logger.log(Tracker.text(""), new StringBuilder().insert(0, LookupKeys.text("")).append(i.getIntExtra(Tracker.text(""), 0)).toString());
        Logger.log(LookupKeys.text(""), Tracker.text(""));
        Logger.log(LookupKeys.text(""), Tracker.text(""));
        Logger.log(LookupKeys.text(""),Tracker.text(""));
        // Removing message 100 keeps the delayed masking from running after the result is set.
        handler.removeMessages(100);
        finish();
    }

    /**
     * Chooses among portrait layouts by SDK group, layout mode and density, then registers the
     * resulting layout with the session.
     */
    private void setupPortrait() {

        int sdk=Crypto.getSdkGroup(Build.VERSION.SDK_INT);
        Logger.log(Tracker.text(""), new StringBuilder().insert(0, LookupKeys.text("")).append(sdk).toString());
        if((sdk==3 || sdk==4 || sdk==5) && keypadController.getLayoutMode().equals(Tracker.text("")))
        {
            // fixedLayout applies the portrait layout at once; otherwise two views are hidden and
            // PortraitLayoutTask is queued with post, so it runs later on the UI thread rather
            // than inside this callback.
            if(fixedLayout)
            {
                m_KeypadView.applyPortraitLayout(keypadController.getLayout());
            }
            else
            {
                findViewById(getResources().getIdentifier(LookupKeys.text(""), Tracker.text(""), appPackage)).setVisibility(View.INVISIBLE);
                dummyView= findViewById(getResources().getIdentifier(LookupKeys.text(""), Tracker.text(""), appPackage));
                dummyView.setVisibility(View.INVISIBLE);

                dummyView.post(new PortraitLayoutTask(this));
            }
        }
        else
        {
            // The soft layout is chosen only when the mode equals the second looked-up mode and
            // the density is DENSITY_MEDIUM; otherwise the full layout is applied.
            if(keypadController.getLayoutMode().equals(LookupKeys.text(""))
                    || !keypadController.getLayoutMode().equals(Tracker.text(""))
                    || keypadController.getDensityDpi()!=DisplayMetrics.DENSITY_MEDIUM)
            {
                m_KeypadView.applyFullLayout(keypadController.getLayout());
            }
            else
            {
                m_KeypadView.applySoftLayout(keypadController.getLayout());
            }
        }

        // This check runs after the branch above, so in this mode the soft layout is applied on
        // top of whatever was just applied.
        if(keypadController.getLayoutMode().equals(LookupKeys.text("")) )
        {
            m_KeypadView.applySoftLayout(keypadController.getLayout());
        }
        // The session receives the controller again so it reads the layout just chosen.
        sessionController.setLayout(keypadController);
    }

    /**
     * Mirrors setupPortrait for landscape, recomputing the layout size before the view layout is
     * applied and then passing the controller back to the session.
     */
    private void setupLandscape() {

        int sdk=Crypto.getSdkGroup(Build.VERSION.SDK_INT);
        // Same width-plus-height measure as initKeypadSession, compared with 2080 to decide
        // whether the size is doubled.
        int screen= keypadController.getScreenWidth()+ keypadController.getScreenHeight();
        Logger.log(LookupKeys.text(""), new StringBuilder().insert(0, Tracker.text("")).append(sdk).toString());

        if((sdk==3 || sdk==4 || sdk==5) && keypadController.getLayoutMode().equals(LookupKeys.text(""))) {
            if(fixedLayout) {
                //W360 fixed
                keypadController.setLayoutSize(11,8);

                // Doubling happens only when tablets are not supported and the screen measure
                // exceeds 2080.
                if(isTabletSupported==false && screen>2080) {
                    keypadController.setLayoutSize(22,16);
                }

                m_KeypadView.applyLandscapeLayout(keypadController.getLayout());
            } else {
                //W288 Scaled drawing for middle size screen
                keypadController.setLayoutSize(11,11);

                // The scaled size 11x11 doubles to 22x22 under the same tablet condition.
                if(isTabletSupported==false && screen>2080) {
                    keypadController.setLayoutSize(22,22);
                }
                findViewById(getResources().getIdentifier(Tracker.text(""), LookupKeys.text(""), appPackage)).setVisibility(View.INVISIBLE);
                dummyView= findViewById(getResources().getIdentifier(Tracker.text(""), LookupKeys.text(""), appPackage));
                dummyView.setVisibility(View.INVISIBLE);

                // LandscapeLayoutTask is queued on dummyView, so it runs later on the UI thread
                // after this method returns.
                dummyView.post(new LandscapeLayoutTask(this));
            }
        } else {
            // Outside the SDK 3-5 fixed mode, one mode resizes to 11x6 before the default layout,
            // another adds the compact layout after it, and every other mode gets the default
            // layout only.
            if(keypadController.getLayoutMode().equals(Tracker.text(""))) {
                keypadController.setLayoutSize(11,6);
                m_KeypadView.applyDefaultLayout();
            } else if(keypadController.getLayoutMode().equals(LookupKeys.text(""))) {
                m_KeypadView.applyDefaultLayout();
                m_KeypadView.applyCompactLayout();
            } else {
                m_KeypadView.applyDefaultLayout();
            }
        }

        sessionController.setLayout(keypadController);
    }

    /**
     * One specific event code returns the result at once; every other event carries the current
     * input state, which is stored and redrawn in the display field.
     */
    @Override
    public void onEvent(IntentActionKeys se)
    {
        if(se.getEventCode()==-5743565934200411539L)
        {
            returnResult();
            return;
        }
        // These fields are overwritten on every non-final event, so returnResult always sends the
        // state from the most recent event.
        this.mLastLength = se.getLength();
        this.mEncryptBuff = se.getCipherKey();
        mChecksum = se.getChecksum();
        this.isMasking = se.isMasked();
        m_InputData = se.getKeyBytes();
        byte[] decoded = null;
        String inputBuff;

        if(mEncryptBuff !=null)
        {
            // A new cipher buffer cancels any pending masking update before the display is
            // rebuilt.
            handler.removeMessages(100);
            decoded = Crypto.decode(mEncryptBuff);
            mEncryptHashData=se.getKeyHash();

            // maskingType : 0 - show all
            //               1 - show last letter
            //               2 - mask all
            if(maskingType!=2 && !isMasking)
            {
                // Show-all mode displays the whole decoded text; a single character is also shown
                // in full.
                if(maskingType==0)
                {
                    inputBuff = new String(decoded);
                }
                else if(mLastLength==1)
                {
                    // With one character the whole decoded text is shown, which the delayed
                    // message 100 later turns into a bullet.
                    inputBuff = new StringBuilder().insert(0, "").append(new String(decoded)).toString();
                }
                else if(maskingType!=0)
                {
                    // Show-last mode, e.g. length 3 and decoded "abc", gives "••c": bullets for
                    // every position except the last, which is taken from decoded at index
                    // mLastLength-1.
                    inputBuff="";
                    for(int i=0;i<mLastLength;i++){
                        if(i==mLastLength-1){
                            inputBuff = new StringBuilder().insert(0, inputBuff).append(new String(decoded, mLastLength-1,1)).toString();
                        }
                        else{
                            inputBuff = new StringBuilder().insert(0, inputBuff).append(Character.toString('\u2022')).toString();
                        }
                    }
                }
                else
                {
                    inputBuff = new StringBuilder().insert(0, "").append(new String(decoded, mLastLength-1,1)).toString();
                }
            }
            else
            {
                // Mask-all mode, or an event flagged as masked, shows one bullet per entered
                // character.
                inputBuff="";
                for(int i=0;i<mLastLength;i++) {
                    inputBuff = new StringBuilder().insert(0, inputBuff).append(Character.toString('\u2022')).toString();
                }
            }
        }
        else
        {
            // Without a cipher buffer no text is decoded, so only bullets are shown and the stored
            // hash keeps its earlier value.
            inputBuff="";
            for(int i=0;i<mLastLength;i++) {
                inputBuff = new StringBuilder().insert(0, inputBuff).append(Character.toString('\u2022')).toString();
            }
        }
        // Key and salt are updated on every non-final event, including those without a cipher
        // buffer.
        mSecretKey = se.getRawKeyData();
        mSalt = se.getSalt();
        // With hideLen set, every occurrence of one looked-up text in the display string is
        // replaced with another.
        if(hideLen)	{
            inputBuff= inputBuff.replace(Tracker.text(""), LookupKeys.text(""));
        }
        // 입력된 데이터가 없으면 Placeholder 폰트 크기로 표시
        m_KeypadView.firstInput.setTextSize((inputBuff.length() > 0) ? 30.0F : 20.0F);
        // The caret goes to position mLastLength, which matches the string length in the bullet
        // cases.
        m_KeypadView.firstInput.setText(inputBuff);
        m_KeypadView.firstInput.setSelection(mLastLength);
        // Every mode except show-all schedules message 100 to mask the last visible character
        // after 2000 ms; an empty input schedules nothing.
        if(mLastLength!=0 && maskingType !=0) {
            handler.sendEmptyMessageDelayed(100, 2000L);
        }
        // clear the decoded input
        if(decoded!=null) {
            // The decoded bytes are overwritten with zeros after the display string is built, so
            // this array no longer holds the input.
            for(int i=0;i<decoded.length;i++) {
                decoded[i]=0;
            }
        }
    }
}
