/*
 * Taps one home card by position, first waiting until all six cards are laid out and then running
 * the looper so the tap's work is done.
 */
package com.belrelia.gk;

import android.support.v7.widget.RecyclerView;

/** Taps a home card as a user does. */
public class HomeCard {

    public static void click(MainActivity main, final int position) {
        final RecyclerView cards = (RecyclerView) main.findViewById(R.id.rv_main);
        TestApp.waitFor(() -> cards.getChildCount() == 6);
        cards.getChildAt(position).performClick();
        TestApp.idle();
    }
}
