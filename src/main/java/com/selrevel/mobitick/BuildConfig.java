package com.selrevel.mobitick;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.selrevel.mobitick";

  public static final String BUILD_TYPE = "release";

  public static final String PROJECT_CODE = "MBTK";

  public static final int VERSION_CODE = 7;

  public static final String VERSION_NAME = "2.1.3";
}
