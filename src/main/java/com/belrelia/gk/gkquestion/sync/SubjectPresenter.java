/*
 * Drives the subject list: constructing it starts a load at once, and it acts as the loader's
 * result callback. Each non-empty list gets its local question counts from the questions table, is
 * sorted by name in place and is passed to the view. An empty list or an error shows the no-data
 * state. detachView drops the view, so later results are ignored apart from the error toast.
 */
package com.belrelia.gk.gkquestion.sync;

import com.belrelia.gk.AppUtils;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.base.databases.NepaliGkDatabase;
import com.belrelia.gk.dto.Subject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SubjectPresenter implements SubjectContract.SubjectLoader.SubjectResultView, SubjectContract.SubjectListPresenter {
    SubjectContract.SubjectLoader loader;
    SubjectContract.SubjectListView view;
    NepaliGkDatabase database;


    public SubjectPresenter(SubjectContract.SubjectLoader loader, SubjectContract.SubjectListView view) {
        this.loader = loader;
        this.view = view;
        this.database = new NepaliGkDatabase(MainApplication.appContext);
        // The load starts inside the constructor, so with SubjectRepository a cached list reaches
        // showSubjects before the constructor returns.
        onLoad();
    }

    @Override
    public void onLoad() {
        if (loader==null || view==null)
            return;

        view.initViews();
        view.showLoading();
        loader.loadSubjects(this);
    }

    @Override
    public void showError(String message) {
        AppUtils.showToast(MainApplication.appContext, message);
        if (view != null)
            view.showNoData();
    }

    @Override
    public void showSubjects(List<Subject> subjects) {
        if (view != null) {
            if (!subjects.isEmpty()) {
                view.hideLoading();
                // Counts come from the local table on each delivery, so a subject whose questions
                // were never synced shows 0. AdapterSubject treats 0 as the cue to start a sync on
                // click.
                for (int i = 0; i < subjects.size(); i++)
                    subjects.get(i).setNum_of_question(database.countMatchingRows("questions", "subject_id", subjects.get(i).getId()));

                Collections.sort(subjects, new Comparator<Subject>() {

                    @Override
                    public int compare(Subject lhs, Subject rhs) {
                        return compareByName(lhs, rhs);
                    }

                    // A null name sorts after every name. String.compareTo is
                    // case-sensitive, so uppercase names sort before lowercase ones.
                    public int compareByName(Subject lhs, Subject rhs) {
                        if (lhs.getName() == null) {
                            return rhs.getName() == null ? 0 : 1;
                        } else if (rhs.getName() == null) {
                            return -1;
                        } else {
                            return lhs.getName().compareTo(rhs.getName());
                        }
                    }
                });

                view.showSubjects(subjects);
            } else
                view.showNoData();
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void loadMore() {

    }
}
