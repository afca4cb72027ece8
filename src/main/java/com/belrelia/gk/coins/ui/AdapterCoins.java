/*
 * Shows a list of EarnCoins items in a RecyclerView, with one item_earn_coins row per item showing
 * its name, description and image. The list is kept by reference, so the item count and content
 * follow whatever list was passed in.
 */
package com.belrelia.gk.coins.ui;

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
import com.belrelia.gk.dto.EarnCoins;

import java.util.List;

public class AdapterCoins extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<EarnCoins> items;

    public AdapterCoins(Context context, List<EarnCoins> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters; with false, RecyclerView attaches the
        // row itself.
        View itemView = inflater.inflate(R.layout.item_earn_coins, parent, false);
        return new ViewHolderCoins(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // There is one view type, and this check guards the cast.
        if (holder instanceof ViewHolderCoins) {
            ViewHolderCoins viewHolderCoins = (ViewHolderCoins) holder;
            viewHolderCoins.name.setText(items.get(position).getName());
            viewHolderCoins.desc.setText(items.get(position).getDesc());
            // getImage must return a drawable resource id.
            viewHolderCoins.image.setImageResource(items.get(position).getImage());
        }
    }

    /**
     * Being an inner class, each holder keeps a reference to its adapter.
     */
    class ViewHolderCoins extends RecyclerView.ViewHolder {
        
        @BindView(R.id.name) TextView name;
        @BindView(R.id.image) ImageView image;
        @BindView(R.id.desc) TextView desc;

        public ViewHolderCoins(View itemView) {
            super(itemView);
            // Fills the three annotated fields from the row view, and throws if one is missing.
            ButterKnife.bind(this, itemView);
        }
    }

}
