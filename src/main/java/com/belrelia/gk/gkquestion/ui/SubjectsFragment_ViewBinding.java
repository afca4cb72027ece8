/*
 * Fills the fragment's two view fields from an inflated layout and clears them again. The
 * constructor fails if either id is missing or holds a view of the wrong type. unbind nulls both
 * fields and may run only once; a second call throws IllegalStateException.
 */
package com.belrelia.gk.gkquestion.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class SubjectsFragment_ViewBinding implements Unbinder {
  private SubjectsFragment target;

  public SubjectsFragment_ViewBinding(SubjectsFragment target, View source) {
    this.target = target;

    target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", RecyclerView.class);
    target.tv_loading_data = Utils.findRequiredViewAsType(source, R.id.tv_loading_data, "field 'tv_loading_data'", TextView.class);
  }

  @Override
  public void unbind() {
    SubjectsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_main = null;
    target.tv_loading_data = null;
  }
}
