package coil3.network.ktor2;

public final class R {
    private R() {
    }
}
