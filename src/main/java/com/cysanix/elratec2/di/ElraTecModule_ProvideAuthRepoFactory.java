package com.cysanix.elratec2.di;

import com.cysanix.fs.auth.data.AuthRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Calls ElraTecModule.provideAuthRepo() on every get() without caching. Any single-instance
 * behaviour comes from the caller wrapping this in DoubleCheck.
 */
public final class ElraTecModule_ProvideAuthRepoFactory implements Provider<AuthRepository> {
  private final ElraTecModule module;

  public ElraTecModule_ProvideAuthRepoFactory(ElraTecModule module) {
    this.module = module;
  }

  @Override
  public AuthRepository get() {
    return provideAuthRepo(module);
  }

  public static ElraTecModule_ProvideAuthRepoFactory create(ElraTecModule module) {
    return new ElraTecModule_ProvideAuthRepoFactory(module);
  }

  public static AuthRepository provideAuthRepo(ElraTecModule instance) {
    // If the module returns null, this throws NullPointerException here, so a null never reaches
    // an injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRepo());
  }
}
