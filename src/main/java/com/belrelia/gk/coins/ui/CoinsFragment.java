/*
 * Shows the earn-coins items in a two-column grid. onCreateView inflates the layout and binds
 * recyclerView. onActivityCreated then builds the presenter, whose constructor calls initViews to
 * attach the adapter. The loading and empty-state callbacks have no body.
 */
package com.belrelia.gk.coins.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrelia.gk.AppUtils;
import com.belrelia.gk.R;
import com.belrelia.gk.base.HomeData;
import com.belrelia.gk.coins.mvp.CoinsContract;
import com.belrelia.gk.coins.mvp.CoinsModelImpl;
import com.belrelia.gk.coins.mvp.CoinsPresenterImpl;

public class CoinsFragment extends Fragment implements CoinsContract.CoinsView {


    @BindView(R.id.rv_coins) RecyclerView recyclerView;

    CoinsContract.CoinsPresenter presenter;
    AdapterCoins adapter;
    public CoinsFragment() {
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void initViews() {
        // The adapter reads the shared HomeData.earnCoinItems list directly.
        adapter = new AdapterCoins(getActivity(), HomeData.earnCoinItems);
        // The grid has two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        // Logs how many items the adapter holds once it is set up.
        AppUtils.log("Init: adapter count " + adapter.getItemCount());
    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onCreateView, because initViews needs the bound
        // recyclerView.
        presenter = new CoinsPresenterImpl(new CoinsModelImpl(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_coins, container, false);
        // Binding happens before the view is returned, so recyclerView is set by the time
        // onActivityCreated runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
