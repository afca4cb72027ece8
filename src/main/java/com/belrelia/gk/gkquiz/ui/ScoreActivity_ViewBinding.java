/*
 * Binds ScoreActivity's views by id: fourteen fields are filled from the layout, and five views
 * get DebouncingOnClickListener handlers that call share_result, take_another, playAgain, close
 * and leaderboard. share_result is the only view that is both a field and a click target; the
 * other four click targets have no field. unbind nulls every field, detaches each listener before
 * forgetting its view, and throws IllegalStateException when called a second time.
 */
package com.belrelia.gk.gkquiz.ui;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class ScoreActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
     */
    private ScoreActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View shareResultView;
    private View takeAnotherView;
    private View playAgainView;
    private View closeView;
    private View leaderboardView;

    public ScoreActivity_ViewBinding(ScoreActivity target, View source) {
        this.target = target;

        View view;
        // activity_score needs only the View type, so it is found without a cast.
        target.activity_score = Utils.findRequiredView(source, R.id.activity_score, "field 'activity_score'");
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.attempt = Utils.findRequiredViewAsType(source, R.id.attempt, "field 'attempt'", TextView.class);
        // The correct field is bound to the id wright.
        target.correct = Utils.findRequiredViewAsType(source, R.id.wright, "field 'correct'", TextView.class);
        target.wrong = Utils.findRequiredViewAsType(source, R.id.wrong, "field 'wrong'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        // The share card is looked up once, then cast for the field and given its click handler
        // from the same view.
        view = Utils.findRequiredView(source, R.id.share_result, "field 'share_result' and method 'share_result'");
        target.share_result = Utils.castView(view, R.id.share_result, "field 'share_result'", CardView.class);
        shareResultView = view;
        // Debouncing listeners ignore repeated clicks that come before the previous click has been
        // released on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share_result();
            }
        });
        target.star1 = Utils.findRequiredViewAsType(source, R.id.star_1, "field 'star1'", ImageView.class);
        target.star2 = Utils.findRequiredViewAsType(source, R.id.star_2, "field 'star2'", ImageView.class);
        target.star3 = Utils.findRequiredViewAsType(source, R.id.star_3, "field 'star3'", ImageView.class);
        target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
        target.goNext = Utils.findRequiredViewAsType(source, R.id.go_next, "field 'goNext'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
        // These four views are found only to attach handlers; a missing id still fails binding
        // even though no field is set.
        view = Utils.findRequiredView(source, R.id.take_another, "method 'take_another'");
        takeAnotherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.take_another();
            }
        });
        view = Utils.findRequiredView(source, R.id.play_again, "method 'playAgain'");
        playAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playAgain();
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.leaderboard, "method 'leaderboard'");
        leaderboardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leaderboard();
            }
        });
    }

    @Override
    public void unbind() {
        ScoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before anything else, so a second unbind hits the check above.
        this.target = null;

        target.activity_score = null;
        target.message = null;
        target.attempt = null;
        target.correct = null;
        target.wrong = null;
        target.image = null;
        target.share_result = null;
        target.star1 = null;
        target.star2 = null;
        target.star3 = null;
        target.ll_score = null;
        target.goNext = null;
        target.score = null;
        target.level = null;

        // Each listener is removed before its view reference is dropped, so the handlers, which
        // call into the activity, are no longer attached to those views.
        shareResultView.setOnClickListener(null);
        shareResultView = null;
        takeAnotherView.setOnClickListener(null);
        takeAnotherView = null;
        playAgainView.setOnClickListener(null);
        playAgainView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        leaderboardView.setOnClickListener(null);
        leaderboardView = null;
    }
}
