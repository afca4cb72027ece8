/*
 * Tests the GK quiz: the sets list behind home's second card, QuizActivity paging and answering,
 * ScoreActivity's score, stars and saving, sharing, and LeaderBoardActivity. Users sign in through
 * LoginTest's helpers. Each level's best score lives in Firebase Realtime Database under
 * user_scores, and the total and highest level under users, which tests write directly and check
 * with read. MainApplication.quizLevel is static state that the sets screen and ScoreActivity both
 * use, so score() sets it before each build. quizIntent builds the same "ARRAY" extra the sets
 * screen passes.
 */
package com.belrelia.gk.gkquiz.ui;

import static com.belrelia.gk.login.ui.LoginTest.newToken;
import static com.belrelia.gk.login.ui.LoginTest.read;
import static com.belrelia.gk.login.ui.LoginTest.signIn;
import static com.belrelia.gk.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrelia.gk.AppUtils;
import com.belrelia.gk.HomeCard;
import com.belrelia.gk.MainActivity;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.R;
import com.belrelia.gk.StartTest;
import com.belrelia.gk.TestApp;
import com.belrelia.gk.base.databases.NepaliGkDatabase;
import com.belrelia.gk.dto.Users;
import com.belrelia.gk.gkquestion.ui.SubjectsFragment;
import com.belrelia.gk.home.ui.HomeFragment;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GkQuizTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    /**
     * Home, with all the server's questions synced in (the sets count only once, so a sync that
     * ends later would leave them behind), and the GK Quiz card tapped: its sets.
     */
    static RecyclerView sets(MainActivity main) {
        final NepaliGkDatabase db = new NepaliGkDatabase(main);
        // One set per full ten questions: the 36 bundled rows make 3, so the wait is for at least
        // 50 rows, which make five sets.
        TestApp.waitFor(() -> db.getRowCount("questions") / 10 >= 5);
        HomeCard.click(main, 1);
        final RecyclerView sets = (RecyclerView) main.findViewById(R.id.rv_sets);
        // The item count must match rows / 10 at this moment, not an earlier, smaller count.
        TestApp.waitFor(() -> sets.getAdapter() != null && sets.getChildCount() > 0
                && sets.getAdapter().getItemCount() == db.getRowCount("questions") / 10);
        return sets;
    }

    @Test
    public void openSetTakesTenQuestionsIntoQuiz() throws Exception {
        signIn(newToken());
        MainActivity main = StartTest.launch();
        RecyclerView sets = sets(main);
        // The first card is the set for level 1.
        sets.getChildAt(0).performClick();

        Intent quiz = shadowOf(main).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        JSONArray questions = new JSONArray(quiz.getStringExtra("ARRAY"));
        assertEquals(10, questions.length());
        assertEquals(1, MainApplication.quizLevel);
        // The ten questions now carry set_id "0", so level 1 deals into set "0".
        assertEquals(10, new NepaliGkDatabase(main).countMatchingRows("questions", "set_id", "0"));
    }

    @Test
    public void setsShowStarsOpenAndLockedAndNeedNetwork() {
        String uid = signIn(newToken());
        // The level is stored as a string. Best scores are keyed by level number.
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/level").setValue("3");
        Map<String, Object> scores = new HashMap<>();
        scores.put("1", 10);
        scores.put("2", 5);
        scores.put("3", 8);
        FirebaseDatabase.getInstance().getReference("user_scores/" + uid).setValue(scores);
        MainActivity main = StartTest.launch();
        RecyclerView sets = sets(main);

        // stars shown, and locked, per card: 3, 1, 2 stars, then the open set, then locked ones
        int[] stars = {3, 1, 2, 0, 0};
        // Per the level 3 set above, cards 0 to 3 are enabled and the ones after are locked. The
        // stars follow the score bands: 10 gives 3, 5 gives 1, 8 gives 2.
        for (int i = 0; i < 5; i++) {
            View card = sets.getChildAt(i);
            int shown = 0;
            for (int id : new int[]{R.id.star_1, R.id.star_2, R.id.star_3}) {
                shown += card.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            assertEquals("card " + i, stars[i], shown);
            assertEquals("card " + i, i > 3, card.findViewById(R.id.locked).getVisibility() == View.VISIBLE);
            assertEquals("card " + i, i <= 3, card.isEnabled());
        }

        // With the network off, tapping the open card shows a dialog instead of starting the quiz.
        // Its positive button opens the Wi-Fi settings.
        TestApp.network(false);
        sets.getChildAt(3).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    /** How many times the sets screen has been given a level since the log was last cleared. */
    static int levelsLoaded() {
        // ShadowLog keeps every Log call, so counting "Set level" messages counts how many times
        // the level was applied.
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            n += item.msg.startsWith("Set level") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void setsHearALevelChangeOnceAndNoneAfterClosing() {
        String uid = signIn(newToken());
        MainActivity main = StartTest.launch();
        sets(main);
        // Three score writes before the log is cleared. Only the level write that follows may log,
        // and exactly once.
        for (int correct : new int[]{5, 6, 7}) {
            FirebaseDatabase.getInstance().getReference("user_scores/" + uid + "/1").setValue(correct);
        }
        ShadowLog.clear();
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/level").setValue("1");
        assertEquals(1, levelsLoaded());

        // Back closes the sets screen. After that neither a level write nor a score write may
        // reach it.
        main.onBackPressed();
        idle();
        ShadowLog.clear();
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/level").setValue("2");
        FirebaseDatabase.getInstance().getReference("user_scores/" + uid + "/2").setValue(5);
        assertEquals(0, levelsLoaded());
    }

    /** Ten questions as SetsFragment hands them to QuizActivity; option 2 is right on each. */
    static Intent quizIntent() throws Exception {
        JSONArray questions = new JSONArray();
        for (int i = 1; i <= 10; i++) {
            // Every question has the correct answer "2", which matches the ll_ans2 choice.
            questions.put(new JSONObject().put("id", "" + i).put("question", "Q" + i).put("option1", "a")
                    .put("option2", "b").put("option3", "c").put("option4", "d").put("correct_answer", "2")
                    .put("subject_id", "52").put("set_id", "0").put("modified", "x"));
        }
        return new Intent(MainApplication.appContext, QuizActivity.class).putExtra("ARRAY", questions.toString());
    }

    /** The view of the quiz page showing question n (1-based). */
    static View page(QuizActivity quiz, int n) {
        // The pager keeps only a few pages with views, so the page is found by its "n/10" COUNT
        // argument.
        for (Fragment f : quiz.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && (n + "/10").equals(f.getArguments().getString("COUNT"))) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void tenAnswersOpenTheScore() throws Exception {
        final QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, quizIntent()).setup().get();
        for (int i = 0; i < 10; i++) {
            final int n = i + 1;
            // Waits until the pager is on page n and that page has a view. Seven right answers
            // (option 2) and three wrong ones (option 3) give 7 correct, 3 wrong and 10 attempted,
            // and the tenth answer starts ScoreActivity.
            TestApp.waitFor(() -> quiz.pager.getCurrentItem() == n - 1 && page(quiz, n) != null);
            page(quiz, n).findViewById(i < 7 ? R.id.ll_ans2 : R.id.ll_ans3).performClick();
            idle();
        }
        Intent score = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals(7, score.getIntExtra("correct", -1));
        assertEquals(3, score.getIntExtra("wrong", -1));
        assertEquals(10, score.getIntExtra("attempt", -1));
    }

    @Test
    public void quizGoesToAPageAndAsksBeforeQuitting() throws Exception {
        QuizActivity fresh = Robolectric.buildActivity(QuizActivity.class, quizIntent()).setup().get();
        // With no answer given, back finishes at once without asking.
        fresh.onBackPressed();
        assertTrue(fresh.isFinishing());

        final QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, quizIntent()).setup().get();
        // 11 is past the tenth page and is rejected with a toast. 5 moves to index 4.
        for (String entry : new String[]{"11", "5"}) {
            TestApp.goTo(quiz.tv_count, entry);
        }
        assertEquals("Invalid page number", ShadowToast.getTextOfLatestToast());
        assertEquals(4, quiz.pager.getCurrentItem());
        TestApp.waitFor(() -> page(quiz, 5) != null);
        page(quiz, 5).findViewById(R.id.ll_ans1).performClick();
        // Once an answer is given, back asks first, and only the positive button finishes.
        quiz.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(quiz.isFinishing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(quiz.isFinishing());
    }

    static ScoreActivity score(int level, int correct) {
        // Set before the build so that ScoreActivity sees this level when it is created.
        MainApplication.quizLevel = level;
        Intent intent = new Intent(MainApplication.appContext, ScoreActivity.class).putExtra("correct", correct)
                .putExtra("wrong", 10 - correct).putExtra("attempt", 10);
        return Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
    }

    @Test
    public void passingScoreIsSavedAndTakesTheNextSet() throws Exception {
        String uid = signIn(newToken());
        StartTest.launch();
        ScoreActivity score = score(1, 7);
        // 7 of 10 shows as 70 and earns two stars. It becomes level 1's best and the total, and
        // the level stays "1".
        assertEquals("Score : 70", score.score.getText().toString());
        assertEquals("Level : 1", score.level.getText().toString());
        assertEquals(2, score.starRating);
        assertEquals(7L, read("user_scores/" + uid + "/1").getValue());
        assertEquals(7L, read("users/" + uid + "/score").getValue());
        assertEquals("1", read("users/" + uid + "/level").getValue());

        // After a pass, Take Another moves quizLevel to 2 and deals the next set, set_id "1", then
        // finishes.
        score.findViewById(R.id.take_another).performClick();
        idle();
        Intent next = shadowOf(score).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10, new JSONArray(next.getStringExtra("ARRAY")).length());
        assertEquals(2, MainApplication.quizLevel);
        assertEquals(10, new NepaliGkDatabase(score).countMatchingRows("questions", "set_id", "1"));
        assertTrue(score.isFinishing());
    }

    @Test
    public void starBandsAndTheFailingScore() {
        String uid = signIn(newToken());
        // 3 correct fails: no stars, the score and share hidden, the button reads Practice, and
        // nothing is saved.
        ScoreActivity low = score(1, 3);
        assertEquals(0, low.starRating);
        assertEquals(View.INVISIBLE, low.ll_score.getVisibility());
        assertEquals(View.INVISIBLE, low.share_result.getVisibility());
        assertEquals("Practice", low.goNext.getText().toString());
        assertNull(read("user_scores/" + uid).getValue());
        // Bands from these cases: 4 to 6 correct give one star, 7 to 9 give two, 10 gives three.
        int[][] bands = {{4, 1}, {6, 1}, {7, 2}, {9, 2}, {10, 3}};
        for (int[] band : bands) {
            assertEquals("correct " + band[0], band[1], score(1, band[0]).starRating);
        }
    }

    @Test
    public void onlyABetterScoreReplacesALevelsBestAndTheTotalFollows() {
        String uid = signIn(newToken());
        // level, correct; then the bests of levels 1 and 2, the total and the highest level
        int[][] plays = {{1, 5, 5, 0, 5, 1}, {1, 4, 5, 0, 5, 1}, {1, 9, 9, 0, 9, 1}, {2, 6, 9, 6, 15, 2},
                {1, 10, 10, 6, 16, 2}};
        // The total is the sum of the level bests. The 4 after 5 changes nothing, the fourth play
        // makes 9 + 6 = 15, and the fifth makes 10 + 6 = 16. The level stays 2 because it keeps
        // the highest level played.
        for (int[] p : plays) {
            score(p[0], p[1]);
            String at = "after " + p[0] + "/" + p[1];
            assertEquals(at, (long) p[2], read("user_scores/" + uid + "/1").getValue());
            // A level not yet played has no value and reads as null.
            assertEquals(at, p[3] == 0 ? null : (Object) (long) p[3], read("user_scores/" + uid + "/2").getValue());
            assertEquals(at, (long) p[4], read("users/" + uid + "/score").getValue());
            assertEquals(at, "" + p[5], read("users/" + uid + "/level").getValue());
        }
    }

    @Test
    public void scoreButtonsLeadOn() {
        signIn(newToken());
        // A fail at level 2. Both intents, from Take Another (practice) and Close, are captured
        // before MainActivity is built from them.
        ScoreActivity low = score(2, 3);
        low.findViewById(R.id.take_another).performClick();
        idle();
        Intent practice = shadowOf(low).getNextStartedActivity();
        low.findViewById(R.id.close).performClick();
        idle();
        Intent close = shadowOf(low).getNextStartedActivity();
        assertTrue(low.isFinishing());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, practice).setup();
        MainActivity main = controller.get();
        idle();
        // The practice intent opens MainActivity on the subjects screen, and the close intent then
        // brings back home.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SubjectsFragment);
        controller.newIntent(close);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);

        // A pass at level 2: the leaderboard opens, and Play Again restarts the quiz at the same
        // level and finishes.
        ScoreActivity pass = score(2, 8);
        pass.findViewById(R.id.leaderboard).performClick();
        idle();
        assertEquals(LeaderBoardActivity.class.getName(), shadowOf(pass).getNextStartedActivity().getComponent().getClassName());
        pass.findViewById(R.id.play_again).performClick();
        idle();
        assertEquals(QuizActivity.class.getName(), shadowOf(pass).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, MainApplication.quizLevel);
        assertTrue(pass.isFinishing());
    }

    @Test
    public void shareResultPostsItAndSharesTheLink() {
        signIn(newToken());
        final ScoreActivity score = score(3, 10);
        TestApp.network(false);
        score.share_result.performClick();
        // Offline, the toast comes at once and nothing is posted.
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        idle();

        TestApp.network(true);
        score.share_result.performClick();
        // The share is posted to the server, and the Share dialog appears once it answers. The
        // newest record is last: score 10 × 10 = 100, level 3, 3 stars.
        TestApp.waitFor(() -> score.getSupportFragmentManager().findFragmentByTag("Share") != null);
        List<Map<String, String>> shares = TestApp.server().shares();
        Map<String, String> shared = shares.get(shares.size() - 1);
        assertEquals("100", shared.get("score"));
        assertEquals("3", shared.get("level"));
        assertEquals("3", shared.get("stars"));
        ShareAlertFragment alert = (ShareAlertFragment) score.getSupportFragmentManager().findFragmentByTag("Share");
        idle();
        // The dialog's share button sends the returned share_url as plain text, and that URL is on
        // the local server's base URL.
        alert.getDialog().findViewById(R.id.share).performClick();
        idle();
        Intent send = shadowOf(score).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(alert.sharable.getShare_url(), send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(alert.sharable.getShare_url().startsWith(TestApp.server().baseUrl()));
    }

    @Test
    public void anAccountWithoutAPhotoSignsInAndShares() {
        // Signing in with no photo stores an empty image, and the share then posts an empty
        // display_picture.
        String uid = signIn(newToken(), null);
        assertEquals("", read("users/" + uid + "/image").getValue());
        final ScoreActivity score = score(3, 10);
        score.share_result.performClick();
        TestApp.waitFor(() -> score.getSupportFragmentManager().findFragmentByTag("Share") != null);
        List<Map<String, String>> shares = TestApp.server().shares();
        assertEquals("", shares.get(shares.size() - 1).get("display_picture"));
    }

    static Map<String, Object> user(String name, int score) {
        // A leaderboard row: name, numeric score, level "4" and an empty image.
        Map<String, Object> user = new HashMap<>();
        user.put("name", name);
        user.put("score", score);
        user.put("level", "4");
        user.put("image", "");
        return user;
    }

    @Test
    public void leaderboardListsBestFirstWithOwnRowMarked() {
        String uid = signIn(newToken());
        String me = (String) read("users/" + uid + "/name").getValue();
        Map<String, Object> users = new HashMap<>();
        // Keys built from the uid keep these users apart from other tests' users. With
        // updateChildren, the key "uid/score" sets only the signed-in user's score.
        users.put("a-" + uid, user("A", 90000));
        users.put("b-" + uid, user("B", 70000));
        users.put(uid + "/score", 80000);
        FirebaseDatabase.getInstance().getReference("users").updateChildren(users);

        final LeaderBoardActivity board = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        assertEquals(me, board.username.getText().toString());
        // A new user shows level "0". The scores displayed here are ten times the stored value, so
        // 80000 shows as 800000.
        assertEquals("0", board.userlevel.getText().toString());
        assertEquals("800000 Points", board.userscore.getText().toString());
        // Rows go from the highest score down, with ordinal suffixes. Only the user's own row,
        // second here, is green.
        TestApp.waitFor(() -> board.rv_leader_board.getChildCount() >= 3);
        String[][] rows = {{"1", "st", "A", "900000 Points"}, {"2", "nd", me, "800000 Points"},
                {"3", "rd", "B", "700000 Points"}};
        for (int i = 0; i < 3; i++) {
            View row = board.rv_leader_board.getChildAt(i);
            int[] ids = {R.id.rank, R.id.rank_th, R.id.user_name, R.id.user_score};
            for (int j = 0; j < 4; j++) {
                assertEquals(rows[i][j], TestApp.text(row, ids[j]));
            }
            int color = board.getResources().getColor(i == 1 ? R.color.h_green_200 : R.color.h_white_1000);
            assertEquals(color, ((ColorDrawable) row.getBackground()).getColor());
        }
    }

    @Test
    public void aClosedLeaderboardHearsNoMoreChanges() {
        String uid = signIn(newToken());
        ActivityController<LeaderBoardActivity> controller = Robolectric.buildActivity(LeaderBoardActivity.class).setup();
        LeaderBoardActivity board = controller.get();
        // A copy of the list before destroy, to compare with after the score write.
        List<Users> shown = new ArrayList<>(board.users);
        controller.pause().stop().destroy();
        // Once the activity is destroyed, writing the user's own score must change neither the
        // header nor the list.
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/score").setValue(4321);
        assertEquals("0 Points", board.userscore.getText().toString());
        assertEquals(shown, board.users);
    }

    @Test
    public void offlineLeaderboardSaysSo() {
        signIn(newToken());
        TestApp.network(false);
        // Offline, the progress bar is hidden and exactly one view shows the message.
        LeaderBoardActivity board = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, board.pbar.getVisibility());
        ArrayList<View> found = new ArrayList<>();
        board.getWindow().getDecorView().findViewsWithText(found, "No internet connection", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void ranksTakeTheirOrdinalSuffix() {
        String suffixes = "";
        // 11 to 13, 111 and 112 take "th". 21 to 23 and 101 follow their last digit.
        for (int rank : new int[]{1, 2, 3, 4, 11, 12, 13, 21, 22, 23, 101, 111, 112}) {
            suffixes += AppUtils.ordinalSuffix(rank) + " ";
        }
        assertEquals("st nd rd th th th th st nd rd st th th ", suffixes);
    }

}
