/*
 * Coroutine body of the splash start-up flow. It builds the permission list. If the tutorial
 * preference is set, it initialises the TMS client and finishes the permission check; if not, it
 * shows a guide dialog whose action requests those permissions. It then enqueues three requests on
 * the activity's retrofitService, each with its own callback: the splash image list, key pair
 * creation, and the app version check. Last, it applies the TMS settings. The body has no
 * suspension points, so it runs to the end in one step.
 */
package app.login;

import android.os.Build;

import com.belrelor.com.belrelor.welfare.SplashActivity;
import com.belrelor.com.belrelor.welfare.application.HppApplication;

import java.util.ArrayList;

import app.dialog.ActionHolder;
import app.dialog.AuthGuideDialog;
import util.PrefHelper;
import app.model.AppService;
import app.model.AppVerDTO;
import app.model.ImgListRequest;
import client.TmsClient;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.belrelor.com.belrelor.welfare.SplashActivity$startSplashFlow$1$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class SplashFlowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SplashActivity activity;

   public SplashFlowCoroutine(SplashActivity activity, Continuation<? super SplashFlowCoroutine> completion) {
      super(2, (Continuation)completion);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SplashFlowCoroutine)(Object)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Each launch gets a new instance bound to its own completion, so no state is shared between
      // runs.
      return (Continuation<Unit>)(Continuation)(new SplashFlowCoroutine(this.activity, (Continuation)completion));
   }

   @Override
   public final Object invokeSuspend(Object value) {
      // Rethrows if the coroutine was resumed with a failure, before any work starts.
      ResultKt.throwOnFailure(value);
      SplashActivity activity = this.activity;
      activity.getClass();
      ArrayList<String> requestPermissions = new ArrayList<>();
      // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so on older
      // releases the list stays empty.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         requestPermissions.add("android.permission.POST_NOTIFICATIONS");
      }

      // When the tutorial is marked done, the guide is skipped and the permission check finishes
      // at once.
      if (PrefHelper.getBoolean(HppApplication.Companion.getConfigValue().getContext(), "pref_tutorial_done")) {
         TmsClient.getInstance(activity).getClass();
         TmsClient.initialize();
         activity.finishPermissionCheck();
      } else {
         // An exception while building or showing the dialog is caught, so the network requests
         // below still run.
         try {
            AuthGuideDialog guideDialog = new AuthGuideDialog(activity);
            PermissionRequestAction requestAction = new PermissionRequestAction(activity, requestPermissions);
            guideDialog.callbackHolder = new ActionHolder(requestAction);
            guideDialog.show();
         } catch (Exception e) {
         }
      }

      ImgListRequest mblSappImgList = new ImgListRequest("002");
      AppService imgService = activity.retrofitService;
      // Each request is enqueued before the next service check. If retrofitService is unset at a
      // later check, the earlier requests have already been sent when the uninitialized-property
      // exception is thrown.
      if (imgService != null) {
         // Replies arrive on their callbacks asynchronously, in no fixed order, after this method
         // returns.
         imgService.getMblSappImgList(mblSappImgList).enqueue(new SplashConfigCallback(activity));
         AppService keyService = activity.retrofitService;
         if (keyService != null) {
            keyService.createKeyPair().enqueue(new SplashInfoCallback(activity));
            AppVerDTO appVer = new AppVerDTO("01", "002");
            AppService verService = activity.retrofitService;
            if (verService != null) {
               verService.getMblSappVer(appVer).enqueue(new UpdateCheckCallback(activity));
               new HppApplication();
               HppApplication.setTmsSetting();
               return Unit.INSTANCE;
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
               throw null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
         throw null;
      }
   }
}
