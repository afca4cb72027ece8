/*
 * Binds QuizActivity's views by id and wires its clicks: the count label calls goTo, the previous
 * label onPrev and the next label onNext, each through a DebouncingOnClickListener. The
 * constructor fills the activity's fields; unbind clears them and removes the listeners, and a
 * second unbind throws IllegalStateException.
 */
package com.belrelia.gk.gkquiz.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.belrelia.gk.R;

public class QuizActivity_ViewBinding implements Unbinder {
    private QuizActivity target;

    /**
     * The three clickable views are kept only so unbind can detach their listeners.
     */
    private View countView;
    private View nextView;
    private View prevView;

    public QuizActivity_ViewBinding(QuizActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails binding when the id is absent, and the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_count, "field 'tv_count' and method 'goTo'");
        target.tv_count = Utils.castView(view, R.id.tv_count, "field 'tv_count'", TextView.class);
        countView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goTo();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_prev, "field 'tv_prev' and method 'onPrev'");
        target.tv_prev = Utils.castView(view, R.id.txt_prev, "field 'tv_prev'", TextView.class);
        prevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrev();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_next, "field 'tv_next' and method 'onNext'");
        target.tv_next = Utils.castView(view, R.id.txt_next, "field 'tv_next'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
        // The pager and ad view have no click handler, so they are found and cast in one step and
        // no reference is kept here.
        target.pager = Utils.findRequiredViewAsType(source, R.id.simpleviewpager, "field 'pager'", ViewPager.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    }

    @Override
    public void unbind() {
        QuizActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later call fail at the check above instead of touching
        // cleared views.
        this.target = null;

        target.tv_count = null;
        target.tv_prev = null;
        target.tv_next = null;
        target.pager = null;
        target.mAdView = null;

        // Detaching the listeners drops the handlers that point back to the activity.
        countView.setOnClickListener(null);
        countView = null;
        prevView.setOnClickListener(null);
        prevView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
