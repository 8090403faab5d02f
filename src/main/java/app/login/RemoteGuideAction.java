/*
 * When invoked, opens a bottom sheet with the remote app guide for the held activity. The guide
 * layout is inflated through data binding with no parent and assigned to the dialog's binding
 * field before show, so the content is in place when the sheet appears.
 */
package app.login;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.samsung.hwmobile.R;

import app.binding.TeamViewerDialogBinding;
import app.dialog.AppBottomSheetDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoteGuideAction extends Lambda implements Function0 {
   public final BaseActivity activity;

   public RemoteGuideAction(BaseActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      final BaseActivity context = this.activity;
      new AppBottomSheetDialog.Builder(context);
      AppBottomSheetDialog bottomSheetDialog = new AppBottomSheetDialog(context, R.style.BottomSheetDialogTheme);
      TeamViewerDialogBinding dialogVw = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_remote_app_guide, null, false);
      Intrinsics.checkNotNullExpressionValue(dialogVw, "inflate(...)");
      bottomSheetDialog.binding = dialogVw;
      bottomSheetDialog.show();
      return Unit.INSTANCE;
   }
}
