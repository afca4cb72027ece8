/*
 * Defines the MVP roles for the ukhan screen. The view shows batches of items and takes the shared
 * page callbacks, the model loads from an offset and reports through LoadCallback, and the
 * presenter takes the shared load callbacks.
 */
package com.belrelia.gk.ukhantukka.mvp;

import com.belrelia.gk.base.PageListeners;
import com.belrelia.gk.dto.Ukhan;

import java.util.List;

public interface UkhanContract {

    interface UkhanView extends PageListeners.PageCallbacks{

        void showUkhans(List<Ukhan> items);

    }

    interface UkhanModel{

        void loadUkhans(LoadCallback callback, int offset);

        interface LoadCallback {

            /**
             * Called with the loaded batch; UkhanListPresenter appends it and forwards it to the
             * view.
             */
            void onUkhansLoaded(List<Ukhan> items);
        }
    }

    interface UkhanPresenter extends PageListeners.LoadCallbacks {

    }
}
