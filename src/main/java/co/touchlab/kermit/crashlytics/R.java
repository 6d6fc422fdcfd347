package co.touchlab.kermit.crashlytics;

public final class R {
    private R() {
    }
}
