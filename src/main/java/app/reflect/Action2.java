package app.reflect;

/** A field of a JSON payload that JsonFieldWriter fills: its text (toString) is the field's name. */
public interface Action2 {
}
