/*
 * Coroutine body that turns a page name sent from the web into an in-app screen change. Each
 * invoke makes a fresh copy bound to the shared PageNavigateComponent, stores the actions and runs
 * at once. Requests are rate-limited through the component's lastNavigationTime. The first action
 * entry then selects plain login, login with a pending URL, or the settings screen; any other name
 * does nothing.
 */
package app.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;

import app.zendatix.ActionArray;
import app.zendatix.PromiseReturn;

import kotlin.ResultKt;
import kotlin.Unit;

import app.coroutine.CoroutineUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Handles page navigation requests from the web.
 */
@DebugMetadata(
   c = "com.belrelor.com.belrelor.welfare.hybrid_components.PageNavigateComponent$navigateTo$1",
   f = "PageNavigateComponent.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PageNavigateCoroutine extends SuspendLambda implements Function4<CoroutineScope, PromiseReturn, ActionArray, Continuation<? super Unit>, Object> {
   public ActionArray actions;
   public final PageNavigateComponent component;

   public PageNavigateCoroutine(PageNavigateComponent var1, Continuation<? super PageNavigateCoroutine> var2) {
      super(4, (Continuation) var2);
      component = var1;
   }

   @Override
   public final Object invoke(CoroutineScope p1, PromiseReturn p2, ActionArray p3, Continuation<? super Unit> p4) {
      PageNavigateCoroutine coroutine = new PageNavigateCoroutine(component, (Continuation) p4);
      coroutine.actions = p3;
      return coroutine.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      ResultKt.throwOnFailure($result);
      ActionArray actions = this.actions;
      long var3 = System.currentTimeMillis();
      PageNavigateComponent component = this.component;
      // Example: with the last accepted request at 10000 and now at 11500, the gap is 1500 and the
      // request is ignored; at 12100 the gap is 2100 and it is accepted. A negative gap, as after
      // a clock change, is also accepted.
      long elapsed = var3 - component.lastNavigationTime;
      // ignores requests that arrive within two seconds of the previous one
      if (0L > elapsed || elapsed >= 2001L) {
         // Only accepted requests move the timestamp, so ignored ones do not extend the waiting
         // window.
         component.lastNavigationTime = var3;
         String var11 = String.valueOf(actions.get(0));
         // The hash only narrows the choice. equals confirms the name, so an unknown name whose
         // hash collides falls through without action.
         switch (var11.hashCode()) {
         case -1762047590:
            if (var11.equals("loginPage2")) {
               // The URL from the second entry is stored through NavigateToLoginCoroutine on a
               // main-dispatcher scope. A failure in reading that entry or in launching is
               // swallowed, and the login screen starts either way.
               try {
                  ObjectRef<String> url = new ObjectRef<>();
                  url.element = String.valueOf(actions.get(1));
                  CoroutineUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, new NavigateToLoginCoroutine(url, null), 3);
               } catch (Exception var8) {
               }

               PageNavigateComponent.startLoginActivity(component);
            }
            break;
         case -1719408232:
            if (var11.equals("loginPage")) {
               PageNavigateComponent.startLoginActivity(component);
            }
            break;
         case -122340097:
            if (var11.equals("settingPage")) {
               // Settings opens directly, with no login-mode choice; nothing starts when the
               // activity is null.
               Activity activity = component.activity;
               Intent intent = new Intent(activity, AppSettingMemberActivity.class);
               if (activity != null) {
                  activity.startActivity(intent);
               }
            }
         }
      }

      return Unit.INSTANCE;
   }
}
