/*
 * Declares two methods, each of which turns a content Uri into a File.
 */
package com.belretec.messenger.chat;

import android.net.Uri;

import java.io.File;

public interface FieldMarker {
    File copyToFile(Uri uri);

    File open(Uri uri);
}
