/*
 * Binds and releases the progress bar of the question list's loading row. The constructor looks
 * the bar up in the row view and assigns it to the holder. unbind clears it once and throws if it
 * is called again.
 */
package com.belrelia.gk.gkquestion.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class AdapterQuestion$LoadingViewHolder_ViewBinding implements Unbinder {
  private AdapterQuestion.LoadingViewHolder target;

  public AdapterQuestion$LoadingViewHolder_ViewBinding(AdapterQuestion.LoadingViewHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AdapterQuestion.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
