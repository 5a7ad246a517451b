/*
 * Exposes OnDemandViewModel's KeyModule.provide as a Dagger Factory. get boxes its true result
 * into a Boolean, and create always returns one shared instance, built by the nested holder class
 * the first time it is accessed.
 */
package com.norberex.iptv.datamodule.network.viewmodel;

import dagger.internal.Factory;

public final class OnDemandViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnDemandViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnDemandViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OnDemandViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnDemandViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
