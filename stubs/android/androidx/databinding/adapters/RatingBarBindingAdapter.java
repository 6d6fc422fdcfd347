// Stand-in for androidx.databinding:databinding-adapters (RatingBarBindingAdapter), which no
// registry here serves.
package androidx.databinding.adapters;

import android.widget.RatingBar;

import androidx.databinding.InverseBindingListener;

public final class RatingBarBindingAdapter {
    private RatingBarBindingAdapter() {
    }

    public static void setRating(RatingBar view, float rating) {
        if (view.getRating() != rating) {
            view.setRating(rating);
        }
    }

    /** The listener hears each change, then ratingAttrChanged (two-way binding). */
    public static void setListeners(RatingBar view, final OnRatingChanged listener,
            final InverseBindingListener ratingAttrChanged) {
        if (ratingAttrChanged == null) {
            view.setOnRatingBarChangeListener(listener == null ? null : listener::onRatingChanged);
            return;
        }
        view.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (listener != null) {
                listener.onRatingChanged(bar, rating, fromUser);
            }
            ratingAttrChanged.onChange();
        });
    }

    public interface OnRatingChanged {
        void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser);
    }
}
