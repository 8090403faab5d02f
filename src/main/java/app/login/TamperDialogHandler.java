/*
 * Turns a tamper detection result into an alert on the held activity. The activity's updateDialog
 * field is shared state: while it holds a dialog that is still showing, nothing happens; otherwise
 * the new alert is stored there, so these alerts do not stack. Remote control and malware results
 * list the readable labels of the reported packages under a base message. Remote results offer a
 * guide and a terminate action, and malware results offer removal of the packages or cancel. Any
 * other type shows the type's description with one action, which ends the app.
 */
package app.login;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;

import com.samsung.hwmobile.R;

import java.util.Iterator;

import app.common.AlertDialogBuilder;
import app.detection.TamperResultBox;
import app.notification.Logger;
import app.security.tamper.TamperDetectedResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TamperDialogHandler extends Lambda implements Function1 {
   public final BaseActivity activity;

   public TamperDialogHandler(BaseActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      AlertDialogBuilder dialog = null;
      TamperResultBox resultBox = (TamperResultBox) value;
      TamperDetectedResult result = resultBox.result;
      BaseActivity activity = this.activity;
      Dialog shownDialog = activity.updateDialog;
      StringBuilder apps;

      // A null or dismissed dialog lets a new alert through. While one is showing, this result is
      // dropped, not queued.
      if (shownDialog == null || !shownDialog.isShowing()) {
         int ordinal = result.type.ordinal();
         // Ordinal 8: remote control apps, ordinal 11: malware, anything else: generic violation
         if (ordinal == 8) {
            Logger.log("REMOTE_DETECTION size : " + result.packageNames.size() + ")");
            apps = new StringBuilder();
            Iterator iterator = result.packageNames.iterator();

            while(iterator.hasNext()) {
               String pkg = (String)iterator.next();

               try {
                  // A package that is not installed throws here; it is left out of the list and
                  // the loop continues.
                  ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(pkg, 0);
                  Intrinsics.checkNotNullExpressionValue(ai, "getApplicationInfo(...)");
                  CharSequence label = activity.getPackageManager().getApplicationLabel(ai);
                  Intrinsics.checkNotNullExpressionValue(label, "getApplicationLabel(...)");
                  // Each label is added on a new line after a dash. For example, packages labelled
                  // A and B give "\n-A\n-B".
                  if (label.length() > 0) {
                     apps.append("\n");
                     apps.append("-");
                     apps.append(label);
                  }
               } catch (Throwable e) {
               }
            }

            String message;
            // When no label was found, only the base message is shown, without the
            // suspected-program part.
            if (apps.length() > 0) {
               message = activity.getString(R.string.alert_ahnlab_remote_tamper_mesage) + "\n\n" + activity.getString(R.string.alert_suspected_program_format, apps.toString());
            } else {
               message = activity.getString(R.string.alert_ahnlab_remote_tamper_mesage);
               Intrinsics.checkNotNull(message);
            }

            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity, null, message, R.string.btn_learn_more, null, R.string.btn_terminal, 466);
            builder.positiveAction = new RemoteGuideAction(activity);
            builder.negativeAction = new TerminateAction(activity);
            // The alert can be cancelled, but no close button is drawn.
            builder.cancelable = true;
            builder.showCloseButton = false;
            dialog = builder.build();
            // Stored before show, so results that arrive while it is up are skipped.
            activity.updateDialog = dialog;
            dialog.show();
         } else if (ordinal == 11) {
            Logger.log("MALWARE_DETECTION size : " + result.packageNames.size() + ")");
            apps = new StringBuilder();
            Iterator iterator = result.packageNames.iterator();

            while(iterator.hasNext()) {
               String pkg = (String)iterator.next();

               try {
                  ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(pkg, 0);
                  Intrinsics.checkNotNullExpressionValue(ai, "getApplicationInfo(...)");
                  CharSequence label = activity.getPackageManager().getApplicationLabel(ai);
                  Intrinsics.checkNotNullExpressionValue(label, "getApplicationLabel(...)");
                  if (label.length() > 0) {
                     apps.append("\n");
                     apps.append("-");
                     apps.append(label);
                  }
               } catch (Throwable e) {
               }
            }

            String message;
            if (apps.length() > 0) {
               message = activity.getString(R.string.alert_ahnlab_antivirus_tamper_mesage) + "\n\n" + activity.getString(R.string.alert_suspected_program_format, apps.toString());
            } else {
               message = activity.getString(R.string.alert_ahnlab_antivirus_tamper_mesage);
               Intrinsics.checkNotNull(message);
            }

            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity, null, message, R.string.alert_remove, null, R.string.btn_cancel, 466);
            // Removal is requested for all reported packages, including those whose labels could
            // not be read.
            builder.positiveAction = new UninstallPackagesAction(activity, result);
            builder.negativeAction = new CancelAction(activity);
            builder.cancelable = true;
            dialog = builder.build();
            activity.updateDialog = dialog;
            dialog.show();
         } else {
            // The message embeds result.type.description through the violation format string.
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity, null, activity.getString(R.string.alert_msg_violation_format, result.type.description), null, null, null, 506);
            builder.positiveAction = new RetryAction(activity);
            builder.cancelable = true;
            dialog = builder.build();
            activity.updateDialog = dialog;
            dialog.show();
         }
      }

      return Unit.INSTANCE;
   }
}
