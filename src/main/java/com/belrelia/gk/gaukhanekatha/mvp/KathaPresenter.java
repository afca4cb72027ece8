package com.belrelia.gk.gaukhanekatha.mvp;

import com.belrelia.gk.dto.Katha;

import java.util.ArrayList;
import java.util.List;

public class KathaPresenter implements KathaContract.KathaSource.KathaCallback, KathaContract.KathaPresenterContract {

	KathaContract.KathaSource source;
	KathaContract.KathaView view;
	List<Katha> kathas;
	int pageSize = 20;
	int pageOffset = 0;

	public KathaPresenter(KathaContract.KathaSource source, KathaContract.KathaView view) {
		this.source = source;
		this.view = view;
		this.kathas = new ArrayList<>();

		// Loading starts in the constructor, so the view must already accept initViews and showLoading
		// when the presenter is created.
		onLoad();
	}

	@Override
	public void onLoad() {
		view.initViews();

		if (source != null && view != null) {
			view.showLoading();
			source.loadKathas(this, pageOffset);
		}
	}

	@Override
	public void onKathasLoaded(List<Katha> result) {
		// Every result is kept here, even after the view has been detached.
		kathas.addAll(result);
		if (view != null) {
			// A non-empty page hides the progress bar and shows the count through hideLoading
			// before the rows are shown. An empty page shows the no-data text.
			if (!result.isEmpty()) {
				view.hideLoading();
				view.showKathas(result);
			} else if (result.size() == 0) {
				view.showNoData();
			}
		}
	}

	// Detaches the view
	@Override
	public void detachView() {
		view = null;
	}

	// Loads the next page
	@Override
	public void loadMore() {
		pageOffset += pageSize;
		this.view.showLoading();
		source.loadKathas(this, pageOffset);
	}
}
