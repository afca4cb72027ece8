/*
 * Shows a list of subjects in a RecyclerView, with a text line that reports loading or no data,
 * and serves as the view a SubjectPresenter drives. onCreateView inflates the layout and binds the
 * two views. onActivityCreated, which Android runs after it, then creates the presenter with this
 * fragment. initViews must run before showSubjects or hideLoading, because it creates the list and
 * adapter they use. The fragment keeps one list object and refills it on each update.
 */
package com.belrelia.gk.gkquestion.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.belrelia.gk.gkquestion.sync.SubjectContract;
import com.belrelia.gk.gkquestion.sync.SubjectPresenter;
import com.belrelia.gk.gkquestion.sync.SubjectRepository;

import java.util.ArrayList;
import java.util.List;

public class SubjectsFragment extends Fragment implements SubjectContract.SubjectListView {
    @BindView(R.id.rv_main)
    RecyclerView rv_main;
    @BindView(R.id.tv_loading_data)
    TextView tv_loading_data;
    SubjectContract.SubjectListPresenter presenter;

    AdapterSubject adapter;
    List<Subject> subjects;

    @Override
    public void initViews() {
        // The adapter below is built with this same list object, so later changes to it are drawn
        // after notifyDataSetChanged.
        subjects = new ArrayList<>();
        rv_main.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AdapterSubject(getActivity(), subjects);
        rv_main.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        tv_loading_data.setText(getString(R.string.loading));
        tv_loading_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        tv_loading_data.setVisibility(View.GONE);
        // Redraws the rows as the text is hidden, so the list shows whatever showSubjects has put
        // in it.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoData() {
        tv_loading_data.setVisibility(View.VISIBLE);
        tv_loading_data.setText(getString(R.string.no_data_available));
    }

    @Override
    public void showSubjects(List<Subject> subjectList) {
        // Clears and refills in place rather than assigning a new list, keeping the object the
        // adapter was built with.
        subjects.clear();
        subjects.addAll(subjectList);
        AppUtils.log("List size : " + subjectList.size());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so any call the presenter makes back into
        // this fragment finds them set.
        presenter = new SubjectPresenter(new SubjectRepository(), this);
        AppUtils.trackScreen("GKSubjects");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rv, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
