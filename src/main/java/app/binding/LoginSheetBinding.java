package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of dialog_common_bottom_sheet, the "other login method" sheet: its root, the empty
 * area above the sheet, the close button and one row per login method.
 */
public final class LoginSheetBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout bottomSheetEmpty;
    public final AppCompatImageView btnClose;
    public final ConstraintLayout layoutLoginTypeAppCard;
    public final ConstraintLayout layoutLoginTypeAutoLogin;
    public final ConstraintLayout layoutLoginTypeFingerPrint;
    public final ConstraintLayout layoutLoginTypeId;
    public final ConstraintLayout layoutLoginTypeLockNumber;
    public final ConstraintLayout layoutLoginTypeMonimopay;

    public LoginSheetBinding(ConstraintLayout rootView, ConstraintLayout bottomSheetEmpty, AppCompatImageView btnClose,
            ConstraintLayout layoutLoginTypeAppCard, ConstraintLayout layoutLoginTypeAutoLogin,
            ConstraintLayout layoutLoginTypeFingerPrint, ConstraintLayout layoutLoginTypeId,
            ConstraintLayout layoutLoginTypeLockNumber, ConstraintLayout layoutLoginTypeMonimopay) {
        this.rootView = rootView;
        this.bottomSheetEmpty = bottomSheetEmpty;
        this.btnClose = btnClose;
        this.layoutLoginTypeAppCard = layoutLoginTypeAppCard;
        this.layoutLoginTypeAutoLogin = layoutLoginTypeAutoLogin;
        this.layoutLoginTypeFingerPrint = layoutLoginTypeFingerPrint;
        this.layoutLoginTypeId = layoutLoginTypeId;
        this.layoutLoginTypeLockNumber = layoutLoginTypeLockNumber;
        this.layoutLoginTypeMonimopay = layoutLoginTypeMonimopay;
    }
}
