/*
 * View binding for a list container: holds a LinearLayoutCompat root and its RecyclerView, both
 * supplied by whoever constructs it.
 */
package com.belretec.messenger.chat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListContainerBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public ListContainerBinding2(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The LinearLayoutCompat is what callers attach; the RecyclerView is reached through its
    // field.
    return rootView;
  }

}
