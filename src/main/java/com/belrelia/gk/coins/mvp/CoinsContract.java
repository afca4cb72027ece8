/*
 * Groups the presenter, view and model interfaces for the coins page; the presenter takes load
 * callbacks and the view takes page callbacks.
 */
package com.belrelia.gk.coins.mvp;

import com.belrelia.gk.base.PageListeners.LoadCallbacks;
import com.belrelia.gk.base.PageListeners.PageCallbacks;

public interface CoinsContract {

    interface CoinsPresenter extends LoadCallbacks {
        
    }

    interface CoinsView extends PageCallbacks {

    }

    interface CoinsModel {

    }
}
