/*
 * Shows a ranked list of users in a RecyclerView, inflating one item_leaderboard row per entry of
 * the list passed in. The constructor stores that list directly rather than copying it, so a
 * caller that changes its contents must then notify the adapter. Rank comes only from list
 * position, so the list must already be in ranking order. The signed-in user is read once at
 * construction and is used to tint that user's row.
 */
package com.belrelia.gk.gkquiz.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.belrelia.gk.AppUtils;
import com.belrelia.gk.R;
import com.belrelia.gk.dto.Users;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterLeaderBoard extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Users> users;
    /**
     * Captured in the constructor, so a sign-in or sign-out afterwards is not seen by this
     * adapter.
     */
    private FirebaseUser currentUser;

    public AdapterLeaderBoard(Context context, List<Users> users) {
        this.context = context;
        this.users = users;
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The whole bind runs inside a try whose catch is empty, so an exception stops binding at
        // that field and leaves the later fields as the recycled row had them.
        try {
            if (holder instanceof ViewHolderLeaderBoard) {
                ViewHolderLeaderBoard mHolder = (ViewHolderLeaderBoard) holder;
                // Rank is position + 1, so the first row reads 1 and the row at position 4 reads
                // 5.
                mHolder.rank_th.setText(AppUtils.ordinalSuffix(position + 1));
                mHolder.rank.setText((position + 1) + "");
                mHolder.username.setText(users.get(position).name);
                // The stored score is scaled by ten before formatting; for example, a score of 7
                // fills the points string with 70.
                mHolder.userscore.setText(String.format(context.getString(R.string.points), users.get(position).score * 10));
                mHolder.userlevel.setText(String.format(context.getString(R.string.level_x), users.get(position).level));
                // White is set on every bind, before the green check, because a recycled row may
                // still carry the highlight from a previous user.
                mHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.h_white_1000));
                // highlight the signed-in user's own row
                if (currentUser != null && !TextUtils.isEmpty(currentUser.getUid()) && currentUser.getUid().equals(users.get(position).id)) {
                    mHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.h_green_200));
                }
                // A null or empty image URL skips the network load and shows the launcher icon
                // directly. Picasso shows the same icon while loading and on failure.
                if (!TextUtils.isEmpty(users.get(position).image)) {
                    Picasso.with(context)
                            .load(users.get(position).image)
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(mHolder.userimage);
                } else
                    mHolder.userimage.setImageResource(R.mipmap.ic_launcher);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.
                from(context).
                inflate(R.layout.item_leaderboard, parent, false);
        return new ViewHolderLeaderBoard(mView);
    }

    public class ViewHolderLeaderBoard extends RecyclerView.ViewHolder {

        @BindView(R.id.user_name)
        TextView username;

        @BindView(R.id.user_image)
        ImageView userimage;

        @BindView(R.id.user_level)
        TextView userlevel;

        @BindView(R.id.user_score)
        TextView userscore;

        @BindView(R.id.rank)
        TextView rank;

        @BindView(R.id.rank_th)
        TextView rank_th;

        public ViewHolderLeaderBoard(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
