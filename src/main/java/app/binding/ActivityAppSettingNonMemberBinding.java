package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

/**
 * Base of the binding of activity_app_setting_non_member: the app version texts, the open-source
 * licence row, the login button and the included main title bar.
 */
public abstract class ActivityAppSettingNonMemberBinding extends ViewDataBinding {
    public final AppCompatTextView appSettingSiteText;
    public final AppCompatTextView appSettingStaticLayout;
    public final AppCompatTextView appSettingActionLayout;
    public final ConstraintLayout appSettingLicenseButton;
    public final AppCompatTextView appSettingDetailButton;
    public final LayoutTitleMainBinding titleLayout;

    protected ActivityAppSettingNonMemberBinding(Object bindingComponent, View root, AppCompatTextView appSettingSiteText,
            AppCompatTextView appSettingStaticLayout, AppCompatTextView appSettingActionLayout,
            ConstraintLayout appSettingLicenseButton, AppCompatTextView appSettingDetailButton,
            LayoutTitleMainBinding titleLayout) {
        super(bindingComponent, root, 1);
        this.appSettingSiteText = appSettingSiteText;
        this.appSettingStaticLayout = appSettingStaticLayout;
        this.appSettingActionLayout = appSettingActionLayout;
        this.appSettingLicenseButton = appSettingLicenseButton;
        this.appSettingDetailButton = appSettingDetailButton;
        this.titleLayout = titleLayout;
    }

    public static ActivityAppSettingNonMemberBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_app_setting_non_member, null, false);
    }
}
