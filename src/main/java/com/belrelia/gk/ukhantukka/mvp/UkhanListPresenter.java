/*
 * Connects the ukhan model to its view and keeps every batch it receives in ukhans. The
 * constructor starts the first load at once: it sets up the view, shows the loading state and asks
 * the model for items from offset. Results come back through onUkhansLoaded. loadMore moves the
 * offset one page ahead and asks again. After detachView, results are still collected but no
 * longer shown.
 */
package com.belrelia.gk.ukhantukka.mvp;

import com.belrelia.gk.dto.Ukhan;

import java.util.ArrayList;
import java.util.List;

public class UkhanListPresenter implements UkhanContract.UkhanModel.LoadCallback, UkhanContract.UkhanPresenter {

    UkhanContract.UkhanModel model;
    UkhanContract.UkhanView view;
    List<Ukhan> ukhans;
    /**
     * Starting index passed to the model: 0, then 20, 40 and so on after each loadMore.
     */
    int offset = 0;
    int pageSize = 20;

    public UkhanListPresenter(UkhanContract.UkhanModel model, UkhanContract.UkhanView view) {
        this.model = model;
        this.view = view;
        this.ukhans = new ArrayList<>();
        // Loading starts in the constructor, so the view must already be able to set up its views
        // when the presenter is created.
        onLoad();
    }

    @Override
    public void onLoad() {
        view.initViews();
        if (model != null && view != null) {
            view.showLoading();
            model.loadUkhans(this,offset);
        }
    }

    @Override
    public void onUkhansLoaded(List<Ukhan> items) {
        // Items are kept before the view checks, so ukhans.size() is 0 only when every batch so
        // far was empty.
        ukhans.addAll(items);
        if (view != null) {
            // A non-empty batch hides loading and shows just that batch; the view is expected to
            // append it to what it already shows.
            if (!items.isEmpty()) {
                view.hideLoading();
                view.showUkhans(items);
            } else if (ukhans.size() == 0) {
                view.showNoData();
            }
        }

    }
    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void loadMore() {
        // With pageSize 20, offsets go 0, 20, 40; the view is told to show loading before each
        // request.
        offset +=pageSize;
        view.showLoading();
        model.loadUkhans(this,offset);
    }

}
