/*
 * Abstract Parcelable base; concrete subclasses must implement describeContents and writeToParcel.
 */
package com.belretec.messenger.chat;

import android.os.Parcelable;

public abstract class FailureDetail implements Parcelable {
}
