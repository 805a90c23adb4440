/*
 * initView inflates the layout and attaches one shared rating listener to both bars, which keeps
 * the commit button's enabled state in step with them; commit and the close area both close the
 * dialog, and only commit reaches the callback.
 */
package com.mv2025.www.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mv2025.www.R;
import com.mv2025.www.callback.RatingCallback;

/**
 * Rates on two titled rows of stars; commit hands the mean of both ratings to the callback and
 * closes. Commit stays disabled until both rows are rated.
 */
public class EvaluateDialog extends Dialog {

    private TextView firstTitleView;
    private TextView secondTitleView;
    private RatingBar firstRating;
    private RatingBar secondRating;
    private TextView commitButton;
    private RatingCallback callback;

    public EvaluateDialog(Context context, RatingCallback callback) {
        super(context, R.style.CommonDialog);
        this.callback = callback;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_evaluate, null);
        firstTitleView = view.findViewById(R.id.tv_first_title);
        secondTitleView = view.findViewById(R.id.tv_second_title);
        firstRating = view.findViewById(R.id.rating_first);
        secondRating = view.findViewById(R.id.rating_second);
        commitButton = view.findViewById(R.id.commit);
        // The listener ignores its own arguments and reads both bars each time, so a change on
        // either bar re-checks the pair.
        RatingBar.OnRatingBarChangeListener changeListener = new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Both ratings must be above 0; a single rated row leaves commit off.
                commitButton.setEnabled(firstRating.getRating() > 0 && secondRating.getRating() > 0);
            }
        };
        firstRating.setOnRatingBarChangeListener(changeListener);
        secondRating.setOnRatingBarChangeListener(changeListener);
        // Disabled up front because the listener has not fired yet; a bar cleared back to 0
        // disables it again.
        commitButton.setEnabled(false);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Float mean of the two bars: for example, 4 and 3 stars give 3.5.
                callback.onRating((firstRating.getRating() + secondRating.getRating()) / 2);
                dismiss();
            }
        });
        // Closing from here skips the callback.
        view.findViewById(R.id.ll_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        super.setContentView(view);
    }

    public void setFirstTitle(String title) {
        firstTitleView.setText(title);
    }

    public void setSecondTitle(String title) {
        secondTitleView.setText(title);
    }
}
