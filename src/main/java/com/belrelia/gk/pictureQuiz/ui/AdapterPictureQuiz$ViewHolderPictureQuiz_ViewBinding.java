/*
 * Binds a ViewHolderPictureQuiz to its row layout. The constructor looks up the title text and the
 * image by id and stores them in the holder's fields, and unbind clears both.
 */
package com.belrelia.gk.pictureQuiz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelia.gk.R;

public class AdapterPictureQuiz$ViewHolderPictureQuiz_ViewBinding implements Unbinder {
  private AdapterPictureQuiz.ViewHolderPictureQuiz target;

  public AdapterPictureQuiz$ViewHolderPictureQuiz_ViewBinding(
      AdapterPictureQuiz.ViewHolderPictureQuiz target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterPictureQuiz.ViewHolderPictureQuiz target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of clearing again.
    this.target = null;

    target.title = null;
    target.image = null;
  }

}
