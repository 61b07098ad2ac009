package it.bratetro.winetplus;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "it.bratetro.winetplus.commercial";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "WiNetPlusCommercial";
  public static final int VERSION_CODE = 2724;
  public static final String VERSION_NAME = "1.6.9.2724";
}
