/*
 * Binds BookmarkFragment's list and loading text by finding each required view by id in the
 * fragment layout and assigning it to the matching field. unbind nulls both fields once; a second
 * call returns at once because the target is already null.
 */
package com.belrelia.gk.home.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class BookmarkFragment_ViewBinding implements Unbinder {
  private BookmarkFragment target;

  public BookmarkFragment_ViewBinding(BookmarkFragment target, View source) {
    this.target = target;

    target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", RecyclerView.class);
    target.tv_loading_data = Utils.findRequiredViewAsType(source, R.id.tv_loading_data, "field 'tv_loading_data'", TextView.class);
  }

  @Override
  public void unbind() {
    BookmarkFragment target = this.target;
    if (target == null) return;
    this.target = null;

    target.rv_main = null;
    target.tv_loading_data = null;
  }
}
