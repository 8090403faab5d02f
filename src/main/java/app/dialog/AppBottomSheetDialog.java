/*
 * Bottom sheet dialog that shows the layout held in its binding field. It opens fully expanded and
 * can be closed by touching outside. onCreate wires the close icon and positive button to
 * listeners built from this dialog. It also applies window insets with a callback that sets light
 * system bars. The nested Builder only carries a context and compares by it.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.binding.TeamViewerDialogBinding;
import kotlin.jvm.internal.Intrinsics;
import listener.ActionClickListener;
import app.login.BaseActivity;
import app.util2.AppUtils;

public final class AppBottomSheetDialog extends BottomSheetDialog {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Must be assigned before the dialog is first shown, because onCreate runs then and reads it
     * without a null check.
     */
    public TeamViewerDialogBinding binding;

    public static final class Builder {
        public final Context context;

        /**
         * Fails fast on a null activity before storing it.
         */
        public Builder(BaseActivity context2) {
            Intrinsics.checkNotNullParameter(context2, "context");
            this.context = context2;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Builder)) {
                return false;
            }
            Builder builder = (Builder) obj;
            // Two builders are equal when their contexts are equal, which matches hashCode below.
            return Intrinsics.areEqual(this.context, builder.context);
        }

        @Override
        public final int hashCode() {
            return this.context.hashCode();
        }

        @Override
        public final String toString() {
            return "Builder(context=" + this.context + ")";
        }
    }

    public AppBottomSheetDialog(Context context, int i) {
        super(context, i);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 3 = expanded
        getBehavior().setState(3);
        TeamViewerDialogBinding teamViewerDialogBinding = this.binding;
        setContentView(teamViewerDialogBinding.getRoot());
        setCanceledOnTouchOutside(true);
        View root = teamViewerDialogBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        AppUtils.applyWindowInsets(root, 7, BottomSheetInsetsHider.INSTANCE);
        teamViewerDialogBinding.closeIcon.setOnClickListener(new com.google.android.material.datepicker.ScreenClickListener(5, this));
        teamViewerDialogBinding.positiveButton.setOnClickListener(new ActionClickListener(3, this));
    }
}
