/*
 * Builds FidoManager objects for dependency injection: it holds providers for a Context and a
 * LifecycleOwner, and passes one value from each to the FidoManager constructor.
 */
package com.belrelor.com.belrelor.welfare.third_party.fido;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import javax.inject.Provider;

public final class FidoManager_Factory implements Provider<FidoManager> {
  private final Provider<Context> contextProvider;

  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  public FidoManager_Factory(Provider<Context> contextProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider) {
    this.contextProvider = contextProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  @Override
  public FidoManager get() {
    return newInstance(contextProvider.get(), lifecycleOwnerProvider.get());
  }

  public static FidoManager_Factory create(Provider<Context> contextProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider) {
    return new FidoManager_Factory(contextProvider, lifecycleOwnerProvider);
  }

  public static FidoManager newInstance(Context context, LifecycleOwner lifecycleOwner) {
    return new FidoManager(context, lifecycleOwner);
  }
}
