/*
 * Fills the six view fields of UkhanFragment from the layout and wires five clicks to its methods:
 * the counter opens the page dialog, and share, next, prev and random call their handlers. Each
 * listener is a DebouncingOnClickListener, which drops further clicks until the first one has been
 * handled. unbind clears the fields, detaches every listener and forgets the clicked views. A
 * second unbind throws.
 */
package com.belrelia.gk.ukhantukka.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class UkhanFragment_ViewBinding implements Unbinder {
  private UkhanFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener later.
   */
  private View countView;

  private View shareView;

  private View nextView;

  private View prevView;

  private View randomView;

  @UiThread
  public UkhanFragment_ViewBinding(final UkhanFragment target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", ViewPager.class);
    // txt_count is both a field and a click target, so it is looked up once, then cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.txt_count, "field 'tv_count' and method 'goTo'");
    target.tv_count = Utils.castView(view, R.id.txt_count, "field 'tv_count'", TextView.class);
    countView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Opens the page dialog; goTo itself does nothing while count is 0.
        target.goTo();
      }
    });
    target.card_count = Utils.findRequiredViewAsType(source, R.id.card_count, "field 'card_count'", CardView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.pbar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pbar'", ProgressBar.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    // Next, previous and random have no field on the fragment; they are bound only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.txt_next, "method 'onNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_prev, "method 'onPrev'");
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrev();
      }
    });
    view = Utils.findRequiredView(source, R.id.random, "method 'random'");
    randomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.random();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UkhanFragment target = this.target;
    // A repeated unbind is refused, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a destroyed layout.
    target.pager = null;
    target.tv_count = null;
    target.card_count = null;
    target.share = null;
    target.pbar = null;
    target.nodata = null;

    // Removing the listeners stops the views from keeping the fragment alive through their
    // handlers.
    countView.setOnClickListener(null);
    countView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    prevView.setOnClickListener(null);
    prevView = null;
    randomView.setOnClickListener(null);
    randomView = null;
  }
}
