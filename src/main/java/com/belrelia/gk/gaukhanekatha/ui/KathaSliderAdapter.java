/*
 * Turns a list of Katha into swipeable pages, one fragment per entry. The list sits in a static
 * field so that each page fragment, which is created with only its index in its arguments, can
 * fetch its own entry; each new adapter replaces that list for all pages. A page shows the
 * question and a fixed underlined label, which is replaced by the answer when tapped.
 */
package com.belrelia.gk.gaukhanekatha.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrelia.gk.AppUtils;
import com.belrelia.gk.R;
import com.belrelia.gk.dto.Katha;

import java.util.List;

public class KathaSliderAdapter extends FragmentStatePagerAdapter {
	/**
	 * Shared by every page; it is the caller's list object, so entries the caller adds later
	 * change getCount.
	 */
	static List<Katha> kathas;

	public KathaSliderAdapter(FragmentManager fm, List<Katha> kathas) {
		super(fm);
		KathaSliderAdapter.kathas = kathas;
	}

	@Override
	public int getCount() {
		return kathas.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Only the index is passed, so the page reads its Katha from the static list when its view
		// is built.
		return ScreenSlidePageFragment.newInstance(position);
	}

	public static class ScreenSlidePageFragment extends Fragment {
		int pageIndex;
		@BindView (R.id.txt_question)
		TextView tv_question;
		@BindView (R.id.txt_showanswer)
		TextView txt_showAns;
		Katha katha;

		public static Fragment newInstance(int position) {
			ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
			Bundle args = new Bundle();
			args.putInt("page", position);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Bundle args = getArguments();
			// A missing page argument falls back to index 0.
			pageIndex = args.getInt("page", 0);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_katha_slide, container, false);

			// pageIndex must lie within the static list at this point.
			katha = KathaSliderAdapter.kathas.get(pageIndex);

			ButterKnife.bind(this, view);

			SpannableString content = new SpannableString("हेर्नुहोस");
			// The underline covers the whole label.
			content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
			txt_showAns.setText(content);
			tv_question.setText(katha.getQuestion());
			return view;
		}

		@OnClick (R.id.txt_showanswer)
		void showAnswer() {
			AppUtils.trackScreen("Katha-ShowAnswer");
			// The answer replaces the label, while the question stays on screen.
			txt_showAns.setText(katha.getAnswer());
		}
	}
}
