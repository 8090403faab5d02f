/*
 * Holds five shared coroutine bodies that answer web-page requests through a PromiseReturn. Each
 * one takes a scope, the promise and an ActionArray of arguments. Every invoke builds a fresh
 * instance bound to the caller's continuation, copies the needed arguments into fields and runs
 * invokeSuspend at once. No body suspends, so each call finishes before it returns Unit. Two
 * bodies hand a callback to a CallbackCoroutine launched in GlobalScope; the other three reply to
 * the promise directly with fixed or echoed data.
 */
package app.hybrid;

import kotlin.collections.MapsKt;

import java.util.Map;

import app.zendatix.ActionArray;
import app.zendatix.ActionEntry;
import app.zendatix.PromiseReturn;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;

import app.coroutine.CoroutineUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Ref.ObjectRef;


public final class HybridDataComponents {
	/**
	 * Built once in the static block with arity 4 and a null continuation. Calling invoke on one
	 * of these creates a new instance per request, so the shared objects hold no per-request
	 * state.
	 */
	public static final GetAsyncDataCoroutine asyncDataAction;
	public static final GetAsyncDataWithParamsCoroutine asyncDataWithParamsAction;
	public static final GetListDataCoroutine listDataAction;
	public static final GetDictionaryDataCoroutine dictionaryDataAction;
	public static final RequestLoginCoroutine loginAction;

	static {
		asyncDataAction = new GetAsyncDataCoroutine(4, null);
		asyncDataWithParamsAction = new GetAsyncDataWithParamsCoroutine(4, null);
		listDataAction = new GetListDataCoroutine(4, null);
		dictionaryDataAction = new GetDictionaryDataCoroutine(4, null);
		loginAction = new RequestLoginCoroutine(4, null);
	}

	@DebugMetadata(c = "com.belrelor.com.belrelor.welfare.hybrid_components.ASyncDataProviderComponent$getAsyncData$1", f = "ASyncDataProviderComponent.kt", l = {}, m = "invokeSuspend")
	public static final class GetAsyncDataCoroutine extends SuspendLambda implements Function4<CoroutineScope, PromiseReturn, ActionArray, Continuation<? super Unit>, Object> {
		public PromiseReturn promise;

		public GetAsyncDataCoroutine(int p1, Continuation p2) {
			super(p1, p2);
		}

		@Override
		public final Object invoke(CoroutineScope scope, PromiseReturn promise, ActionArray actions, Continuation<? super Unit> continuation) {
			// A new instance per call keeps the promises of concurrent requests apart; only the
			// promise is copied, and the scope and actions play no part.
			GetAsyncDataCoroutine var3 = new GetAsyncDataCoroutine(4, continuation);
			var3.promise = promise;
			return var3.invokeSuspend(Unit.INSTANCE);
		}

		@Override
		public final Object invokeSuspend(Object $result) {
			// Rethrows if the resume value carries a failure; with the Unit passed from invoke it
			// simply continues.
			ResultKt.throwOnFailure($result);
			PromiseReturn promise = this.promise;
			AsyncDataResponseCallback callback = new AsyncDataResponseCallback(promise);
			// The callback is not run here. It is wrapped in a CallbackCoroutine launched in
			// GlobalScope, so the promise gets its answer only when that coroutine calls the
			// callback.
			CoroutineUtils.launch(GlobalScope.INSTANCE, null, new CallbackCoroutine(callback, null), 3);
			return Unit.INSTANCE;
		}
	}

	@DebugMetadata(c = "com.belrelor.com.belrelor.welfare.hybrid_components.ASyncDataProviderComponent$getAsyncDataWithParams$1", f = "ASyncDataProviderComponent.kt", l = {}, m = "invokeSuspend")
	public static final class GetAsyncDataWithParamsCoroutine extends SuspendLambda implements Function4<CoroutineScope, PromiseReturn, ActionArray, Continuation<? super Unit>, Object> {
		public PromiseReturn promise;
		public ActionArray actions;

		public GetAsyncDataWithParamsCoroutine(int p1, Continuation p2) {
			super(p1, p2);
		}

		@Override
		public final Object invoke(CoroutineScope scope, PromiseReturn promise, ActionArray actions, Continuation<? super Unit> continuation) {
			GetAsyncDataWithParamsCoroutine var3 = new GetAsyncDataWithParamsCoroutine(4, continuation);
			var3.promise = promise;
			var3.actions = actions;
			return var3.invokeSuspend(Unit.INSTANCE);
		}

		@Override
		public final Object invokeSuspend(Object $result) {
			ResultKt.throwOnFailure($result);
			PromiseReturn promise = this.promise;
			ActionArray actions = this.actions;
			// The text sits in an ObjectRef so the appender can replace the string and the
			// response callback can later read the final version. Example: entries A and B give
			// "[A B ]", and an empty array gives "[]".
			ObjectRef<String> buffer = new ObjectRef<>();
			buffer.element = "[";
			ParamsItemAppender appender = new ParamsItemAppender(buffer);
			ActionEntry[] items = actions.actions;
			for (ActionEntry item : items) {
				appender.invoke(item);
			}
			buffer.element = buffer.element + "]";
			// Built after the closing bracket is added, so the callback sees the complete
			// bracketed list.
			ParamsResponseCallback callback = new ParamsResponseCallback(promise, buffer);
			CoroutineUtils.launch(GlobalScope.INSTANCE, null, new CallbackCoroutine(callback, null), 3);
			return Unit.INSTANCE;
		}
	}

