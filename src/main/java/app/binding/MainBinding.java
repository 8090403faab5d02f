package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.samsung.hwmobile.R;

/**
 * View binding of activity_main, the developer menu screen: one button per screen or sample it
 * opens.
 */
public final class MainBinding {
    private final LinearLayout rootView;
    public final Button btnExitPopup;
    public final Button btnGoToAppSetting;
    public final Button btnGoToWebview;
    public final Button btnGoToNetworkExample;
    public final Button btnGoToCheckPermission;
    public final Button btnGoToSelectCompany;
    public final Button btnGetContact;
    public final Button btnGoToSpeechRecognitionTest;
    public final Button btnGoToLogin;
    public final Button btnOnBoarding;

    public MainBinding(LinearLayout rootView, Button btnExitPopup, Button btnGoToAppSetting, Button btnGoToWebview, Button btnGoToNetworkExample, Button btnGoToCheckPermission, Button btnGoToSelectCompany, Button btnGetContact, Button btnGoToSpeechRecognitionTest, Button btnGoToLogin, Button btnOnBoarding) {
        this.rootView = rootView;
        this.btnExitPopup = btnExitPopup;
        this.btnGoToAppSetting = btnGoToAppSetting;
        this.btnGoToWebview = btnGoToWebview;
        this.btnGoToNetworkExample = btnGoToNetworkExample;
        this.btnGoToCheckPermission = btnGoToCheckPermission;
        this.btnGoToSelectCompany = btnGoToSelectCompany;
        this.btnGetContact = btnGetContact;
        this.btnGoToSpeechRecognitionTest = btnGoToSpeechRecognitionTest;
        this.btnGoToLogin = btnGoToLogin;
        this.btnOnBoarding = btnOnBoarding;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static MainBinding bind(View rootView) {
        Button btnExitPopup = ViewBindings.findChildViewById(rootView, R.id.btn_exit_popup);
        Button btnGoToAppSetting = ViewBindings.findChildViewById(rootView, R.id.btn_go_to_app_setting);
        Button btnGoToWebview = ViewBindings.findChildViewById(rootView, R.id.btn_go_to_webview);
        Button btnGoToNetworkExample = ViewBindings.findChildViewById(rootView, R.id.btn_go_to_network_example);
        Button btnGoToCheckPermission = ViewBindings.findChildViewById(rootView, R.id.btn_go_to_check_permission);
        Button btnGoToSelectCompany = ViewBindings.findChildViewById(rootView, R.id.btn_go_to_select_company);
        Button btnGetContact = ViewBindings.findChildViewById(rootView, R.id.btn_get_contact);
        Button btnGoToSpeechRecognitionTest = ViewBindings.findChildViewById(rootView, R.id.btn_go_to_speech_recognition_test);
        Button btnGoToLogin = ViewBindings.findChildViewById(rootView, R.id.btn_go_to_login);
        Button btnOnBoarding = ViewBindings.findChildViewById(rootView, R.id.btn_on_boarding);
        return new MainBinding((LinearLayout) rootView, btnExitPopup, btnGoToAppSetting, btnGoToWebview, btnGoToNetworkExample, btnGoToCheckPermission, btnGoToSelectCompany, btnGetContact, btnGoToSpeechRecognitionTest, btnGoToLogin, btnOnBoarding);
    }
}
