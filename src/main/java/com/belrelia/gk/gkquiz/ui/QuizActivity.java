/*
 * Runs a multiple-choice quiz from a JSON list of Question objects passed in the "ARRAY" extra,
 * showing one GkQuizFragment per question in a ViewPager and keeping a "k / n" page label in step
 * with the current page. Answers come back through onAnswerSelected, which records the first
 * answer per page in the shared answers map, adds to the correct or wrong tally and then calls
 * onNext. onNext moves to the lowest-index unanswered page until the map holds ten entries, then
 * opens ScoreActivity with the tallies. The adapter reads the same map when it builds a page, so a
 * revisited page gets its earlier choice.
 */
package com.belrelia.gk.gkquiz.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrelia.gk.AppUtils;
import com.belrelia.gk.MainApplication;
import com.belrelia.gk.R;
import com.belrelia.gk.dto.Question;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * Implementing GkQuizFragment.AnswerListener lets each question page report the chosen option and
 * whether it was correct.
 */
public class QuizActivity extends AppCompatActivity implements GkQuizFragment.AnswerListener {

    @BindView(R.id.txt_next)
    TextView tv_next;
    @BindView(R.id.txt_prev)
    TextView tv_prev;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.simpleviewpager)
    ViewPager pager;
    @BindView(R.id.adView)
    AdView mAdView;

    /**
     * Set from the parsed list in onCreate; it is the denominator of the page label and the bound
     * of the unanswered-page search in onNext.
     */
    int questionCount = 0;
    /**
     * Stays 0 in the code here, so onCreate skips the setCurrentItem branch and the label starts
     * at "1 / n".
     */
    int startPage = 0;
    /**
     * Sent to ScoreActivity; every call to onAnswerSelected adds one to exactly one of them, even
     * for a page already in answers.
     */
    int correctCount = 0, wrongCount = 0;
    /**
     * Page index to chosen option number, one entry per answered page, so its size is the number
     * of answered pages; onNext treats a size of 10 as finished.
     */
    HashMap<Integer, Integer> answers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gkpractice);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        ButterKnife.bind(this);
        answers = new HashMap<>();

        Type listType = new TypeToken<List<Question>>() {
        }.getType();
        // The extra must hold a JSON array of questions, because questions.size() is read on the
        // next line.
        List<Question> questions = new Gson().fromJson(getIntent().getStringExtra("ARRAY"), listType);

        questionCount = questions.size();

        //Pager Adapter
        final QuizPagerAdapter adapter = new QuizPagerAdapter(getSupportFragmentManager(), questions);
        pager.setAdapter(adapter);
        if (startPage > 0) {
            pager.setCurrentItem(startPage, true);
        }
        updatePageCount(startPage);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updatePageCount(position);
                // The last page reads "View Result" only once at least one answer is stored; any
                // other page, or an empty map, reads "Next".
                if (position == adapter.getCount() - 1 && answers.size() != 0) {
                    tv_next.setText("View Result");
                } else
                    tv_next.setText("Next");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        getSupportActionBar().setTitle("Practice Level : " + MainApplication.quizLevel);
        AppUtils.trackScreen("Quiz-level-" + MainApplication.quizLevel);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @OnClick(R.id.tv_count)
    void goTo() {
        // With no questions the tap does nothing.
        if (questionCount > 0) {
            final EditText input = new EditText(this);
            input.setHint("Enter page number");
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            int padding = AppUtils.dpToPx(16);
            input.setPadding(padding, padding, padding, padding);
            new AlertDialog.Builder(this).setView(input).setTitle("Go to page :").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String value = input.getText().toString();
                    // More than nine digits are past any page count and too long for an int.
                    if (value.isEmpty() || value.length() > 9) {
                        AppUtils.showShortToast(QuizActivity.this, "Invalid page number");
                    } else {
                        // Input is 1-based: entering 3 selects index 2, and any value above the
                        // adapter's count is rejected with a toast.
                        int page = Integer.parseInt(value);
                        if (page <= pager.getAdapter().getCount()) {
                            pager.setCurrentItem(page - 1, true);
                        } else {
                            AppUtils.showShortToast(QuizActivity.this, "Invalid page number");
                        }
                    }
                }
            }).setNegativeButton("Cancel", null).show();

        }
    }

    @Override
    public void onBackPressed() {

        // Confirmation is asked only after at least one answer; with an empty map the activity
        // closes at once.
        if (answers.size() > 0) {
            new AlertDialog.Builder(this).setMessage("Do you want to quit?").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).setNegativeButton("Cancel", null).show();
        } else
            finish();
    }

    /**
     * Converts the 0-based index to a 1-based label: position 0 of 10 shows "1 / 10".
     */
    public void updatePageCount(int position) {
        tv_count.setText((position + 1) + " / " + questionCount);
    }

    /**
     * Returns the current index shifted by offset and writes a label. From index 3 with -1 it
     * returns 2 and shows "2 / n". A result of 0 or less is shown as position + 2, so from index 0
     * it returns -1 and shows "1 / n".
     */
    public int moveBy(int offset) {
        int position = offset + pager.getCurrentItem();
        tv_count.setText((position > 0 ? position : position + 2) + " / " + questionCount);
        return position;
    }

    @OnClick(R.id.txt_next)
    void onNext() {
        // Below ten answers, the loop moves to the first index missing from answers; if every page
        // is already answered it finds none and the pager stays where it is.
        if (answers.size() != 10) {
            for (int i = 0; i < questionCount; i++) {
                if (!answers.containsKey(i)) {
                    pager.setCurrentItem(i, true);
                    break;
                }
            }
        } else {
            // Ten answers: ScoreActivity gets both tallies and answers.size() as "attempt"; this
            // activity stays in the back stack.
            startActivity(new Intent(QuizActivity.this, ScoreActivity.class)
                    .putExtra("correct", correctCount)
                    .putExtra("wrong", wrongCount)
                    .putExtra("attempt", answers.size()));
        }
    }

    @OnClick(R.id.txt_prev)
    void onPrev() {
        if (pager.getCurrentItem() >= 0) {
            // moveBy(-1) both updates the label and returns the previous index; from index 0 it
            // returns -1.
            pager.setCurrentItem(moveBy(-1), true);
        }
    }

    @Override
    public void onAnswerSelected(int number, boolean isCorrect) {
        AppUtils.log("Answer clicked = " + startPage + " " + number);

        // A page keeps its first answer only, so a second answer on the same page leaves the map
        // size unchanged.
        if (!answers.containsKey(pager.getCurrentItem())) {
            answers.put(pager.getCurrentItem(), number);
        }

        if (isCorrect) {
            correctCount++;
        } else {
            wrongCount++;
        }

        // The tenth stored answer calls onNext directly, which opens the score screen without the
        // delay used below.
        if (answers.size() == 10) {
            onNext();
        } else {
            // Short pause before moving to the next unanswered question
            new CountDownTimer(300, 300) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    onNext();
                }
            }.start();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes through the same quit confirmation as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_leaderboard) {
            startActivity(new Intent(this, LeaderBoardActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A state pager adapter builds a fresh fragment whenever a page is recreated, so getItem must
     * rebuild every argument, including a saved answer, from the list and the answers map.
     */
    private class QuizPagerAdapter extends FragmentStatePagerAdapter {

        List<Question> questions;

        QuizPagerAdapter(FragmentManager fm, List<Question> questions) {
            super(fm);
            this.questions = questions;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Arguments carry the question text, four options, the correct answer, a "k/n" label
            // and, for an answered page, the stored option under "SELECTED".
            Fragment frag = new GkQuizFragment();
            final Question question = questions.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("QUESTION", question.getQuestion());
            bundle.putString("OPT1", question.getOption1());
            bundle.putString("OPT2", question.getOption2());
            bundle.putString("OPT3", question.getOption3());
            bundle.putString("OPT4", question.getOption4());
            bundle.putString("CORR_ANS", question.getCorrect_answer());
            // Position 4 of 10 gives "5/10".
            bundle.putString("COUNT", (position + 1) + "/" + questionCount);
            if (answers.containsKey(position))
                bundle.putInt("SELECTED", answers.get(position));
            frag.setArguments(bundle);
            return frag;
        }
    }
}
