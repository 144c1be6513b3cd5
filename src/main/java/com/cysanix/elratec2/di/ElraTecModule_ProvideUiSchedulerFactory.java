package com.cysanix.elratec2.di;

import bn.u_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's UI value of type u_2. Nothing is cached, so each get() calls the module
 * again.
 */
public final class ElraTecModule_ProvideUiSchedulerFactory implements Factory {
  private final ElraTecModule module;

  public ElraTecModule_ProvideUiSchedulerFactory(ElraTecModule module) {
    this.module = module;
  }

  @Override
  public u_2 get() {
    return provideUiScheduler(module);
  }

  public static ElraTecModule_ProvideUiSchedulerFactory create(ElraTecModule module) {
    return new ElraTecModule_ProvideUiSchedulerFactory(module);
  }

  /**
   * Static, so wiring code can reach the module without a factory instance.
   */
  public static u_2 provideUiScheduler(ElraTecModule module) {
    return (u_2) Preconditions.c(module.provideUiScheduler());
  }
}
