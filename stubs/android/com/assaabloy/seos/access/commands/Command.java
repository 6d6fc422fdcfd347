/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.commands;

/** A command run in a session; its result data is of type T. Its APDU encoding is the applet's (the vendor's). */
public final class Command<T> {
    private final String name;
    private final Object[] arguments;

    Command(String name, Object... arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    public String name() {
        return name;
    }

    public Object[] arguments() {
        return arguments.clone();
    }
}
