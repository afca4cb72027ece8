/*
 * Defines the view, source and presenter roles for the paged Katha screen: the source returns
 * lists through KathaCallback, and the view and presenter reuse the shared page callbacks.
 */
package com.belrelia.gk.gaukhanekatha.mvp;

import com.belrelia.gk.base.PageListeners;
import com.belrelia.gk.dto.Katha;

import java.util.List;

public interface KathaContract {
	interface KathaView extends PageListeners.PageCallbacks {
		void showKathas(List<Katha> kathas);
	}

	interface KathaSource {
		/**
		 * start receives the presenter's page offset.
		 */
		void loadKathas(KathaCallback kathaCallback, int start);

		interface KathaCallback {
			void onKathasLoaded(List<Katha> kathas);
		}
	}

	interface KathaPresenterContract extends PageListeners.LoadCallbacks {
	}
}
