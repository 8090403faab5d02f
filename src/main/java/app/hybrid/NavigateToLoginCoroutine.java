/*
 * Two-argument coroutine body that stores a URL as the pending URL in the application config. Its
 * invoke builds a fresh copy through create and runs it at once. The copy shares the same
 * ObjectRef, so it stores whatever string the reference holds at that moment.
 */
package app.hybrid;

import com.belrelor.com.belrelor.welfare.application.HppApplication;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import config.AppConfig;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref.ObjectRef;

@DebugMetadata(
   c = "com.belrelor.com.belrelor.welfare.hybrid_components.PageNavigateComponent$navigateTo$1$1",
   f = "PageNavigateComponent.kt",
   l = {},
   m = "invokeSuspend"
)
public final class NavigateToLoginCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holder filled by the caller before launch; only its element is read, and it is passed on to
   // every copy made by create.
   public final ObjectRef<String> url;

   public NavigateToLoginCoroutine(ObjectRef<String> var1, Continuation<? super NavigateToLoginCoroutine> var2) {
      super(2, (Continuation) var2);
      url = var1;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((NavigateToLoginCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new NavigateToLoginCoroutine(url, (Continuation) completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      ResultKt.throwOnFailure($result);
      // The config comes from the application's global holder, so the pending URL outlives this
      // coroutine and is visible to later screens.
      AppConfig config = HppApplication.Globals.getConfigValue();
      ObjectRef<String> url = this.url;
      config.setPendingUrl(url.element);
      return Unit.INSTANCE;
   }
}
