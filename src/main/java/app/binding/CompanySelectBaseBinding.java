package app.binding;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings of activity_select_company: the company search field with its clear
 * button, the company list and the texts around it.
 */
public abstract class CompanySelectBaseBinding extends ViewDataBinding {
    public final AppCompatEditText editLoginTypeSelectCompany;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView headerView;
    public final NestedScrollView scrollView;
    public final ConstraintLayout loginTypeLayout;
    public final ConstraintLayout okButton;
    public final ListView companyList;
    public final AppCompatTextView textLoginTypeSelectCompanyBefore;
    public final AppCompatTextView backButton;
    public final AppCompatTextView submitButton;
    public final AppCompatTextView textSelectCompanyTextDetail;
    public final AppCompatTextView emptyView;

    protected CompanySelectBaseBinding(Object bindingComponent, View root, AppCompatEditText editLoginTypeSelectCompany,
            AppCompatImageView closeButton, AppCompatImageView headerView, NestedScrollView scrollView,
            ConstraintLayout loginTypeLayout, ConstraintLayout okButton, ListView companyList,
            AppCompatTextView textLoginTypeSelectCompanyBefore, AppCompatTextView backButton,
            AppCompatTextView submitButton, AppCompatTextView textSelectCompanyTextDetail, AppCompatTextView emptyView) {
        super(bindingComponent, root, 0);
        this.editLoginTypeSelectCompany = editLoginTypeSelectCompany;
        this.closeButton = closeButton;
        this.headerView = headerView;
        this.scrollView = scrollView;
        this.loginTypeLayout = loginTypeLayout;
        this.okButton = okButton;
        this.companyList = companyList;
        this.textLoginTypeSelectCompanyBefore = textLoginTypeSelectCompanyBefore;
        this.backButton = backButton;
        this.submitButton = submitButton;
        this.textSelectCompanyTextDetail = textSelectCompanyTextDetail;
        this.emptyView = emptyView;
    }
}
