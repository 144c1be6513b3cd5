/*
 * Hands out the Tracker returned by ElraTecModule.provideTrackingBroadcaster, with each get()
 * asking the module again. The Dagger null check turns a null module result into
 * NullPointerException, so a consumer either receives a Tracker or sees that exception.
 */
package com.cysanix.elratec2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tracking.Tracker;

public final class ElraTecModule_ProvideTrackingBroadcasterFactory implements Factory {
  private final ElraTecModule module;

  public ElraTecModule_ProvideTrackingBroadcasterFactory(ElraTecModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return provideTrackingBroadcaster(module);
  }

  public static ElraTecModule_ProvideTrackingBroadcasterFactory create(ElraTecModule module) {
    return new ElraTecModule_ProvideTrackingBroadcasterFactory(module);
  }

  public static Tracker provideTrackingBroadcaster(ElraTecModule module) {
    return (Tracker) Preconditions.checkNotNullFromProvides(module.provideTrackingBroadcaster());
  }
}
