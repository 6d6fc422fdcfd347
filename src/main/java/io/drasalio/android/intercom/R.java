package io.drasalio.android.intercom;

public final class R {

	private R() { }

}
