package com.cysanix.elratec2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.profile3.ElraTecProfileRepository;

/**
 * Supplies the ElraTecProfileRepository from the module. Nothing is cached, so every get() asks
 * the module anew.
 */
public final class ElraTecModule_ProvideProfileRepoFactory implements Factory {
  private final ElraTecModule module;

  public ElraTecModule_ProvideProfileRepoFactory(ElraTecModule module) {
    this.module = module;
  }

  @Override
  public ElraTecProfileRepository get() {
    return provideProfileRepo(module);
  }

  public static ElraTecModule_ProvideProfileRepoFactory create(ElraTecModule module) {
    return new ElraTecModule_ProvideProfileRepoFactory(module);
  }

  public static ElraTecProfileRepository provideProfileRepo(ElraTecModule module) {
    // The cast narrows the wrapped module result back to ElraTecProfileRepository.
    return (ElraTecProfileRepository) Preconditions.checkNotNullFromProvides(module.provideProfileRepo());
  }
}
