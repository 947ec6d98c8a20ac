package fr.braratec.printoid.wear;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "fr.yochi76.printoid.phones.pro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "phones";
  public static final int VERSION_CODE = 7051;
  public static final String VERSION_NAME = "7.05";
}
