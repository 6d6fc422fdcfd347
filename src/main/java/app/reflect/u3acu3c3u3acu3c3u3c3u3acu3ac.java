package app.reflect;

/**
 * A decoder of the hidden strings. No decoder is written: each member is the plainest that
 * compiles and gives the empty string.
 */
public final class u3acu3c3u3acu3c3u3c3u3acu3ac {
    private u3acu3c3u3acu3c3u3c3u3acu3ac() {
    }

    public static String И041804180418ИИ0418(String text, char... keys) {
        return "";
    }

    public static String И0418И0418ИИ0418(String text, char... keys) {
        return "";
    }
}
