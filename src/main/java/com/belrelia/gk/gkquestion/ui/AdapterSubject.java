/*
 * Lists subjects with their name, question count and an image that Picasso loads from a URL built
 * from the subject id. Clicking a subject with questions opens its question screen. Clicking one
 * whose count is 0 instead starts a QuestionRepository sync for it. One syncing flag is shared by
 * all rows, so this adapter starts only one sync at a time.
 */
package com.belrelia.gk.gkquestion.ui;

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
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.R;
import com.belrelia.gk.base.databases.NepaliGkDatabase;
import com.belrelia.gk.dto.Question;
import com.belrelia.gk.dto.Subject;
import com.belrelia.gk.gkquestion.sync.QuestionContract;
import com.belrelia.gk.gkquestion.sync.QuestionRepository;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterSubject extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Subject> subjects;
    private LayoutInflater inflater;
    /**
     * Set when a sync starts and cleared by either callback; while it is set, clicks on other
     * empty subjects only show a toast.
     */
    private boolean syncing = false;
    private NepaliGkDatabase database;

    public AdapterSubject(Context context, List<Subject> subjects) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.subjects = subjects;
        this.database = new NepaliGkDatabase(context);
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderSubject) {
            ViewHolderSubject viewHolderSubject = (ViewHolderSubject) holder;
            viewHolderSubject.title.setText(subjects.get(position).getName());
            // Shows the count stored on the Subject object, so 12 reads as "12 questions".
            viewHolderSubject.description.setText(subjects.get(position).getNum_of_question() + " questions");

            // The image is requested again each time a row is bound, with the URL derived from the
            // subject id.
            Picasso.with(context)
                    .load(AppUtils.getImageUrl(subjects.get(position).getId()))
                    .into(viewHolderSubject.image);

            viewHolderSubject.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //if questions not available, sync them first
                    if (subjects.get(position).getNum_of_question() == 0) {
                        if (!syncing) {
                            syncing = true;
                            AppUtils.showToast(MainApplication.appContext, "Syncing questions please wait...");
                            // The repository is scoped to this subject's id, so the sync's final
                            // table read returns only this subject's questions.
                            QuestionRepository questionRepository = new QuestionRepository(subjects.get(position).getId());
                            questionRepository.syncQuestions(new QuestionContract.QuestionLoader.QuestionResultView() {
                                                                 @Override
                                                                 public void showQuestions(List<Question> questions) {
                                                                     // Both callbacks clear the flag, so after a sync
                                                                     // finishes or fails, the next click can start
                                                                     // another.
                                                                     syncing = false;
                                                                     AppUtils.showToast(MainApplication.appContext, "Question Sync complete");
                                                                 }

                                                                 @Override
                                                                 public void showError(String message) {
                                                                     syncing = false;
                                                                     AppUtils.showToast(MainApplication.appContext, message);
                                                                 }
                                                             }
                            );
                        } else {
                            AppUtils.showToast(context, "Syncing already in progress...");
                        }

                        // A click on a subject with no questions never opens the question screen.
                        return;
                    }

                    context.startActivity(new Intent(context, GkQuestionsActivity.class)
                            .putExtra("id", subjects.get(position).getId())
                            .putExtra("name", subjects.get(position).getName())
                    );
                }
            });

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same subject layout, so viewType is not consulted.
        View view = inflater.inflate(R.layout.row_subject, parent, false);
        return new ViewHolderSubject(view);
    }

    class ViewHolderSubject extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView title;
        @BindView(R.id.txt_description)
        TextView description;
        @BindView(R.id.image)
        ImageView image;

        public ViewHolderSubject(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
