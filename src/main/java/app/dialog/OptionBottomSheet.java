package app.dialog;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.samsung.hwmobile.R;

import app.binding.IntroLayoutViews;
import kotlin.jvm.internal.Intrinsics;

/**
 * Option bottom sheet; binding and holder are assigned by its users.
 */
public final class OptionBottomSheet {
    public IntroLayoutViews binding;
    public final BottomSheetDialog dialog;
    public ActionHolder holder;

    public OptionBottomSheet(Context context) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        this.dialog = bottomSheetDialog;
    }

    /**
     * Throws if binding was never assigned.
     */
    public final IntroLayoutViews getBinding() {
        IntroLayoutViews introLayoutViews = this.binding;
        if (introLayoutViews != null) {
            return introLayoutViews;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
