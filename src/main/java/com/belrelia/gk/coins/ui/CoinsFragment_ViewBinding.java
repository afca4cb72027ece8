/*
 * Looks up the rv_coins RecyclerView in the fragment's root view and stores it in recyclerView;
 * unbind clears it and refuses to run twice.
 */
package com.belrelia.gk.coins.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class CoinsFragment_ViewBinding implements Unbinder {
  private CoinsFragment target;

  public CoinsFragment_ViewBinding(CoinsFragment target, View source) {
    this.target = target;

    // This throws if no RecyclerView with that id is present.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_coins, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoinsFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
