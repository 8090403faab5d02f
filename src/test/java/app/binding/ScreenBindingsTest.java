package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBindings;

import com.samsung.hwmobile.R;

import db.ButtonItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each screen's binding inflates its layout through the app's data-binder mapper and holds the
 * views of that layout, the included title bars and PIN holders as their own bindings.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenBindingsTest {

    private Activity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        inflater = LayoutInflater.from(activity);
    }

    private static void assertHolds(ViewDataBinding binding, View view, int id) {
        assertEquals(id, view.getId());
        assertSame(view, binding.getRoot().findViewById(id));
    }

    private static void assertIncluded(ViewDataBinding parent, ViewDataBinding included) {
        assertSame(parent, included.mContainingBinding);
        View root = included.getRoot();
        while (root != parent.getRoot()) {
            root = (View) root.getParent();
        }
    }

    @Test
    public void loginScreensBindTheirViewsAndTitleBar() {
        LoginOptionBaseBinding scid = DataBindingUtil.inflate(inflater, R.layout.activity_scid_login, null, false);
        assertTrue(scid instanceof ActivityLoginBinding);
        assertHolds(scid, scid.editTextId, R.id.etext_login_id);
        assertHolds(scid, scid.editTextPassword, R.id.etext_login_pw);
        assertHolds(scid, scid.checkBoxSecond, R.id.checkbox_id_save);
        assertHolds(scid, scid.button, R.id.btn_login);
        assertHolds(scid, scid.scrollView, R.id.layout_sign_nested);
        assertIncluded(scid, scid.includedTitle);
        assertHolds(scid.includedTitle, scid.includedTitle.titleText, R.id.tv_title);
        assertHolds(scid.includedTitle, scid.includedTitle.leftButtonContainer, R.id.btn_back);
        assertHolds(scid.includedTitle, scid.includedTitle.rightButtonContainer, R.id.btn_home);

        LoginBinding auto = LoginBinding.inflate(inflater);
        assertTrue(auto instanceof LoginBindingImpl);
        assertHolds(auto, auto.loginButton, R.id.btn_login);
        assertHolds(auto, auto.otherLoginButton, R.id.btn_other_login);
        assertIncluded(auto, auto.titleBar);

        LoginOptionBinding finger = LoginOptionBinding.inflate(inflater);
        assertHolds(finger, finger.autoLoginCheckBox, R.id.checkbox_auto_login);
        assertHolds(finger, finger.fingerResetOption, R.id.login_option_finger_reset);
        assertIncluded(finger, finger.titleBar);

        AutoLoginBindingBase main = AutoLoginBindingBase.inflate(inflater);
        assertHolds(main, main.actionButton, R.id.btn_login);
        assertHolds(main, main.checkbox, R.id.checkbox_auto_login);
        assertIncluded(main, main.apcLayoutTitle);

        MonimoInstallBaseBinding monimo = MonimoInstallBaseBinding.inflate(inflater);
        assertHolds(monimo, monimo.button, R.id.btn_install_monimo);
        assertIncluded(monimo, monimo.includedTitle);

        FormBaseBinding appCard = DataBindingUtil.inflate(inflater, R.layout.activity_appcard_login, null, false);
        assertHolds(appCard, appCard.confirmButton, R.id.btn_install_app_card);
        assertIncluded(appCard, appCard.includedHolder);
    }

    @Test
    public void pinScreensBindTheirPinHolders() {
        LoginBindingBase set = LoginBindingBase.inflate(inflater);
        assertIncluded(set, set.holderEditLockNumber);
        assertIncluded(set, set.apcLayoutTitle);
        assertHolds(set.holderEditLockNumber, set.holderEditLockNumber.editNfilterPw, R.id.edit_nfilter_pw);
        assertHolds(set.holderEditLockNumber, set.holderEditLockNumber.iconPw3, R.id.icon_pw_3);
        assertHolds(set, set.loginOptionSetToNext, R.id.login_option_set_to_next);

        LoginOptionBindingBase login = LoginOptionBindingBase.inflate(inflater);
        assertIncluded(login, login.holderEditLockNumber);
        assertHolds(login.holderEditLockNumber, login.holderEditLockNumber.iconPw0, R.id.icon_pw_0);
        assertHolds(login, login.checkboxAutoLogin, R.id.checkbox_auto_login);

        LoginAuthBaseBinding card = DataBindingUtil.inflate(inflater, R.layout.activity_appcard_authentication, null, false);
        assertIncluded(card, card.cardPwHolder);
        assertIncluded(card, card.titleHolder);
        assertHolds(card.cardPwHolder, card.cardPwHolder.iconPw5, R.id.icon_pw_5);
        assertHolds(card.titleHolder, card.titleHolder.titleText, R.id.tv_popup_title);
    }

    @Test
    public void companyAndSettingsScreensBindTheirViews() {
        CompanySelectBaseBinding company = DataBindingUtil.inflate(inflater, R.layout.activity_select_company, null, false);
        assertHolds(company, company.editLoginTypeSelectCompany, R.id.edit_login_type_select_company);
        assertHolds(company, company.companyList, R.id.result_select_company);
        assertHolds(company, company.emptyView, R.id.text_view_no_match);

        ActivityAppSettingNonMemberBinding nonMember = ActivityAppSettingNonMemberBinding.inflate(inflater);
        assertHolds(nonMember, nonMember.appSettingLicenseButton, R.id.app_setting_app_info_open_license_layout);
        assertIncluded(nonMember, nonMember.titleLayout);

        ActivityAppSettingMemberBinding member = ActivityAppSettingMemberBinding.inflate(inflater);
        assertHolds(member, member.appSettingAutoLogin, R.id.app_setting_auto_login);
        assertIncluded(member, member.titleLayout);
        assertHolds(member.titleLayout, member.titleLayout.titleLeftButton, R.id.btn_title_back);

        AppOpenLicenseBaseBinding license = AppOpenLicenseBaseBinding.inflate(inflater);
        assertIncluded(license, license.includedLayout);
    }

    @Test
    public void dialogsBindTheirViews() {
        DialogBaseBinding popup = DataBindingUtil.inflate(inflater, R.layout.popup_common, null, false);
        assertHolds(popup, popup.titleView, R.id.popup_title);
        assertHolds(popup, popup.messageView, R.id.popup_message);
        assertHolds(popup, popup.negativeButton, R.id.btn_negative);
        assertHolds(popup, popup.positiveButton, R.id.btn_positive);

        PushConsentBindingBase push = (PushConsentBindingBase) DataBindingUtil.inflate(inflater, R.layout.dialog_app_push_popup, null, false);
        assertHolds(push, push.positiveButton, R.id.app_push_consent_btn_positive);
        assertIncluded(push, push.layoutTitlePopup);

        AccessRightsBindingBase access = (AccessRightsBindingBase) DataBindingUtil.inflate(inflater, R.layout.dialog_auth_guide, null, false);
        assertHolds(access, access.optionalStorageLayout, R.id.app_access_rights_optional_storage);
        assertIncluded(access, access.layoutTitlePopup);

        TeamViewerDialogBinding remote = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_remote_app_guide, null, false);
        assertHolds(remote, remote.positiveButton, R.id.btPositive);

        LottieViewBaseBinding progress = DataBindingUtil.inflate(inflater, R.layout.progress_view, null, false);
        assertHolds(progress, progress.lottieView, R.id.progress_lottie);

        assertTrue(DataBindingUtil.inflate(inflater, R.layout.dialog_netfunnel, null, false) instanceof NetfunnelBinding);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.view_bullet_textview, null, false) instanceof BulletItemBindingImpl);
    }

    @Test
    public void viewModelExampleShowsTheMessageOfItsItem() {
        ButtonBarBaseBinding example = DataBindingUtil.inflate(inflater, R.layout.activity_view_model_example, null, false);
        TextView message = (TextView) ((ViewGroup) example.getRoot()).getChildAt(0);
        ButtonItem item = new ButtonItem();
        Message value = new Message();
        item.message = value;

        example.setButtonItem(item);
        example.executePendingBindings();
        assertEquals("0", message.getText().toString());

        value.set(42);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42", message.getText().toString());
    }

    @Test
    public void viewBindingsFindTheirViewsOrNameTheMissingOne() {
        View splash = inflater.inflate(R.layout.activity_splash, null, false);
        IntroBinding intro = IntroBinding.bind(ViewBindings.findChildViewById(splash, R.id.intro_splash));
        assertEquals(R.id.intro_background, intro.background.getId());
        assertEquals(R.id.intro_logo, intro.logo.getId());
        assertEquals(R.id.intro_img, intro.img.getId());

        MainBinding main = MainBinding.inflate(inflater);
        assertSame(main.btnGoToLogin, main.getRoot().findViewById(R.id.btn_go_to_login));

        try {
            IntroBinding.bind(inflater.inflate(R.layout.apc_layout_title, null, false));
            fail();
        } catch (NullPointerException missing) {
            assertTrue(missing.getMessage().endsWith("id/intro_background"));
        }
    }

    private static final class Message extends LiveData<Integer> {
        void set(int value) {
            setValue(value);
        }
    }
}
