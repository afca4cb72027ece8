/*
 * Lists subjects in a RecyclerView, one row per Subject, each showing its name and an image that
 * Picasso fetches from a URL built from the subject id. Rows are inflated from
 * item_picture_quiz_category and bound through ViewHolderPictureQuiz. Tapping a row opens
 * PictureQuizActivity for that subject and passes its id and name as intent extras.
 */
package com.belrelia.gk.pictureQuiz.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrelia.gk.AppUtils;
import com.belrelia.gk.R;
import com.belrelia.gk.base.databases.NepaliGkDatabase;
import com.belrelia.gk.dto.Subject;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterPictureQuiz extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private boolean enabled = false;
    /**
     * The caller's list is stored as given, and the row count and each bind read it directly.
     */
    private List<Subject> subjects;
    private NepaliGkDatabase dbHelper;

    public AdapterPictureQuiz(Context context, List<Subject> subjects) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.subjects = subjects;
        this.dbHelper = new NepaliGkDatabase(context);
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns ViewHolderPictureQuiz, so this check passes for every
        // row.
        if (holder instanceof ViewHolderPictureQuiz) {
            ViewHolderPictureQuiz holderSubject = (ViewHolderPictureQuiz) holder;
            holderSubject.title.setText(subjects.get(position).getName());
            // The picture_quiz drawable shows while the image loads and stays if loading fails.
            Picasso.with(context).load(AppUtils.getImageUrl(subjects.get(position).getId())).error(R.drawable.picture_quiz)
                    .placeholder(R.drawable.picture_quiz).into(holderSubject.image);

            // Each bind sets a new listener, replacing the one left by the row this holder showed
            // before.
            holderSubject.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These extra keys match the ones PictureQuizActivity.onCreate reads.
                    context.startActivity(new Intent(context,PictureQuizActivity.class).putExtra("SUB_ID", subjects.get(position).getId())
                            .putExtra("TITLE", subjects.get(position).getName()));
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = inflater.inflate(R.layout.item_picture_quiz_category, parent, false);
        return new ViewHolderPictureQuiz(v);
    }

    class ViewHolderPictureQuiz extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView title;

        @BindView(R.id.image)
        ImageView image;


        public ViewHolderPictureQuiz(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
