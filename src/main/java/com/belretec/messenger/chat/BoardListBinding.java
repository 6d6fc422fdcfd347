/*
 * Wraps the board list screen: a constraint layout root with an error message, a loading
 * indicator, a recycler view and a search field with its edit text. The static bind method
 * resolves those children from an inflated root and builds the binding, or fails with an exception
 * naming the first child it could not find.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for the board list layout.
 */
public final class BoardListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final RelativeLayout loadingIndicator;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextInputLayout search;

    @NonNull
    public final AppCompatEditText searchBar;

    public BoardListBinding(@NonNull final ConstraintLayout rootLayout,
                            @NonNull final TextView errorMessage,
                            @NonNull final RelativeLayout loadingIndicator,
                            @NonNull final RecyclerView recyclerView,
                            @NonNull final TextInputLayout search,
                            @NonNull final AppCompatEditText searchBar) {
        this.rootLayout = rootLayout;
        this.errorMessage = errorMessage;
        this.loadingIndicator = loadingIndicator;
        this.recyclerView = recyclerView;
        this.search = search;
        this.searchBar = searchBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Looks the children up one by one in a fixed order and reaches the constructor only when
     * every lookup succeeds; each step sets id before its lookup, so when a lookup returns null,
     * id still names that child for the error.
     */
    @NonNull
    public static BoardListBinding bind(@NonNull final View rootView) {
        // Holds the ID of the child currently being looked up, shared by every step and by the
        // error path below.
        int id;
        View view = rootView;
        // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException rather than the missing view error.
        ConstraintLayout rootLayout =
                (ConstraintLayout) view;
        id = R.id.errorMessage;
        final TextView errorMessage = ViewBindings.findChildViewById(view, id);
        if (errorMessage != null) {
            id = R.id.loadingIndicator;
            final RelativeLayout loadingIndicator = ViewBindings.findChildViewById(view, id);
            if (loadingIndicator != null) {
                id = R.id.progressBar;
                // The progress bar must exist for binding to succeed, yet it is not passed to the
                // constructor, so no field exposes it.
                final ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = R.id.recyclerViewBoardItem;
                    final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.search;
                        final TextInputLayout search = ViewBindings.findChildViewById(view, id);
                        if (search != null) {
                            id = R.id.search_bar;
                            final AppCompatEditText searchBar = ViewBindings.findChildViewById(view, id);
                            if (searchBar != null) {
                                return new BoardListBinding(
                                        rootLayout, errorMessage,
                                        loadingIndicator,
                                        recyclerView, search, searchBar);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; for example, if search is absent, id is R.id.search
        // and the message names that resource.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
