/*
 * Creates OnDemandViewModel objects for Dagger. get fetches an OnDemandRepository from the
 * provider stored by create and passes it to newInstance, which calls the constructor directly, so
 * each get yields a new view model. newInstance can also be called with a repository the caller
 * already holds.
 */
package com.norberex.iptv.datamodule.network.viewmodel;

import com.norberex.iptv.datamodule.network.repo.OnDemandRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnDemandViewModel_Factory implements Factory<OnDemandViewModel> {
  private final Provider<OnDemandRepository> repositoryProvider;

  private OnDemandViewModel_Factory(Provider<OnDemandRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnDemandViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static OnDemandViewModel_Factory create(Provider<OnDemandRepository> repositoryProvider) {
    return new OnDemandViewModel_Factory(repositoryProvider);
  }

  public static OnDemandViewModel newInstance(OnDemandRepository repository) {
    return new OnDemandViewModel(repository);
  }
}
