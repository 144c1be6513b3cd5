/*
 * Hands out the Navigator from ElraTecModule.provideNavigator; get() forwards to the static method
 * with the stored module, so both paths share one null check and keep nothing between calls.
 */
package com.cysanix.elratec2.di;

import app.support.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElraTecModule_ProvideNavigatorFactory implements Factory {
  private final ElraTecModule module;

  public ElraTecModule_ProvideNavigatorFactory(ElraTecModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return provideNavigator(module);
  }

  public static ElraTecModule_ProvideNavigatorFactory create(ElraTecModule module) {
    return new ElraTecModule_ProvideNavigatorFactory(module);
  }

  public static Navigator provideNavigator(ElraTecModule module) {
    return (Navigator) Preconditions.checkNotNullFromProvides(module.provideNavigator());
  }
}
