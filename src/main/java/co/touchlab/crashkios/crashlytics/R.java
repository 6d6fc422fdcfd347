package co.touchlab.crashkios.crashlytics;

public final class R {
    private R() {
    }
}
