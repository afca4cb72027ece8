/*
 * Robolectric tests for the picture quiz, from the home card's subject list to
 * PictureQuizActivity's pager of question pages. open builds the quiz screen from the same extras
 * a subject's tap puts in its intent. answerSet answers each page by tapping its answer view,
 * using the right answer stored in the page fragment's arguments, and checks the result dialog's
 * counts. The tests check the offline cache, a start page, playing another set, a short last set
 * and answers given twice, each after TestApp.server().
 */
package com.belrelia.gk.pictureQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrelia.gk.HomeCard;
import com.belrelia.gk.MainActivity;
import com.belrelia.gk.R;
import com.belrelia.gk.StartTest;
import com.belrelia.gk.TestApp;
import com.belrelia.gk.api.PreferenceStore;
import com.belrelia.gk.pictureQuiz.ui.PictureQuizActivity;
import com.belrelia.gk.sections.SectionsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The picture quiz: its subjects from the home card, and a quiz of 20 questions. */
@RunWith(RobolectricTestRunner.class)
public class PictureQuizTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    /** The quiz screen opened with the intent a subject's tap builds. */
    public static class QuizScreen {
        /**
         * The activity under test and the two views the tests read: the pager of question pages
         * and the "i / n" counter.
         */
        public PictureQuizActivity activity;
        public ViewPager pager;
        public TextView count;
    }

    public static QuizScreen open(String subjectId) {
        return open(subjectId, 0);
    }

    /** The quiz screen opened at a start position (the "POS" extra). */
    static QuizScreen open(String subjectId, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureQuizActivity.class)
                .putExtra("SUB_ID", subjectId).putExtra("TITLE", "Quiz").putExtra("POS", position);
        final QuizScreen quiz = new QuizScreen();
        quiz.activity = Robolectric.buildActivity(PictureQuizActivity.class, intent).setup().get();
        quiz.pager = (ViewPager) quiz.activity.findViewById(R.id.simpleviewpager);
        quiz.count = (TextView) quiz.activity.findViewById(R.id.tv_count);
        // Subject "617" has no questions, so it never reaches 20 pages; the wait is skipped and
        // noDataStatesAndCachedSubjects checks its no-data text instead.
        if (!subjectId.equals("617")) {
            // Wait until the first set of 20 has loaded and at least one page view exists, so
            // callers can read page 0 at once.
            TestApp.waitFor(() -> quiz.pager.getAdapter().getCount() == 20 && quiz.pager.getChildCount() > 0);
        }
        return quiz;
    }

    @Test
    public void cardListsSubjectsByNameAndOpensTheQuiz() {
        MainActivity main = StartTest.launch();
        HomeCard.click(main, 0);
        final RecyclerView rv = (RecyclerView) main.findViewById(R.id.rv_main);
        // Three subjects come from the server, so the list is read only once all three rows are
        // laid out.
        TestApp.waitFor(() -> rv.getChildCount() == 3);
        String[] names = {"Flags", "Roman Numerals", "Shapes and Colours"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], TestApp.text(rv.getChildAt(i), R.id.txt_title));
        }
        // The third row, "Shapes and Colours", must start the quiz with that subject's id "618"
        // and its name as the title.
        rv.getChildAt(2).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PictureQuizActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("618", next.getStringExtra("SUB_ID"));
        assertEquals("Shapes and Colours", next.getStringExtra("TITLE"));
    }

    /** A subject without a name, as the cache or server may hand it, is listed after the named ones. */
    @Test
    public void subjectWithoutANameIsListedLast() {
        MainActivity main = StartTest.launch();
        // The cached list has the unnamed subject "621" first, so showing "Flags" first proves the
        // list is sorted rather than kept in cache order.
        new PreferenceStore(main).putString("picture_subject", "[{\"id\":\"621\"},{\"id\":\"619\",\"name\":\"Flags\"}]");
        // With the network off the cached list is used, and it is shown without waiting, so the
        // rows are read directly.
        TestApp.network(false);
        HomeCard.click(main, 0);
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.rv_main);
        assertEquals("Flags", TestApp.text(rv.getChildAt(0), R.id.txt_title));
        assertEquals("", TestApp.text(rv.getChildAt(1), R.id.txt_title));
    }

    /** Answers the n pages in turn, every third one right; the result dialog counts those answers. */
    static AlertDialog answerSet(final QuizScreen quiz, int n) {
        // The dialog shown before this set is kept, so the wait below can tell the new result
        // dialog from an older one, such as the previous set's.
        final Dialog before = ShadowDialog.getLatestDialog();
        int correct = 0;
        for (int i = 0; i < n; i++) {
            final int page = i;
            // Each answer is expected to move the pager to the next page, so the loop waits until
            // page i is current before answering it.
            TestApp.waitFor(() -> quiz.pager.getCurrentItem() == page);
            assertEquals((i + 1) + " / " + n, quiz.count.getText().toString());
            View view = SectionsTest.page(quiz.pager, i);
            // The page's fragment holds its right answer as "CORR_ANS" in its arguments, and that
            // is read to choose which option to tap.
            String right = ((Fragment) quiz.pager.getAdapter().instantiateItem(quiz.pager, i)).getArguments().getString("CORR_ANS");
            // Pages 0, 3, 6 and so on get the right answer; every other page gets a wrong one, "2"
            // when "1" is right and "1" otherwise. For n = 20 that gives 7 right (pages 0, 3, 6,
            // 9, 12, 15, 18) and 13 wrong; for n = 3 it gives 1 right and 2 wrong.
            String pick = i % 3 == 0 ? right : right.equals("1") ? "2" : "1";
            correct += pick.equals(right) ? 1 : 0;
            // The answer view's id is looked up by name, "ll_ans1" or "ll_ans2", so the pick
            // string maps straight to a view.
            TestApp.click(view, quiz.activity.getResources().getIdentifier("ll_ans" + pick, "id", quiz.activity.getPackageName()));
            // After one answer the page's first answer view must no longer be clickable, so a page
            // takes a single answer.
            assertFalse(view.findViewById(R.id.ll_ans1).isClickable());
        }
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("- Correct Answer : " + correct + "\n- Wrong Answer : " + (n - correct), message(result));
        return result;
    }

    static String question(QuizScreen quiz, int page) {
        WebView web = (WebView) SectionsTest.page(quiz.pager, page).findViewById(R.id.wv_question);
        // The question is HTML that the page loads into its WebView with loadDataWithBaseURL; the
        // shadow hands back that last HTML.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void flagsSetTakesOneAnswerAPageAndShowsTheResultAfterTwenty() {
        QuizScreen quiz = open("619");
        assertTrue(question(quiz, 0).startsWith("<center><p>Which country's flag is this?</p><svg"));
        answerSet(quiz, 20);
    }

    /** Play Another Set: the subject's next 20 from their first page, nothing answered, a new score. */
    @Test
    public void playAnotherSetShowsTheNextTwenty() {
        final QuizScreen quiz = open("618");
        assertTrue(question(quiz, 0).startsWith("<center><p>Which shape is shown?</p>")); // id 201
        // BUTTON_POSITIVE on the result dialog is the Play Another Set button.
        answerSet(quiz, 20).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> quiz.count.getText().toString().equals("1 / 20") && quiz.pager.getChildCount() > 0);
        assertEquals(0, quiz.pager.getCurrentItem());
        assertTrue(question(quiz, 0).startsWith("<center><p>How many dots are there?</p>")); // id 221
        // The first page of the new set is clickable again, so answers from the last set do not
        // carry over.
        assertTrue(SectionsTest.page(quiz.pager, 0).findViewById(R.id.ll_ans1).isClickable());
        // Answering again checks the new dialog's counts against this set alone, so the score is
        // expected to start again from zero.
        answerSet(quiz, 20);
    }

    @Test
    public void startPositionOpensThatPage() {
        QuizScreen quiz = open("619", 4);
        // POS is a 0-based page index: POS 4 opens item 4, which the counter shows as "5 / 20".
        assertEquals(4, quiz.pager.getCurrentItem());
        assertEquals("5 / 20", quiz.count.getText().toString());
    }

    /** A second answer for a page already answered leaves the score as it was. */
    @Test
    public void secondAnswerForAnAnsweredPageIsNotCounted() {
        QuizScreen quiz = open("619");
        final AlertDialog first = answerSet(quiz, 20);
        // The activity's answer callback is called once more after all 20 pages are answered; a
        // fresh dialog must show the same counts as the first one.
        quiz.activity.onAnswerSelected(1, false);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != first);
        assertEquals(message(first), message((AlertDialog) ShadowDialog.getLatestDialog()));
    }

    static String message(AlertDialog dialog) {
        // AlertDialog shows its message in the platform's android.R.id.message TextView.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Roman Numerals' second set holds the last 3; the result shows once those 3 are answered. */
    @Test
    public void shortLastSetShowsTheResult() {
        final QuizScreen quiz = open("620");
        // The first set of 20 of subject "620" is played through, then Play Another Set loads the
        // rest, expected here to be only 3, shown as "1 / 3".
        answerSet(quiz, 20).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> quiz.count.getText().toString().equals("1 / 3") && quiz.pager.getChildCount() > 0);
        answerSet(quiz, 3);
    }

    /** Offline: no-data without a cache, the cached subjects with one; a subject without questions: no data. */
    @Test
    public void noDataStatesAndCachedSubjects() {
        MainActivity main = StartTest.launch();
        TestApp.network(false);
        HomeCard.click(main, 0);
        // Offline with no cache yet: a toast and the list screen's no-data text.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals("No data available", TestApp.text(main, R.id.tv_loading_data));
        main.onBackPressed();
        TestApp.network(true);
        HomeCard.click(main, 0);
        final RecyclerView rv = (RecyclerView) main.findViewById(R.id.rv_main);
        // An online load, waited for until all 3 rows show, fills the cache that the next offline
        // visit reads.
        TestApp.waitFor(() -> rv.getChildCount() == 3);
        main.onBackPressed();
        TestApp.network(false);
        HomeCard.click(main, 0);
        // Offline again, the 3 cached subjects are in the adapter at once, and the loading text is
        // hidden.
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_main)).getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.tv_loading_data).getVisibility());

        final QuizScreen quiz = open("617");
        final TextView nodata = (TextView) quiz.activity.findViewById(R.id.nodata);
        TestApp.waitFor(() -> nodata.getText().toString().equals("No data available."));
        // A subject with no questions shows the no-data text and hides the quiz content.
        assertEquals(View.GONE, quiz.activity.findViewById(R.id.main_content).getVisibility());
    }
}
