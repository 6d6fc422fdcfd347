/*
 * Holds a publicly exposed, mutable list of strings that starts out empty.
 */
package app.reflect;

import java.util.ArrayList;
import java.util.List;

public class MessageList {

    public List<String> messages;

    public MessageList() {
        this.messages = new ArrayList<>();
    }
}
