/*
 * Derives a server environment name and API host from fixed literals. With the literals shown,
 * getEnvName always yields "mc", so the host gets no prefix and both flags are false.
 */
package app.storage;

public class ServerEnv {
    /**
     * These read only literals through static methods, so their order at class load does not
     * matter.
     */
    public static final boolean isDevBuild = isDevEnv();
    public static final boolean isNotRelease = isNotRelease();
    public static final String serverUrl = "https://" + buildApiHost() + ".backend.example";

    public static String getEnvName() {
        // build type
        String t = "release";
        String env = "beta";
        // t is "release", which doesn't start with "beta", so env becomes "release" and is then
        // mapped to "mc".
        if (!t.startsWith("beta")) env = "release";
        if (env.equals("debug")) env = "dev";
        // map to server env names
        if (env.equals("release")) return "mc";
        return env;
    }

    public static String buildApiHost() {
        String env = getEnvName();
        String hostPrefix = env.startsWith("mc") ? "mc" : env;
        if (hostPrefix.startsWith("beta")) hostPrefix = "beta";
        // "mc" gives "api.mc"; any other name gets a prefix, e.g. "beta" gives "beta-api.mc".
        return (hostPrefix.equals("mc") ? "" : (hostPrefix + "-")) + "api.mc";
    }

    public static boolean isNotRelease() {
        String env = getEnvName();
        return !env.startsWith("mc");
    }

    public static boolean isDevEnv() {
        String env = getEnvName();
        return env.startsWith("dev");
    }

    public static boolean isEnabled() {
        return true;
    }
}
