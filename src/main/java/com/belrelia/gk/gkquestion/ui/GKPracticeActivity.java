/*
 * Shows a swipeable run of multiple-choice questions, one PractiseFragment per page, loaded either
 * from bookmarked ids kept in the preference store or from the local database rows of one subject.
 * onCreate reads the intent extras, fills the questions list and hands it to the pager adapter. It
 * then jumps to the requested question. From there a page-change listener keeps the "n / total"
 * counter and the bookmark icon in step with the current page. The footer buttons and the counter
 * dialog move the pager. The menu toggles a bookmark or opens a report dialog that posts the
 * current question's id to the feedback API. Every handler reads the shared questions list and the
 * pager's current item, both filled in onCreate.
 */
package com.belrelia.gk.gkquestion.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.belrelia.gk.AppUtils;
import com.belrelia.gk.R;
import com.belrelia.gk.api.ApiClient;
import com.belrelia.gk.api.ApiService;
import com.belrelia.gk.api.PreferenceStore;
import com.belrelia.gk.base.databases.NepaliGkDatabase;
import com.belrelia.gk.dto.Question;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;

public class GKPracticeActivity extends AppCompatActivity {
    /**
     * Size of questions, set once in onCreate; used in the counter text and as the upper bound in
     * onNext.
     */
    int questionCount = 0;
    /**
     * Zero-based page to open. It comes from the "POS" extra and is replaced by the index of the
     * "ID" question when that id is found.
     */
    int startPosition = 0;
    /**
     * These defaults are overwritten in onCreate by getStringExtra, which returns null for an
     * absent extra.
     */
    String title = "Practise";
    String subjectId = "52";
    /**
     * Compared with Question.getId() to find the start page; empty or null means no lookup.
     */
    String targetQuestionId;
    /**
     * True loads the questions whose ids are stored under "bookmark"; false loads the whole
     * subject.
     */
    boolean isBookmarkMode = false;
    /**
     * The adapter is given this same list, so list index i is always pager page i.
     */
    List<Question> questions;
    /**
     * Holds the "bookmark" JSON array and answers the isBookmarked and toggleBookmark calls for
     * the menu.
     */
    PreferenceStore bookmarkStore;

