package co.touchlab.crashkios.core;

public final class R {
    private R() {
    }
}
