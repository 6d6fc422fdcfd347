package app.card.info;

public class RawInfo {

    // Always throws a NullPointerException.
    public String getLabel() {
        throw null;
    }
}
