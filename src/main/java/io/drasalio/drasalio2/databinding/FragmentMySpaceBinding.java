/*
 * Declares the binding shape for the my-space layout: eight included button-row bindings, two card
 * views, an image, a spacer view and the nested scroll view root. A subclass constructor supplies
 * all of these, and they are exposed as final fields. The one data variable, saltoAccessLabel,
 * lives in a protected bindable field that the subclass's setter writes and the getter returns.
 * The shorter inflate and bind overloads add the default binding component and delegate to the
 * deprecated ones. Those pass R.layout.fragment_my_space to the library, which returns the
 * matching concrete binding.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.R;

public abstract class FragmentMySpaceBinding extends ViewDataBinding {

    /**
     * Each ListItemButtonBinding is a child binding for one included button row; the subclass
     * pushes an icon and a label into it.
     */
    @NonNull
    public final ListItemButtonBinding btnHelpdesk;

    @NonNull
    public final ListItemButtonBinding btnReportIssue;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final View emptySpace;

    @NonNull
    public final ListItemButtonBinding hidAccessSystem;

    @NonNull
    public final ImageView imageBuilding;

    @NonNull
    public final ListItemButtonBinding importantContacts;

    @NonNull
    public final CardView infoBuilding;

    @NonNull
    public final ListItemButtonBinding people;

    @NonNull
    public final ListItemButtonBinding saltoAccessSystem;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ListItemButtonBinding teenants;

    @NonNull
    public final ListItemButtonBinding viewVisitors;

    @Bindable
    protected String mSaltoAccessLabel;

    /**
     * Arguments arrive in field-name order rather than layout order. _localFieldCount sizes the
     * library's table of observed fields.
     */
    protected FragmentMySpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ListItemButtonBinding btnHelpdesk, ListItemButtonBinding btnReportIssue, CardView cardView,
            View emptySpace, ListItemButtonBinding hidAccessSystem, ImageView imageBuilding,
            ListItemButtonBinding importantContacts, CardView infoBuilding, ListItemButtonBinding people,
            ListItemButtonBinding saltoAccessSystem, NestedScrollView scrollView,
            ListItemButtonBinding teenants, ListItemButtonBinding viewVisitors) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHelpdesk = btnHelpdesk;
        this.btnReportIssue = btnReportIssue;
        this.cardView = cardView;
        this.emptySpace = emptySpace;
        this.hidAccessSystem = hidAccessSystem;
        this.imageBuilding = imageBuilding;
        this.importantContacts = importantContacts;
        this.infoBuilding = infoBuilding;
        this.people = people;
        this.saltoAccessSystem = saltoAccessSystem;
        this.scrollView = scrollView;
        this.teenants = teenants;
        this.viewVisitors = viewVisitors;
    }

    /**
     * The implementation stores the label, marks it dirty and schedules a rebind; a null label is
     * accepted.
     */
    public abstract void setSaltoAccessLabel(@Nullable String saltoAccessLabel);

    @Nullable
    public String getSaltoAccessLabel() {
        return mSaltoAccessLabel;
    }

    @NonNull
    public static FragmentMySpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentMySpaceBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMySpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentMySpaceBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMySpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false inflates a detached tree with no parent layout
        // parameters.
        return ViewDataBinding.<FragmentMySpaceBinding>inflateInternal(inflater, R.layout.fragment_my_space, null, false, component);
    }

    @NonNull
    @Deprecated
    public static FragmentMySpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMySpaceBinding>inflateInternal(inflater, R.layout.fragment_my_space, root, attachToRoot, component);
    }

    public static FragmentMySpaceBinding bind(@NonNull View view) {
        return FragmentMySpaceBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMySpaceBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for the view; the result is cast
        // to this type.
        return (FragmentMySpaceBinding)bind(component, view, R.layout.fragment_my_space);
    }
}
