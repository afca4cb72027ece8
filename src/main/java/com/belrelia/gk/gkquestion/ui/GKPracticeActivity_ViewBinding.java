package com.belrelia.gk.gkquestion.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.google.android.gms.ads.AdView;
import com.belrelia.gk.R;

/**
 * Links layout ids to the activity's fields and click handlers. tv_count both shows the counter
 * and opens goTo.
 */
public class GKPracticeActivity_ViewBinding implements Unbinder {
  private GKPracticeActivity target;

  private View tvPrevView;

  private View tvCountView;

  private View tvNextView;

  public GKPracticeActivity_ViewBinding(final GKPracticeActivity target, View source) {
    this.target = target;

    View view;
    view = b_2.a(source, R.id.tv_count, "field 'tv_count' and method 'goTo'");
    target.tv_count = b_2.b(view, R.id.tv_count, "field 'tv_count'", TextView.class);
    tvCountView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.goTo();
      }
    });
    // The field tv_prev is bound to id txt_prev, and tv_next to txt_next.
    view = b_2.a(source, R.id.txt_prev, "field 'tv_prev' and method 'onPrev'");
    target.tv_prev = b_2.b(view, R.id.txt_prev, "field 'tv_prev'", TextView.class);
    tvPrevView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onPrev();
      }
    });
    view = b_2.a(source, R.id.txt_next, "field 'tv_next' and method 'onNext'");
    target.tv_next = b_2.b(view, R.id.txt_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onNext();
      }
    });
    target.pager = b_2.a(source, R.id.simpleviewpager, "field 'pager'", ViewPager.class);
    target.card_footer = b_2.a(source, R.id.card_footer, "field 'card_footer'", CardView.class);
    target.mAdView = b_2.a(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  /**
   * Clears all bound fields and click listeners. A second call throws because target is already
   * null.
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

    tvCountView.setOnClickListener(null);
    tvCountView = null;
    tvPrevView.setOnClickListener(null);
    tvPrevView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
