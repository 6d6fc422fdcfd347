package app.reflect;

/**
 * The failure of a card command, carrying the ISO 7816-4 status word that the card answers with;
 * each static member throws it and never returns normally.
 */
public class CardException extends StatusHelper {

    public CardException(short statusWord) {
        super(statusWord);
    }

    public static void fail(short statusWord) throws CardException {
        throw new CardException(statusWord);
    }

    public static void throwIt(short statusWord) throws CardException {
        throw new CardException(statusWord);
    }
}