	@DebugMetadata(c = "com.belrelor.com.belrelor.welfare.hybrid_components.ASyncDataProviderComponent$getListData$1", f = "ASyncDataProviderComponent.kt", l = {}, m = "invokeSuspend")
	public static final class GetListDataCoroutine extends SuspendLambda implements Function4<CoroutineScope, PromiseReturn, ActionArray, Continuation<? super Unit>, Object> {
		public PromiseReturn promise;

		public GetListDataCoroutine(int p1, Continuation p2) {
			super(p1, p2);
		}

		@Override
		public final Object invoke(CoroutineScope scope, PromiseReturn promise, ActionArray actions, Continuation<? super Unit> continuation) {
			GetListDataCoroutine var3 = new GetListDataCoroutine(4, continuation);
			var3.promise = promise;
			return var3.invokeSuspend(Unit.INSTANCE);
		}

		@Override
		public final Object invokeSuspend(Object $result) {
			ResultKt.throwOnFailure($result);
			PromiseReturn promise = this.promise;
			// Replies at once with a fixed five-item list of the strings "1" to "5", whatever the
			// actions hold.
			Iterable list = (Iterable) kotlin.collections.CollectionsKt.listOf("1", "2", "3", "4", "5");
			promise.onConnectionResult(list);
			return Unit.INSTANCE;
		}
	}

	@DebugMetadata(c = "com.belrelor.com.belrelor.welfare.hybrid_components.ASyncDataProviderComponent$getDictionaryData$1", f = "ASyncDataProviderComponent.kt", l = {}, m = "invokeSuspend")
	public static final class GetDictionaryDataCoroutine extends SuspendLambda implements Function4<CoroutineScope, PromiseReturn, ActionArray, Continuation<? super Unit>, Object> {
		public PromiseReturn promise;

		public GetDictionaryDataCoroutine(int p1, Continuation p2) {
			super(p1, p2);
		}

		@Override
		public final Object invoke(CoroutineScope scope, PromiseReturn promise, ActionArray actions, Continuation<? super Unit> continuation) {
			GetDictionaryDataCoroutine var3 = new GetDictionaryDataCoroutine(4, continuation);
			var3.promise = promise;
			return var3.invokeSuspend(Unit.INSTANCE);
		}

		@Override
		public final Object invokeSuspend(Object $result) {
			ResultKt.throwOnFailure($result);
			PromiseReturn promise = this.promise;
			// Fixed nested reply: "datas" maps two keys to values, and "itemCount" is 2, which
			// matches the size of that inner map.
			Map resultData = MapsKt.mapOf(new Pair<>("datas", MapsKt.mapOf(new Pair<>("key1", "value1"), new Pair<>("key2", "value2"))), new Pair<>("itemCount", 2));
			promise.onConnectionResult(resultData);
			return Unit.INSTANCE;
		}
	}

	@DebugMetadata(c = "com.belrelor.com.belrelor.welfare.hybrid_components.ASyncDataProviderComponent$requestLogin$1", f = "ASyncDataProviderComponent.kt", l = {}, m = "invokeSuspend")
	public static final class RequestLoginCoroutine extends SuspendLambda implements Function4<CoroutineScope, PromiseReturn, ActionArray, Continuation<? super Unit>, Object> {
		public PromiseReturn promise;
		public ActionArray actions;

		public RequestLoginCoroutine(int p1, Continuation p2) {
			super(p1, p2);
		}

		@Override
		public final Object invoke(CoroutineScope scope, PromiseReturn promise, ActionArray actions, Continuation<? super Unit> continuation) {
			RequestLoginCoroutine var3 = new RequestLoginCoroutine(4, continuation);
			var3.promise = promise;
			var3.actions = actions;
			return var3.invokeSuspend(Unit.INSTANCE);
		}

		@Override
		public final Object invokeSuspend(Object $result) {
			ResultKt.throwOnFailure($result);
			PromiseReturn promise = this.promise;
			ActionArray actions = this.actions;
			// The first two entries are taken as user id and password; String.valueOf turns a null
			// entry into the text "null".
			String userId = String.valueOf(actions.get(0));
			String pw = String.valueOf(actions.get(1));
			// The reply echoes both inputs next to a fixed userHash and a fixed currentDateTime
			// string; nothing is checked or looked up.
			Map resultData = MapsKt.mapOf(new Pair<>("userHash", "ABCDE12345"),
					new Pair<>("currentDateTime", "1980-01-01 00:00:00"), new Pair<>("userId", userId),
					new Pair<>("pw", pw));
			promise.onConnectionResult(resultData);
			return Unit.INSTANCE;
		}
	}
}
