/*
 * Supplies a ForegroundService with its CasRepository: create wraps a provider, and each
 * injectMembers call asks that provider for a repository and stores it in the service's
 * casRepository field.
 */
package com.project.onnetplayer.ui.fingerprint;

import com.norberex.iptv.datamodule.network.repo.CasRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ForegroundService_MembersInjector implements MembersInjector<ForegroundService> {
  private final Provider<CasRepository> casRepositoryProvider;

  private ForegroundService_MembersInjector(Provider<CasRepository> casRepositoryProvider) {
    this.casRepositoryProvider = casRepositoryProvider;
  }

  @Override
  public void injectMembers(ForegroundService instance) {
    injectCasRepository(instance, casRepositoryProvider.get());
  }

  public static MembersInjector<ForegroundService> create(
      Provider<CasRepository> casRepositoryProvider) {
    return new ForegroundService_MembersInjector(casRepositoryProvider);
  }

  /**
   * Static, so the field can be set from a repository already in hand without a provider; each
   * call overwrites any earlier value.
   */
  public static void injectCasRepository(ForegroundService instance,
      CasRepository casRepository) {
    instance.casRepository = casRepository;
  }
}
