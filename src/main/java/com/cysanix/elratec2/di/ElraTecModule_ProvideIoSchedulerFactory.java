package com.cysanix.elratec2.di;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's IO value of type Scheduler. Nothing is cached, so each get() calls the module
 * again.
 */
public final class ElraTecModule_ProvideIoSchedulerFactory implements Factory {
  private final ElraTecModule module;

  public ElraTecModule_ProvideIoSchedulerFactory(ElraTecModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideIoScheduler(module);
  }

  public static ElraTecModule_ProvideIoSchedulerFactory create(ElraTecModule module) {
    return new ElraTecModule_ProvideIoSchedulerFactory(module);
  }

  /**
   * Static, so wiring code can reach the module without a factory instance.
   */
  public static Scheduler provideIoScheduler(ElraTecModule module) {
    return (Scheduler) Preconditions.checkNotNullFromProvides(module.provideIoScheduler());
  }
}
