/*
 * Connects ShareAlertFragment to its layout: the constructor fills image and pbar by id and wires
 * the share view to call share through a DebouncingOnClickListener, which drops rapid repeat
 * clicks. The share view is kept in a field so that unbind can remove its listener. unbind also
 * clears the fragment's fields and throws if it is called twice.
 */
package com.belrelia.gk.gkquiz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class ShareAlertFragment_ViewBinding implements Unbinder {
  private ShareAlertFragment target;

  private View shareButton;

  public ShareAlertFragment_ViewBinding(final ShareAlertFragment target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.pbar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pbar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    ShareAlertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.pbar = null;

    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
