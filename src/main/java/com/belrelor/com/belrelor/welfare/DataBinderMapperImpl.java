/*
 * Maps layout resource ids to the generated binding classes that should be built for them, and
 * names three other mappers to consult for layouts this one does not know. A static table turns
 * each known layout id into a case number from 1 to 27. getDataBinder switches on that number,
 * checks the root view's tag string, and either constructs the matching binding or throws. Any
 * layout id missing from the table returns null, which signals that this mapper cannot handle it,
 * so the mappers from collectDependencies are where such layouts can be resolved.
 */
package com.belrelor.com.belrelor.welfare;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.AppSettingBinding;
import app.binding.AppSettingMemberBinding;
import app.binding.LayoutTitleMainBindingImpl;
import app.binding.SelectCompanyBackBinding;
import app.binding.LayoutTitlePopupBindingImpl;
import app.binding.CompanySelectWithCallCenterBinding;
import app.binding.CompanySelectBinding;
import app.binding.DialogPopupBinding;
import app.binding.ProgressLottieBinding;
import app.binding.LoginTypeBindingImpl;
import app.binding.DialogBindingImpl;
import app.binding.BulletItemBindingImpl;
import app.binding.LoginAuthBinding;
import app.binding.LoginBindingImpl;
import app.binding.TitleBarBindingImpl;
import app.binding.LoginOptionBindingImpl;
import app.binding.TeamViewerDialogBindingImpl;
import app.binding.LockNumberInputBindingImpl;
import app.binding.PushConsentBinding;
import app.binding.LockNumberLoginInputBindingImpl;
import app.binding.AccessRightsBinding;
import app.binding.LoginTypeBinding;
import app.binding.NetfunnelBinding;
import app.binding.MonimoInstallBinding;
import app.binding.NFilterPasswordSixIconBinding;
import app.binding.AppOpenLicenseBinding;
import app.binding.NFilterPasswordFourIconBinding;
import app.binding.ActivityLoginBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout ids and values are the case numbers used in getDataBinder.
     * SparseIntArray.get returns 0 for a missing key, so 0 is never used as a value and the
     * lookups treat only values above zero as known layouts.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 27 matches the 27 puts below. The numbers follow the alphabetical order
        // of the layout names. Adding a layout needs a put here with a new unique number above
        // zero and a matching case in the switch, or the layout falls through to null.
        layoutIds = new SparseIntArray(27);
        layoutIds.put(R.layout.activity_app_setting_member, 1);
        layoutIds.put(R.layout.activity_app_setting_non_member, 2);
        layoutIds.put(R.layout.activity_appcard_authentication, 3);
        layoutIds.put(R.layout.activity_appcard_login, 4);
        layoutIds.put(R.layout.activity_auto_login, 5);
        layoutIds.put(R.layout.activity_finger_login, 6);
        layoutIds.put(R.layout.activity_lock_number_input, 7);
        layoutIds.put(R.layout.activity_lock_number_login_input, 8);
        layoutIds.put(R.layout.activity_lock_number_main_login, 9);
        layoutIds.put(R.layout.activity_monimopay_login, 10);
        layoutIds.put(R.layout.activity_open_license, 11);
        layoutIds.put(R.layout.activity_scid_login, 12);
        layoutIds.put(R.layout.activity_select_company, 13);
        layoutIds.put(R.layout.activity_select_company_back, 14);
        layoutIds.put(R.layout.activity_view_model_example, 15);
        layoutIds.put(R.layout.apc_layout_title, 16);
        layoutIds.put(R.layout.bottom_sheet_remote_app_guide, 17);
        layoutIds.put(R.layout.dialog_app_push_popup, 18);
        layoutIds.put(R.layout.dialog_auth_guide, 19);
        layoutIds.put(R.layout.dialog_netfunnel, 20);
        layoutIds.put(R.layout.holder_edit_app_card_pw, 21);
        layoutIds.put(R.layout.holder_edit_lock_number, 22);
        layoutIds.put(R.layout.layout_title_main, 23);
        layoutIds.put(R.layout.layout_title_popup, 24);
        layoutIds.put(R.layout.popup_common, 25);
        layoutIds.put(R.layout.progress_view, 26);
        layoutIds.put(R.layout.view_bullet_textview, 27);
    }

    /**
     * Each call builds a new list holding one new instance of each of three mappers: the data
     * binding library's base adapters and the mappers of two other packages. The capacity of 3
     * matches the three adds.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.melvivio.nfilter.DataBinderMapperImpl());
        result.add(new kr.co.belrelor.core.DataBinderMapperImpl());
        return result;
    }

    /**
     * For a layout in the table, this method never returns null: every case either returns a
     * binding or throws. A null tag throws RuntimeException, and a tag that matches none of the
     * case's expected strings throws IllegalArgumentException whose message includes the received
     * tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        // Example: R.layout.activity_auto_login gives 5, so case 5 compares the tag with
        // "layout/activity_auto_login_0" and builds a LoginBindingImpl. An id that was never put
        // in the table gives 0, which skips the switch and reaches the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read once, before the switch, so every known layout shares a single null
            // check. Each expected tag is the resource folder, a slash, the layout file name and
            // "_0".
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                // Most cases compare the tag and pass the component and root view to a binding
                // constructor. The binding class does not have to share the layout's name, as with
                // activity_app_setting_non_member, which is built as AppSettingBinding.
                case  1:
                    if ("layout/activity_app_setting_member_0".equals(tag)) {
                        return new AppSettingMemberBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_app_setting_member is invalid. Received: " + tag);
                case  2:
                    if ("layout/activity_app_setting_non_member_0".equals(tag)) {
                        return new AppSettingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_app_setting_non_member is invalid. Received: " + tag);
                case  3:
                    if ("layout/activity_appcard_authentication_0".equals(tag)) {
                        return new LoginAuthBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_appcard_authentication is invalid. Received: " + tag);
                case  4:
                    if ("layout/activity_appcard_login_0".equals(tag)) {
                        return new LoginTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_appcard_login is invalid. Received: " + tag);
                case  5:
                    if ("layout/activity_auto_login_0".equals(tag)) {
                        return new LoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_auto_login is invalid. Received: " + tag);
                case  6:
                    if ("layout/activity_finger_login_0".equals(tag)) {
                        return new LoginOptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_finger_login is invalid. Received: " + tag);
                case  7:
                    if ("layout/activity_lock_number_input_0".equals(tag)) {
                        return new LockNumberInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_lock_number_input is invalid. Received: " + tag);
                case  8:
                    if ("layout/activity_lock_number_login_input_0".equals(tag)) {
                        return new LockNumberLoginInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_lock_number_login_input is invalid. Received: " + tag);
                case  9:
                    if ("layout/activity_lock_number_main_login_0".equals(tag)) {
                        return new LoginTypeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_lock_number_main_login is invalid. Received: " + tag);
                case  10:
                    if ("layout/activity_monimopay_login_0".equals(tag)) {
                        return new MonimoInstallBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_monimopay_login is invalid. Received: " + tag);
                case  11:
                    if ("layout/activity_open_license_0".equals(tag)) {
                        return new AppOpenLicenseBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_open_license is invalid. Received: " + tag);
                case  12:
                    if ("layout/activity_scid_login_0".equals(tag)) {
                        return new ActivityLoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scid_login is invalid. Received: " + tag);
                // This layout exists in two resource folders, and each copy carries its own tag.
                // The tag therefore decides the class: the default folder's copy gets
                // CompanySelectWithCallCenterBinding.
                case  13:
                    if ("layout/activity_select_company_0".equals(tag)) {
                        return new CompanySelectWithCallCenterBinding(component, view);
                    }
                    // The copy in the layout-v26 folder is the one Android inflates on API level
                    // 26 and later, and it is bound as CompanySelectBinding. Any other tag falls
                    // through to the throw.
                    if ("layout-v26/activity_select_company_0".equals(tag)) {
                        return new CompanySelectBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_company is invalid. Received: " + tag);
                case  14:
                    if ("layout/activity_select_company_back_0".equals(tag)) {
                        return new SelectCompanyBackBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_company_back is invalid. Received: " + tag);
                case  15:
                    if ("layout/activity_view_model_example_0".equals(tag)) {
                        return new DialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_view_model_example is invalid. Received: " + tag);
                case  16:
                    if ("layout/apc_layout_title_0".equals(tag)) {
                        // This case builds the binding in place rather than through a two-argument
                        // constructor. mapBindings walks the view tree into an array of 10 slots,
                        // with slot 0 as the root and the other slots filled from the ids in
                        // TitleBarBindingImpl.sViewsWithIds. The null argument means no included
                        // layouts are mapped.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null, TitleBarBindingImpl.sViewsWithIds);
                        // Each cast assumes the view at that slot has that class. If a layout edit
                        // moves or retypes a view, the cast throws ClassCastException here or
                        // hands the wrong view on.
                        RelativeLayout layoutAt1 = (RelativeLayout) bindings[1];
                        RelativeLayout layoutAt2 = (RelativeLayout) bindings[2];
                        RelativeLayout layoutAt7 = (RelativeLayout) bindings[7];
                        ImageView imageAt5 = (ImageView) bindings[5];
                        ImageView imageAt6 = (ImageView) bindings[6];
                        RelativeLayout layoutAt4 = (RelativeLayout) bindings[4];
                        RelativeLayout rootLayout = (RelativeLayout) bindings[0];
                        AppCompatTextView textAt8 = (AppCompatTextView) bindings[8];
                        AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
                        View viewAt9 = (View) bindings[9];
                        // Only slots 1, 2, 7 and 3 go to the constructor, in that order, along
                        // with the component and root view.
                        TitleBarBindingImpl binding = new TitleBarBindingImpl(component, view, layoutAt1, layoutAt2, layoutAt7, textAt3);
                        // -1L has all 64 bits set, so every bound expression is marked as changed
                        // before the first evaluation.
                        binding.mDirtyFlags = -1L;
                        // Clears the layout tag string from the root view now that mapping has
                        // consumed it.
                        binding.getRoot().setTag(null);
                        // Stores the binding on the view under R.id.dataBinding, the key the data
                        // binding runtime reads to find an existing binding for a view.
                        view.setTag(R.id.dataBinding, binding);
                        // Schedules a full rebind so the initial values are applied on the next
                        // evaluation pass, rather than waiting for a variable to change.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for apc_layout_title is invalid. Received: " + tag);
                case  17:
                    if ("layout/bottom_sheet_remote_app_guide_0".equals(tag)) {
                        return new TeamViewerDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_remote_app_guide is invalid. Received: " + tag);
                case  18:
                    if ("layout/dialog_app_push_popup_0".equals(tag)) {
                        return new PushConsentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_app_push_popup is invalid. Received: " + tag);
                case  19:
                    if ("layout/dialog_auth_guide_0".equals(tag)) {
                        return new AccessRightsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_auth_guide is invalid. Received: " + tag);
                case  20:
                    if ("layout/dialog_netfunnel_0".equals(tag)) {
                        return new NetfunnelBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_netfunnel is invalid. Received: " + tag);
                case  21:
                    if ("layout/holder_edit_app_card_pw_0".equals(tag)) {
                        // This follows the same in-place pattern with eight slots. Slot 1 is the
                        // edit text, slots 2 to 7 are the six icons in order, and slot 0 is the
                        // root LinearLayout, which is passed last. The flag field set below is
                        // named dirtyFlags on this class, unlike mDirtyFlags in case 16.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, NFilterPasswordSixIconBinding.VIEW_IDS);
                        AppCompatEditText editText = (AppCompatEditText) bindings[1];
                        AppCompatImageView icon1 = (AppCompatImageView) bindings[2];
                        AppCompatImageView icon2 = (AppCompatImageView) bindings[3];
                        AppCompatImageView icon3 = (AppCompatImageView) bindings[4];
                        AppCompatImageView icon4 = (AppCompatImageView) bindings[5];
                        AppCompatImageView icon5 = (AppCompatImageView) bindings[6];
                        AppCompatImageView icon6 = (AppCompatImageView) bindings[7];
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        NFilterPasswordSixIconBinding binding = new NFilterPasswordSixIconBinding(component, view, editText, icon1, icon2, icon3, icon4, icon5, icon6, rootLayout);
                        binding.dirtyFlags = -1L;
                        binding.getRoot().setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for holder_edit_app_card_pw is invalid. Received: " + tag);
                case  22:
                    if ("layout/holder_edit_lock_number_0".equals(tag)) {
                        // This mirrors case 21 with two fewer icons, so it uses six slots: the
                        // root, the edit text and four icons.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, NFilterPasswordFourIconBinding.VIEW_IDS);
                        AppCompatEditText editText = (AppCompatEditText) bindings[1];
                        AppCompatImageView icon1 = (AppCompatImageView) bindings[2];
                        AppCompatImageView icon2 = (AppCompatImageView) bindings[3];
                        AppCompatImageView icon3 = (AppCompatImageView) bindings[4];
                        AppCompatImageView icon4 = (AppCompatImageView) bindings[5];
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        NFilterPasswordFourIconBinding binding = new NFilterPasswordFourIconBinding(component, view, editText, icon1, icon2, icon3, icon4, rootLayout);
                        binding.dirtyFlags = -1L;
                        binding.getRoot().setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for holder_edit_lock_number is invalid. Received: " + tag);
                case  23:
                    if ("layout/layout_title_main_0".equals(tag)) {
                        // This case uses eight slots from LayoutTitleMainBindingImpl.viewsWithIds.
                        // The constructor takes the views in slot order 1, 4, 3, 5, 6, 0, 2, not
                        // in index order, so reordering these arguments would bind views to the
                        // wrong fields.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, LayoutTitleMainBindingImpl.viewsWithIds);
                        AppCompatImageView imageAt1 = (AppCompatImageView) bindings[1];
                        AppCompatImageView imageAt4 = (AppCompatImageView) bindings[4];
                        AppCompatImageView imageAt3 = (AppCompatImageView) bindings[3];
                        ConstraintLayout layoutAt5 = (ConstraintLayout) bindings[5];
                        AppCompatTextView textAt6 = (AppCompatTextView) bindings[6];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        AppCompatTextView textAt2 = (AppCompatTextView) bindings[2];
                        View viewAt7 = (View) bindings[7];
                        LayoutTitleMainBindingImpl binding = new LayoutTitleMainBindingImpl(component, view, imageAt1, imageAt4, imageAt3, layoutAt5, textAt6, rootLayout, textAt2);
                        binding.dirtyFlags = -1L;
                        binding.getRoot().setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for layout_title_main is invalid. Received: " + tag);
                case  24:
                    if ("layout/layout_title_popup_0".equals(tag)) {
                        // Four slots are mapped here, and the constructor receives slots 2, 0 and
                        // 1 in that order.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, LayoutTitlePopupBindingImpl.viewsWithIds);
                        AppCompatImageView imageAt2 = (AppCompatImageView) bindings[2];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        AppCompatTextView textAt1 = (AppCompatTextView) bindings[1];
                        View viewAt3 = (View) bindings[3];
                        LayoutTitlePopupBindingImpl binding = new LayoutTitlePopupBindingImpl(component, view, imageAt2, rootLayout, textAt1);
                        binding.dirtyFlags = -1L;
                        binding.getRoot().setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for layout_title_popup is invalid. Received: " + tag);
                case  25:
                    if ("layout/popup_common_0".equals(tag)) {
                        return new DialogPopupBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_common is invalid. Received: " + tag);
                case  26:
                    if ("layout/progress_view_0".equals(tag)) {
                        return new ProgressLottieBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for progress_view is invalid. Received: " + tag);
                case  27:
                    if ("layout/view_bullet_textview_0".equals(tag)) {
                        return new BulletItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_bullet_textview is invalid. Received: " + tag);
            }
        }
        // This line is reached only when layoutId is not a key in layoutIds.
        return null;
    }

    /**
     * This overload is for layouts inflated with more than one root view. An empty array returns
     * null. For a layout in the table, only the first root's tag is read, and a null tag throws
     * RuntimeException. Every path that does not throw returns null, because no case here
     * constructs a binding.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component,
            View[] views, int layoutId) {
        if (views.length == 0) {
            return null;
        }
            int localizedLayoutId = layoutIds.get(layoutId);
            if (localizedLayoutId > 0) {
                final Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        return null;
    }
}
