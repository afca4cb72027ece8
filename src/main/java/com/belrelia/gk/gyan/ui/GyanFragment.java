package com.belrelia.gk.gyan.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrelia.gk.AppUtils;
import com.belrelia.gk.R;
import com.belrelia.gk.dto.Gyan;
import com.belrelia.gk.gyan.mvp.GyanContract;
import com.belrelia.gk.gyan.mvp.GyanPresenter;
import com.belrelia.gk.gyan.mvp.GyanRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists each gyan's question with its long answer.
 */
public class GyanFragment extends Fragment implements GyanContract.GyanView {

    RecyclerView rv_main;
    TextView tv_loading_data;
    List<Gyan> gyanList = new ArrayList<>();
    GyanContract.GyanPresenterContract presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rv, container, false);
        rv_main = view.findViewById(R.id.rv_main);
        tv_loading_data = view.findViewById(R.id.tv_loading_data);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new GyanPresenter(new GyanRepository(), this);
        AppUtils.trackScreen("Gyan");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void initViews() {
        rv_main.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_main.setAdapter(new GyanAdapter());
    }

    @Override
    public void showLoading() {
        tv_loading_data.setText(getString(R.string.loading));
        tv_loading_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        tv_loading_data.setVisibility(View.GONE);
    }

    @Override
    public void showNoData() {
        tv_loading_data.setText(getString(R.string.no_data_available));
        tv_loading_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGyan(List<Gyan> gyan) {
        gyanList.addAll(gyan);
        rv_main.getAdapter().notifyDataSetChanged();
    }

    class GyanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_question, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Gyan gyan = gyanList.get(position);
            ((TextView) holder.itemView.findViewById(R.id.txt_title)).setText((position + 1) + ". " + gyan.getQuestion());
            ((TextView) holder.itemView.findViewById(R.id.txt_description)).setText(gyan.getLong_answer());
        }

        @Override
        public int getItemCount() {
            return gyanList.size();
        }
    }
}
