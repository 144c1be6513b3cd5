/*
 * Hands out the PredictorRepository from ElraTecModule.providePredictorRepo. The instance form
 * stores one module at construction, create() is a static shortcut for the constructor, and every
 * get() calls the module afresh with no caching.
 */
package com.cysanix.elratec2.di;

import com.cysanix.fs.predictor.data.PredictorRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElraTecModule_ProvidePredictorRepoFactory implements Factory {
  private final ElraTecModule module;

  public ElraTecModule_ProvidePredictorRepoFactory(ElraTecModule module) {
    this.module = module;
  }

  @Override
  public PredictorRepository get() {
    return providePredictorRepo(module);
  }

  public static ElraTecModule_ProvidePredictorRepoFactory create(ElraTecModule module) {
    return new ElraTecModule_ProvidePredictorRepoFactory(module);
  }

  public static PredictorRepository providePredictorRepo(ElraTecModule module) {
    return (PredictorRepository) Preconditions.checkNotNullFromProvides(module.providePredictorRepo());
  }
}
