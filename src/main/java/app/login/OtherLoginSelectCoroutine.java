/*
 * Builds and shows the login-method bottom sheet inside a coroutine step that never suspends. It
 * inflates the sheet layout, checks that each expected child view exists, and stores a binding on
 * the presenter. It then marks the current login type with a blue background, wires a click
 * listener on each row, shows the dialog and sets which rows are visible. create copies the
 * captured presenter, type name and flags into a fresh instance for each run, and invoke runs that
 * instance at once with Unit. If a required view is absent, a NullPointerException naming that
 * view's resource is thrown.
 */
package app.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.samsung.hwmobile.R;

import app.binding.LoginSheetBinding;
import app.util2.AppUtils;
import app.dialog.EmptyClickListener;
import app.dialog.LoginBottomSheet;
import app.dialog.LoginInsetsHider;
import app.dialog.LoginMethodClickListener;
import app.dialog.LoginOptionClickListener;
import click.LicenseClickListener;
import menu.LicenseMenuClickListener;
import app.notification.Logger;
import androidx.viewbinding.ViewBindings;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kr.co.belrelor.core.view.NoPaddingTextView;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.belrelor.com.belrelor.welfare.BaseActivity$otherLoginSelect$2", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class OtherLoginSelectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // $presenter owns the dialog and receives the binding. $actName is the login type to
    // highlight, matched against the names in the switch below.
    public final LoginBottomSheet $presenter;
    public final String $actName;
    // $fingerEnabled and $hideOptions together select the reduced option list; either one alone
    // leaves all six rows visible.
    public final boolean $fingerEnabled;
    public final boolean $hideOptions;

    public OtherLoginSelectCoroutine(LoginBottomSheet presenter, String actName, boolean fingerEnabled, boolean hideOptions, Continuation<? super OtherLoginSelectCoroutine> completion) {
        super(2, (Continuation) completion);
        this.$presenter = presenter;
        this.$actName = actName;
        this.$fingerEnabled = fingerEnabled;
        this.$hideOptions = hideOptions;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a new instance through create, so the captured fields are reused while
        // each run gets its own continuation. The return value is the Unit from invokeSuspend.
        return ((OtherLoginSelectCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is ignored; only the captured fields and the completion are carried
        // into the copy.
        return (Continuation<Unit>) (Continuation) new OtherLoginSelectCoroutine(this.$presenter, this.$actName, this.$fingerEnabled, this.$hideOptions, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows if the coroutine was resumed with a failure. The body has no suspension point,
        // so this check only happens on entry.
        ResultKt.throwOnFailure(value);

        // Example: fingerEnabled true and hideOptions true give fingerOnly true. True and false
        // give false, so every row is shown.
        boolean fingerOnly = this.$fingerEnabled && this.$hideOptions;
        LoginBottomSheet presenter = this.$presenter;
        String actName = this.$actName;
        BottomSheetDialog dialog = presenter.dialog;
        LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
        WindowManager.LayoutParams params = null;
        // The view is inflated without a parent; it becomes the dialog's content view once binding
        // succeeds.
        View view = inflater.inflate(R.layout.dialog_common_bottom_sheet, null, false);

        // Bind the sheet layout; the first view that is not found is reported by its resource name.
        int missingId = R.id.bottom_sheet_content;
        bind:
        {
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottom_sheet_content) == null) {
                break bind;
            }
            missingId = R.id.bottom_sheet_empty;
            ConstraintLayout bottomSheetEmpty = ViewBindings.findChildViewById(view, R.id.bottom_sheet_empty);
            if (bottomSheetEmpty == null) {
                break bind;
            }
            missingId = R.id.btn_close;
            AppCompatImageView btnClose = ViewBindings.findChildViewById(view, R.id.btn_close);
            if (btnClose == null) {
                break bind;
            }
            missingId = R.id.image_login_type_app_card;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_login_type_app_card) == null) {
                break bind;
            }
            missingId = R.id.image_login_type_auto_login;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_login_type_auto_login) == null) {
                break bind;
            }
            missingId = R.id.image_login_type_finger_print;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_login_type_finger_print) == null) {
                break bind;
            }
            missingId = R.id.image_login_type_id;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_login_type_id) == null) {
                break bind;
            }
            missingId = R.id.image_login_type_lock_number;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_login_type_lock_number) == null) {
                break bind;
            }
            missingId = R.id.image_login_type_monimopay;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_login_type_monimopay) == null) {
                break bind;
            }
            missingId = R.id.layout_login_type_app_card;
            ConstraintLayout layoutAppCard = ViewBindings.findChildViewById(view, R.id.layout_login_type_app_card);
            if (layoutAppCard == null) {
                break bind;
            }
            missingId = R.id.layout_login_type_auto_login;
            ConstraintLayout layoutAutoLogin = ViewBindings.findChildViewById(view, R.id.layout_login_type_auto_login);
            if (layoutAutoLogin == null) {
                break bind;
            }
            missingId = R.id.layout_login_type_finger_print;
            ConstraintLayout layoutFingerPrint = ViewBindings.findChildViewById(view, R.id.layout_login_type_finger_print);
            if (layoutFingerPrint == null) {
                break bind;
            }
            missingId = R.id.layout_login_type_id;
            ConstraintLayout layoutId = ViewBindings.findChildViewById(view, R.id.layout_login_type_id);
            if (layoutId == null) {
                break bind;
            }
            missingId = R.id.layout_login_type_lock_number;
            ConstraintLayout layoutLockNumber = ViewBindings.findChildViewById(view, R.id.layout_login_type_lock_number);
            if (layoutLockNumber == null) {
                break bind;
            }
            missingId = R.id.layout_login_type_monimopay;
            ConstraintLayout layoutMonimoPay = ViewBindings.findChildViewById(view, R.id.layout_login_type_monimopay);
            if (layoutMonimoPay == null) {
                break bind;
            }
            missingId = R.id.text_login_type_app_card;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_login_type_app_card) == null) {
                break bind;
            }
            missingId = R.id.text_login_type_auto_login;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_login_type_auto_login) == null) {
                break bind;
            }
            missingId = R.id.text_login_type_finger_print;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_login_type_finger_print) == null) {
                break bind;
            }
            missingId = R.id.text_login_type_id;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_login_type_id) == null) {
                break bind;
            }
            missingId = R.id.text_login_type_lock_number;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_login_type_lock_number) == null) {
                break bind;
            }
            missingId = R.id.text_login_type_monimopay;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_login_type_monimopay) == null) {
                break bind;
            }
            missingId = R.id.text_title;
            if ((NoPaddingTextView) ViewBindings.findChildViewById(view, R.id.text_title) == null) {
                break bind;
            }
            missingId = R.id.view_bottom_sheet_top_line;
            if (ViewBindings.findChildViewById(view, R.id.view_bottom_sheet_top_line) == null) {
                break bind;
            }
            missingId = R.id.view_line_empty;
            if (ViewBindings.findChildViewById(view, R.id.view_line_empty) == null) {
                break bind;
            }

            // The binding keeps only the root, the empty area, the close button and the six row
            // layouts. The image, text, title and line views were checked only for presence.
            presenter.binding = new LoginSheetBinding((ConstraintLayout) view, bottomSheetEmpty, btnClose,
                    layoutAppCard, layoutAutoLogin, layoutFingerPrint, layoutId, layoutLockNumber, layoutMonimoPay);
            // The Android window rule requires the no-title feature to be requested before
            // setContentView, so this order must be kept.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(presenter.getBinding().rootView);
            ConstraintLayout root = presenter.getBinding().rootView;
            AppUtils.applyWindowInsets(root, 7, LoginInsetsHider.INSTANCE);

            // Highlight the login type that is currently in use.
            switch (actName) {
                // Any unlisted name leaves every row with its default background. A null actName
                // would make the string switch throw a NullPointerException.
                case "monimoPay":
                    presenter.getBinding().layoutLoginTypeMonimopay.setBackgroundResource(R.drawable.shape_bottom_sheet_bg_blue);
                    break;
                case "finger":
                    presenter.getBinding().layoutLoginTypeFingerPrint.setBackgroundResource(R.drawable.shape_bottom_sheet_bg_blue);
                    break;
                case "appCard":
                    presenter.getBinding().layoutLoginTypeAppCard.setBackgroundResource(R.drawable.shape_bottom_sheet_bg_blue);
                    break;
                case "auto":
                    presenter.getBinding().layoutLoginTypeAutoLogin.setBackgroundResource(R.drawable.shape_bottom_sheet_bg_blue);
                    break;
                case "scId":
                    presenter.getBinding().layoutLoginTypeId.setBackgroundResource(R.drawable.shape_bottom_sheet_bg_blue);
                    break;
                case "lockNumber":
                    presenter.getBinding().layoutLoginTypeLockNumber.setBackgroundResource(R.drawable.shape_bottom_sheet_bg_blue);
                    break;
                default:
                    break;
            }

            // When the dialog has no window, params stays null and the animation style is not set.
            Window window = dialog.getWindow();
            if (window != null) {
                params = window.getAttributes();
            }
            if (params != null) {
                params.windowAnimations = R.style.CustomDialogAnimation400;
            }

            // Each row gets its own listener. Where two rows share a listener class, they are told
            // apart by the integer passed with the presenter. For example,
            // LoginMethodClickListener gets 0 on the auto login row and 1 on the ID row, and
            // LoginOptionClickListener gets 0 on the close button and 1 on the app card row.
            presenter.getBinding().bottomSheetEmpty.setOnClickListener(new EmptyClickListener());
            presenter.getBinding().btnClose.setOnClickListener(new LoginOptionClickListener(presenter, 0));
            presenter.getBinding().layoutLoginTypeAutoLogin.setOnClickListener(new LoginMethodClickListener(presenter, 0));
            presenter.getBinding().layoutLoginTypeFingerPrint.setOnClickListener(new LicenseClickListener(2, presenter));
            presenter.getBinding().layoutLoginTypeLockNumber.setOnClickListener(new LicenseMenuClickListener(2, presenter));
            presenter.getBinding().layoutLoginTypeMonimopay.setOnClickListener(new com.google.android.material.datepicker.ScreenClickListener(3, presenter));
            presenter.getBinding().layoutLoginTypeAppCard.setOnClickListener(new LoginOptionClickListener(presenter, 1));
            presenter.getBinding().layoutLoginTypeId.setOnClickListener(new LoginMethodClickListener(presenter, 1));

            // Anything thrown while showing is logged rather than rethrown, so the visibility
            // setup below still runs even if the dialog could not be shown.
            try {
                dialog.show();
            } catch (Throwable e) {
                Logger.logError(e);
            }

            // In finger-only mode the auto login, fingerprint and lock number rows are hidden,
            // leaving the app card, monimopay and ID rows. Both branches set all six rows
            // explicitly.
            if (fingerOnly) {
                presenter.getBinding().layoutLoginTypeAutoLogin.setVisibility(View.GONE);
                presenter.getBinding().layoutLoginTypeFingerPrint.setVisibility(View.GONE);
                presenter.getBinding().layoutLoginTypeLockNumber.setVisibility(View.GONE);
                presenter.getBinding().layoutLoginTypeAppCard.setVisibility(View.VISIBLE);
                presenter.getBinding().layoutLoginTypeMonimopay.setVisibility(View.VISIBLE);
                presenter.getBinding().layoutLoginTypeId.setVisibility(View.VISIBLE);
            } else {
                presenter.getBinding().layoutLoginTypeAutoLogin.setVisibility(View.VISIBLE);
                presenter.getBinding().layoutLoginTypeFingerPrint.setVisibility(View.VISIBLE);
                presenter.getBinding().layoutLoginTypeLockNumber.setVisibility(View.VISIBLE);
                presenter.getBinding().layoutLoginTypeAppCard.setVisibility(View.VISIBLE);
                presenter.getBinding().layoutLoginTypeMonimopay.setVisibility(View.VISIBLE);
                presenter.getBinding().layoutLoginTypeId.setVisibility(View.VISIBLE);
            }
            return Unit.INSTANCE;
        }
        // Reached only through a break from the block. The resource name is looked up from the id
        // recorded last.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
