/*
 * Hands out the CountryChecker from ElraTecModule.provideLocationChecker, either through get() on
 * an instance bound to one module or through the static method. No result is kept between calls.
 */
package com.cysanix.elratec2.di;

import app.bridge.util.CountryChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElraTecModule_ProvideLocationCheckerFactory implements Factory {
  private final ElraTecModule module;

  public ElraTecModule_ProvideLocationCheckerFactory(ElraTecModule module) {
    this.module = module;
  }

  @Override
  public CountryChecker get() {
    return provideLocationChecker(module);
  }

  public static ElraTecModule_ProvideLocationCheckerFactory create(ElraTecModule module) {
    return new ElraTecModule_ProvideLocationCheckerFactory(module);
  }

  /**
   * A null from the module throws NullPointerException instead of being returned to the caller.
   */
  public static CountryChecker provideLocationChecker(ElraTecModule module) {
    return (CountryChecker) Preconditions.checkNotNullFromProvides(module.provideLocationChecker());
  }
}
