/*
 * Defines the parts of the paged Gyan screen: a source that loads records from an offset and
 * reports through GyanLoadCallback, the view that shows them, and the presenter's load callbacks.
 */
package com.belrelia.gk.gyan.mvp;

import com.belrelia.gk.base.PageListeners;
import com.belrelia.gk.dto.Gyan;

import java.util.List;

public interface GyanContract {
    interface GyanSource {

        public void loadGyan(GyanLoadCallback callback, int offset);

        interface GyanLoadCallback {
            void onGyanLoaded(List<Gyan> gyan);
        }
    }

    interface GyanView extends PageListeners.PageCallbacks{

        void showGyan(List<Gyan> gyan);

    }

    interface GyanPresenterContract extends PageListeners.LoadCallbacks{

    }
}
