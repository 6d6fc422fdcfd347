/*
 * Binds the views of the file attachment layout: the type icon, file name, subtitle, download
 * icon, progress bar and button container. It is a merge layout, so its children land directly in
 * the view they are inflated into. inflate puts those children into parent and then binds parent
 * itself, so getRoot returns the parent. bind looks up all six ids in one pass and fails on the
 * first that has no view.
 */
package com.belretec.messenger.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;

/**
 * The views of dixa_file_attachment_view (a merge layout: its views sit in the FileAttachmentView
 * they are inflated into), as the view-binding generator makes them.
 */
public final class FileAttachmentViewBinding implements ViewBinding {
  private final View rootView;
  public final ImageView imageViewDownloadIcon;
  public final ImageView imageViewIcon;
  public final ProgressBar progressBarDownloading;
  public final TextView textViewFileName;
  public final TextView textViewSubtitle;
  public final View viewButtonContainer;

  private FileAttachmentViewBinding(View rootView, ImageView imageViewDownloadIcon, ImageView imageViewIcon,
      ProgressBar progressBarDownloading, TextView textViewFileName, TextView textViewSubtitle, View viewButtonContainer) {
    this.rootView = rootView;
    this.imageViewDownloadIcon = imageViewDownloadIcon;
    this.imageViewIcon = imageViewIcon;
    this.progressBarDownloading = progressBarDownloading;
    this.textViewFileName = textViewFileName;
    this.textViewSubtitle = textViewSubtitle;
    this.viewButtonContainer = viewButtonContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FileAttachmentViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent. A merge layout needs this: it must be inflated
    // into a non-null root with attaching on.
    inflater.inflate(R.layout.dixa_file_attachment_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FileAttachmentViewBinding bind(@NonNull View rootView) {
    // The index order here matches the constructor: 0 download icon, 1 type icon, 2 progress bar,
    // 3 file name, 4 subtitle, 5 button container.
    int[] ids = {R.id.imageViewDownloadIcon, R.id.imageViewIcon, R.id.progressBarDownloading, R.id.textViewFileName,
        R.id.textViewSubtitle, R.id.viewButtonContainer};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // views[5] is kept as a plain View, so only the first five casts depend on the layout's view
    // types.
    return new FileAttachmentViewBinding(rootView, (ImageView) views[0], (ImageView) views[1], (ProgressBar) views[2],
        (TextView) views[3], (TextView) views[4], views[5]);
  }
}
