/*
 * An empty model with no state or methods, passed to the presenter.
 */
package com.belrelia.gk.coins.mvp;

public class CoinsModelImpl implements CoinsContract.CoinsModel {

    public CoinsModelImpl() {
    }
}
