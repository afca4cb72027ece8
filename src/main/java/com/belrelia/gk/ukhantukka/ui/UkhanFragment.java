/*
 * Shows ukhans one per page in a ViewPager, with an "n/total" counter and next, previous, random,
 * share and go-to-page controls. onActivityCreated creates the list before the presenter, because
 * the presenter's constructor calls initViews at once, and initViews builds the slider adapter
 * over that same list. showUkhans appends each batch to the list and notifies the pager. count
 * mirrors the list size so the buttons and the dialog stay within range.
 */
package com.belrelia.gk.ukhantukka.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrelia.gk.AppUtils;
import com.belrelia.gk.R;
import com.belrelia.gk.dto.Ukhan;
import com.belrelia.gk.ukhantukka.mvp.UkhanContract;
import com.belrelia.gk.ukhantukka.mvp.UkhanListPresenter;
import com.belrelia.gk.ukhantukka.mvp.UkhanRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class UkhanFragment extends Fragment implements UkhanContract.UkhanView {

    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.pbar)
    ProgressBar pbar;
    @BindView(R.id.nodata)
    TextView nodata;
    @BindView(R.id.txt_count)
    TextView tv_count;
    @BindView(R.id.card_count)
    CardView card_count;
    @BindView(R.id.view_pager)
    ViewPager pager;
    UkhanContract.UkhanPresenter presenter;
    /**
     * Shared with UkhanSliderAdapter; items appended here reach the pager once
     * notifyDataSetChanged runs.
     */
    List<Ukhan> ukhans;
    /**
     * Kept in step by the page listener so share sends the ukhan being viewed.
     */
    int currentPosition = 0;
    /**
     * Zero until the first batch arrives, which makes the page dialog and the random jump do
     * nothing.
     */
    int count = 0;

    @Override
    public void initViews() {
        pager.setAdapter(new UkhanSliderAdapter(getChildFragmentManager(), ukhans));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The count is one-based: position 0 of 15 items shows "1/15".
                tv_count.setText((position + 1) + "/" + ukhans.size());
                currentPosition = position;
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

        });
    }

    @Override
    public void showUkhans(List<Ukhan> items) {
        this.ukhans.addAll(items);
        // After each batch the counter shows page 1 over the new total, for example "1/40" once a
        // second batch of 20 arrives.
        tv_count.setText("1/" + ukhans.size());
        count = ukhans.size();
        pager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        nodata.setVisibility(View.GONE);
        pbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // The counter card first becomes visible here, once a non-empty batch has been shown.
        card_count.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.GONE);
        pbar.setVisibility(View.GONE);
    }

    @Override
    public void showNoData() {
        nodata.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.txt_count)
    void goTo(){
        if (count>0){
            final EditText input = new EditText(getActivity());
            input.setHint("Enter page number");
            // The number keypad gives digits only, so the text holds no sign.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setPadding(AppUtils.dpToPx(16),AppUtils.dpToPx(16),AppUtils.dpToPx(16),AppUtils.dpToPx(16));
            new AlertDialog.Builder(getActivity()).setView(input).setTitle("Go to page :").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String num = input.getText().toString();
                    // More than nine digits are past any page count and too long for an int.
                    if( num.isEmpty() || num.length() > 9){
                        AppUtils.showToast(getActivity(),"Invalid page number");
                    }else{
                        // For example, "5" with 15 pages selects item 4; "0" passes the check and
                        // asks for -1, which ViewPager clamps to the first page.
                        int page = Integer.parseInt(num);
                        if (page<=pager.getAdapter().getCount()){
                            pager.setCurrentItem(page-1, true);
                        }else{
                            AppUtils.showToast(getActivity(),"Invalid page number");
                        }
                    }
                }
            }).setNegativeButton("Cancel",null).show();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before the presenter, whose constructor runs initViews, which builds the
        // adapter over this list.
        ukhans = new ArrayList<>();
        // Creating the presenter starts the first load immediately.
        presenter = new UkhanListPresenter(new UkhanRepository(), this);
        AppUtils.trackScreen("Ukhan");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_katha, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @OnClick(R.id.txt_next)
    void onNext(){
        // With count 15, only items 0 to 13 can advance, so the last page stays put.
        if (pager.getCurrentItem() < (count-1)){
            pager.setCurrentItem(pager.getCurrentItem()+1,true);

        }
    }
    @OnClick(R.id.txt_prev)
    void onPrev(){
        if (pager.getCurrentItem() >= 0){
            // At the first page this asks for -1, which ViewPager clamps to page 0.
            pager.setCurrentItem(pager.getCurrentItem()-1,true);
        }
    }

    @OnClick(R.id.random)
    void random(){
        if (count > 0) {
            // Gives 0 to count-1, a valid index, and jumps without the smooth scroll that next and
            // previous use.
            int randomNum = new Random().nextInt(count);
            AppUtils.trackEvent("Ukhan","click","random");
            pager.setCurrentItem(randomNum);
        }
    }

    @OnClick(R.id.share)
    void share(){
        AppUtils.trackEvent("Ukhan","click","share");
        // Skips sharing when the list has no item at the tracked position, for example before
        // anything has loaded.
        if (currentPosition < ukhans.size()) {
            startActivity(AppUtils.createShareIntent("Share this Ukhan Tukka", ukhans.get(currentPosition).getName()));
        }
    }
}
