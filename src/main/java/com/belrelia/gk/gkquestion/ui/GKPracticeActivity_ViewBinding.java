/*
 * Connects GKPracticeActivity's annotated fields and click methods to the views under a root view.
 * Each required id is looked up and cast to the field's type. The counter, previous and next views
 * also get a debouncing click listener that calls goTo, onPrev or onNext. Those three views are
 * kept in their own fields so unbind can detach their listeners after the activity's fields are
 * cleared. unbind may run only once.
 */
package com.belrelia.gk.gkquestion.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.belrelia.gk.R;

public class GKPracticeActivity_ViewBinding implements Unbinder {
  private GKPracticeActivity target;

  private View tvPrevView;

  private View tvCountView;

  private View tvNextView;

  /**
   * findRequiredView throws if the id is absent, using the quoted description to name the field
   * and method in the message. castView throws if the view is not a TextView.
   */
  public GKPracticeActivity_ViewBinding(final GKPracticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tv_count' and method 'goTo'");
    target.tv_count = Utils.castView(view, R.id.tv_count, "field 'tv_count'", TextView.class);
    tvCountView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls goTo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTo();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_prev, "field 'tv_prev' and method 'onPrev'");
    target.tv_prev = Utils.castView(view, R.id.txt_prev, "field 'tv_prev'", TextView.class);
    tvPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrev();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'tv_next' and method 'onNext'");
    target.tv_next = Utils.castView(view, R.id.txt_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    // The pager, footer card and ad view have no click methods, so a typed lookup is enough.
    target.pager = Utils.findRequiredViewAsType(source, R.id.simpleviewpager, "field 'pager'", ViewPager.class);
    target.card_footer = Utils.findRequiredViewAsType(source, R.id.card_footer, "field 'card_footer'", CardView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  /**
   * Clears the target first, so a second call finds null and throws.
   */
  @Override
  public void unbind() {
    GKPracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_count = null;
    target.tv_prev = null;
    target.tv_next = null;
    target.pager = null;
    target.card_footer = null;
    target.mAdView = null;

    // The listeners hold the activity through target, so detaching them releases it from these
    // views.
    tvCountView.setOnClickListener(null);
    tvCountView = null;
    tvPrevView.setOnClickListener(null);
    tvPrevView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
