package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

/**
 * Base of the binding of activity_app_setting_member: the member's name and info row, the
 * fingerprint, auto-login and push switches with their texts, the version texts and the included
 * main title bar.
 */
public abstract class ActivityAppSettingMemberBinding extends ViewDataBinding {
    public final LayoutTitleMainBinding titleLayout;
    public final AppCompatTextView appSettingName;
    public final ConstraintLayout appSettingMemberInfo;
    public final ConstraintLayout appSettingFingerLayout;
    public final AppCompatTextView appSettingFinger;
    public final Switch appSettingAutoFinger;
    public final Switch appSettingAutoLogin;
    public final AppCompatTextView appSettingAppNotiAppPush;
    public final AppCompatTextView appSettingAppNotiAppPushDetail;
    public final Switch appSettingAppNotiAppPushSwitch;
    public final ConstraintLayout appSettingPushButton;
    public final AppCompatTextView appSettingPushStatus;
    public final AppCompatTextView appSettingPushGuide;
    public final AppCompatTextView appSettingSiteText;
    public final AppCompatTextView appSettingDetailButton;
    public final AppCompatTextView appSettingStaticLayout;
    public final AppCompatTextView appSettingActionLayout;
    /** The cart count shown with the member's name. */
    public final CountLayout layoutCount;

    public static final class CountLayout {
        public final android.widget.TextView textCount;

        CountLayout(View root) {
            this.textCount = root.findViewById(R.id.text_count);
        }
    }

    protected ActivityAppSettingMemberBinding(Object bindingComponent, View root, LayoutTitleMainBinding titleLayout,
            AppCompatTextView appSettingName,
            ConstraintLayout appSettingMemberInfo,
            ConstraintLayout appSettingFingerLayout,
            AppCompatTextView appSettingFinger,
            Switch appSettingAutoFinger,
            Switch appSettingAutoLogin,
            AppCompatTextView appSettingAppNotiAppPush,
            AppCompatTextView appSettingAppNotiAppPushDetail,
            Switch appSettingAppNotiAppPushSwitch,
            ConstraintLayout appSettingPushButton,
            AppCompatTextView appSettingPushStatus,
            AppCompatTextView appSettingPushGuide,
            AppCompatTextView appSettingSiteText,
            AppCompatTextView appSettingDetailButton,
            AppCompatTextView appSettingStaticLayout,
            AppCompatTextView appSettingActionLayout) {
        super(bindingComponent, root, 1);
        this.titleLayout = titleLayout;
        this.appSettingName = appSettingName;
        this.appSettingMemberInfo = appSettingMemberInfo;
        this.appSettingFingerLayout = appSettingFingerLayout;
        this.appSettingFinger = appSettingFinger;
        this.appSettingAutoFinger = appSettingAutoFinger;
        this.appSettingAutoLogin = appSettingAutoLogin;
        this.appSettingAppNotiAppPush = appSettingAppNotiAppPush;
        this.appSettingAppNotiAppPushDetail = appSettingAppNotiAppPushDetail;
        this.appSettingAppNotiAppPushSwitch = appSettingAppNotiAppPushSwitch;
        this.appSettingPushButton = appSettingPushButton;
        this.appSettingPushStatus = appSettingPushStatus;
        this.appSettingPushGuide = appSettingPushGuide;
        this.appSettingSiteText = appSettingSiteText;
        this.appSettingDetailButton = appSettingDetailButton;
        this.appSettingStaticLayout = appSettingStaticLayout;
        this.appSettingActionLayout = appSettingActionLayout;
        this.layoutCount = new CountLayout(root);
    }

    public static ActivityAppSettingMemberBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_app_setting_member, null, false);
    }
}
