package com.cysanix.elratec2.di;

import app.betting2.OddsRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Calls ElraTecModule.provideBettingRepo() on every get() and keeps nothing. Caching depends on
 * the caller wrapping it, as the component does.
 */
public final class ElraTecModule_ProvideBettingRepoFactory implements Provider<OddsRepository> {
  private final ElraTecModule module;

  public ElraTecModule_ProvideBettingRepoFactory(ElraTecModule module) {
    this.module = module;
  }

  @Override
  public OddsRepository get() {
    return provideBettingRepo(module);
  }

  public static ElraTecModule_ProvideBettingRepoFactory create(ElraTecModule module) {
    return new ElraTecModule_ProvideBettingRepoFactory(module);
  }

  public static OddsRepository provideBettingRepo(ElraTecModule instance) {
    // If provideBettingRepo() returns null, this throws NullPointerException instead of injecting
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideBettingRepo());
  }
}
