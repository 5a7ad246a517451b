/*
 * Supplies CasRestApi instances to Dagger: each get call pulls a Retrofit.Builder from the stored
 * provider and hands it to NetworkModule.INSTANCE.provideCasRestApi, whose result must not be
 * null.
 */
package com.norberex.iptv.datamodule.di;

import com.norberex.iptv.datamodule.network.CasRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCasRestApiFactory implements Factory<CasRestApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private NetworkModule_ProvideCasRestApiFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public CasRestApi get() {
    return provideCasRestApi(retrofitBuilderProvider.get());
  }

  public static NetworkModule_ProvideCasRestApiFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProvideCasRestApiFactory(retrofitBuilderProvider);
  }

  public static CasRestApi provideCasRestApi(Retrofit.Builder retrofitBuilder) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // neither this method nor get ever yields null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCasRestApi(retrofitBuilder));
  }
}
