package com.cysanix.elratec2.di;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's UI value of type Scheduler. Nothing is cached, so each get() calls the module
 * again.
 */
public final class ElraTecModule_ProvideUiSchedulerFactory implements Factory {
  private final ElraTecModule module;

  public ElraTecModule_ProvideUiSchedulerFactory(ElraTecModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideUiScheduler(module);
  }

  public static ElraTecModule_ProvideUiSchedulerFactory create(ElraTecModule module) {
    return new ElraTecModule_ProvideUiSchedulerFactory(module);
  }

  /**
   * Static, so wiring code can reach the module without a factory instance.
   */
  public static Scheduler provideUiScheduler(ElraTecModule module) {
    return (Scheduler) Preconditions.checkNotNullFromProvides(module.provideUiScheduler());
  }
}
