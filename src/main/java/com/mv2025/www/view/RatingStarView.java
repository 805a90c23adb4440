/*
 * Displays a read-only rating in the small platform rating-bar style, with five stars in half-star
 * steps; the constructor overrides any star count or step set in XML.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Five-star rating display (setRating), half stars allowed.
 */
public class RatingStarView extends RatingBar {

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.5f);
        setIsIndicator(true);
    }
}
