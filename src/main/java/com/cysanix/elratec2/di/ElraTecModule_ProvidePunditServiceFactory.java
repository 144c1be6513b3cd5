/*
 * Hands out the PunditService from ElraTecModule.providePunditService, calling the module anew on
 * each get(). The static providePunditService lets a caller skip the factory object; either way a
 * null result throws NullPointerException.
 */
package com.cysanix.elratec2.di;

import com.cysanix.elratec2.data.pundits.PunditService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElraTecModule_ProvidePunditServiceFactory implements Factory {
  private final ElraTecModule module;

  public ElraTecModule_ProvidePunditServiceFactory(ElraTecModule module) {
    this.module = module;
  }

  @Override
  public PunditService get() {
    return providePunditService(module);
  }

  public static ElraTecModule_ProvidePunditServiceFactory create(ElraTecModule module) {
    return new ElraTecModule_ProvidePunditServiceFactory(module);
  }

  public static PunditService providePunditService(ElraTecModule module) {
    return (PunditService) Preconditions.checkNotNullFromProvides(module.providePunditService());
  }
}
