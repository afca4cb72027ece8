// Stand-in for the Facebook SDK: the share dialog; hands the link to a plain Android share intent.
package com.facebook.share.widget;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.share.model.ShareLinkContent;

/**
 * Facebook's share screen is not rebuilt. show starts, through the fragment, an ACTION_SEND
 * Intent of type "text/plain" whose EXTRA_TEXT is the link, for whatever app handles sharing.
 */
public class ShareDialog {

    public enum Mode {
        AUTOMATIC
    }

    private final Fragment fragment;

    public ShareDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The mode is ignored; the SDK uses it to pick the Facebook app or a web dialog.
     */
    public void show(ShareLinkContent content, Mode mode) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content.getContentUrl().toString());
        fragment.startActivity(send);
    }
}
