package com.norberex.iptv.datamodule.network.viewmodel;

public final class OnDemandViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match the name in the binds key for OnDemandViewModel, or the two map entries disagree.
   */
  public static String lazyClassKeyName = "com.norberex.iptv.datamodule.network.viewmodel.OnDemandViewModel";

  // Keeps a typed reference so the view model class is retained by code shrinking.
  static OnDemandViewModel keepFieldType;
}
