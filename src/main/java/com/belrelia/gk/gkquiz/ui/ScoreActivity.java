/*
 * Shows the result of one quiz level from the "attempt", "correct" and "wrong" extras: ten points
 * per correct answer and zero to three stars from the correct count. With at least four correct it
 * saves the level's best result under "user_scores", recomputes the user's total "score" under
 * "users", and records a higher level both there and in PreferenceStore. Buttons replay the level,
 * advance to the next one, open the leaderboard or main screen, or post the result to a share
 * service and show the reply in ShareAlertFragment. Every finish calls ads.showInterstitial first.
 */
package com.belrelia.gk.gkquiz.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.belrelia.gk.AppUtils;
import com.belrelia.gk.MainActivity;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.R;
import com.belrelia.gk.api.ApiClient;
import com.belrelia.gk.api.ApiService;
import com.belrelia.gk.api.PreferenceStore;
import com.belrelia.gk.base.AdManager;
import com.belrelia.gk.dto.Sharable;
import com.belrelia.gk.gkquiz.mvp.FirebaseQuizModel;
import com.belrelia.gk.gkquiz.mvp.QuizContract;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScoreActivity extends AppCompatActivity {

    @BindView(R.id.activity_score)
    View activity_score;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.attempt)
    TextView attempt;
    @BindView(R.id.wright)
    TextView correct;
    @BindView(R.id.wrong)
    TextView wrong;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.share_result)
    CardView share_result;
    @BindView(R.id.star_1)
    ImageView star1;
    @BindView(R.id.star_2)
    ImageView star2;
    @BindView(R.id.star_3)
    ImageView star3;
    @BindView(R.id.ll_score)
    LinearLayout ll_score;
    @BindView(R.id.go_next)
    TextView goNext;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.level)
    TextView level;

    /**
     * The current Firebase user; its uid keys every score and level write, and share_result sends
     * its name and photo.
     */
    FirebaseUser user;
    DatabaseReference scoresRef;
    AdManager ads;
    int attemptCount, correctCount, wrongCount;
    /**
     * Ranges from 0 to 3, set by the star branches in onCreate and sent with the share request.
     */
    int starRating = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_score);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);

        PreferenceStore store = new PreferenceStore(this);
        user = FirebaseAuth.getInstance().getCurrentUser();
        scoresRef = FirebaseDatabase.getInstance().getReference("user_scores");
        final DatabaseReference userRef = FirebaseDatabase.getInstance().getReference("users");

        ads = new AdManager(this);

        attemptCount = getIntent().getIntExtra("attempt", 0);
        correctCount = getIntent().getIntExtra("correct", 0);
        wrongCount = getIntent().getIntExtra("wrong", 0);

        // Seven correct answers show "Score : 70".
        score.setText("Score : " + correctCount * 10);
        level.setText("Level : " + MainApplication.quizLevel);

        // Stars by correct count: below 4 the row is hidden, 4 to 6 gives one, 10 gives three, and
        // 7 to 9 fall through to the last branch with two; for 8, neither the <=6 test nor the
        // ==10 test matches.
        if (correctCount < 4) {
            ll_score.setVisibility(View.INVISIBLE);
        } else if (correctCount <= 6) {
            star3.setColorFilter(getResources().getColor(R.color.h_grey_300));
            star2.setColorFilter(getResources().getColor(R.color.h_grey_300));
            star1.setColorFilter(getResources().getColor(R.color.h_yellow_900));
            starRating = 1;
        } else if (correctCount == 10) {
            star3.setColorFilter(getResources().getColor(R.color.h_yellow_900));
            star2.setColorFilter(getResources().getColor(R.color.h_yellow_900));
            star1.setColorFilter(getResources().getColor(R.color.h_yellow_900));
            starRating = 3;
        } else {
            star3.setColorFilter(getResources().getColor(R.color.h_grey_300));
            star2.setColorFilter(getResources().getColor(R.color.h_yellow_900));
            star1.setColorFilter(getResources().getColor(R.color.h_yellow_900));
            starRating = 2;
        }

        // Four correct answers is the pass mark for saving scores and advancing the level.
        if (correctCount >= 4) {
            AppUtils.log("Correct and = " + correctCount);

            // Read once: the writes below, and later results of other levels, must not run this
            // again with this result.
            scoresRef.child(user.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // score sums every stored level result for this user; levelScore is this
                    // level's previous best, or 0 if none is stored.
                    int score = 0, levelScore = 0;
                    AppUtils.log("Level " + MainApplication.quizLevel);
                    if (dataSnapshot.getValue() != null) {
                        //Has existing scores
                        Iterator<DataSnapshot> i = dataSnapshot.getChildren().iterator();
                        while (i.hasNext()) {
                            // Each child under the uid is read as an integer level result.
                            score += i.next().getValue(Integer.class);
                        }

                        if (dataSnapshot.hasChild("" + MainApplication.quizLevel)) {
                            levelScore = dataSnapshot.child("" + MainApplication.quizLevel).getValue(Integer.class);
                        }

                        // Only an improvement is written, and the total swaps the old best for the
                        // new one: with level 1 at 5 and level 2 at 6 the sum is 11; replaying
                        // level 2 with 8 stores 8 and sets score to 11 - 6 + 8 = 13.
                        if (levelScore < correctCount) {
                            scoresRef.child(user.getUid()).child("" + MainApplication.quizLevel).setValue(correctCount);
                            Map<String, Object> updates = new HashMap<>();
                            updates.put("score", score - levelScore + correctCount);
                            userRef.child(user.getUid()).updateChildren(updates);
                        }

                    } else {
                        // First stored result for this user, so the total equals this result.
                        Map<String, Object> updates = new HashMap<>();
                        updates.put("score", correctCount);
                        userRef.child(user.getUid()).updateChildren(updates);
                        scoresRef.child(user.getUid()).child("" + MainApplication.quizLevel).setValue(correctCount);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

            // Level progress is written only when this level is above the stored one, as a string
            // in Firebase and as an int in PreferenceStore.
            if (store.getInt("level") < MainApplication.quizLevel) {
                Map<String, Object> updates = new HashMap<>();
                updates.put("level", "" + MainApplication.quizLevel);
                userRef.child(user.getUid()).updateChildren(updates);
                store.putInt("level", MainApplication.quizLevel);
            }

        } else {
            // Below the pass mark the share card is hidden and the go_next label changes to the
            // practice text.
            share_result.setVisibility(View.INVISIBLE);
            goNext.setText(R.string.practice);
        }

        correct.setText(String.format(getString(R.string.correct_ans), correctCount));
        wrong.setText(String.format(getString(R.string.wrong_ans), wrongCount));
        String imageUrl = store.getString("photo");
        // The profile image loads only when a photo URL is stored.
        if (!imageUrl.isEmpty()) {
            Picasso.with(this).load(imageUrl).into(image);
        }

        ads.initInterstitial();
        ads.loadBannerAd();
    }

    @Override
    public void finish() {
        // Runs on every close path, including the finish calls in fetchQuestions, close and
        // take_another.
        ads.showInterstitial();
        super.finish();
    }

    /**
     * Starts the asynchronous question load and then finishes at once; the callback later opens a
     * new QuizActivity with the questions as the "ARRAY" JSON string and calls finish again.
     */
    void fetchQuestions(int level) {
        new FirebaseQuizModel().fetchQuestions(level, new QuizContract.QuizModel.QuizModelCallback() {
            @Override
            public void onQuestionsLoaded(JSONArray questionsData) {
                startActivity(new Intent(ScoreActivity.this, QuizActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("ARRAY", questionsData.toString()));
                finish();
            }

            @Override
            public void onCountLoaded(int count) {

            }

            @Override
            public void onLevelLoaded(int level) {

            }


        });

        finish();
    }

    @OnClick(R.id.close)
    void close() {
        // Returns to MainActivity with the "force" extra and clears the activities above it.
        startActivity(new Intent(ScoreActivity.this, MainActivity.class).putExtra("force", true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    @OnClick(R.id.leaderboard)
    void leaderboard() {
        AppUtils.trackEvent("game", "leaderboard", "" + MainApplication.quizLevel);
        startActivity(new Intent(ScoreActivity.this, LeaderBoardActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @OnClick(R.id.take_another)
    void take_another() {
        AppUtils.trackEvent("game", "next", "" + MainApplication.quizLevel);
        // Passing advances the level, and the fetch uses the value before the increment: from 3
        // the level becomes 4 and fetchQuestions receives 3.
        if (correctCount >= 4) {
            MainApplication.quizLevel++;
            fetchQuestions(MainApplication.quizLevel - 1);
        } else {
            // Below the pass mark no questions are fetched; MainActivity is opened with the
            // "forcePractice" extra instead.
            startActivity(new Intent(this, MainActivity.class).putExtra("forcePractice", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        }
    }

    @OnClick(R.id.play_again)
    void playAgain() {
        // Replays without changing the level; with level 4 this requests 3.
        fetchQuestions(MainApplication.quizLevel - 1);
    }

    @OnClick(R.id.share_result)
    void share_result() {
        // Nothing is posted without a network; a toast is shown instead.
        if (!AppUtils.isNetworkAvailable(this))
            AppUtils.showShortToast(this, "No internet connection.");
        else {
            AppUtils.trackEvent("game", "share", "" + MainApplication.quizLevel);
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage("Generating Preview...");
            pd.show();

            // The score is sent as text, so 7 correct sends "70"; a missing photo URL sends an
            // empty string.
            ApiClient.getRetrofit().create(ApiService.class).postSharable("share", user.getDisplayName(),
                    user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString(), "" + (correctCount * 10), "" + MainApplication.quizLevel, starRating)
                    .enqueue(new Callback<Sharable>() {
                        @Override
                        public void onResponse(Call<Sharable> call, Response<Sharable> response) {
                            // The progress dialog is dismissed in both callbacks so it never stays
                            // open after the request ends.
                            pd.dismiss();
                            DialogFragment newFragment = new ShareAlertFragment();
                            Bundle bundle = new Bundle();
                            // The reply body goes into the fragment's arguments under the key
                            // "share".
                            bundle.putSerializable("share", response.body());
                            newFragment.setArguments(bundle);
                            newFragment.show(getSupportFragmentManager(), "Share");
                        }

                        @Override
                        public void onFailure(Call<Sharable> call, Throwable t) {
                            pd.dismiss();
                            // On failure the user gets no message; the error is only logged.
                            AppUtils.log("Error " + t.getMessage());
                        }
                    });
        }
    }
}
