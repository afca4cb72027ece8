/*
 * Shows Katha entries one per page in a ViewPager and serves as the view for KathaPresenter.
 * onCreateView binds the widgets, and onActivityCreated then creates the shared list and the
 * presenter, whose constructor calls initViews and starts loading. showKathas appends each batch
 * to that list, which the adapter reads as well, and refreshes the pager. The buttons move to the
 * next page, the previous page, a random page or a typed page, and share the current entry; the
 * forward and random moves are bounded by kathaCount.
 */
package com.belrelia.gk.gaukhanekatha.ui;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.belrelia.gk.dto.Katha;
import com.belrelia.gk.gaukhanekatha.mvp.KathaContract;
import com.belrelia.gk.gaukhanekatha.mvp.KathaPresenter;
import com.belrelia.gk.gaukhanekatha.mvp.KathaRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class KathaFragment extends Fragment implements KathaContract.KathaView {

	KathaContract.KathaPresenterContract presenter;
	List<Katha> kathas;
	@BindView (R.id.card_count)
	CardView card_count;
	@BindView (R.id.txt_count)
	TextView tv_count;
	@BindView (R.id.share)
	ImageView share;
	@BindView (R.id.view_pager)
	ViewPager pager;
	@BindView (R.id.pbar)
	ProgressBar pbar;
	@BindView (R.id.nodata)
	TextView nodata;
	int currentPosition = 0;
	int kathaCount = 0;

	@Override
	public void initViews() {
		// The adapter keeps this same list object, so entries added later in showKathas appear
		// once notifyDataSetChanged runs.
		pager.setAdapter(new KathaSliderAdapter(getChildFragmentManager(), kathas));
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// The counter is one-based: index 0 of 12 entries shows 1/12.
				tv_count.setText((position + 1) + "/" + kathas.size());
				// share reads the entry at this index.
				currentPosition = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void showKathas(List<Katha> kathaList) {
		this.kathas.addAll(kathaList);
		// After each batch the counter reads 1 over the new total, for example 1/20, whichever
		// page is showing.
		tv_count.setText("1/" + kathas.size());
		// kathaCount follows the list size and bounds onNext, random and the goTo check.
		kathaCount = kathas.size();
		pager.getAdapter().notifyDataSetChanged();
	}

	@Override
	public void showLoading() {
		nodata.setVisibility(View.GONE);
		pbar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoading() {
		// Also makes the counter card visible.
		card_count.setVisibility(View.VISIBLE);
		nodata.setVisibility(View.GONE);
		pbar.setVisibility(View.GONE);
	}

	@Override
	public void showNoData() {
		// Only the no-data text changes here; the progress bar keeps its current visibility.
		nodata.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// This list must exist before the presenter is created, because the presenter's
		// constructor calls initViews, which hands the list to the adapter.
		kathas = new ArrayList<>();
		presenter = new KathaPresenter(new KathaRepository(), this);
		AppUtils.trackScreen("GaukhaneKatha");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_katha, container, false);
		// Binding here fills the annotated fields before onActivityCreated, where the presenter
		// first uses them.
		ButterKnife.bind(this, view);
		return view;
	}

	@OnClick (R.id.txt_next)
	void onNext() {
		// Moves forward only while the current index is below the last one; with 5 entries, index
		// 4 does not move.
		if (pager.getCurrentItem() < kathaCount - 1)
			pager.setCurrentItem(pager.getCurrentItem() + 1, true);
	}

	@OnClick (R.id.txt_prev)
	void onPrev() {
		if (pager.getCurrentItem() >= 0)
			pager.setCurrentItem(pager.getCurrentItem() - 1, true);
	}

	@OnClick (R.id.random)
	void random() {
		if (kathaCount <= 0)
			return;
		// nextInt(kathaCount) returns 0 to kathaCount-1, which is always a valid page index; the
		// guard above avoids nextInt(0), which throws.
		int randomNum = new Random().nextInt(kathaCount);
		AppUtils.trackEvent("Katha", "click", "random");
		pager.setCurrentItem(randomNum);
	}

	@OnClick (R.id.share)
	void share() {
		AppUtils.trackEvent("Katha", "click", "share");
		// Shares the question and answer of the entry at currentPosition.
		startActivity(AppUtils.createShareIntent("Share this Gaun Khane Katha", kathas.get(currentPosition).getQuestion() + "\n\nAnswer : " + kathas.get(currentPosition).getAnswer()));
	}

	@OnClick (R.id.txt_count)
	void goTo() {
		if (kathaCount > 0) {
			final EditText input = new EditText(getActivity());
			input.setHint("Enter page number");
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setPadding(AppUtils.dpToPx(16), AppUtils.dpToPx(16), AppUtils.dpToPx(16), AppUtils.dpToPx(16));
			new AlertDialog.Builder(getActivity())
					.setView(input)
					.setTitle("Go to page :")
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String num = input.getText().toString();
							// More than nine digits are past any page count and too long for an int.
							if (num.isEmpty() || num.length() > 9) {
								AppUtils.showToast(getActivity(), "Invalid page number");
							} else {
								int page = Integer.parseInt(num);
								// The typed number is one-based and is checked against the adapter
								// count before being turned into an index, so entering 7 selects
								// index 6.
								if (page <= pager.getAdapter().getCount()) {
									pager.setCurrentItem(page - 1, true);
								} else {
									AppUtils.showToast(getActivity(), "Invalid page number");
								}
							}
						}
					})
					.setNegativeButton("Cancel", null)
					.show();
		}
	}
}
