/*
 * Gives each entity a final string id, either the one supplied or a freshly generated random UUID
 * string.
 */
package com.belretec.messenger.chat;

import java.util.UUID;

public abstract class BaseEntity2 {
    public final String id;

    public BaseEntity2(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public BaseEntity2() {
        String uuid = UUID.randomUUID().toString();
        this.id = uuid;
    }
}
