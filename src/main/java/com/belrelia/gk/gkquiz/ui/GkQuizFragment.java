/*
 * Shows one multiple-choice question with four answer rows, taking all of its text from the
 * fragment arguments. When a row is tapped, highlightAnswer compares its number with the CORR_ANS
 * argument, gives the row the correct or wrong background and locks all four rows. It then reports
 * the choice to the host if the host implements AnswerListener. A SELECTED argument other than -1
 * replays an earlier choice without reporting it again. Views are bound in onCreateView and filled
 * in onActivityCreated, which runs after it.
 */
package com.belrelia.gk.gkquiz.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrelia.gk.AppUtils;
import com.belrelia.gk.R;

public class GkQuizFragment extends Fragment {

    @BindView(R.id.txt_question)
    TextView txt_question;

    @BindView(R.id.txt_ans_opt1)
    TextView txt_opt_ans1;

    @BindView(R.id.txt_ans_opt2)
    TextView txt_opt_ans2;

    @BindView(R.id.txt_ans_opt3)
    TextView txt_opt_ans3;

    @BindView(R.id.txt_ans_opt4)
    TextView txt_opt_ans4;

    @BindView(R.id.tv_count)
    TextView txt_count;

    @BindView(R.id.ll_question)
    LinearLayout ll_question;

    @BindView(R.id.ll_ans1)
    LinearLayout ll_ans1;

    @BindView(R.id.ll_ans2)
    LinearLayout ll_ans2;

    @BindView(R.id.ll_ans3)
    LinearLayout ll_ans3;

    @BindView(R.id.ll_ans4)
    LinearLayout ll_ans4;

    /**
     * Stays null when the host does not implement AnswerListener; answers are then shown but not
     * reported.
     */
    AnswerListener answerListener;

    public GkQuizFragment() {
    }

    private void showQuestion() {
        txt_question.setText(getArguments().getString("QUESTION"));
        // Rows are reset to clickable with the neutral border before any stored choice is applied.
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
        txt_count.setText(getArguments().getString("COUNT"));
        // -1 means no earlier answer; any other value is the option number, 1 to 4, to replay.
        int ans = getArguments().getInt("SELECTED", -1);
        AppUtils.log("Selected = " + ans);
        // an answer was already given: show it again and lock the options
        if (ans != -1) {
            highlightAnswer(ans, true);
            ll_ans1.setClickable(false);
            ll_ans2.setClickable(false);
            ll_ans3.setClickable(false);
            ll_ans4.setClickable(false);
        }
    }

    private void highlightAnswer(int number, boolean isSelected) {
        // CORR_ANS is held as text, so it is compared with the option number as a string; for
        // example, "3" matches a tap on option 3.
        boolean correct = TextUtils.equals(getArguments().getString("CORR_ANS"), number + "");
        // The row is found by building its id name, so option 2 resolves ll_ans2; number must be 1
        // to 4 for such an id to exist.
        int resId = getResources().getIdentifier("ll_ans" + number, "id", getActivity().getPackageName());
        LinearLayout layout = getView().findViewById(resId);
        // All rows are locked before the listener is called, so later taps on this question do
        // nothing.
        ll_ans1.setClickable(false);
        ll_ans2.setClickable(false);
        ll_ans3.setClickable(false);
        ll_ans4.setClickable(false);
        if (correct) layout.setBackgroundResource(R.drawable.correct_ans);
        else layout.setBackgroundResource(R.drawable.wrong_ans);
        // isSelected is true only when replaying a stored choice, which keeps the same answer from
        // being reported twice.
        if (answerListener != null && !isSelected)
            answerListener.onAnswerSelected(number, correct);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From API 21, the question background must be an AnimationDrawable; it is cast and
        // started with a 500 ms fade-in and a 2000 ms fade-out between frames.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AnimationDrawable mAnimationDrawable = (AnimationDrawable) ll_question.getBackground();
            mAnimationDrawable.setEnterFadeDuration(500);
            mAnimationDrawable.setExitFadeDuration(2000);
            mAnimationDrawable.start();
        }
        showQuestion();
    }

    @OnClick(R.id.ll_ans1)
    void onAns1Clicked() {
        highlightAnswer(1, false);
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AnswerListener)
            answerListener = (AnswerListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practise, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public interface AnswerListener {
        void onAnswerSelected(int number, boolean isCorrect);
    }
}
