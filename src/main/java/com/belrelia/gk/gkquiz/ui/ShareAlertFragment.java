/*
 * Shows a dialog that previews a shareable result image and lets the user post its link through
 * the Facebook share dialog. The Sharable arrives in onCreate as the serializable argument under
 * the key share. onCreateView binds the image, progress bar and share button, and
 * onActivityCreated then loads the image with Picasso, or closes the dialog when there is no
 * image.
 */
package com.belrelia.gk.gkquiz.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.belrelia.gk.AppUtils;
import com.belrelia.gk.R;
import com.belrelia.gk.dto.Sharable;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ShareAlertFragment extends DialogFragment{

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.pbar)
    ProgressBar pbar;

    /**
     * Must be supplied in the arguments before the dialog is shown, because onActivityCreated and
     * share read it directly.
     */
    Sharable sharable;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(!TextUtils.isEmpty(sharable.getShare_image())) {
            // Requests the image at size 300 and shows the launcher icon while it loads and if it
            // fails.
            Picasso.with(getActivity()).load(AppUtils.getImageUrl(sharable.getShare_image(), "300")).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(image, new Callback() {
                @Override
                public void onSuccess() {
                    // The progress bar is hidden on both outcomes, so it does not keep spinning
                    // over the fallback icon.
                    pbar.setVisibility(View.GONE);

                }

                @Override
                public void onError() {
                    pbar.setVisibility(View.GONE);

                }
            });
        }else{
            dismiss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sharable = (Sharable) getArguments().getSerializable("share");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle("Share Result");
        View view = inflater.inflate(R.layout.fragment_share_alert, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @OnClick(R.id.share)
    void share() {

        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(sharable.getShare_url()))
                .build();

        new ShareDialog(this).show(content, ShareDialog.Mode.AUTOMATIC);

        // Tracked as soon as the dialog is shown, whether or not the user completes the post.
        AppUtils.trackEvent("share", "score", "facebook");
    }

}
