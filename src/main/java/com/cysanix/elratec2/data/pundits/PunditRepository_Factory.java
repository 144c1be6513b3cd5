/*
 * Wraps one provider of PunditService and, on each get, builds a new PunditRepository around the
 * value it returns.
 */
package com.cysanix.elratec2.data.pundits;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PunditRepository_Factory implements Factory {
  private final Provider punditServiceProvider;

  public PunditRepository_Factory(Provider punditServiceProvider) {
    this.punditServiceProvider = punditServiceProvider;
  }

  /**
   * The cast of the raw provider result throws ClassCastException if that result is not a
   * PunditService.
   */
  @Override
  public PunditRepository get() {
    return newInstance((PunditService) punditServiceProvider.get());
  }

  public static PunditRepository_Factory create(Provider punditServiceProvider) {
    return new PunditRepository_Factory(punditServiceProvider);
  }

  public static PunditRepository newInstance(PunditService punditService) {
    return new PunditRepository(punditService);
  }
}
