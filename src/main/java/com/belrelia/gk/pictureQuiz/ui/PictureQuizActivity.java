/*
 * Runs one quiz set for a subject in a ViewPager, with one PictureQuizPractiseFragment per
 * question and a footer that shows the page label, Prev and Next. onCreate reads the subject and
 * start page from the intent and builds the presenter. initViews must run before showQuestions,
 * because it creates the list and pager adapter that showQuestions fills. The first answer on each
 * page is stored in selectedAnswers and scored, and then onNext jumps to the first unanswered page
 * or, once all are answered, shows the score. Play Another Set asks the presenter for more, and
 * the next showQuestions resets the answers and scores.
 */
package com.belrelia.gk.pictureQuiz.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belrelia.gk.AppUtils;
import com.belrelia.gk.R;
import com.belrelia.gk.dto.Question;
import com.belrelia.gk.gkquiz.ui.GkQuizFragment;
import com.belrelia.gk.pictureQuiz.mvp.QuestionContract;
import com.belrelia.gk.pictureQuiz.mvp.QuestionPresenterImpl;
import com.belrelia.gk.pictureQuiz.mvp.QuestionRemoteModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PictureQuizActivity extends AppCompatActivity implements GkQuizFragment.AnswerListener, QuestionContract.QuestionView {
    /**
     * Size of the current set. It is 0 until the first showQuestions, which uses that to tell the
     * first set from later ones, and goTo does nothing while it is 0.
     */
    int questionCount = 0;
    /**
     * Index of the page on screen, seeded from the "POS" extra and then kept in step by the page
     * listener.
     */
    int currentPosition = 0;
    /**
     * Scores of the current set, where each page adds to exactly one of them, once.
     */
    int correctCount = 0, wrongCount = 0;

    @BindView(R.id.txt_prev)
    TextView tv_prev;

    @BindView(R.id.txt_next)
    TextView tv_next;

    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.main_content)
    LinearLayout main_view;

    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;

    @BindView(R.id.pbar)
    ProgressBar pbar;

    @BindView(R.id.nodata)
    TextView nodata;

    @BindView(R.id.card_footer)
    CardView card_footer;

    QuestionContract.QuestionPresenter presenter;

    /**
     * The same list object the pager adapter reads, refilled in place by showQuestions.
     */
    List<Question> questions;

    /**
     * Maps a page index to the chosen option number (1 to 4). Only the first answer for a page is
     * kept, and a size of questionCount ends the set.
     */
    HashMap<Integer, Integer> selectedAnswers;

    @BindView(R.id.simpleviewpager)
    ViewPager pager;

    String title = "Practise";
    String subjectId = "52";


    /**
     * Opens a dialog that asks for a 1-based page number, but only once a set with at least one
     * question is loaded.
     */
    @OnClick(R.id.tv_count)
    void goTo() {
        if (questionCount > 0) {
            final EditText input = new EditText(this);
            input.setHint("Enter page number");
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setPadding(AppUtils.dpToPx(16), AppUtils.dpToPx(16), AppUtils.dpToPx(16), AppUtils.dpToPx(16));
            new AlertDialog.Builder(this).setView(input).setTitle("Go to page :")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            String value = input.getText().toString();

                            // More than nine digits are past any page count and too long for an int.
                            if (value.isEmpty() || value.length() > 9) {
                                AppUtils.showToast(PictureQuizActivity.this, "Invalid page number");

                            } else {
                                int page = Integer.parseInt(value);
                                // Input is 1-based, so entering 3 shows index 2, while a number
                                // above the page count gets the same toast.
                                if (page <= pager.getAdapter().getCount())
                                    pager.setCurrentItem(page - 1, true);
                                else
                                    AppUtils.showToast(PictureQuizActivity.this, "Invalid page number");
                            }
                        }
                    }).setNegativeButton("Cancel", null).show();
        }

    }

    @BindView(R.id.adView)
    AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gkpractice);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        ButterKnife.bind(this);


        try {
            title = getIntent().getStringExtra("TITLE");
            subjectId = getIntent().getStringExtra("SUB_ID");
            // Page to open first, which stays 0 when the extra is absent.
            currentPosition = getIntent().getIntExtra("POS", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        selectedAnswers = new HashMap<>();

        card_footer.setVisibility(View.VISIBLE);
        // The model is built with the subject id read above, so the extras must be read before
        // this line.
        presenter = new QuestionPresenterImpl(new QuestionRemoteModel(subjectId), this);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AppUtils.trackScreen("PictureQuiz-" + title);

        tv_next.setVisibility(View.GONE);
        tv_prev.setVisibility(View.GONE);


    }


    /**
     * Prepares an empty pager for the first set. It hides the main content (hideLoading shows it
     * again), sets the toolbar title and attaches the adapter to a new empty list.
     */
    @Override
    public void initViews() {
        main_view.setVisibility(View.GONE);
        getSupportActionBar().setTitle(title);
        questions = new ArrayList<>();
        final QuestionPagerAdapter adapter = new QuestionPagerAdapter(getSupportFragmentManager(), questions);
        pager.setAdapter(adapter);

        // A "POS" extra is applied before the count label is drawn. The pager is still empty here
        // and ignores the move, so showQuestions applies it again to the first set.
        if (currentPosition > 0)
            pager.setCurrentItem(currentPosition, true);

        // With no questions yet, the label reads, for example, "1 / 0".
        updatePageCount(currentPosition);
        // Keeps currentPosition, the count label and the Next text in step with each page change,
        // whether it comes from a swipe or from setCurrentItem.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePageCount(position);
                currentPosition = position;
                // Next reads "View Result" on the last page once any answer exists, or on any page
                // once every question of the set is answered.
                if ((position == adapter.getCount() - 1 && selectedAnswers.size() != 0) || (selectedAnswers.size() == questionCount)) {
                    tv_next.setText("View Result");
                } else {
                    tv_next.setText("Next");
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Shows a 1-based position against the set size, so index 0 of 10 reads "1 / 10".
     */
    public void updatePageCount(int position) {
        tv_count.setText((position + 1) + " / " + questionCount);
    }

    @OnClick(R.id.txt_next)
    void onNext() {
        // moves to the first unanswered question until every question of the set is answered, then
        // shows the result
        if (selectedAnswers.size() != questionCount) {
            // With five questions answered on pages 0, 1 and 3, the loop logs 0 and 1 and stops on
            // page 2.
            for (int i = 0; i < questionCount; i++) {
                if (!selectedAnswers.containsKey(i)) {
                    pager.setCurrentItem(i, true);
                    break;
                } else {
                    AppUtils.log("Position " + i + "," + selectedAnswers.containsKey(i));
                }
            }
        } else {
            // The dialog can't be cancelled, so its only exit is Play Another Set, and the scores
            // shown are those of the set just finished.
            new AlertDialog.Builder(this).setTitle("Picture Quiz Result").setCancelable(false).setIcon(R.mipmap.ic_launcher)
                    .setMessage("- Correct Answer : " + correctCount + "\n- Wrong Answer : " + wrongCount)
                    .setPositiveButton("Play Another Set", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.loadMore();
                        }
                    }).show();
        }
    }

    /**
     * Steps back one page through offsetPage, which also writes the label. From index 0 the pager
     * stays where it is.
     */
    @OnClick(R.id.txt_prev)
    void onPrev() {
        if (pager.getCurrentItem() >= 0) {
            pager.setCurrentItem(offsetPage(-1), true);
        }
    }

    /**
     * number is the chosen option, not the page. The page comes from the pager.
     */
    @Override
    public void onAnswerSelected(int number, boolean correctAnswerSelected) {
        AppUtils.log("Answer clicked = " + currentPosition + " " + number);

        // A repeat call for an answered page keeps the original choice and score.
        if (!selectedAnswers.containsKey(pager.getCurrentItem())) {
            selectedAnswers.put(pager.getCurrentItem(), number);

            if (correctAnswerSelected) {
                correctCount++;
            } else {
                wrongCount++;
            }
        }

        // The 300 ms delay keeps the highlighted rows on screen before onNext moves the pager.
        new CountDownTimer(300, 300) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                onNext();
            }
        }.start();
    }

    @Override
    public void showQuestions(List<Question> questions) {
        // A "POS" of 4 opens the first set at index 4, while a set loaded by Play Another Set
        // opens at 0.
        int start = questionCount == 0 ? currentPosition : 0;
        this.questions.clear();
        correctCount = 0;
        wrongCount = 0;
        // Scores and answers belong to one set, so they are reset before the new questions are
        // shown.
        selectedAnswers = new HashMap<>();
        // questionCount is updated before the pager is notified, so the label and the completion
        // checks use the new size.
        questionCount = questions.size();
        AppUtils.log("List size " + questions.size());

        this.questions.addAll(questions);
        // The adapter holds this same list, so notifying it is enough to rebuild the pages; the
        // first set starts at the start position, a new set at its first page.
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(start, false);
        // The label is taken from the pager's actual item, because the pager clamps a start that
        // lies beyond the set.
        updatePageCount(pager.getCurrentItem());
    }

    /**
     * Returns the current index plus offset and writes a label from it, adding 2 when the result
     * is 0 or less. Stepping back from index 0 gives -1 and shows "1 / n". When the pager then
     * moves, onPageSelected overwrites this label through updatePageCount.
     */
    public int offsetPage(int offset) {
        int position = offset + pager.getCurrentItem();
        tv_count.setText((position > 0 ? position : position + 2) + " / " + questionCount);
        return position;
    }

    /**
     * Shows the loading area with its spinner and message.
     */
    @Override
    public void showLoading() {
        ll_loading.setVisibility(View.VISIBLE);
        nodata.setText("Loading data..");
        pbar.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        main_view.setVisibility(View.VISIBLE);
        ll_loading.setVisibility(View.GONE);
        pbar.setVisibility(View.GONE);
    }

    /**
     * Reuses the loading area for the empty message, without the spinner.
     */
    @Override
    public void showNoData() {
        ll_loading.setVisibility(View.VISIBLE);
        main_view.setVisibility(View.GONE);
        nodata.setText("No data available.");
        nodata.setVisibility(View.VISIBLE);
        pbar.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Makes a fresh fragment for each question. It reads the activity's list and selectedAnswers
     * at the moment each page is built.
     */
    private class QuestionPagerAdapter extends FragmentStatePagerAdapter {
        List<Question> questions;

        QuestionPagerAdapter(FragmentManager fm, List<Question> questions) {
            super(fm);
            this.questions = questions;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        /**
         * Every page is built again when the list changes, so a new set shows no page of the last.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * The bundle keys are the ones PictureQuizPractiseFragment reads. "SELECTED" is put only
         * for answered pages, so a rebuilt page shows its earlier choice locked, and other pages
         * get the fragment's default of -1.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new PictureQuizPractiseFragment();
            Question question = questions.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("QUESTION", question.getQuestion());
            bundle.putString("OPT1", question.getOption1());
            bundle.putString("OPT2", question.getOption2());
            bundle.putString("OPT3", question.getOption3());
            bundle.putString("OPT4", question.getOption4());
            bundle.putString("CORR_ANS", question.getCorrect_answer());

            if (selectedAnswers.containsKey(position)) {
                bundle.putInt("SELECTED", selectedAnswers.get(position));
            }

            fragment.setArguments(bundle);

            return fragment;
        }
    }


}
