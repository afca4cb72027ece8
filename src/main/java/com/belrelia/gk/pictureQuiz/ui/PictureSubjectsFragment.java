/*
 * Shows subjects in a two-column grid that fills as the presenter reports results, with one text
 * view used for both the loading message and the no-data message. onCreateView inflates the layout
 * and binds the views, and onActivityCreated then builds the presenter over a remote model with
 * this fragment as its view. initViews must run before showSubjects, hideLoading or showNoData,
 * because it creates the list and adapter those methods use. Results never replace the list
 * object: showSubjects refills it in place and notifies the adapter built over it.
 */
package com.belrelia.gk.pictureQuiz.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrelia.gk.AppUtils;
import com.belrelia.gk.R;
import com.belrelia.gk.dto.Subject;
import com.belrelia.gk.pictureQuiz.mvp.SubjectContract;
import com.belrelia.gk.pictureQuiz.mvp.SubjectPresenterImpl;
import com.belrelia.gk.pictureQuiz.mvp.SubjectRemoteModel;

import java.util.ArrayList;
import java.util.List;

public class PictureSubjectsFragment extends Fragment implements SubjectContract.SubjectView {
    /**
     * The adapter is built over this list, so it is refilled in place rather than reassigned; a
     * new list here would not reach the adapter.
     */
    List<Subject> subjects;
    AdapterPictureQuiz adapter;
    @BindView(R.id.rv_main)
    RecyclerView rv_main;
    @BindView(R.id.tv_loading_data)
    TextView tv_loading_data;
    SubjectContract.SubjectPresenter presenter;

    @Override
    public void initViews() {
        subjects = new ArrayList<>();
        // Two spans, so the subjects fill the grid two per row.
        rv_main.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new AdapterPictureQuiz(getActivity(), subjects);
        rv_main.setAdapter(adapter);
    }

    @Override
    public void showSubjects(List<Subject> items) {
        // Clearing first makes each call a full replacement, so a repeated result set is shown
        // once, not appended twice.
        subjects.clear();
        subjects.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        tv_loading_data.setText(getString(R.string.loading));
        tv_loading_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        tv_loading_data.setVisibility(View.GONE);
        // Also refreshes the grid, so rows added before the loading text was hidden are drawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoData() {
        // The no-data text only appears when nothing is listed; with subjects already shown, the
        // call changes nothing.
        if (subjects.size() == 0) {
            tv_loading_data.setVisibility(View.VISIBLE);
            tv_loading_data.setText(getString(R.string.no_data_available));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built only after the activity exists, so getActivity() in initViews has a context for
        // the grid and adapter.
        presenter = new SubjectPresenterImpl(new SubjectRemoteModel(), this);
        AppUtils.trackScreen("PictureQuiz");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rv, container, false);
        // Binding fills rv_main and tv_loading_data, which initViews and the show methods use.
        ButterKnife.bind(this, view);
        return view;
    }
}
