package com.mv2025.www.callback;

/**
 * Hands on the rating chosen in an evaluate dialog.
 */
public interface RatingCallback {

    void onRating(float rating);
}
