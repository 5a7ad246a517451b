package com.project.onnetplayer;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.example.sample_iptv";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "sample_flavor";

  public static final int VERSION_CODE = 24;

  public static final String VERSION_NAME = "2.4.0";
}
