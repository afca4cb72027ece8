/*
 * Tests for the question bank. They cover database paging and set dealing, bookmarks, the bounds
 * of the practice screen, the report dialog, the subject sync and the presenters. Each test runs
 * against the bundled database that the splash copies and the local API server that TestApp
 * starts. Helpers from GkQuestionsJobsTest and TestApp do the tapping and wait on the main looper.
 * The latest ShadowToast text is the main thing checked, so the order of steps matters. withServer
 * swaps ApiClient's static Retrofit for one aimed at another address and always puts the first one
 * back, so a test can force connection failures without changing the shared server.
 */
package com.belrelia.gk;

import static com.belrelia.gk.TestApp.click;
import static com.belrelia.gk.GkQuestionsJobsTest.db;
import static com.belrelia.gk.GkQuestionsJobsTest.dialog;
import static com.belrelia.gk.GkQuestionsJobsTest.next;
import static com.belrelia.gk.GkQuestionsJobsTest.ok;
import static com.belrelia.gk.GkQuestionsJobsTest.practice;
import static com.belrelia.gk.GkQuestionsJobsTest.question;
import static com.belrelia.gk.GkQuestionsJobsTest.questionList;
import static com.belrelia.gk.GkQuestionsJobsTest.row;
import static com.belrelia.gk.TestApp.menu;
import static com.belrelia.gk.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belrelia.gk.api.ApiClient;
import com.belrelia.gk.api.PreferenceStore;
import com.belrelia.gk.base.databases.NepaliGkDatabase;
import com.belrelia.gk.dto.Question;
import com.belrelia.gk.gkquestion.sync.QuestionPresenter;
import com.belrelia.gk.gkquestion.sync.QuestionRepository;
import com.belrelia.gk.gkquestion.sync.SubjectPresenter;
import com.belrelia.gk.gkquestion.ui.GKPracticeActivity;
import com.belrelia.gk.gkquestion.ui.GkQuestionsActivity;
import com.belrelia.gk.gkquestion.ui.SubjectsFragment;
import com.belrelia.gk.home.SplashActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

/** The rules jobs 1 to 6 rest on: database paging and sets, bookmarks, practice bounds, reports, question sync. */
@RunWith(RobolectricTestRunner.class)
public class GkQuestionsRulesTest {

    @Before
    public void setUp() {
        // Starts the server or reuses it, and also resets the framework clock, so it must come
        // before any activity is built.
        TestApp.server();
    }

    /** The bundled database only, as the splash copies it. */
    static NepaliGkDatabase bundled() {
        // Calling setup() on the splash starts its copy of the bundled database. The splash only
        // starts the next activity afterwards, so waiting for that start means db() then opens a
        // complete database.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return db();
    }

