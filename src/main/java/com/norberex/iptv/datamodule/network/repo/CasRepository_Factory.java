/*
 * Builds a new CasRepository on every get call, taking its CasRestApi from the stored provider;
 * newInstance lets callers that already hold an api skip the provider.
 */
package com.norberex.iptv.datamodule.network.repo;

import com.norberex.iptv.datamodule.network.CasRestApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CasRepository_Factory implements Factory<CasRepository> {
  private final Provider<CasRestApi> restApiProvider;

  private CasRepository_Factory(Provider<CasRestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public CasRepository get() {
    // The provider is consulted on every call, so whether repositories share one api instance
    // depends on that provider.
    return newInstance(restApiProvider.get());
  }

  public static CasRepository_Factory create(Provider<CasRestApi> restApiProvider) {
    return new CasRepository_Factory(restApiProvider);
  }

  public static CasRepository newInstance(CasRestApi restApi) {
    return new CasRepository(restApi);
  }
}
