package com.norberex.iptv.datamodule.network.viewmodel;

public final class CasViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match the name in the binds key for CasViewModel, or the two map entries disagree.
   */
  public static String lazyClassKeyName = "com.norberex.iptv.datamodule.network.viewmodel.CasViewModel";

  // Keeps a typed reference so the view model class is retained by code shrinking.
  static CasViewModel keepFieldType;
}
