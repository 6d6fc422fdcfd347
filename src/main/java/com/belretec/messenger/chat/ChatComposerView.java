/*
 * Declares the contract for a chat composer view: inflate it into a parent, show or hide it, read
 * its text value and file items, submit or select items, and register retry and selection
 * callbacks.
 */
package com.belretec.messenger.chat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.Unit;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ChatComposerView {
    void clear();

    List<FormFile> getItems();

    String getValue();

    void hide();

    void inflate(LayoutInflater inflater, ViewGroup parent);

    void selectIndex(int index);

    void setOnRetry(Function0<Unit> onRetry);

    void setOnSelect(Function1<? super Boolean, Unit> onSelect);

    void show();

    void showText(String text);

    void submitItems(List<FormFile> items);
}
