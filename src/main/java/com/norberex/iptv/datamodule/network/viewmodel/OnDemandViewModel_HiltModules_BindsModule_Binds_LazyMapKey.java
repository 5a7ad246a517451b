package com.norberex.iptv.datamodule.network.viewmodel;

public final class OnDemandViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal OnDemandViewModel's fully qualified name, the key used for the lazy class map.
   */
  public static String lazyClassKeyName = "com.norberex.iptv.datamodule.network.viewmodel.OnDemandViewModel";

  // Keeps a typed reference so the view model class is retained by code shrinking.
  static OnDemandViewModel keepFieldType;

}
