/*
 * Connects GkQuestionsActivity's list, loading text and ad view to the views under a root view.
 * Clicks on the floating button go to onFabClicked through a debouncing listener. That button has
 * no field in the activity and is kept only in fabView, so unbind can remove its listener. unbind
 * may run only once.
 */
package com.belrelia.gk.gkquestion.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.belrelia.gk.R;

public class GkQuestionsActivity_ViewBinding implements Unbinder {
  private GkQuestionsActivity target;

  private View fabView;

  public GkQuestionsActivity_ViewBinding(final GkQuestionsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and typed; a missing id or wrong view type throws, and the
    // description names the field.
    target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", RecyclerView.class);
    target.tv_loading_data = Utils.findRequiredViewAsType(source, R.id.tv_loading_data, "field 'tv_loading_data'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // The description names only the method, since this view is bound for its click and not to a
    // field.
    view = Utils.findRequiredView(source, R.id.fab, "method 'onFabClicked'");
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClicked();
      }
    });
  }

  /**
   * Nulls target before clearing, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    GkQuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_main = null;
    target.tv_loading_data = null;
    target.mAdView = null;

    // Removing the listener drops the view's reference to the activity held through target.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
