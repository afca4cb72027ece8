/*
 * Shows the home screen's cards in a RecyclerView. Each item's name and image resource are bound
 * into a holder built from item_home_card, and tapping a card reports that item's position to the
 * card click listener.
 */
package com.belrelia.gk.home.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrelia.gk.R;
import com.belrelia.gk.dto.Home;

import java.util.List;

public class AdapterHome extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<Home> items;
    LayoutInflater inflater;
    Context context;
    HomeFragment.OnCardClickListener listener;

    public AdapterHome(Context context, List<Home> items, HomeFragment.OnCardClickListener listener) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_home_card, parent, false);
        return new ViewHolderHome(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Every holder comes from onCreateViewHolder as a ViewHolderHome, so this check passes for
        // all of this adapter's holders.
        if (holder instanceof ViewHolderHome) {
            ViewHolderHome h = (ViewHolderHome) holder;
            h.name.setText(items.get(position).getName());
            h.image.setImageResource(items.get(position).getImage());
            // The reported position is the one captured at bind time; each bind sets a new
            // listener, replacing the one left from the holder's previous item.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCardClick(position);
                }
            });
        }

    }

    class ViewHolderHome extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;

        public ViewHolderHome(View v) {
            super(v);
            // Fills the @BindView fields from the inflated item view.
            ButterKnife.bind(this, v);
        }
    }

}
