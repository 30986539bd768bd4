/*
 * Drives each calculator page inside a running MainActivity under Robolectric: helpers move the
 * pager to a page and fetch its fragment view, type into fields, pick spinner entries and read the
 * result text. The tests check worked results, unit changes, the greeting on missing, zero or
 * lone-dot input, and that spinner choices return in a fresh activity.
 */
package com.seldatix.speeddistancetimecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each calculator as MainActivity hosts it: fields typed, spinners turned, the result read.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * Text the result view shows whenever the inputs can't give an answer.
     */
    private static final String GREETING = "Have a nice day!";

    private View page(MainActivity activity, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        pager.setCurrentItem(position, false);
        // Runs queued main-thread work so the pager has added the page's fragment before the
        // lookup, which uses FragmentPagerAdapter's "android:switcher:<pager id>:<position>" tag.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).getView();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private void select(View page, int id, int position) {
        ((Spinner) page.findViewById(id)).setSelection(position);
        // Flushes the looper so the page has reacted to the new selection before the result is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String result(View page) {
        return ((TextView) page.findViewById(R.id.resultview)).getText().toString();
    }

    @Test
    public void speedPageGivesTheAverageSpeedInFiveUnits() {
        View speed = page(start(), 0);
        select(speed, R.id.spinner1, 1);
        type(speed, R.id.edittext1, "10");
        type(speed, R.id.edittext3, "30");
        // The two figures agree, since 20 km/h is 20000 m / 3600 s ≈ 5.56 m/s; the result text is
        // passed as the message, so a failure shows it.
        assertTrue(result(speed), result(speed).contains("20.00 kmh"));
        assertTrue(result(speed), result(speed).contains("5.56 meters/sec"));

        select(speed, R.id.spinner1, 2);
        assertTrue(result(speed), result(speed).contains("20.00 mph"));

        type(speed, R.id.edittext1, "");
        assertEquals(GREETING, result(speed));
        // A spinner change also recalculates, and it must still fall back to the greeting while a
        // field is empty.
        select(speed, R.id.spinner1, 1);
        assertEquals(GREETING, result(speed));
    }

    @Test
    public void distancePageGivesMilesAndKm() {
        View distance = page(start(), 1);
        type(distance, R.id.edittext1, "40");
        type(distance, R.id.edittext2, "1");
        type(distance, R.id.edittext3, "30");
        // 60 = 40 × 1.5, and 60 miles × 1.609 ≈ 96.56 km.
        assertTrue(result(distance), result(distance).contains("60.00 miles"));
        assertTrue(result(distance), result(distance).contains("96.56 km"));

        select(distance, R.id.spinner1, 1);
        assertTrue(result(distance), result(distance).contains("60.00 km"));

        type(distance, R.id.edittext1, "");
        type(distance, R.id.edittext2, "");
        type(distance, R.id.edittext3, "");
        assertEquals(GREETING, result(distance));
        type(distance, R.id.edittext1, "40");
        type(distance, R.id.edittext2, "1");
        type(distance, R.id.edittext1, "");
        // edittext1 and edittext3 are both empty again, so reselecting a unit must give the
        // greeting.
        select(distance, R.id.spinner1, 0);
        assertEquals(GREETING, result(distance));
    }

    @Test
    public void timePageGivesHoursMinutesAndSeconds() {
        View time = page(start(), 2);
        select(time, R.id.spinner2, 1);
        type(time, R.id.edittext1, "5");
        type(time, R.id.edittext2, "10");
        // 4473 seconds rather than the 7200 that 10 / 5 would give, so these starting units
        // involve a conversion.
        assertEquals("Your Required Time is \n1 hour 14 minutes 33 seconds", result(time));

        select(time, R.id.spinner1, 1);
        // With spinner1 on its second unit the answer is exactly 10 / 5 = 2 hours.
        assertEquals("Your Required Time is \n2 hour 0 minutes 0 seconds", result(time));

        type(time, R.id.edittext2, "0");
        assertEquals(GREETING, result(time));
        type(time, R.id.edittext2, "10");
        type(time, R.id.edittext1, "");
        select(time, R.id.spinner1, 0);
        assertEquals(GREETING, result(time));
    }

    @Test
    public void aLoneDecimalPointCountsAsEmpty() {
        MainActivity activity = start();
        View speed = page(activity, 0);
        type(speed, R.id.edittext2, "1");
        // A bare "." gives the same greeting as an empty field on every page.
        type(speed, R.id.edittext1, ".");
        assertEquals(GREETING, result(speed));

        View distance = page(activity, 1);
        type(distance, R.id.edittext2, "1");
        type(distance, R.id.edittext1, ".");
        assertEquals(GREETING, result(distance));

        View time = page(activity, 2);
        type(time, R.id.edittext2, "10");
        type(time, R.id.edittext1, ".");
        assertEquals(GREETING, result(time));
    }

    @Test
    public void chosenUnitsAreSelectedAgainOnTheNextStart() {
        MainActivity first = start();
        select(page(first, 0), R.id.spinner1, 3);
        select(page(first, 1), R.id.spinner1, 1);
        View time = page(first, 2);
        select(time, R.id.spinner1, 1);
        select(time, R.id.spinner2, 0);

        // A second activity in the same test starts with the units picked in the first, so the
        // choices are stored outside the activity.
        MainActivity second = start();
        assertEquals("Yards", ((Spinner) page(second, 0).findViewById(R.id.spinner1)).getSelectedItem());
        assertEquals("kph", ((Spinner) page(second, 1).findViewById(R.id.spinner1)).getSelectedItem());
        time = page(second, 2);
        assertEquals("kph", ((Spinner) time.findViewById(R.id.spinner1)).getSelectedItem());
        assertEquals("Meter", ((Spinner) time.findViewById(R.id.spinner2)).getSelectedItem());
    }
}
