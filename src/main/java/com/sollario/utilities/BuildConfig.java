package com.sollario.utilities;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.sollario.utilities";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "internal";
}
