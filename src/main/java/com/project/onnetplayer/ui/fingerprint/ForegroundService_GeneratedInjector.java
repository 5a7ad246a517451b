/*
 * Declares the hook that fills a ForegroundService's injected fields.
 */
package com.project.onnetplayer.ui.fingerprint;

public interface ForegroundService_GeneratedInjector {
  void injectForegroundService(ForegroundService foregroundService);
}
