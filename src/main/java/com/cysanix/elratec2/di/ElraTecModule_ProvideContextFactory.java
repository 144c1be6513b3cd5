package com.cysanix.elratec2.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Calls ElraTecModule.provideContext() on every get() and returns the module's result as is. No
 * instance is kept here.
 */
public final class ElraTecModule_ProvideContextFactory implements Provider<Context> {
  private final ElraTecModule module;

  public ElraTecModule_ProvideContextFactory(ElraTecModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ElraTecModule_ProvideContextFactory create(ElraTecModule module) {
    return new ElraTecModule_ProvideContextFactory(module);
  }

  public static Context provideContext(ElraTecModule instance) {
    // A null Context from the module throws NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
