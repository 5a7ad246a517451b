/*
 * Registers CasViewModel in two Dagger multibound maps under the same lazy class key: BindsModule
 * maps the key to its ViewModel binding, and KeyModule maps it to true. The component tree
 * installs BindsModule in ViewModelC and KeyModule in ActivityRetainedC.
 */
package com.norberex.iptv.datamodule.network.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CasViewModel_HiltModules {
  private CasViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CasViewModel.class)
    public abstract ViewModel binds(CasViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CasViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
