/*
 * Abstract Parcelable item whose subclasses supply label, detail and type-name strings.
 */
package com.belretec.messenger.chat;

import android.os.Parcelable;

public abstract class ConversationItem extends BaseEntity2 implements Parcelable, FormTyped {
    public abstract String getLabel();
    public abstract String getDetail();
    @Override
    public abstract String getTypeName();
}
