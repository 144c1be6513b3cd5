/*
 * Holds a single SponsorService provider and turns each get call into a new SponsorRepository
 * built from that provider's current value.
 */
package com.cysanix.elratec2.data.sponsor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SponsorRepository_Factory implements Factory {
  private final Provider sponsorServiceProvider;

  public SponsorRepository_Factory(Provider sponsorServiceProvider) {
    this.sponsorServiceProvider = sponsorServiceProvider;
  }

  /**
   * The raw provider's result is cast here, so a value of another type fails at this point with
   * ClassCastException.
   */
  @Override
  public SponsorRepository get() {
    return newInstance((SponsorService) sponsorServiceProvider.get());
  }

  public static SponsorRepository_Factory create(
      Provider sponsorServiceProvider) {
    return new SponsorRepository_Factory(sponsorServiceProvider);
  }

  public static SponsorRepository newInstance(SponsorService sponsorService) {
    return new SponsorRepository(sponsorService);
  }
}
