/*
 * Groups two callback contracts for paged screens. One covers loading data and loading more; the
 * other covers showing loading, empty and initial view states.
 */
package com.belrelia.gk.base;

public interface PageListeners {
    public interface LoadCallbacks{
        void onLoad();
        void detachView();
        void loadMore();
    }

    public interface PageCallbacks{
        void initViews();
        void showLoading();
        void hideLoading();
        void showNoData();
    }
}
