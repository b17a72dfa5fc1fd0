package com.quabevo.storymer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.xyf.epay";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "newEPay";
  public static final int VERSION_CODE = 42;
  public static final String VERSION_NAME = "1.4.1";
  // Fields from default config.
  public static final String Organization_Key = "ORGANIZATION_KEY_PLACEHOLDER";
  public static final String Organization_Secret = "ORGANIZATION_SECRET_PLACEHOLDER";
  public static final String SERVER_URL = "https://api.example/merchant/api/";
  public static final String SERVER_TEST_URL = "https://api-test.example/merchant/api/";
  public static final String SERVER_UPLOAD_URL = "https://upload.example/stage/wap/";
  public static final String SERVER_TEST_UPLOAD_URL = "https://upload-test.example/stage/wap/";
  public static final String Organization_Key_test = "ORGANIZATION_KEY_TEST_PLACEHOLDER";
  public static final String Organization_Secret_test = "ORGANIZATION_SECRET_TEST_PLACEHOLDER";
}
