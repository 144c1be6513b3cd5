/*
 * Hands out the PollsService built by ElraTecModule.providePollsService. get() and the static
 * providePollsService make the same call, and a null module result ends in NullPointerException
 * rather than reaching the caller.
 */
package com.cysanix.elratec2.di;

import com.cysanix.elratec2.data.polls.PollsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElraTecModule_ProvidePollsServiceFactory implements Factory {
  private final ElraTecModule module;

  public ElraTecModule_ProvidePollsServiceFactory(ElraTecModule module) {
    this.module = module;
  }

  @Override
  public PollsService get() {
    return providePollsService(module);
  }

  public static ElraTecModule_ProvidePollsServiceFactory create(ElraTecModule module) {
    return new ElraTecModule_ProvidePollsServiceFactory(module);
  }

  public static PollsService providePollsService(ElraTecModule module) {
    return (PollsService) Preconditions.checkNotNullFromProvides(module.providePollsService());
  }
}
