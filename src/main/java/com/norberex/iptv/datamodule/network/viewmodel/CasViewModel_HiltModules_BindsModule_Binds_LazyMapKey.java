package com.norberex.iptv.datamodule.network.viewmodel;

public final class CasViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal CasViewModel's fully qualified name, the key used for the lazy class map.
   */
  public static String lazyClassKeyName = "com.norberex.iptv.datamodule.network.viewmodel.CasViewModel";

  // Keeps a typed reference so the view model class is retained by code shrinking.
  static CasViewModel keepFieldType;

}
