/*
 * For each package name in the tamper result, opens the system uninstall screen with a package:
 * URI and sets BaseActivity.exitPending. The flag is set only after a launch succeeds, so it keeps
 * its old value if every launch fails. A failure for one package is logged and the loop moves on
 * to the next.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Iterator;

import app.notification.Logger;
import app.security.tamper.TamperDetectedResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UninstallPackagesAction extends Lambda implements Function0 {
   public final TamperDetectedResult result;
   public final BaseActivity activity;

   public UninstallPackagesAction(BaseActivity activity, TamperDetectedResult result) {
      super(0);
      this.result = result;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Context ctx = this.activity;
      Iterator iterator = this.result.packageNames.iterator();

      while(iterator.hasNext()) {
         String pkg = (String)iterator.next();

         try {
            Intent intent = new Intent("android.intent.action.DELETE");
            StringBuilder data = new StringBuilder("package:");
            // For example, pkg "com.example.app" gives the URI package:com.example.app.
            intent.setData(Uri.parse(data.append(pkg).toString()));
            ctx.startActivity(intent);
            BaseActivity.exitPending = true;
         } catch (Throwable e) {
            Logger.error(e);
         }
      }

      return Unit.INSTANCE;
   }
}
