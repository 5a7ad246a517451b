/*
 * Declares the injection method for IPTVApplication, implemented by SingletonC.
 */
package com.project.onnetplayer;

public interface IPTVApplication_GeneratedInjector {
  void injectIPTVApplication(IPTVApplication iPTVApplication);
}
