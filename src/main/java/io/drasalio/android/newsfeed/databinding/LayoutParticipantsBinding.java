/*
 * Gives typed access to the participantsBlock FrameLayout of layout_participants and to the
 * ParticipantsPreviewViewModel bound to it. Static inflate and bind overloads without a component
 * fill in DataBindingUtil's default component and fall through to the deprecated forms. Those
 * forms call ViewDataBinding with the layout id, which builds the matching binding class.
 * setViewModel is abstract, and getViewModel reads back whatever a subclass last stored.
 */
package io.drasalio.android.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.newsfeed.R;
import io.drasalio.newsfeed.presentation.newsfeedList.ParticipantsPreviewViewModel;

public abstract class LayoutParticipantsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout participantsBlock;

  @Bindable
  protected ParticipantsPreviewViewModel mViewModel;

  /**
   * The frame layout must already be found in the inflated hierarchy, and _localFieldCount sizes
   * the base class's observed slots.
   */
  protected LayoutParticipantsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout participantsBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.participantsBlock = participantsBlock;
  }

  public abstract void setViewModel(@Nullable ParticipantsPreviewViewModel viewModel);

  @Nullable
  public ParticipantsPreviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutParticipantsBinding>inflateInternal(inflater, R.layout.layout_participants, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller adds itself.
    return ViewDataBinding.<LayoutParticipantsBinding>inflateInternal(inflater,  R.layout.layout_participants, null, false, component);
  }

  public static LayoutParticipantsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutParticipantsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_participants.
    return (LayoutParticipantsBinding)bind(component, view, R.layout.layout_participants);
  }
}