    static List<String> ids(JSONArray rows) throws Exception {
        // The ids are kept in row order so that tests can assert the newest-first paging.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            ids.add(rows.getJSONObject(i).getString("id"));
        }
        return ids;
    }

    @Test
    public void databasePagesNewestFirstAndDealsDisjointSets() throws Exception {
        NepaliGkDatabase db = bundled();
        // subject 52 holds ids 1 to 12; (offset, limit) reads as LIMIT offset, limit: skip, then take
        assertEquals(12, db.queryOrderedById("questions", "subject_id", "52", 0, 0).length());
        // Rows come by descending id, so offset 0 and limit 3 give the three highest ids. The line
        // before shows that a limit of 0 returns all 12.
        assertEquals(Arrays.asList("12", "11", "10"), ids(db.queryOrderedById("questions", "subject_id", "52", 0, 3)));
        // Offset 4 skips 12, 11, 10 and 9, then takes the next three.
        assertEquals(Arrays.asList("8", "7", "6"), ids(db.queryOrderedById("questions", "subject_id", "52", 4, 3)));
        // queryIds must page and order the same way as queryOrderedById.
        assertEquals(Arrays.asList("8", "7", "6"), ids(db.queryIds("questions", "subject_id", "52", 4, 3)));
        // The count must agree with the unlimited query on the same column and value.
        assertEquals(12, db.countMatchingRows("questions", "subject_id", "52"));

        // 36 bundled questions: three sets of ten, none shared, then the six left, then none
        Set<String> dealt = new HashSet<>();
        // Each set must get ten questions. Reading the rows back by set_id proves the set was
        // written to the database. add() returns false for an id already dealt, so an overlap
        // fails the test.
        for (int set = 1; set <= 3; set++) {
            List<String> game = ids(db.assignQuestionSet(set));
            assertEquals(10, game.size());
            assertEquals(new HashSet<>(game), new HashSet<>(ids(db.queryOrderedById("questions", "set_id", "" + set, 0, 0))));
            for (String id : game) {
                assertTrue(dealt.add(id));
            }
        }
        // 36 - 3 × 10 leaves 6 for set 4, and set 5 finds nothing left.
        assertEquals(6, db.assignQuestionSet(4).length());
        assertEquals(0, db.assignQuestionSet(5).length());
        assertEquals(0, db.countMatchingRows("questions", "set_id", ""));
    }

    @Test
    public void bookmarkToggleAddsAndRemovesOnlyThatQuestion() throws Exception {
        // Rows 0 and 4 of subject 54 give two different questions, so the test can check that
        // toggling one leaves the other alone.
        JSONArray rows = bundled().queryOrderedById("questions", "subject_id", "54", 0, 0);
        Question a = question(rows, 0);
        Question b = question(rows, 4);
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        assertFalse(store.isBookmarked(a));

        store.toggleBookmark(a);
        assertEquals("Bookmarked Successfully", ShadowToast.getTextOfLatestToast());
        store.toggleBookmark(b);
        assertTrue(store.isBookmarked(a) && store.isBookmarked(b));
        // The stored JSON array keeps the order of the toggles: a, then b.
        assertEquals("[" + a.getId() + "," + b.getId() + "]", store.getString("bookmark"));

        // The second toggle of a removes it and shows the removal toast. b must still be there.
        store.toggleBookmark(a);
        assertEquals("Removed From bookmark", ShadowToast.getTextOfLatestToast());
        assertFalse(store.isBookmarked(a));
        assertTrue(store.isBookmarked(b));

        store.toggleBookmark(b);
        // Removing the last bookmark leaves an empty JSON array under the key.
        assertEquals("[]", store.getString("bookmark"));
        // no bookmark left: one empty list for the view
        final List<List<Question>> shown = new ArrayList<>();
        // showQuestions must be called exactly once with an empty list. Any call to showError
        // fails the test.
        new QuestionRepository("").loadBookmarks(new QuestionRepository.QuestionResultView() {
            public void showQuestions(List<Question> questions) {
                shown.add(questions);
            }

            public void showError(String message) {
                throw new AssertionError(message);
            }
        });
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).isEmpty());
    }

    @Test
    public void practiceStaysInBoundsAndGoToRejectsBadPages() {
        // The floating button on the question list starts practice on subject 52's twelve
        // questions, the same rows read back below.
        click(questionList(), R.id.fab);
        GKPracticeActivity practice = practice(next());
        // Prev on the first question must stay put, so the counter still reads page 1 of 12.
        click(practice, R.id.txt_prev);
        assertEquals("1 / 12", text(practice, R.id.tv_count));

        // An empty entry and 13, one past the last page, must both be rejected with a toast and
        // leave the page as it was.
        for (String page : new String[]{"", "13"}) {
            TestApp.goTo(practice.findViewById(R.id.tv_count), page);
            assertEquals("Invalid page number", ShadowToast.getTextOfLatestToast());
            assertEquals("1 / 12", text(practice, R.id.tv_count));
        }
        TestApp.goTo(practice.findViewById(R.id.tv_count), "12");
        // Page 12 is accepted, and Next on the last page must not go beyond it.
        click(practice, R.id.txt_next);
        assertEquals("12 / 12", text(practice, R.id.tv_count));
    }

    static void report(GKPracticeActivity practice, String message, String email) {
        // The dialog is looked up again for each field, so the fields belong to the dialog the
        // report item just opened.
        menu(practice, R.id.action_report);
        ((EditText) dialog().findViewById(R.id.txt_message)).setText(message);
        ((EditText) dialog().findViewById(R.id.txt_email)).setText(email);
        ok(dialog());
    }

    @Test
    public void reportChecksMessageEmailAndNetworkThenReachesServer() throws Exception {
        click(questionList(), R.id.fab);
        GKPracticeActivity practice = practice(next());
        // Moves to the second question, so the report must name index 1 of subject 52's rows.
        click(practice, R.id.txt_next);
        String id = question(db().queryOrderedById("questions", "subject_id", "52", 0, 0), 1).getId();
        // The feedback list on the shared server grows across tests, so later checks index from
        // this count.
        final int before = TestApp.server().feedback().size();

        // Without its spaces the message is 9 characters, one short of 10. The rejection shows the
        // check counts trimmed text.
        report(practice, "  too short   ", "reader@example.com");
        assertEquals("Comment text must be at least 10 characters.", ShadowToast.getTextOfLatestToast());
        // An address with no dot after the @ is rejected.
        report(practice, "The answer is wrong", "reader@example");
        assertEquals("Invalid email", ShadowToast.getTextOfLatestToast());
        // With the network off the report stops before sending, so the server's feedback count
        // must not change.
        TestApp.network(false);
        report(practice, "The answer is wrong", "reader@example.com");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestApp.server().feedback().size());

        TestApp.network(true);
        report(practice, "The answer is wrong", "reader@example.com");
        // The post runs in the background, so the test waits for the thanks toast instead of
        // asserting right away.
        TestApp.waitFor(() -> "Thanks for sending feedback.".equals(ShadowToast.getTextOfLatestToast()));
        // The new feedback lands at index before. It names the question by its id and carries the
        // type, message and email as entered.
        Map<String, String> sent = TestApp.server().feedback().get(before);
        assertEquals("Question #" + id, sent.get("name"));
        assertEquals("report", sent.get("type"));
        assertEquals("The answer is wrong", sent.get("message"));
        assertEquals("reader@example.com", sent.get("email"));
    }

    @Test
    public void emptySubjectEndsLoadingAfterSyncOrFailure() throws Exception {
        // The database must be in place before the activity reads subject 56.
        bundled();
        Intent books = new Intent(RuntimeEnvironment.getApplication(), GkQuestionsActivity.class)
                .putExtra("id", "56").putExtra("name", "Books and Authors");
        GkQuestionsActivity synced = Robolectric.buildActivity(GkQuestionsActivity.class, books).setup().get();
        TestApp.waitFor(() -> text(synced, R.id.tv_loading_data).equals("No data available"));
        // The sync ends with nothing for subject 56, yet it has stored rows for other subjects:
        // subject 55 now holds seven.
        assertEquals(7, db().countMatchingRows("questions", "subject_id", "55"));

        // the server can't be reached, or answers an error: the download reports the failure
        int port;
        // Binding to port 0 gets a free port, and closing the socket leaves that port with no
        // listener, so a connection to it is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // Two kinds of failure: a refused connection, and an error response from the live server
        // under a path it does not serve.
        for (String url : new String[]{"http://127.0.0.1:" + port + "/v5/", TestApp.server().baseUrl() + "missing/"}) {
            withServer(url, () -> {
                // The reset keeps the wait from matching the toast left by the previous round.
                ShadowToast.reset();
                GkQuestionsActivity failed = Robolectric.buildActivity(GkQuestionsActivity.class, books).setup().get();
                TestApp.waitFor(() -> "Connection failed".equals(ShadowToast.getTextOfLatestToast()));
                assertEquals("No data available", text(failed, R.id.tv_loading_data));
            });
        }
    }

    /** Runs the steps with the app pointed at that server address, then points it back. */
    static void withServer(String url, Runnable steps) throws Exception {
        // ApiClient keeps its Retrofit in a private static field named retrofit, so reflection
        // swaps it. Retrofit's newBuilder keeps the existing setup and changes only the base URL,
        // which must end in a slash.
        Field field = ApiClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit server = ApiClient.getRetrofit();
        field.set(null, server.newBuilder().baseUrl(url).build());
        try {
            steps.run();
        } finally {
            // Restoring in finally means a failing step still leaves later tests pointed at the
            // working server.
            field.set(null, server);
        }
    }

    @Test
    public void subjectsSortANamelessOneLastAndReportAServerError() throws Exception {
        MainActivity main = StartTest.launch();
        // Caches two subjects, one with no name. The server error that follows leaves the list
        // built from this cache.
        new PreferenceStore(main).putString("subject",
                "[{\"id\":\"90\",\"p_id\":\"51\"},{\"id\":\"52\",\"name\":\"Basic General Knowledge\",\"p_id\":\"51\"}]");
        withServer(TestApp.server().baseUrl() + "missing/", () -> {
            // Card 2 opens the subjects screen, which asks the server and fails against the
            // missing path.
            HomeCard.click(main, 2);
            TestApp.waitFor(() -> "Connection failed".equals(ShadowToast.getTextOfLatestToast()));
        });
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_main);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Basic General Knowledge", text(row(list, 0), R.id.txt_title));
        // The named subject comes first, and the nameless one is sorted last with an empty title.
        assertEquals("", text(row(list, 1), R.id.txt_title));
    }

    @Test
    public void presentersTakeALoaderErrorAfterTheirViewIsDetached() {
        MainActivity main = StartTest.launch();
        // Opening the subjects screen puts a SubjectsFragment in the container for the presenter
        // to be built with.
        HomeCard.click(main, 2);
        SubjectPresenter subjects = new SubjectPresenter(null,
                (SubjectsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container));
        // Once detached, each presenter must still accept showError without throwing, and the
        // error must still reach the user as a toast.
        subjects.detachView();
        subjects.showError("Connection failed");
        QuestionPresenter questions = new QuestionPresenter(null, Robolectric.buildActivity(GkQuestionsActivity.class,
                new Intent(main, GkQuestionsActivity.class).putExtra("id", "52")).setup().get());
        questions.detachView();
        questions.showError("Connection failed");
        assertEquals("Connection failed", ShadowToast.getTextOfLatestToast());
    }
}
