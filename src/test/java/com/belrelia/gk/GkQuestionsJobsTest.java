package com.belrelia.gk;

import static com.belrelia.gk.TestApp.click;
import static com.belrelia.gk.TestApp.idle;
import static com.belrelia.gk.TestApp.menu;
import static com.belrelia.gk.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrelia.gk.api.PreferenceStore;
import com.belrelia.gk.base.HomeData;
import com.belrelia.gk.base.databases.NepaliGkDatabase;
import com.belrelia.gk.dto.Question;
import com.belrelia.gk.gkquestion.ui.GKPracticeActivity;
import com.belrelia.gk.gkquestion.ui.GkQuestionsActivity;
import com.belrelia.gk.home.SplashActivity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 1 to 6: start, home, GK questions, question list, practice and bookmarks, as a user goes. */
@RunWith(RobolectricTestRunner.class)
public class GkQuestionsJobsTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    static NepaliGkDatabase db() {
        return new NepaliGkDatabase(RuntimeEnvironment.getApplication());
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Question question(JSONArray rows, int i) throws Exception {
        return new Gson().fromJson(rows.getJSONObject(i).toString(), Question.class);
    }

    /** Row i of a list as the app's adapter binds it. */
    static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The subjects screen from the home card, once the home's config sync has stored the server's newer questions. */
    static RecyclerView subjects(MainActivity main) {
        TestApp.waitFor(() -> db().countMatchingRows("questions", "subject_id", "55") > 0);
        HomeCard.click(main, 2);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_main);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15);
        return list;
    }

    static View subjectRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), R.id.txt_title).equals(name)) {
                return row(list, i);
            }
        }
        throw new AssertionError(name);
    }

    /** The question list of "Basic General Knowledge" (subject 52), opened from its subject row. */
    static GkQuestionsActivity questionList() {
        subjectRow(subjects(StartTest.launch()), "Basic General Knowledge").performClick();
        GkQuestionsActivity activity = Robolectric.buildActivity(GkQuestionsActivity.class, next()).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_main);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 12);
        return activity;
    }

    static GKPracticeActivity practice(Intent intent) {
        assertEquals(GKPracticeActivity.class.getName(), intent.getComponent().getClassName());
        GKPracticeActivity activity = Robolectric.buildActivity(GKPracticeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The shown page of the practice pager. */
    static View page(GKPracticeActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    static Object background(View parent, int id) {
        return parent.findViewById(id).getBackground().getConstantState();
    }

    static Object drawable(int id) {
        return ContextCompat.getDrawable(RuntimeEnvironment.getApplication(), id).getConstantState();
    }

    static Toolbar toolbar(android.app.Activity activity) {
        return (Toolbar) activity.findViewById(R.id.toolbar);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void startCopiesBundledDatabaseOnce() {
        StartTest.launch();
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("nepaligk").exists());
        NepaliGkDatabase db = db();
        assertEquals(HomeData.subjectsJson, new PreferenceStore(RuntimeEnvironment.getApplication()).getString("subject"));
        for (String subject : new String[]{"52", "53", "54"}) {
            assertEquals(12, db.countMatchingRows("questions", "subject_id", subject));
        }
        assertTrue(db.countMatchingRows("questions", "set_id", "") >= 30);
        assertEquals(25, db.getRowCount("kathas"));
        assertEquals(25, db.getRowCount("ukhan"));
        assertEquals(25, db.getRowCount("gyan"));

        // a database that holds questions is kept on the next start
        assertEquals(10, db.assignQuestionSet(1).length());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(10, db.countMatchingRows("questions", "set_id", "1"));
    }

    @Test
    public void homeShowsQuestionOfDayAlertAdAndUpdate() throws Exception {
        MainActivity main = StartTest.launch();
        final View alert = main.findViewById(R.id.card_alert);
        TestApp.waitFor(() -> alert.getVisibility() == View.VISIBLE);
        assertEquals("Quiz contest this week!", text(main, R.id.alert));

        ViewGroup ads = (ViewGroup) main.findViewById(R.id.ll_showadds);
        WebView ad = (WebView) ((ViewGroup) ads.getChildAt(0)).getChildAt(0);
        assertTrue(shadowOf(ad).getLastLoadDataWithBaseURL().data.contains("Daily Quiz"));

        AlertDialog update = dialog();
        assertTrue(update.isShowing());
        ok(update);
        assertEquals(Uri.parse("market://details?id=com.belrelia.gk"), next().getData());

        alert.performClick();
        idle();
        assertEquals(Uri.parse("http://127.0.0.1/contest"), next().getData());
        click(main, R.id.close_alert);
        assertEquals(View.GONE, alert.getVisibility());

        String question = text(main, R.id.qofday);
        assertFalse(question.isEmpty());
        click(main, R.id.ll_qofday);
        GKPracticeActivity practice = practice(next());
        assertEquals(question, text(page(practice), R.id.txt_question));
    }

    @Test
    public void gkQuestionsListsSubjectsAndSyncsEmptyOnes() {
        MainActivity main = StartTest.launch();
        RecyclerView list = subjects(main);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.txt_title));
        }
        List<String> sorted = new ArrayList<>(names);
        java.util.Collections.sort(sorted);
        assertEquals(sorted, names);
        assertEquals("12 questions", text(subjectRow(list, "Basic General Knowledge"), R.id.txt_description));
        assertEquals("7 questions", text(subjectRow(list, "Inventions"), R.id.txt_description));
        assertEquals("0 questions", text(subjectRow(list, "Books and Authors"), R.id.txt_description));

        // a subject with no questions anywhere syncs, and can sync again once that ended
        for (int tap = 0; tap < 2; tap++) {
            subjectRow(list, "Books and Authors").performClick();
            assertEquals("Syncing questions please wait...", ShadowToast.getTextOfLatestToast());
            TestApp.waitFor(() -> "Question Sync complete".equals(ShadowToast.getTextOfLatestToast()));
        }

        subjectRow(list, "World GK").performClick();
        Intent open = next();
        assertEquals(GkQuestionsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("54", open.getStringExtra("id"));
        assertEquals("World GK", open.getStringExtra("name"));
    }

    @Test
    public void questionListShowsCorrectOptionsAndOpensPractice() throws Exception {
        GkQuestionsActivity activity = questionList();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_main);
        JSONArray rows = db().queryOrderedById("questions", "subject_id", "52", 0, 0);
        for (int i = 0; i < 12; i++) {
            JSONObject q = rows.getJSONObject(i);
            View row = row(list, i);
            assertEquals((i + 1) + ". " + q.getString("question"), text(row, R.id.txt_title));
            assertEquals("- " + q.getString("option" + q.getString("correct_answer")), text(row, R.id.txt_description));
        }

        row(list, 3).performClick();
        GKPracticeActivity tapped = practice(next());
        assertEquals("4 / 12", text(tapped, R.id.tv_count));
        assertEquals(question(rows, 3).getQuestion(), text(page(tapped), R.id.txt_question));

        click(activity, R.id.fab);
        GKPracticeActivity fab = practice(next());
        assertEquals("1 / 12", text(fab, R.id.tv_count));
        assertEquals(question(rows, 0).getQuestion(), text(page(fab), R.id.txt_question));
    }

    @Test
    public void practiceAnswersNavigatesAndBookmarks() throws Exception {
        GkQuestionsActivity list = questionList();
        click(list, R.id.fab);
        GKPracticeActivity practice = practice(next());
        Question first = question(db().queryOrderedById("questions", "subject_id", "52", 0, 0), 0);

        int right = Integer.parseInt(first.getCorrect_answer());
        int wrong = right % 4 + 1;
        View page = page(practice);
        int[] options = {0, R.id.ll_ans1, R.id.ll_ans2, R.id.ll_ans3, R.id.ll_ans4};
        click(page, options[wrong]);
        assertEquals(drawable(R.drawable.wrong_ans), background(page, options[wrong]));
        assertEquals(drawable(R.drawable.correct_ans), background(page, options[right]));

        click(practice, R.id.txt_next);
        click(practice, R.id.txt_next);
        assertEquals("3 / 12", text(practice, R.id.tv_count));
        click(practice, R.id.txt_prev);
        assertEquals("2 / 12", text(practice, R.id.tv_count));

        assertEquals(drawable(R.drawable.ic_bookmark_off), toolbar(practice).getMenu().findItem(R.id.action_bookmark).getIcon().getConstantState());
        menu(practice, R.id.action_bookmark);
        assertEquals(drawable(R.drawable.ic_bookmark_on), toolbar(practice).getMenu().findItem(R.id.action_bookmark).getIcon().getConstantState());

        TestApp.goTo(practice.findViewById(R.id.tv_count), "7");
        assertEquals("7 / 12", text(practice, R.id.tv_count));
    }

    @Test
    public void bookmarksListsBookmarkedQuestionsOrSaysNone() throws Exception {
        MainActivity main = StartTest.launch();
        menu(main, R.id.action_bookmarks);
        final TextView empty = (TextView) main.findViewById(R.id.tv_loading_data);
        assertEquals(main.getString(R.string.no_bookmarks), empty.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
        main.onBackPressed();
        idle();

        JSONArray rows = db().queryOrderedById("questions", "subject_id", "53", 0, 0);
        PreferenceStore store = new PreferenceStore(main);
        store.toggleBookmark(question(rows, 2));
        store.toggleBookmark(question(rows, 5));
        menu(main, R.id.action_bookmarks);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_main);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2. " + question(rows, 5).getQuestion(), text(row(list, 1), R.id.txt_title));

        row(list, 1).performClick();
        Intent intent = next();
        assertTrue(intent.getBooleanExtra("isBookmark", false));
        GKPracticeActivity practice = practice(intent);
        assertEquals("2 / 2", text(practice, R.id.tv_count));
        assertEquals(question(rows, 5).getQuestion(), text(page(practice), R.id.txt_question));

        // every bookmark taken off: the bookmark mode opens on none, and its bookmark tap does nothing
        store.toggleBookmark(question(rows, 2));
        store.toggleBookmark(question(rows, 5));
        menu(practice(intent), R.id.action_bookmark);
        assertEquals("[]", store.getString("bookmark"));
    }
}
