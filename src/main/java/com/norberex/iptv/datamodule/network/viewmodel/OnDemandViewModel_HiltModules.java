/*
 * Registers OnDemandViewModel in two Dagger multibound maps under one lazy class key: BindsModule
 * maps the key to the ViewModel binding, and KeyModule maps the same key to true. The component
 * tree installs BindsModule in ViewModelC and KeyModule in ActivityRetainedC.
 */
package com.norberex.iptv.datamodule.network.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OnDemandViewModel_HiltModules {
  private OnDemandViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OnDemandViewModel.class)
    public abstract ViewModel binds(OnDemandViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OnDemandViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
