/*
 * Connects PictureQuizActivity to its layout. The constructor finds each view by id and stores it
 * in the matching activity field, and it makes taps on the count label, Prev and Next call goTo,
 * onPrev and onNext. unbind reverses this by nulling the fields and removing the three click
 * listeners, and it may run only once.
 */
package com.belrelia.gk.pictureQuiz.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.belrelia.gk.R;

public class PictureQuizActivity_ViewBinding implements Unbinder {
  private PictureQuizActivity target;

  /**
   * The three clickable views are kept here only so that unbind can remove their listeners after
   * the activity fields are nulled.
   */
  private View countView;
  private View prevView;
  private View nextView;

  public PictureQuizActivity_ViewBinding(final PictureQuizActivity target, View source) {
    this.target = target;

    // A view that is both a field and a click target is looked up once and then cast, so one
    // lookup serves both uses, and the error text names both.
    View countFound = Utils.findRequiredView(source, R.id.tv_count, "field 'tv_count' and method 'goTo'");
    target.tv_count = Utils.castView(countFound, R.id.tv_count, "field 'tv_count'", TextView.class);
    countView = countFound;
    // The debouncing listener ignores further taps until the main thread runs the re-enable it
    // posts after each handled tap.
    countFound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTo();
      }
    });

    View prevFound = Utils.findRequiredView(source, R.id.txt_prev, "field 'tv_prev' and method 'onPrev'");
    target.tv_prev = Utils.castView(prevFound, R.id.txt_prev, "field 'tv_prev'", TextView.class);
    prevView = prevFound;
    prevFound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrev();
      }
    });

    View nextFound = Utils.findRequiredView(source, R.id.txt_next, "field 'tv_next' and method 'onNext'");
    target.tv_next = Utils.castView(nextFound, R.id.txt_next, "field 'tv_next'", TextView.class);
    nextView = nextFound;
    nextFound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });

    // These lookups throw if the id is absent from the layout or the view has another type, so a
    // layout mismatch shows up when the activity binds.
    target.pager = Utils.findRequiredViewAsType(source, R.id.simpleviewpager, "field 'pager'", ViewPager.class);
    target.main_view = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_view'", LinearLayout.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.pbar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pbar'", ProgressBar.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    target.card_footer = Utils.findRequiredViewAsType(source, R.id.card_footer, "field 'card_footer'", CardView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  public void unbind() {
    PictureQuizActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_count = null;
    target.tv_prev = null;
    target.tv_next = null;
    target.pager = null;
    target.main_view = null;
    target.ll_loading = null;
    target.pbar = null;
    target.nodata = null;
    target.card_footer = null;
    target.mAdView = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    countView.setOnClickListener(null);
    countView = null;
    prevView.setOnClickListener(null);
    prevView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
