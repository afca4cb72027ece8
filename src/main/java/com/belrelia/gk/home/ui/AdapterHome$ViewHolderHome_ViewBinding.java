/*
 * Binds a home card view holder: it finds the required name text view and image view in the item
 * layout and assigns them to the holder's fields. unbind clears those fields once; later calls
 * return early because the target reference is already null.
 */
package com.belrelia.gk.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class AdapterHome$ViewHolderHome_ViewBinding implements Unbinder {
  private AdapterHome.ViewHolderHome target;

  public AdapterHome$ViewHolderHome_ViewBinding(AdapterHome.ViewHolderHome target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterHome.ViewHolderHome target = this.target;
    if (target == null) return;
    this.target = null;

    target.name = null;
    target.image = null;
  }
}
