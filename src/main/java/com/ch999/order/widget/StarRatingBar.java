/*
 * A RatingBar that takes the platform's small rating-bar style as its default style, with setStar
 * passing the score straight to setRating.
 */
package com.ch999.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** A star rating shown from a score. */
public class StarRatingBar extends RatingBar {
    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    public void setStar(float star) {
        setRating(star);
    }
}
