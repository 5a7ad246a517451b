/*
 * Builds CasViewModel objects for Dagger. get asks the stored provider for a CasRepository and
 * hands it to newInstance, which calls the constructor directly, so every get makes a new view
 * model. create only wraps a provider, and newInstance can also be called with a repository the
 * caller already has.
 */
package com.norberex.iptv.datamodule.network.viewmodel;

import com.norberex.iptv.datamodule.network.repo.CasRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CasViewModel_Factory implements Factory<CasViewModel> {
  private final Provider<CasRepository> casRepositoryProvider;

  private CasViewModel_Factory(Provider<CasRepository> casRepositoryProvider) {
    this.casRepositoryProvider = casRepositoryProvider;
  }

  @Override
  public CasViewModel get() {
    return newInstance(casRepositoryProvider.get());
  }

  public static CasViewModel_Factory create(Provider<CasRepository> casRepositoryProvider) {
    return new CasViewModel_Factory(casRepositoryProvider);
  }

  public static CasViewModel newInstance(CasRepository casRepository) {
    return new CasViewModel(casRepository);
  }
}
