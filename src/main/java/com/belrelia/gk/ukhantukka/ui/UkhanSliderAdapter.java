/*
 * Pages through ukhans, making one page fragment per item. The list lives in a static field so the
 * static nested page fragment can read it by index. Each page stores only its index in its
 * arguments and looks up its ukhan when its view is created, then shows the name in quotes. The
 * count follows the list's current size, so items appended elsewhere appear after
 * notifyDataSetChanged.
 */
package com.belrelia.gk.ukhantukka.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrelia.gk.R;
import com.belrelia.gk.dto.Ukhan;

import java.util.List;

public class UkhanSliderAdapter extends FragmentStatePagerAdapter {

    /**
     * Static and overwritten by each constructor, so every page reads the list from the most
     * recently built adapter.
     */
    static List<Ukhan> ukhans;

    public UkhanSliderAdapter(FragmentManager fm, List<Ukhan> ukhans) {
        super(fm);
        UkhanSliderAdapter.ukhans = ukhans;
    }

    @Override
    public int getCount() {
        // Read from the list each time, so appended items count as soon as the pager is told of
        // the change.
        return ukhans.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new page is made whenever the pager needs one it has no saved state for.
        return ScreenSlidePageFragment.newInstance(position);
    }

    public static class ScreenSlidePageFragment extends Fragment {

        public static Fragment newInstance(int page) {
            ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
            Bundle bundle = new Bundle();
            // Only the index is stored, and it is kept in arguments so a recreated page still
            // knows its place.
            bundle.putInt("page", page);
            fragment.setArguments(bundle);
            return fragment;
        }

        int position;
        Ukhan ukhan;
        @BindView(R.id.txt_question)
        TextView tv_question;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Falls back to page 0 when the argument is missing.
            position = getArguments().getInt("page", 0);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_ukhan, container, false);
            // The lookup happens when the view is created, so the page shows whatever item sits at
            // that index now; an index beyond the list throws.
            ukhan = ukhans.get(position);
            ButterKnife.bind(this, rootView);
            // The name is wrapped in double quotes: a name X is shown as "X".
            tv_question.setText("\""+ukhan.getName()+"\"");
            return rootView;
        }

    }
}
