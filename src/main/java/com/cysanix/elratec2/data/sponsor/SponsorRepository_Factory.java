package com.cysanix.elratec2.data.sponsor;

import fo.a_2;

import pm.c_2;

public final class SponsorRepository_Factory implements c_2 {
  private final a_2 sponsorServiceProvider;

  public SponsorRepository_Factory(a_2 sponsorServiceProvider) {
    this.sponsorServiceProvider = sponsorServiceProvider;
  }

  @Override
  public SponsorRepository get() {
    // Each call reads the provider again and returns a new SponsorRepository. Nothing is cached
    // here.
    return newInstance((SponsorService) sponsorServiceProvider.get());
  }

  public static SponsorRepository_Factory create(
      a_2 sponsorServiceProvider) {
    return new SponsorRepository_Factory(sponsorServiceProvider);
  }

  public static SponsorRepository newInstance(SponsorService sponsorService) {
    return new SponsorRepository(sponsorService);
  }
}
