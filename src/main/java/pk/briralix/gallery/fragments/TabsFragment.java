/*
 * Hosts the main tabbed screen: a scrollable TabLayout bound to a ViewPager whose pages come from
 * TabsPagerAdapter, with a CategoryFragment at position 0. tabLayout and viewPager are static, so
 * they point to the views from the most recent onCreateView and can be reached from elsewhere.
 * Like the favorites screen, it casts its host to MainActivity and hands it the toolbar in
 * onCreateView and again in onActivityCreated.
 */
package pk.briralix.gallery.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import pk.briralix.gallery.MainActivity;
import pk.briralix.gallery.utilities.AppBarLayoutBehavior;
import studio.kinza.NewHotWallpaper.R;

public class TabsFragment extends Fragment {

    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    private Toolbar toolbar;
    /**
     * This is also the adapter's page count, so with 1 only the category page exists. Raising it
     * also needs getItem to return a fragment for the new positions, since it returns null for every
     * position except 0.
     */
    public static int offscreenPageLimit = 1;
    private MainActivity mainActivity;

    public TabsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    private void setupToolbar() {
        toolbar.setTitle(getString(R.string.app_name));
        mainActivity.setupToolbar(toolbar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.tab_layout, container, false);


        // Add Behavior
        CoordinatorLayout.LayoutParams appbarParams = (CoordinatorLayout.LayoutParams) ((AppBarLayout) view.findViewById(R.id.tab_appbar_layout)).getLayoutParams();
        // The cast assumes the app bar's parent is a CoordinatorLayout; the app bar's scroll
        // behavior is then replaced with AppBarLayoutBehavior.
        appbarParams.setBehavior(new AppBarLayoutBehavior());

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The pager's offscreen limit and the adapter's page count both come from the same static
        // value.
        viewPager.setOffscreenPageLimit(offscreenPageLimit);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        setupToolbar();

        // Set up the ViewPager with the sections adapter.
        TabsPagerAdapter adapter = new TabsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        // Posted to the tab layout's queue, so binding happens after onCreateView returns.
        // setupWithViewPager builds the tabs from the adapter's getCount and getPageTitle, and the
        // pager is then moved to the first page.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setCurrentItem(0);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity.initToolbar(toolbar);
    }

    /**
     * Uses the child fragment manager, so its pages belong to this fragment. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed and the others
     * stay at STARTED.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {
        private TabsPagerAdapter(FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return offscreenPageLimit;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new CategoryFragment();
            }
            return null;
        }

        /**
         * Titles exist for positions 0 to 4; any other position gets a null title.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return TabsFragment.this.getResources().getString(R.string.tab_category);
                case 1:
                    return TabsFragment.this.getResources().getString(R.string.tab_recent);
                case 2:
                    return TabsFragment.this.getResources().getString(R.string.tab_featured);
                case 3:
                    return TabsFragment.this.getResources().getString(R.string.tab_popular);
                case 4:
                    return TabsFragment.this.getResources().getString(R.string.tab_shuffle);
            }
            return null;
        }
    }
}
