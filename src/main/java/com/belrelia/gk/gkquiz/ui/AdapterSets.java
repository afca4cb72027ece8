/*
 * Draws a fixed number of numbered practice-set cards and marks each one as completed, current or
 * locked relative to unlockedIndex. Cards before unlockedIndex show one to three stars, taken from
 * a JSON array of stored results read from preferences once in the constructor. The card at
 * unlockedIndex shows no stars, and later cards show a lock, turn grey and are disabled. A tap on
 * an enabled card reports its position to the QuizView listener through openSet.
 */
package com.belrelia.gk.gkquiz.ui;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrelia.gk.R;
import com.belrelia.gk.api.PreferenceStore;
import com.belrelia.gk.gkquiz.mvp.QuizContract;

import org.json.JSONArray;
import org.json.JSONException;

public class AdapterSets extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Number of cards to draw; it does not depend on the length of practiceData.
     */
    private int count;
    private PreferenceStore prefs;
    /**
     * Stays null when the context is null or the stored string fails to parse as a JSON array;
     * every completed card then shows no stars.
     */
    private JSONArray practiceData;
    private QuizContract.QuizView listener;
    /**
     * Zero-based index of the current set. For example, with 3, cards 0 to 2 are completed, card 3
     * is current and cards 4 onward are locked.
     */
    private int unlockedIndex;

    public AdapterSets(Context context, int count, int unlockedIndex, QuizContract.QuizView listener) {
        this.context = context;
        this.count = count;
        if (context != null) {
            prefs = new PreferenceStore(context);
            try {
                practiceData = new JSONArray(prefs.getString("practice_data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.listener = listener;
        this.unlockedIndex = unlockedIndex;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderSets) {
            ViewHolderSets holderSets = (ViewHolderSets) holder;
            // The label is 1-based, so position 0 shows 1.
            holderSets.title.setText((position + 1) + "");
            if (position > unlockedIndex) {
                holderSets.star_1.setVisibility(View.GONE);
                holderSets.star_2.setVisibility(View.GONE);
                holderSets.star_3.setVisibility(View.GONE);
                holderSets.ll_level.setVisibility(View.GONE);
                holderSets.locked.setVisibility(View.VISIBLE);
            } else if (position == unlockedIndex) {
                holderSets.star_1.setVisibility(View.GONE);
                holderSets.star_2.setVisibility(View.GONE);
                holderSets.star_3.setVisibility(View.GONE);
                holderSets.ll_level.setVisibility(View.VISIBLE);
                holderSets.locked.setVisibility(View.GONE);
            } else {
                holderSets.locked.setVisibility(View.GONE);
                holderSets.ll_level.setVisibility(View.VISIBLE);
                // stars shown by the stored result of this set; none without one
                holderSets.star_1.setVisibility(View.GONE);
                holderSets.star_2.setVisibility(View.GONE);
                holderSets.star_3.setVisibility(View.GONE);
                if (practiceData != null)
                    try {
                        // Results are read at position + 1, so the card at position 0 uses array
                        // index 1 and index 0 is never read. A missing or non-numeric entry throws
                        // and leaves the stars hidden.
                        int result = practiceData.getInt(position + 1);
                        // 6 or less gives one star, exactly 10 gives three, and any other value
                        // gives two. For example, 8 shows two stars, and a value above 10 such as
                        // 12 also shows two.
                        if (result <= 6) {
                            holderSets.star_1.setVisibility(View.VISIBLE);
                            holderSets.star_2.setVisibility(View.GONE);
                            holderSets.star_3.setVisibility(View.GONE);
                        } else if (result == 10) {
                            holderSets.star_1.setVisibility(View.VISIBLE);
                            holderSets.star_2.setVisibility(View.VISIBLE);
                            holderSets.star_3.setVisibility(View.VISIBLE);
                        } else {
                            holderSets.star_1.setVisibility(View.VISIBLE);
                            holderSets.star_2.setVisibility(View.VISIBLE);
                            holderSets.star_3.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }

            ((CardView) holder.itemView).
                    setCardBackgroundColor(
                            this.context.
                                    getResources().
                                    getColor(position <= unlockedIndex ? R.color.colorPrimary : R.color.h_blue_grey_500));
            // Locked cards get the grey colour and are disabled, so touches on them never reach
            // the click listener below; only positions up to unlockedIndex can open a set.
            holder.itemView.setEnabled(position <= unlockedIndex);

            // The listener captures the position given to this bind, and each rebind replaces it
            // with a new one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, taps do nothing.
                    if (listener != null) {
                        listener.openSet(position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.
                from(context).
                inflate(R.layout.item_sets, parent, false);
        return new ViewHolderSets(mView);
    }

    class ViewHolderSets extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.star_1)
        ImageView star_1;

        @BindView(R.id.star_2)
        ImageView star_2;

        @BindView(R.id.star_3)
        ImageView star_3;

        @BindView(R.id.locked)
        ImageView locked;

        @BindView(R.id.ll_level)
        LinearLayout ll_level;

        public ViewHolderSets(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
