/*
 * Robolectric tests for the Gyan list, the riddle and proverb pagers and the coins menu, each
 * reached from the home screen as a user would. The home cards are opened by index: 3 for Gyan, 4
 * for Gau Khane Katha, 5 for Ukhan Tukka. Content comes from the local NepaliGkDatabase tables,
 * refilled from TestApp.server() when they are empty. The helpers waitForGyan, waitForPages, page
 * and assertShared wait for the 25 loaded items, fetch a page's view and check the share intent;
 * page is public so the picture quiz tests use it too.
 */
package com.belrelia.gk.sections;

import static com.belrelia.gk.TestApp.click;
import static com.belrelia.gk.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrelia.gk.HomeCard;
import com.belrelia.gk.MainActivity;
import com.belrelia.gk.R;
import com.belrelia.gk.StartTest;
import com.belrelia.gk.TestApp;
import com.belrelia.gk.base.HomeData;
import com.belrelia.gk.base.databases.NepaliGkDatabase;
import com.belrelia.gk.dto.EarnCoins;
import com.belrelia.gk.pictureQuiz.PictureQuizTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Gyan, Gau Khane Katha, Ukhan Tukka and Earn coins, each opened as a user does. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    /**
     * The first riddle, whose answer "Light" is appended when it is shared.
     */
    static final String KATHA = "What can fill a room but takes up no space?";
    /**
     * The first proverb; its page shows it in double quotes, but it is shared without them.
     */
    static final String UKHAN = "बाँदरको हातमा नरिवल (A coconut in a monkey's hand)";

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void gyanListsQuestionsWithLongAnswers() {
        MainActivity main = StartTest.launch();
        HomeCard.click(main, 3);
        RecyclerView rv = waitForGyan(main);
        assertEquals("1. What are the states of matter?", text(rv.getChildAt(0), R.id.txt_title));
        assertEquals("Solid, liquid and gas; plasma is often counted as a fourth state.",
                text(rv.getChildAt(0), R.id.txt_description));
    }

    @Test
    public void kathaShowsARiddleAPageWithAnswerCounterAndShare() {
        MainActivity main = StartTest.launch();
        HomeCard.click(main, 4);
        ViewPager pager = waitForPages(main);
        // The riddle counter is "n/25" with no spaces, unlike the picture quiz's "n / 20".
        assertEquals("1/25", text(main, R.id.txt_count));
        View page = page(pager, 0);
        assertEquals(KATHA, text(page, R.id.txt_question));
        // Tapping the show-answer text replaces it with the answer.
        click(page, R.id.txt_showanswer);
        assertEquals("Light", text(page, R.id.txt_showanswer));
        click(main, R.id.txt_next);
        assertEquals("2/25", text(main, R.id.txt_count));
        assertEquals("What has a head and a tail but no body?", text(page(pager, 1), R.id.txt_question));
        click(main, R.id.txt_prev);
        assertEquals("1/25", text(main, R.id.txt_count));
        click(main, R.id.random);
        // Random jumps to some page, so the counter is checked against whatever page the pager is
        // now on.
        assertEquals((pager.getCurrentItem() + 1) + "/25", text(main, R.id.txt_count));
        // The pager is set back to page 0 before sharing, so the shared text is the first
        // riddle's.
        pager.setCurrentItem(0);
        assertShared(main, KATHA + "\n\nAnswer : Light");
    }

    @Test
    public void ukhanShowsAProverbAPageWithCounterAndShare() {
        MainActivity main = StartTest.launch();
        HomeCard.click(main, 5);
        ViewPager pager = waitForPages(main);
        assertEquals("1/25", text(main, R.id.txt_count));
        assertEquals("\"" + UKHAN + "\"", text(page(pager, 0), R.id.txt_question));
        click(main, R.id.txt_next);
        assertEquals("2/25", text(main, R.id.txt_count));
        assertEquals("\"एक कान दुई कान मैदान (One ear, two ears, then the whole field)\"",
                text(page(pager, 1), R.id.txt_question));
        click(main, R.id.random);
        assertEquals((pager.getCurrentItem() + 1) + "/25", text(main, R.id.txt_count));
        pager.setCurrentItem(0);
        assertShared(main, UKHAN);
    }

    @Test
    public void coinsMenuShowsEarnCoinItemsInTwoColumns() {
        MainActivity main = StartTest.launch();
        shadowOf(main).clickMenuItem(R.id.action_coins);
        TestApp.idle();
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.rv_coins);
        // The coins list is a grid of two columns with all 6 items laid out, in the order of
        // HomeData.earnCoinItems.
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(6, rv.getChildCount());
        for (int i = 0; i < 6; i++) {
            EarnCoins item = HomeData.earnCoinItems.get(i);
            View row = rv.getChildAt(i);
            assertEquals(item.getName(), text(row, R.id.name));
            assertEquals(item.getDesc(), text(row, R.id.desc));
            ImageView image = (ImageView) row.findViewById(R.id.image);
            // The drawable must come from the resource id the item holds.
            assertEquals(item.getImage(), shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * Empty local tables: offline, gyan shows the no-data text; online, each table is filled from
     * the server page by page (start 0, then 20) and shown.
     */
    @Test
    public void emptyTablesSyncEveryPageFromServer() {
        MainActivity main = StartTest.launch();
        SQLiteDatabase db = new NepaliGkDatabase(main).getWritableDatabase();
        for (String table : new String[] {"gyan", "kathas", "ukhan"}) {
            // Passing null as the where clause deletes every row, leaving all three tables empty.
            db.delete(table, null, null);
        }
        // The handle is closed before any screen opens, so the screens read the emptied tables
        // through their own connections.
        db.close();
        TestApp.network(false);
        HomeCard.click(main, 3);
        final TextView state = (TextView) main.findViewById(R.id.tv_loading_data);
        // Offline with empty tables there is nothing to show, so Gyan must show the no-data text.
        TestApp.waitFor(() -> state.getText().toString().equals("No data available"));
        assertEquals(View.VISIBLE, state.getVisibility());
        main.onBackPressed();
        TestApp.network(true);
        HomeCard.click(main, 3);
        // Back online, the wait for 25 items passes only once the server pages have filled the
        // table.
        RecyclerView rv = waitForGyan(main);
        assertEquals("1. What are the states of matter?", text(rv.getChildAt(0), R.id.txt_title));
        main.onBackPressed();
        HomeCard.click(main, 4);
        assertEquals(KATHA, text(page(waitForPages(main), 0), R.id.txt_question));
        main.onBackPressed();
        HomeCard.click(main, 5);
        assertEquals("\"" + UKHAN + "\"", text(page(waitForPages(main), 0), R.id.txt_question));
    }

    /** Go-to takes a page from 1 to the count; empty and too large are rejected; next stops at the end. */
    @Test
    public void goToChecksThePageNumber() {
        // Both pager cards, 4 and 5, go through the same checks, each on a freshly launched home
        // screen.
        for (int card = 4; card <= 5; card++) {
            MainActivity main = StartTest.launch();
            HomeCard.click(main, card);
            ViewPager pager = waitForPages(main);
            View count = main.findViewById(R.id.txt_count);
            // An empty page number and one past the count (26 of 25) are both rejected, giving two
            // toasts and leaving the pager on page 0.
            TestApp.goTo(count, "");
            TestApp.goTo(count, "26");
            assertEquals(2, ShadowToast.shownToastCount());
            assertEquals("Invalid page number", ShadowToast.getTextOfLatestToast());
            assertEquals(0, pager.getCurrentItem());
            // Page "25" maps to index 24, the last one; next there does nothing.
            TestApp.goTo(count, "25");
            click(main, R.id.txt_next);
            assertEquals(24, pager.getCurrentItem());
            assertEquals("25/25", text(main, R.id.txt_count));
            // The toast count is cleared so the next card, and then the picture quiz, count their
            // own toasts from zero.
            ShadowToast.reset();
        }
        PictureQuizTest.QuizScreen quiz = PictureQuizTest.open("618");
        // For a set of 20, "21" is rejected with one toast and "5" opens index 4.
        TestApp.goTo(quiz.count, "21");
        TestApp.goTo(quiz.count, "5");
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(4, quiz.pager.getCurrentItem());
        assertEquals("5 / 20", quiz.count.getText().toString());
    }

    static RecyclerView waitForGyan(Activity main) {
        final RecyclerView rv = (RecyclerView) main.findViewById(R.id.rv_main);
        // Waits for all 25 items and at least one laid-out row, so rows can be read right away.
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 25 && rv.getChildCount() > 0);
        return rv;
    }

    static ViewPager waitForPages(Activity main) {
        final ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        // Waits for all 25 pages and at least one page view, so the first page can be read right
        // away.
        TestApp.waitFor(() -> pager.getAdapter().getCount() == 25 && pager.getChildCount() > 0);
        return pager;
    }

    /** The view of a pager's page, once the page exists. */
    public static View page(ViewPager pager, int position) {
        // Pending work runs first, so the pager's page fragments have been added and their views
        // exist.
        TestApp.idle();
        // instantiateItem hands back the page's fragment, whose view holds the page's widgets.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }



    static void assertShared(MainActivity main, String text) {
        TestApp.idle();
        click(main, R.id.share);
        // The share button must start a chooser that wraps a plain-text ACTION_SEND carrying the
        // expected text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
