/*
 * Wires the notification settings screen: a NestedScrollView root holds a LinearLayout into which
 * eight list_item_toggle layouts are included, each with its own ListItemToggleBinding. When the
 * 0x100 flag is set, executeBindings gives every row its label from string resources and then runs
 * each row's pending work. Rows report changes through onFieldChange, which marks one dirty bit
 * per row. invalidateAll and setLifecycleOwner are passed on to all eight rows so they stay in
 * step with this parent.
 */
package io.drasalio.drasalio2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.BR;
import io.drasalio.drasalio2.R;

public class FragmentNotificationSettingsBindingImpl extends FragmentNotificationSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are ten binding slots: 0 is the root scroll view, 1 is the LinearLayout holding the
    // includes, and 2 to 9 are the eight toggle rows.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // All eight includes sit under slot 1 and take slots 2 to 9 in this order. The constructor
    // reads each row back by index, so the two lists must stay in step.
    sIncludes.setIncludes(1, 
            new String[] {"list_item_toggle", "list_item_toggle", "list_item_toggle", "list_item_toggle", "list_item_toggle", "list_item_toggle", "list_item_toggle", "list_item_toggle"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9},
            new int[] {R.layout.list_item_toggle,
                R.layout.list_item_toggle,
                R.layout.list_item_toggle,
                R.layout.list_item_toggle,
                R.layout.list_item_toggle,
                R.layout.list_item_toggle,
                R.layout.list_item_toggle,
                R.layout.list_item_toggle});
    // Null because no extra view is mapped by id; every view this class holds comes from a tagged
    // slot or an include.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public FragmentNotificationSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills a ten-element array by slot index, including
    // the child bindings for the includes, before the private constructor reads it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentNotificationSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 8 is the number of observed local fields, one per row, matching ids 0 to 7 in
    // onFieldChange. The slots are not in field order: announcements is 2, services 3, events 4,
    // community 5, messages 6, comments 7, tickets 8 and visitors 9.
    super(bindingComponent, root, 8
      , (io.drasalio.drasalio2.databinding.ListItemToggleBinding) bindings[2]
      , (io.drasalio.drasalio2.databinding.ListItemToggleBinding) bindings[7]
      , (io.drasalio.drasalio2.databinding.ListItemToggleBinding) bindings[5]
      , (io.drasalio.drasalio2.databinding.ListItemToggleBinding) bindings[4]
      , (io.drasalio.drasalio2.databinding.ListItemToggleBinding) bindings[6]
      , (io.drasalio.drasalio2.databinding.ListItemToggleBinding) bindings[3]
      , (io.drasalio.drasalio2.databinding.ListItemToggleBinding) bindings[8]
      , (io.drasalio.drasalio2.databinding.ListItemToggleBinding) bindings[9]
      );
    // Registering each row as a contained binding ties its rebinds to this parent.
    setContainedBinding(this.announcementsView);
    setContainedBinding(this.commentsView);
    setContainedBinding(this.communityView);
    setContainedBinding(this.eventsView);
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.messagesView);
    setContainedBinding(this.servicesView);
    setContainedBinding(this.ticketsView);
    setContainedBinding(this.visitorsView);
    setRootTag(root);
    // Starting fully invalid makes the first executeBindings set all eight labels.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing drops any pending row bits. It leaves only 0x100, the flag
        // executeBindings checks before setting labels.
        mDirtyFlags = 0x100L;
    }
    announcementsView.invalidateAll();
    servicesView.invalidateAll();
    eventsView.invalidateAll();
    communityView.invalidateAll();
    messagesView.invalidateAll();
    commentsView.invalidateAll();
    ticketsView.invalidateAll();
    visitorsView.invalidateAll();
    // requestRebind schedules executeBindings instead of running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // A set bit here, such as 0x100 after invalidateAll or 0x10 after the announcements row
        // changed, means this binding still has work. If no bit is set, the rows are asked in
        // turn, and the first one with pending work ends the check.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (announcementsView.hasPendingBindings()) {
        return true;
    }
    if (servicesView.hasPendingBindings()) {
        return true;
    }
    if (eventsView.hasPendingBindings()) {
        return true;
    }
    if (communityView.hasPendingBindings()) {
        return true;
    }
    if (messagesView.hasPendingBindings()) {
        return true;
    }
    if (commentsView.hasPendingBindings()) {
        return true;
    }
    if (ticketsView.hasPendingBindings()) {
        return true;
    }
    if (visitorsView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is ignored, yet true is returned, so callers see any variable as accepted.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The owner is handed to all eight rows, so each row's observers follow the same lifecycle as
    // this parent.
    super.setLifecycleOwner(lifecycleOwner);
    announcementsView.setLifecycleOwner(lifecycleOwner);
    servicesView.setLifecycleOwner(lifecycleOwner);
    eventsView.setLifecycleOwner(lifecycleOwner);
    communityView.setLifecycleOwner(lifecycleOwner);
    messagesView.setLifecycleOwner(lifecycleOwner);
    commentsView.setLifecycleOwner(lifecycleOwner);
    ticketsView.setLifecycleOwner(lifecycleOwner);
    visitorsView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId picks the row, 0 to 7 as in the flag map below. For example, id 4 reaches
    // onChangeAnnouncementsView, which sets 0x10. Any other id returns false and marks nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeMessagesView((io.drasalio.drasalio2.databinding.ListItemToggleBinding) object, fieldId);
      case 1 :
        return onChangeCommentsView((io.drasalio.drasalio2.databinding.ListItemToggleBinding) object, fieldId);
      case 2 :
        return onChangeCommunityView((io.drasalio.drasalio2.databinding.ListItemToggleBinding) object, fieldId);
      case 3 :
        return onChangeTicketsView((io.drasalio.drasalio2.databinding.ListItemToggleBinding) object, fieldId);
      case 4 :
        return onChangeAnnouncementsView((io.drasalio.drasalio2.databinding.ListItemToggleBinding) object, fieldId);
      case 5 :
        return onChangeEventsView((io.drasalio.drasalio2.databinding.ListItemToggleBinding) object, fieldId);
      case 6 :
        return onChangeServicesView((io.drasalio.drasalio2.databinding.ListItemToggleBinding) object, fieldId);
      case 7 :
        return onChangeVisitorsView((io.drasalio.drasalio2.databinding.ListItemToggleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMessagesView(io.drasalio.drasalio2.databinding.ListItemToggleBinding MessagesView, int fieldId) {
    // Only a whole-binding change, BR._all, marks the row. Any other fieldId returns false and
    // leaves the flags unchanged.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCommentsView(io.drasalio.drasalio2.databinding.ListItemToggleBinding CommentsView, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCommunityView(io.drasalio.drasalio2.databinding.ListItemToggleBinding CommunityView, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTicketsView(io.drasalio.drasalio2.databinding.ListItemToggleBinding TicketsView, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAnnouncementsView(io.drasalio.drasalio2.databinding.ListItemToggleBinding AnnouncementsView, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEventsView(io.drasalio.drasalio2.databinding.ListItemToggleBinding EventsView, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeServicesView(io.drasalio.drasalio2.databinding.ListItemToggleBinding ServicesView, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVisitorsView(io.drasalio.drasalio2.databinding.ListItemToggleBinding VisitorsView, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared under the lock. A change arriving while bindings run
      // therefore sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The labels depend on no variable, so they are set only when 0x100 is present, as after
    // invalidateAll. A pass caused only by a row change, for example flags 0x8 for tickets, skips
    // them.
    if ((dirtyFlags & 0x100L) != 0) {
          this.announcementsView.setPrimaryText(this.getRoot().getResources().getString(R.string.label_notification_announcements));
          this.commentsView.setPrimaryText(this.getRoot().getResources().getString(R.string.label_notification_comments));
          this.communityView.setPrimaryText(this.getRoot().getResources().getString(R.string.label_notification_community));
          this.eventsView.setPrimaryText(this.getRoot().getResources().getString(R.string.label_notification_events));
          this.messagesView.setPrimaryText(this.getRoot().getResources().getString(R.string.label_notification_messages));
          this.servicesView.setPrimaryText(this.getRoot().getResources().getString(R.string.label_notification_services));
          this.ticketsView.setPrimaryText(this.getRoot().getResources().getString(R.string.label_notification_tickets));
          this.visitorsView.setPrimaryText(this.getRoot().getResources().getString(R.string.label_notification_visitors));
    }
    // Each row then runs its own pending bindings, including the label just given to it.
    executeBindingsOn(announcementsView);
    executeBindingsOn(servicesView);
    executeBindingsOn(eventsView);
    executeBindingsOn(communityView);
    executeBindingsOn(messagesView);
    executeBindingsOn(commentsView);
    executeBindingsOn(ticketsView);
    executeBindingsOn(visitorsView);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): messagesView
      flag 1 (0x2L): commentsView
      flag 2 (0x4L): communityView
      flag 3 (0x8L): ticketsView
      flag 4 (0x10L): announcementsView
      flag 5 (0x20L): eventsView
      flag 6 (0x40L): servicesView
      flag 7 (0x80L): visitorsView
      flag 8 (0x100L): null
    flag mapping end*/
}
