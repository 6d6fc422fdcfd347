package com.belretec.messenger.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;

/**
 * The views of dixa_host_fragment_layout (the container the messenger's screens are shown in),
 * as the view-binding generator makes them. Written from HostFragment; no file declares it.
 */
public final class DixaHostFragmentLayoutBinding implements ViewBinding {
  private final View rootView;
  public final FrameLayout content;

  private DixaHostFragmentLayoutBinding(View rootView, FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DixaHostFragmentLayoutBinding bind(@NonNull View rootView) {
    FrameLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content));
    }
    return new DixaHostFragmentLayoutBinding(rootView, content);
  }
}
