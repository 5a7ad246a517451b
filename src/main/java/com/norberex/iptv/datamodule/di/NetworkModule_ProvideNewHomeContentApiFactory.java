/*
 * Supplies NewHomeContentApi instances to Dagger: each get call pulls a Retrofit.Builder from the
 * stored provider and passes it to NetworkModule.INSTANCE.provideNewHomeContentApi, whose result
 * must not be null.
 */
package com.norberex.iptv.datamodule.di;

import com.norberex.iptv.datamodule.network.NewHomeContentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideNewHomeContentApiFactory implements Factory<NewHomeContentApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private NetworkModule_ProvideNewHomeContentApiFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public NewHomeContentApi get() {
    // The builder is fetched from the provider on every get call; this factory caches neither the
    // builder nor the api.
    return provideNewHomeContentApi(retrofitBuilderProvider.get());
  }

  public static NetworkModule_ProvideNewHomeContentApiFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProvideNewHomeContentApiFactory(retrofitBuilderProvider);
  }

  public static NewHomeContentApi provideNewHomeContentApi(Retrofit.Builder retrofitBuilder) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get never yields null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNewHomeContentApi(retrofitBuilder));
  }
}
