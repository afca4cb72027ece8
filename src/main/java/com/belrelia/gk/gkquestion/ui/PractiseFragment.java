/*
 * Shows one question with four answer rows, filled from its arguments bundle (QUESTION, OPT1 to
 * OPT4, CORR_ANS). Views are bound in onCreateView. They are filled in onActivityCreated, after
 * the question background animation has been started on API 21 and newer. Tapping a row passes its
 * number to highlightAnswer. A matching row gets the correct_ans background. Otherwise it gets
 * wrong_ans, and the correct row is given correct_ans.
 */
package com.belrelia.gk.gkquestion.ui;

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

public class PractiseFragment extends Fragment {
    @BindView(R.id.txt_question)
    TextView txt_question;
    @BindView(R.id.ll_ans1)
    LinearLayout ll_ans1;
    @BindView(R.id.ll_ans2)
    LinearLayout ll_ans2;
    @BindView(R.id.ll_ans3)
    LinearLayout ll_ans3;
    @BindView(R.id.ll_ans4)
    LinearLayout ll_ans4;
    @BindView(R.id.txt_ans_opt1)
    TextView txt_opt_ans1;
    @BindView(R.id.txt_ans_opt2)
    TextView txt_opt_ans2;
    @BindView(R.id.txt_ans_opt3)
    TextView txt_opt_ans3;
    @BindView(R.id.txt_ans_opt4)
    TextView txt_opt_ans4;

    /**
     * Set in onAttach only when the host implements AnswerListener, which declares no methods;
     * otherwise it stays null.
     */
    AnswerListener listener;

    /**
     * Resets all four rows to clickable with grey_border before setting the texts, so a rebuilt
     * page starts without highlights.
     */
    private void populateQuestion() {
        txt_question.setText(getArguments().getString("QUESTION"));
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
        // The practice pager adapter puts no "SELECTED" key, so its pages log the default -1.
        AppUtils.log("Selected = " + getArguments().getInt("SELECTED", -1));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On API 21 and up, the question's background is cast to AnimationDrawable and started
        // with a 500 ms fade-in and a 2000 ms fade-out between frames.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AnimationDrawable anim = (AnimationDrawable) txt_question.getBackground();
            anim.setEnterFadeDuration(500);
            anim.setExitFadeDuration(2000);
            anim.start();
        }
        // Runs after onCreateView, so the bound views exist when the texts are set.
        populateQuestion();

    }

    @OnClick(R.id.ll_ans1)
    void onAns1Clicked() {
        highlightAnswer(1);
    }

    @OnClick(R.id.ll_ans2)
    void onAns2Clicked() {
        highlightAnswer(2);
    }

    @OnClick(R.id.ll_ans3)
    void onAns3Clicked() {
        highlightAnswer(3);
    }

    @OnClick(R.id.ll_ans4)
    void onAns4Clicked() {
        highlightAnswer(4);
    }

    /**
     * Finds the tapped row by building the id name at runtime, so answer 3 resolves "ll_ans3".
     * CORR_ANS is compared as text with the number, so "3" matches 3.
     */
    private void highlightAnswer(int ans) {
        String correctId = getArguments().getString("CORR_ANS");
        boolean correct = TextUtils.equals(correctId, "" + ans);
        int resId = getResources().getIdentifier("ll_ans" + ans, "id", getActivity().getPackageName());
        LinearLayout layout = getView().findViewById(resId);
        if (correct) {
            layout.setBackgroundResource(R.drawable.correct_ans);
        } else {
            layout.setBackgroundResource(R.drawable.wrong_ans);
            // On a wrong answer, the correct row is found by the same name lookup using CORR_ANS.
            int correctResId = getResources().getIdentifier("ll_ans" + correctId, "id", getActivity().getPackageName());
            getView().findViewById(correctResId).setBackgroundResource(R.drawable.correct_ans);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AnswerListener) {
            listener = (AnswerListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the pager adds the page view itself; binding
        // then fills the annotated fields from this view.
        View view = inflater.inflate(R.layout.fragment_gkpractise, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public interface AnswerListener {

    }
}
