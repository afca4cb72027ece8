/*
 * Shows one question of a set: the question text as centered HTML in a WebView, plus four option
 * rows, all filled from the arguments that QuestionPagerAdapter.getItem supplies. onCreateView
 * binds the views and onActivityCreated fills them, so setupQuestion always finds them bound. A
 * tap on a row goes to highlightAnswer, which marks the chosen row with correct_ans or wrong_ans,
 * marks the correct row, locks all four rows and reports the choice to the host activity. A page
 * built with a saved "SELECTED" choice redraws that choice without reporting it.
 */
package com.belrelia.gk.pictureQuiz.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrelia.gk.R;
import com.belrelia.gk.gkquiz.ui.GkQuizFragment;

public class PictureQuizPractiseFragment extends Fragment {

    @BindView(R.id.wv_question)
    WebView wv_question;

    @BindView(R.id.txt_ans_opt1)
    TextView txt_opt_ans1;

    @BindView(R.id.txt_ans_opt2)
    TextView txt_opt_ans2;

    @BindView(R.id.txt_ans_opt3)
    TextView txt_opt_ans3;

    @BindView(R.id.txt_ans_opt4)
    TextView txt_opt_ans4;

    @BindView(R.id.ll_ans1)
    LinearLayout ll_ans1;

    @BindView(R.id.ll_ans2)
    LinearLayout ll_ans2;

    @BindView(R.id.ll_ans3)
    LinearLayout ll_ans3;

    @BindView(R.id.ll_ans4)
    LinearLayout ll_ans4;

    @BindView(R.id.pbar)
    ProgressBar pbar;


    /**
     * Set in onAttach only when the host implements AnswerListener. While it stays null, taps
     * still highlight but nothing is reported.
     */
    GkQuizFragment.AnswerListener listener;

    @OnClick(R.id.ll_ans1)
    void onAns1Clicked() {
        highlightAnswer(1, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupQuestion();
    }

    @OnClick(R.id.ll_ans2)
    void onAns2Clicked() {
        highlightAnswer(2, false);

    }

    @OnClick(R.id.ll_ans3)
    void onAns3Clicked() {
        highlightAnswer(3, false);

    }

    @OnClick(R.id.ll_ans4)
    void onAns4Clicked() {

        highlightAnswer(4, false);
    }

    private void setupQuestion() {

        // The base URL is null and the question string goes into the markup unchanged, so any tags
        // it holds are rendered.
        wv_question.loadDataWithBaseURL(null,"<center>"+getArguments().getString("QUESTION")+"</center>", "text/html", "utf-8", null);
        // The spinner stays visible until the WebView reports that the question page has finished
        // loading.
        wv_question.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {

                    pbar.setVisibility(View.GONE);
                } catch (Exception e) {


                }
            }
        });


        // Rows start clickable with a grey border before any saved choice is applied.
        ll_ans1.setClickable(true);
        ll_ans2.setClickable(true);
        ll_ans3.setClickable(true);
        ll_ans4.setClickable(true);

        ll_ans1.setBackgroundResource(R.drawable.grey_border);
        ll_ans2.setBackgroundResource(R.drawable.grey_border);
        ll_ans3.setBackgroundResource(R.drawable.grey_border);
        ll_ans4.setBackgroundResource(R.drawable.grey_border);


        txt_opt_ans1.setText(getArguments().getString("OPT1"));
        txt_opt_ans2.setText(getArguments().getString("OPT2"));
        txt_opt_ans3.setText(getArguments().getString("OPT3"));
        txt_opt_ans4.setText(getArguments().getString("OPT4"));


        // -1 means no saved choice. A saved 2, for example, highlights row 2 with restoring set,
        // so the activity is not told again.
        int selected = getArguments().getInt("SELECTED", -1);
        if (selected != -1) {
            highlightAnswer(selected, true);
            ll_ans1.setClickable(false);
            ll_ans2.setClickable(false);
            ll_ans3.setClickable(false);
            ll_ans4.setClickable(false);

        }
    }

    private void highlightAnswer(int ansNumber, boolean restoring) {
        String correctAns = getArguments().getString("CORR_ANS");
        // CORR_ANS holds the option number as text, so choosing 3 matches only when it is "3". It
        // must be one of "1" to "4" for the correct row to be found below.
        boolean correctAnswerSelected = TextUtils.equals(correctAns, ansNumber + "");
        // answer rows are looked up by their id names "ll_ans1".."ll_ans4"
        int id = getResources().getIdentifier("ll_ans" + ansNumber, "id", getActivity().getPackageName());
        LinearLayout linearLayout = getView().findViewById(id);

        // Locking every row limits each page to one reported answer.
        ll_ans1.setClickable(false);
        ll_ans2.setClickable(false);
        ll_ans3.setClickable(false);
        ll_ans4.setClickable(false);

        if (correctAnswerSelected) {
            linearLayout.setBackgroundResource(R.drawable.correct_ans);
        } else {
            linearLayout.setBackgroundResource(R.drawable.wrong_ans);
            View correctRow = getView().findViewById(getResources().getIdentifier("ll_ans" + correctAns, "id", getActivity().getPackageName()));
            correctRow.setBackgroundResource(R.drawable.correct_ans);
        }
        // Restored choices skip the callback, so rebuilding a page never counts it twice.
        if (null != listener && !restoring)
            listener.onAnswerSelected(ansNumber, correctAnswerSelected);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GkQuizFragment.AnswerListener)
            listener = (GkQuizFragment.AnswerListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_picture_quiz, container, false);

        ButterKnife.bind(this, view);

        return view;
    }
}
