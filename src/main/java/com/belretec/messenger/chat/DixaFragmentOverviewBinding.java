package com.belretec.messenger.chat;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belretec.messenger.R;
import com.belretec.messenger.ui.customview.shimmer.ShimmerContainerView;

/**
 * The binding of dixa_fragment_overview (the knowledge base's overview), written like the generated
 * ones from what OverviewFragment reads: the two board sections with their loading placeholders, the
 * search toolbar and the error content.
 */
public final class DixaFragmentOverviewBinding implements ViewBinding {
    /** The layout's root frame (ScreenStateBinder shows the connection snackbar in it). */
    @NonNull
    public final FrameLayout frameLayoutRoot;
    @NonNull
    public final ConstraintLayout constraintLayoutRoot;
    @NonNull
    public final BulletinBoardBinding includeCurrentTopics;
    @NonNull
    public final ErrorBinding includeErrorContent;
    @NonNull
    public final BulletinBoardBinding includeSuggestedArticles;
    @NonNull
    public final SearchBarBinding includeToolbar;
    @NonNull
    public final ShimmerContainerView shimmerContainerCurrentTopics;
    @NonNull
    public final ShimmerContainerView shimmerContainerSuggestedArticles;
    @NonNull
    public final View viewBackground;

    private DixaFragmentOverviewBinding(@NonNull FrameLayout frameLayoutRoot, @NonNull ConstraintLayout constraintLayoutRoot,
            @NonNull BulletinBoardBinding includeCurrentTopics, @NonNull ErrorBinding includeErrorContent,
            @NonNull BulletinBoardBinding includeSuggestedArticles, @NonNull SearchBarBinding includeToolbar,
            @NonNull ShimmerContainerView shimmerContainerCurrentTopics,
            @NonNull ShimmerContainerView shimmerContainerSuggestedArticles, @NonNull View viewBackground) {
        this.frameLayoutRoot = frameLayoutRoot;
        this.constraintLayoutRoot = constraintLayoutRoot;
        this.includeCurrentTopics = includeCurrentTopics;
        this.includeErrorContent = includeErrorContent;
        this.includeSuggestedArticles = includeSuggestedArticles;
        this.includeToolbar = includeToolbar;
        this.shimmerContainerCurrentTopics = shimmerContainerCurrentTopics;
        this.shimmerContainerSuggestedArticles = shimmerContainerSuggestedArticles;
        this.viewBackground = viewBackground;
    }

    @Override
    @NonNull
    public View getRoot() {
        return constraintLayoutRoot;
    }

    @NonNull
    public static DixaFragmentOverviewBinding bind(@NonNull View rootView) {
        int id = R.id.frameLayoutRoot;
        FrameLayout frame = rootView.getId() == id ? (FrameLayout) rootView : rootView.findViewById(id);
        ConstraintLayout root = null;
        if (frame != null) {
            id = R.id.constraintLayoutRoot;
            root = frame.findViewById(id);
        }
        if (root != null) {
            id = R.id.includeCurrentTopics;
            View currentTopics = root.findViewById(id);
            if (currentTopics != null) {
                id = R.id.includeErrorContent;
                View errorContent = root.findViewById(id);
                if (errorContent != null) {
                    id = R.id.includeSuggestedArticles;
                    View suggestedArticles = root.findViewById(id);
                    if (suggestedArticles != null) {
                        id = R.id.includeToolbar;
                        View toolbar = root.findViewById(id);
                        if (toolbar != null) {
                            id = R.id.shimmerContainerCurrentTopics;
                            ShimmerContainerView shimmerCurrentTopics = ViewBindings.findChildViewById(root, id);
                            if (shimmerCurrentTopics != null) {
                                id = R.id.shimmerContainerSuggestedArticles;
                                ShimmerContainerView shimmerSuggested = ViewBindings.findChildViewById(root, id);
                                if (shimmerSuggested != null) {
                                    id = R.id.viewBackground;
                                    View background = ViewBindings.findChildViewById(root, id);
                                    if (background != null) {
                                        return new DixaFragmentOverviewBinding(frame, root, BulletinBoardBinding.bind(currentTopics),
                                                ErrorBinding.bind(errorContent), BulletinBoardBinding.bind(suggestedArticles),
                                                SearchBarBinding.bind(toolbar), shimmerCurrentTopics, shimmerSuggested, background);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
