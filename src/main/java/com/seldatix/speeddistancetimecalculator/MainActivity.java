/*
 * Builds a three-page swipe screen: the activity inflates its layout, finds the ViewPager and
 * gives it an adapter that makes a speed, distance or time fragment for each position and takes
 * each page title from string resources.
 */
package com.seldatix.speeddistancetimecalculator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Hosts the Speed, Distance and Time calculators as swipeable pages.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * A non-static inner class, so getPageTitle can call the activity's getString; getCount fixes
     * the positions at 0 to 2.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a new fragment only when it holds none for that
            // position, so each page is built once; the default branch serves position 2.
            switch (position) {
                case 0:
                    return new SpeedFragment();
                case 1:
                    return new DistanceFragment();
                default:
                    return new TimeFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.title_speed);
                case 1:
                    return getString(R.string.title_distance);
                default:
                    return getString(R.string.title_time);
            }
        }
    }
}
