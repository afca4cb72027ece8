/*
 * Connects KathaFragment's annotated fields to the views found under a given root and routes
 * clicks on five views to the fragment's handler methods; unbind undoes all of this. Each lookup
 * throws an exception naming the field or method if the id is missing or the view has the wrong
 * type, so the layout must contain every id used here. Clicks pass through
 * DebouncingOnClickListener, which skips rapid repeat clicks before calling the handler.
 */
package com.belrelia.gk.gaukhanekatha.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class KathaFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; null once unbound.
   */
  private KathaFragment target;

  /**
   * Views that have listeners are held so unbind can remove those listeners.
   */
  private View viewTxtCount;

  private View viewShare;

  private View viewTxtNext;

  private View viewTxtPrev;

  private View viewRandom;

  public KathaFragment_ViewBinding(final KathaFragment target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", ViewPager.class);
    // txt_count is both the tv_count field and the goTo click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.txt_count, "field 'tv_count' and method 'goTo'");
    target.tv_count = Utils.castView(view, R.id.txt_count, "field 'tv_count'", TextView.class);
    viewTxtCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goTo();
      }
    });
    target.card_count = Utils.findRequiredViewAsType(source, R.id.card_count, "field 'card_count'", CardView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    target.pbar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pbar'", ProgressBar.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    // txt_next, txt_prev and random have no fields on the fragment; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.txt_next, "method 'onNext'");
    viewTxtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_prev, "method 'onPrev'");
    viewTxtPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrev();
      }
    });
    view = Utils.findRequiredView(source, R.id.random, "method 'random'");
    viewRandom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.random();
      }
    });
  }

  @Override
  public void unbind() {
    KathaFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.pager = null;
    target.tv_count = null;
    target.card_count = null;
    target.share = null;
    target.pbar = null;
    target.nodata = null;

    // Removing the listeners stops clicks that come after unbind from calling into the fragment.
    viewTxtCount.setOnClickListener(null);
    viewTxtCount = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewTxtNext.setOnClickListener(null);
    viewTxtNext = null;
    viewTxtPrev.setOnClickListener(null);
    viewTxtPrev = null;
    viewRandom.setOnClickListener(null);
    viewRandom = null;
  }
}
