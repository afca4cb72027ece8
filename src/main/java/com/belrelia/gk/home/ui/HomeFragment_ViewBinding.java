/*
 * Binds HomeFragment's views and click handlers. It finds each required view by id and assigns it
 * to the matching fragment field. For the question-of-the-day card, the alert card and the close
 * button, it installs debouncing click listeners that call openQuestionOfDay, onClickAlert and
 * closeAlert. Those clicked views are kept in their own fields so unbind can remove the listeners.
 * unbind nulls every view field and listener; a second call returns at once because the target is
 * already null.
 */
package com.belrelia.gk.home.ui;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View qofdayClickView;
  private View alertClickView;
  private View closeAlertView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'recyclerView'", RecyclerView.class);
    target.tv_loading_data = Utils.findRequiredViewAsType(source, R.id.tv_loading_data, "field 'tv_loading_data'", TextView.class);
    target.qofday = Utils.findRequiredViewAsType(source, R.id.qofday, "field 'qofday'", TextView.class);
    // This view serves as both a field and a click source, so it is found once and then cast to
    // CardView.
    view = Utils.findRequiredView(source, R.id.ll_qofday, "field 'll_qofday' and method 'openQuestionOfDay'");
    target.ll_qofday = Utils.castView(view, R.id.ll_qofday, "field 'll_qofday'", CardView.class);
    qofdayClickView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap triggers the
    // handler once.
    qofdayClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openQuestionOfDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_alert, "field 'card_alert' and method 'onClickAlert'");
    target.card_alert = Utils.castView(view, R.id.card_alert, "field 'card_alert'", CardView.class);
    alertClickView = view;
    alertClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlert();
      }
    });
    target.tv_alert = Utils.findRequiredViewAsType(source, R.id.alert, "field 'tv_alert'", TextView.class);
    target.ll_showadds = Utils.findRequiredViewAsType(source, R.id.ll_showadds, "field 'll_showadds'", LinearLayout.class);
    // The close button is bound only for its click and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.close_alert, "method 'closeAlert'");
    closeAlertView = view;
    closeAlertView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeAlert();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) return;
    this.target = null;

    target.recyclerView = null;
    target.tv_loading_data = null;
    target.qofday = null;
    target.ll_qofday = null;
    target.card_alert = null;
    target.tv_alert = null;
    target.ll_showadds = null;

    // Removing the listeners drops their references to the fragment.
    qofdayClickView.setOnClickListener(null);
    qofdayClickView = null;
    alertClickView.setOnClickListener(null);
    alertClickView = null;
    closeAlertView.setOnClickListener(null);
    closeAlertView = null;
  }
}
