/*
 * Keeps a running list of loaded Gyan records and moves the view between its loading, content and
 * no-data states. The constructor starts the first load at offset 0. loadMore advances the offset
 * by 20 and asks the repository again, and each reply arrives in onGyanLoaded.
 */
package com.belrelia.gk.gyan.mvp;

import com.belrelia.gk.dto.Gyan;

import java.util.ArrayList;
import java.util.List;

public class GyanPresenter implements GyanContract.GyanSource.GyanLoadCallback, GyanContract.GyanPresenterContract{

    private GyanContract.GyanSource repository;
    private GyanContract.GyanView view;
    private List<Gyan> gyanList;
    private int offset = 0;

    public GyanPresenter(GyanContract.GyanSource repository, GyanContract.GyanView view) {
        this.repository = repository;
        this.view = view;
        gyanList = new ArrayList<>();
        // Loading starts in the constructor, so the view must already accept initViews and
        // showLoading.
        onLoad();
    }

    @Override
    public void onLoad() {
        if (repository != null && view!=null) {
            view.initViews();
            view.showLoading();
            repository.loadGyan(this, offset);
        }
    }

    @Override
    public void onGyanLoaded(List<Gyan> gyan) {

        // Records are added even after detachView, so the list keeps growing while no view is
        // attached.
        gyanList.addAll(gyan);

        if (view != null) {

            if(!gyan.isEmpty()){

                view.hideLoading();
                view.showGyan(gyan);

            }else{
                // An empty reply means no data only if nothing was loaded before; an empty later
                // page, after 20 records, shows nothing new.
                if (gyanList.size() == 0) {
                    view.showNoData();
                }

            }

        }

    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void loadMore() {
        // Offsets go 0, 20, 40; the view's loading state is not shown for these requests.
        offset += 20;
        repository.loadGyan(this, offset);
    }

}
