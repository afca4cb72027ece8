/*
 * Fills a coin row holder's name, image and desc fields from the row view by id, and clears them
 * on unbind.
 */
package com.belrelia.gk.coins.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class AdapterCoins$ViewHolderCoins_ViewBinding implements Unbinder {
  private AdapterCoins.ViewHolderCoins target;

  public AdapterCoins$ViewHolderCoins_ViewBinding(AdapterCoins.ViewHolderCoins target, View source) {
    this.target = target;

    // A view that is missing, or of the wrong type, for an id makes this throw instead of leaving
    // the field null.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterCoins.ViewHolderCoins target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind is caught by the check above.
    this.target = null;

    target.name = null;
    target.image = null;
    target.desc = null;
  }
}
