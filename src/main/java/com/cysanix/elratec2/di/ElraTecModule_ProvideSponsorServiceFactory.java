/*
 * Hands out the SponsorService from ElraTecModule.provideSponsorService. get() delegates to the
 * static method with the module fixed at construction; no value is stored, and a null from the
 * module raises NullPointerException.
 */
package com.cysanix.elratec2.di;

import com.cysanix.elratec2.data.sponsor.SponsorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElraTecModule_ProvideSponsorServiceFactory implements Factory {
  private final ElraTecModule module;

  public ElraTecModule_ProvideSponsorServiceFactory(ElraTecModule module) {
    this.module = module;
  }

  @Override
  public SponsorService get() {
    return provideSponsorService(module);
  }

  public static ElraTecModule_ProvideSponsorServiceFactory create(ElraTecModule module) {
    return new ElraTecModule_ProvideSponsorServiceFactory(module);
  }

  public static SponsorService provideSponsorService(ElraTecModule module) {
    return (SponsorService) Preconditions.checkNotNullFromProvides(module.provideSponsorService());
  }
}
