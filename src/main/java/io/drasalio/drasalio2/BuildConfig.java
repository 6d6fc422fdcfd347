package io.drasalio.drasalio2;

/** The build constants of the earlier app (application id io.drasalio.drasalio2, prod flavor, release). */
public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "io.drasalio.drasalio2";
	public static final String FLAVOR = "prod";
}
