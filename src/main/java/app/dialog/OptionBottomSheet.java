/*
 * Shows a bottom sheet with one button and reports the user's answer to the callback in holder.
 * show inflates a new layout each time and rebuilds binding from its views, so getBinding throws
 * until show has run once.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.samsung.hwmobile.R;

import app.binding.IntroLayoutViews;
import kotlin.jvm.internal.Intrinsics;

public final class OptionBottomSheet {
    public IntroLayoutViews binding;
    public final BottomSheetDialog dialog;
    /**
     * Must be assigned before the user taps the button or cancels the sheet, because both handlers
     * call its action without a null check.
     */
    public ActionHolder holder;

    public OptionBottomSheet(Context context) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        this.dialog = bottomSheetDialog;
    }

    /**
     * Shows the sheet; its button answers the holder's action with true, closing the sheet answers
     * false.
     */
    public final void show() {
        View root = LayoutInflater.from(dialog.getContext()).inflate(R.layout.dialog_option_bottom_sheet, null, false);
        binding = new IntroLayoutViews((ConstraintLayout) root, root.findViewById(R.id.option_bottom),
                root.findViewById(R.id.option_image), root.findViewById(R.id.option_button));
        dialog.setContentView(root);
        getBinding().button.setOnClickListener(view -> {
            holder.action.invoke(Boolean.TRUE);
            // dismiss does not trigger the cancel listener, so a tap reports only true, not true
            // followed by false.
            dialog.dismiss();
        });
        dialog.setOnCancelListener(sheet -> holder.action.invoke(Boolean.FALSE));
        dialog.show();
    }

    public final IntroLayoutViews getBinding() {
        IntroLayoutViews introLayoutViews = this.binding;
        if (introLayoutViews != null) {
            return introLayoutViews;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