    @BindView(R.id.simpleviewpager)
    ViewPager pager;
    @BindView(R.id.card_footer)
    CardView card_footer;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.txt_next)
    TextView tv_next;
    @BindView(R.id.txt_prev)
    TextView tv_prev;
    @BindView(R.id.adView)
    AdView mAdView;


    /**
     * Builds the report dialog from page_report and pre-fills the email from the signed-in
     * Firebase user, if any. Validation runs in the positive-button handler after the dialog has
     * closed. Bad input therefore only shows a toast, and the text is lost.
     */
    private void showReportDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLayout = inflater.inflate(R.layout.page_report, null);

        final EditText messageInput = dialogLayout.findViewById(R.id.txt_message);
        final EditText emailInput = dialogLayout.findViewById(R.id.txt_email);
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        if (user != null) {
            emailInput.setText(user.getEmail());
        }

        builder.setView(dialogLayout)
                .setTitle("Report this question")
                .setPositiveButton("Submit Report", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The message is trimmed, so surrounding spaces don't count toward the
                        // 10-character minimum; the email is not trimmed.
                        String message = messageInput.getText().toString().trim();
                        String email = emailInput.getText().toString();
                        // Checks run in order (length, email, network), and only the first failure
                        // is shown.
                        if (message.length() < 10) {
                            AppUtils.showToast(GKPracticeActivity.this, "Comment text must be at least 10 characters.");
                        } else if (!AppUtils.isValidEmail(email)) {
                            AppUtils.showToast(GKPracticeActivity.this, "Invalid email");
                        } else if (!AppUtils.isNetworkAvailable(GKPracticeActivity.this)) {
                            AppUtils.showToast(GKPracticeActivity.this, "No internet connection");
                        } else {
                            sendReport(email, message);
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Shows a blocking progress dialog and enqueues the feedback request on Retrofit. Both
     * callbacks dismiss the dialog before toasting.
     */
    private void sendReport(String email, String message) {
        final ProgressDialog progress = new ProgressDialog(GKPracticeActivity.this);
        progress.setMessage("Please wait...");
        progress.show();
        // The question is read from the pager at send time. If page 4 holds id 42, the subject is
        // "Question #42".
        ApiClient.getRetrofit().create(ApiService.class).sendContactMessage("send_feedback", "Question #" + questions.get(pager.getCurrentItem()).getId(), "report", message, email).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.dismiss();
                // Retrofit delivers non-2xx replies to onResponse, so the toast depends on
                // isSuccessful rather than on which callback ran.
                AppUtils.showToast(GKPracticeActivity.this, response.isSuccessful() ? "Thanks for sending feedback." : "Something went wrong");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers cases where no usable response arrived, such as a network
                // error; the cause is only logged.
                progress.dismiss();
                AppUtils.log("Error : " + t.getMessage());
                AppUtils.showToast(GKPracticeActivity.this, "Something went wrong");
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gkpractice);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Binding must follow setContentView so the ids exist in the layout; the annotated view
        // fields are null until here.
        ButterKnife.bind(this);
        bookmarkStore=new PreferenceStore(this);
        // Extras are read in order inside a try; if one throws, the later fields keep their
        // defaults.
        try {
            title = getIntent().getStringExtra("TITLE");
            subjectId = getIntent().getStringExtra("SUB_ID");
            startPosition = getIntent().getIntExtra("POS", 0);
            targetQuestionId = getIntent().getStringExtra("ID");
            isBookmarkMode=getIntent().getBooleanExtra("isBookmark",false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getSupportActionBar().setTitle(title);
        NepaliGkDatabase dbHandler = new NepaliGkDatabase(this);
        card_footer.setVisibility(View.VISIBLE);

        Type questionListType = new TypeToken<List<Question>>() {}.getType();
        // Bookmark mode falls back to "[]" when nothing is stored, which yields an empty list.
        if(isBookmarkMode){
            String bookmarkJson="[]";
            if(bookmarkStore.contains("bookmark")){
                bookmarkJson=bookmarkStore.getString("bookmark");
            }
            JsonArray jsonArray=new JsonParser().parse(bookmarkJson).getAsJsonArray();
            // Cuts the first and last characters of the array's JSON text, so [3,7] becomes 3,7
            // and [] becomes an empty string, before the id query.
            JSONArray array = dbHandler.queryQuestionsByIds(jsonArray.toString().substring(1,jsonArray.toString().length()-1));
            // Gson maps the database rows to Question objects through the generic List<Question>
            // type captured by the TypeToken.
            questions = new Gson().fromJson(array.toString(), questionListType);
        }else {
            // Loads the rows of the questions table whose subject_id equals subjectId.
            JSONArray array = dbHandler.queryOrderedById("questions", "subject_id", subjectId, 0, 0);
            questions = new Gson().fromJson(array.toString(), questionListType);
        }

        questionCount = questions.size();
        // Linear search; the first match wins. If no id matches, startPosition keeps the "POS"
        // value.
        if (!TextUtils.isEmpty(targetQuestionId)) {
            //search index of targetquestion
            for (int i = 0; i < questions.size(); i++) {
                Question question = questions.get(i);
                if (question.getId().equals(targetQuestionId)) {
                    startPosition = i;
                    break;
                }
            }
        }
        QuestionPagerAdapter questionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), questions);
        pager.setAdapter(questionPagerAdapter);
        // Page 0 is already current after setAdapter, so only a later page needs a jump.
        if (startPosition > 0) {
            pager.setCurrentItem(startPosition, true);
        }
        // The listener is added after the jump, so the counter for the start page has to be set
        // here by hand.
        updateCounter(startPosition);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCounter(position);
                // Makes onPrepareOptionsMenu run again so the bookmark icon matches the new page's
                // question.
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        AppUtils.trackScreen("GkQuestion-"+title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_question, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @OnClick(R.id.txt_next)
    void onNext() {
        // Advances only below the last index; with 10 questions, index 9 stays put.
        if (pager.getCurrentItem() < questionCount - 1) {
            pager.setCurrentItem(offsetPage(1), true);
        }
    }

    @OnClick(R.id.txt_prev)
    void onPrev() {
        // At index 0 offsetPage returns -1, and ViewPager clamps a negative item to page 0.
        if (pager.getCurrentItem() >= 0) {
            pager.setCurrentItem(offsetPage( - 1), true);
        }
    }


    /**
     * Asks for a 1-based page number and converts it to a zero-based index, so "5" opens index 4.
     * The dialog is only offered when there are questions.
     */
    @OnClick(R.id.tv_count)
    void goTo() {
        if (questionCount > 0) {
            final EditText pageInput = new EditText(this);
            int padding = AppUtils.dpToPx(16);

            pageInput.setHint("Enter page number");
            // A plain number input gives digits only, so Integer.parseInt below sees no sign or
            // letters.
            pageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            pageInput.setPadding(padding, padding, padding, padding);
            new AlertDialog.Builder(this)
                    .setView(pageInput)
                    .setTitle("Go to page :")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String pageNo = pageInput.getText().toString();
                            // More than nine digits are past any page count and too long for an int.
                            if (pageNo.isEmpty() || pageNo.length() > 9) {
                                AppUtils.showToast(GKPracticeActivity.this, "Invalid page number");
                            } else {
                                //show page
                                int pageInt = Integer.parseInt(pageNo);
                                // Compared with the adapter count, so with 25 pages "25" is
                                // accepted and "26" is rejected. "0" gives item -1, which the
                                // pager clamps to page 0.
                                if (pageInt <= pager.getAdapter().getCount()) {
                                    pager.setCurrentItem(pageInt - 1, true);
                                } else {
                                    AppUtils.showToast(GKPracticeActivity.this, "Invalid page number");
                                }
                            }
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }

    /**
     * Returns the current index plus offset. The text set here is overwritten by updateCounter when
     * the pager listener reports the new page.
     */
    public int offsetPage(int offset) {
        int position = pager.getCurrentItem()+offset;
        // Shows position itself when positive, otherwise position + 2. From index 3 with +1 it
        // shows "4 / n"; from index 0 with -1 it shows "1 / n".
        tv_count.setText((position>0?position:position+2) + " / " + questionCount);
        return position;
    }

    /**
     * Converts the zero-based index to a 1-based label; index 0 of 25 shows "1 / 25".
     */
    public void updateCounter(int position) {
        tv_count.setText((position + 1) + " / " + questionCount);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_bookmark && questions.size() > 0) {
            bookmarkStore.toggleBookmark(questions.get(pager.getCurrentItem()));
            invalidateOptionsMenu();
        } else if (id == R.id.action_report && questions.size() > 0) {
            showReportDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Picks the bookmark icon for the current page's question. With no questions the icon stays as
     * inflated. Returning true keeps the menu shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem bookmarkItem = menu.findItem(R.id.action_bookmark);

        if (questions.size() > 0) {
            Question currentQuestion = questions.get(pager.getCurrentItem());
            if (bookmarkStore.isBookmarked(currentQuestion)) {
                bookmarkItem.setIcon(R.drawable.ic_bookmark_on);
            } else {
                bookmarkItem.setIcon(R.drawable.ic_bookmark_off);
            }
        }
        return true;
    }

    /**
     * FragmentStatePagerAdapter creates a fragment per page on demand and may destroy pages that
     * are off screen. Each fragment therefore receives all its data in its arguments bundle.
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

        @Override
        public Fragment getItem(int position) {
            // PractiseFragment reads these keys back. CORR_ANS is the option number as text and is
            // matched against "1" to "4".
            Fragment fragment = new PractiseFragment();
            Question question = questions.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("QUESTION", question.getQuestion());
            bundle.putString("OPT1", question.getOption1());
            bundle.putString("OPT2", question.getOption2());
            bundle.putString("OPT3", question.getOption3());
            bundle.putString("OPT4", question.getOption4());
            bundle.putString("CORR_ANS", question.getCorrect_answer());
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
