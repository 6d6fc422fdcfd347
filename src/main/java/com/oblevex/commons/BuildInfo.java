/*
 * Compile-time constants for this library build: a release build with debug off, instrumentation
 * off, an empty flavor, and its version name and code.
 */
package com.oblevex.commons;

public final class BuildInfo {

  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.oblevex.commons";

  public static final String BUILD_TYPE = "release";

  public static final boolean IS_INSTRUMENTED = false;

  public static final String FLAVOR = "";

  public static final String VERSION_NAME = "1.4.9";

  public static final int VERSION_CODE = 10400900;
}
