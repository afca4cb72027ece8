/*
 * Connects SetsFragment to its layout: the constructor looks up rv_sets and nodata by id and
 * writes them into the fragment's fields, failing if either view is missing or of the wrong type,
 * and unbind clears them again.
 */
package com.belrelia.gk.gkquiz.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class SetsFragment_ViewBinding implements Unbinder {
  private SetsFragment target;

  public SetsFragment_ViewBinding(SetsFragment target, View source) {
    this.target = target;

    target.rv_sets = Utils.findRequiredViewAsType(source, R.id.rv_sets, "field 'rv_sets'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    SetsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_sets = null;
    target.nodata = null;
  }
}
