/*
 * A presenter that sets up its view as soon as it is constructed; loadMore has no body.
 */
package com.belrelia.gk.coins.mvp;

public class CoinsPresenterImpl implements CoinsContract.CoinsPresenter {

    CoinsContract.CoinsModel model;
    CoinsContract.CoinsView view;

    public CoinsPresenterImpl(CoinsContract.CoinsModel model, CoinsContract.CoinsView view) {
        this.model = model;
        this.view = view;
        // The view must already be able to build its list when the presenter is constructed.
        onLoad();
    }

    @Override
    public void onLoad() {
        view.initViews();
    }


    @Override
    public void detachView() {
        // Drops the presenter's reference to the view.
        view = null;
    }

    @Override
    public void loadMore() {

    }
}
