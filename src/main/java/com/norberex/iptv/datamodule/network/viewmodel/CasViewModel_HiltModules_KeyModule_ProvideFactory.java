/*
 * Exposes KeyModule.provide as a Dagger Factory. get boxes its true result into a Boolean, and
 * create always returns the same instance, which the nested holder class builds once on first
 * access.
 */
package com.norberex.iptv.datamodule.network.viewmodel;

import dagger.internal.Factory;

public final class CasViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CasViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CasViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CasViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CasViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
