package com.cysanix.elratec2.data.pundits;

import fo.a_2;

import pm.c_2;

public final class PunditRepository_Factory implements c_2 {
  private final a_2 punditServiceProvider;

  public PunditRepository_Factory(a_2 punditServiceProvider) {
    this.punditServiceProvider = punditServiceProvider;
  }

  @Override
  public PunditRepository get() {
    // Each call reads the provider again and returns a new PunditRepository. Nothing is cached
    // here.
    return newInstance((PunditService) punditServiceProvider.get());
  }

  public static PunditRepository_Factory create(a_2 punditServiceProvider) {
    return new PunditRepository_Factory(punditServiceProvider);
  }

  public static PunditRepository newInstance(PunditService punditService) {
    return new PunditRepository(punditService);
  }
}
