/*
 * Builds a new OnDemandRepository on every get call, taking its NewHomeContentApi from the stored
 * provider; newInstance lets callers that already hold an api skip the provider.
 */
package com.norberex.iptv.datamodule.network.repo;

import com.norberex.iptv.datamodule.network.NewHomeContentApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnDemandRepository_Factory implements Factory<OnDemandRepository> {
  private final Provider<NewHomeContentApi> apiServiceProvider;

  private OnDemandRepository_Factory(Provider<NewHomeContentApi> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OnDemandRepository get() {
    // No instance is cached here, so two get calls return two distinct repositories.
    return newInstance(apiServiceProvider.get());
  }

  public static OnDemandRepository_Factory create(Provider<NewHomeContentApi> apiServiceProvider) {
    return new OnDemandRepository_Factory(apiServiceProvider);
  }

  public static OnDemandRepository newInstance(NewHomeContentApi apiService) {
    return new OnDemandRepository(apiService);
  }
}
