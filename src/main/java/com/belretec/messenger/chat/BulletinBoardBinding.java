/*
 * Groups the divider, item list and title of an inflated bulletin board card into one holder; bind
 * finds each child by ID and getRoot returns the card.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;
import com.google.android.material.card.MaterialCardView;

public final class BulletinBoardBinding implements ViewBinding {

    public final MaterialCardView root;
    public final View dividerTop;
    public final RecyclerView recyclerViewBoardItem;
    public final TextView textViewBulletinBoardTitle;


    public BulletinBoardBinding(MaterialCardView materialCardView, View view, RecyclerView recyclerView, TextView textView) {
        this.root = materialCardView;
        this.dividerTop = view;
        this.recyclerViewBoardItem = recyclerView;
        this.textViewBulletinBoardTitle = textView;
    }

    @Override 
    public final View getRoot() {
        return this.root;
    }

    /**
     * Precondition: view must be a MaterialCardView; the cast runs before any lookup, so a wrong
     * root type fails with ClassCastException.
     */
    public static BulletinBoardBinding bind(View view) {
        MaterialCardView materialCardView = (MaterialCardView) view;
        // i tracks the ID of the current lookup so the exception names the child that failed; e.g.
        // a missing recyclerViewBoardItem stops the chain and reports that name.
        int i = R.id.dividerTop;
        View viewById = ViewBindings.findChildViewById(view, i);
        if (viewById != null) {
            i = R.id.recyclerViewBoardItem;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.textViewBulletinBoardTitle;
                TextView textView = ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    return new BulletinBoardBinding(materialCardView, viewById, recyclerView, textView);
                }
            }
        }
        // getResourceName turns the numeric ID into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
