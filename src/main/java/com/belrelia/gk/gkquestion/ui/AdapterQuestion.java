/*
 * Shows questions as numbered rows, each with the text of its correct option, and ends the list
 * with a progress row until markEndReached is called. A scroll listener asks the LoadMoreListener
 * for more when the last rows come near. The loading flag blocks further requests until
 * resetLoading is called. Clicking a row opens the practice screen at that position, flagged as a
 * bookmark list if enableBookmarkMode was called.
 */
package com.belrelia.gk.gkquestion.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrelia.gk.R;
import com.belrelia.gk.api.LoadMoreListener;
import com.belrelia.gk.dto.Question;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class AdapterQuestion extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_NONE = 0;
    private final int VIEW_TYPE_ITEM = 1;
    private final int VIEW_TYPE_LOADING = 2;
    /**
     * The number of rows from the end at which a request for more is made.
     */
    private int loadMoreThreshold = 5;
    private int totalItemCount;
    private int firstVisible;
    private boolean loading;
    private boolean endReached;
    private LoadMoreListener listener;
    private Context context;
    private List<Question> questions;
    private LayoutInflater inflater;
    private String title;
    private boolean bookmarkMode = false;

    /**
     * The list is kept by reference, not copied, so changes made to it elsewhere appear once the
     * adapter is notified.
     */
    public AdapterQuestion(Context context, List<Question> questions, RecyclerView recyclerView, String title) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.questions = questions;
        this.title = title;

        //A callback to load more questions
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (listener == null)
                    return;

                totalItemCount = layoutManager.getItemCount();
                firstVisible = layoutManager.findFirstVisibleItemPosition();

                // With 20 rows and the first visible row at position 15, 20 <= 15 + 5 requests
                // more; at position 14 nothing is requested. The row count includes the progress
                // row. Setting loading afterwards stops later scroll events from repeating the
                // request.
                if (!loading && totalItemCount <= (firstVisible + loadMoreThreshold)) {
                    listener.onLoadMore();
                    loading = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra position holds the progress row until the end is reached, so 10 questions give
        // 11 rows.
        return questions.size() + (endReached ? 0 : 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderQuestion) {
            final ViewHolderQuestion viewHolderQuestion = (ViewHolderQuestion) holder;
            // Numbering starts at 1, so position 0 reads "1. " followed by the question text.
            viewHolderQuestion.title.setText((position + 1) + ". " + questions.get(position).getQuestion());


            // Shows the correct option, read through its getter (getOption1 to getOption4)
            try {
                Question question = questions.get(position);
                // Correct_answer must be a getter suffix: "1" calls getOption1. Any other value
                // finds no method and leaves the description text as it was.
                Method m = question.getClass().getMethod("getOption" + question.getCorrect_answer());
                // The option text appears after a dash. If the getter itself throws, the exception
                // is printed and the text also stays unchanged.
                viewHolderQuestion.description.setText(String.format("- %s", m.invoke(question)));
            } catch (SecurityException | NoSuchMethodException ex) {
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            viewHolderQuestion.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras give the practice screen the list title, the question's subject,
                    // its position in this list and whether it came from bookmarks.
                    Intent intent = new Intent(context, GKPracticeActivity.class)
                            .putExtra("TITLE", title)
                            .putExtra("SUB_ID", questions.get(position).getSubject_id())
                            .putExtra("POS", position)
                            .putExtra("isBookmark", bookmarkMode);
                    context.startActivity(intent);
                }
            });
        }
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last question is the progress row; every other position is a
        // question.
        return position == questions.size() ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Any view type other than an item gets the load-more layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.row_question, parent, false);
            vh = new ViewHolderQuestion(view);
        }
        else {
            View view = inflater.inflate(R.layout.item_load_more, parent, false);
            vh = new LoadingViewHolder(view);
        }

        return vh;
    }

    /**
     * Re-arms the scroll listener; until this runs, no further load-more request is made.
     */
    public void resetLoading() {
        loading = false;
    }

    /**
     * Removes the trailing progress row from getItemCount, but does not notify the RecyclerView
     * itself.
     */
    public void markEndReached() {
        this.endReached = true;
    }

    public void enableBookmarkMode() {
        this.bookmarkMode = true;
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        LoadingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolderQuestion extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView title;
        @BindView(R.id.txt_description)
        TextView description;

        public ViewHolderQuestion(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
