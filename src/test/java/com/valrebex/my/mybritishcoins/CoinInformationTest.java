/*
 * Drives the coin detail screen under Robolectric, using the same intent extras the start screen
 * sends. It checks the header text and picture, and that the quantity stays within 0 to 100 and is
 * saved to both SharedPreferences and InternalDataAccess on each tap. It also checks year ticks
 * stored per coin-plus-year key, with the coin's own key set only while every year is ticked, and
 * an interstitial after each twentieth tick when ads are allowed. Ads are counted by the log lines
 * that InterstitialAd.show writes under its tag.
 */
package com.valrebex.my.mybritishcoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CoinInformationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preferences file named "MainActivity" is where the counts and tick flags asserted below
     * are read from.
     */
    private final SharedPreferences settings = app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    private CoinObject coin;

    @Before
    public void setUp() throws Exception {
        // Clears the shared InternalDataAccess instance, so each test starts from this test's
        // application.
        MainActivityTest.forgetUserData();
        coin = new CoinObject("peter_rabbit");
        coin.setCoinName("Peter Rabbit");
        coin.setInfo("Beatrix Potter's rabbit");
        coin.setSection(CoinObject.Sections.MAINLAND);
        // Years are given out of order; the list is expected to show them newest first as 2019,
        // 2017, 2016.
        coin.setReleases(new ArrayList<>(Arrays.asList(new Release(2016, 9700000), new Release(2019, 0), new Release(2017, 1234567))));
    }

    private CoinInformation open() {
        Intent intent = new Intent(app, CoinInformation.class).putExtra("coin", coin).putExtra("id", R.drawable.peter_rabbit);
        return Robolectric.buildActivity(CoinInformation.class, intent).setup().get();
    }

    private View[] rows(CoinInformation activity) {
        ListView list = activity.findViewById(R.id.list);
        View[] rows = new View[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) {
            // A null convertView makes the adapter build a fresh row for each position, so clicks
            // act on the listeners that getView attaches.
            rows[i] = list.getAdapter().getView(i, null, list);
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCoinAndUpCloses() {
        CoinInformation activity = open();
        // The coinName view holds name, info and origin joined by newlines, and the MAINLAND
        // section shows as "Origin: Mainland UK".
        assertEquals("Peter Rabbit\nBeatrix Potter's rabbit\nOrigin: Mainland UK", text(activity.getWindow().getDecorView(), R.id.coinName));
        ImageView picture = activity.findViewById(R.id.coinPic);
        assertEquals(R.drawable.peter_rabbit, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // The action bar's up item is expected to finish the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countStaysWithin0And100AndIsSavedOnEveryTap() {
        CoinInformation activity = open();
        TextView quantity = activity.findViewById(R.id.quantity);
        // Decreasing at 0 leaves the count at 0.
        activity.findViewById(R.id.lessQuantity).performClick();
        assertEquals("0", quantity.getText().toString());
        // 101 increases from 0 would reach 101, so "100" below shows the upper clamp.
        for (int i = 0; i < 101; i++) {
            activity.findViewById(R.id.moreQuantity).performClick();
        }
        assertEquals("100", quantity.getText().toString());
        activity.findViewById(R.id.lessQuantity).performClick();
        // After one decrease from 100, 99 is stored both in preferences and in InternalDataAccess.
        assertEquals(99, settings.getInt("peter_rabbit", 0));
        assertEquals(99, (int) InternalDataAccess.getInstance(app).getData("peter_rabbit"));

        // Preferences say 3 and InternalDataAccess says 7; a reopened screen showing 7 means
        // InternalDataAccess wins.
        settings.edit().putInt("peter_rabbit", 3).commit();
        InternalDataAccess.getInstance(app).setSize("peter_rabbit", 7);
        assertEquals("7", ((TextView) open().findViewById(R.id.quantity)).getText().toString());
    }

    @Test
    public void yearsAreTickedByBoxOrRowAndAllTickedMarksTheCoin() {
        View[] rows = rows(open());
        assertEquals("2019", text(rows[0], R.id.year));
        // A mintage of 0 is shown as "N/A", and 1234567 is shown with grouping separators.
        assertEquals("N/A", text(rows[0], R.id.mintage));
        assertEquals("2017", text(rows[1], R.id.year));
        assertEquals("1,234,567", text(rows[1], R.id.mintage));

        // Ticking works through the checkbox and through the whole row; each sets key
        // "peter_rabbit" plus the year to 1.
        rows[0].findViewById(R.id.yearBox).performClick();
        rows[1].performClick();
        assertEquals(1, settings.getInt("peter_rabbit2019", 0));
        assertEquals(1, settings.getInt("peter_rabbit2017", 0));
        // With two of three years ticked, the coin's own key is still 0; ticking 2016 next sets it
        // to 1.
        assertEquals(0, settings.getInt("peter_rabbit", 0));
        rows[2].performClick();
        assertEquals(1, settings.getInt("peter_rabbit", 0));

        // Clicking a ticked row unticks it, which also clears the coin's all-ticked key.
        rows[0].performClick();
        assertEquals(0, settings.getInt("peter_rabbit2019", 0));
        assertEquals(0, settings.getInt("peter_rabbit", 0));

        // The reopened screen takes its ticks from the stored flags: 2019 unticked, 2017 ticked.
        View[] reopened = rows(open());
        assertFalse(((CheckBox) reopened[0].findViewById(R.id.yearBox)).isChecked());
        assertTrue(((CheckBox) reopened[1].findViewById(R.id.yearBox)).isChecked());
    }

    /**
     * Forty releases from 1980 to 2019, with every year except 2019 ticked in preferences. Only
     * the 2019 row is ever built, so the all-ticked key can reach 1 only if the stored flags are
     * checked for years whose rows were never shown.
     */
    @Test
    public void allTickedCountsYearsWhoseRowsWereNeverShown() {
        ArrayList<Release> releases = new ArrayList<>();
        for (int year = 1980; year <= 2019; year++) {
            releases.add(new Release(year, 1000));
            settings.edit().putInt("peter_rabbit" + year, year < 2019 ? 1 : 0).commit();
        }
        coin.setReleases(releases);
        ListView list = open().findViewById(R.id.list);
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(1, settings.getInt("peter_rabbit", 0));
    }

    @Test
    public void everyTwentiethTickShowsTheInterstitialWhenAdsAreAllowed() {
        View row = rows(open())[0];
        for (int i = 1; i <= 40; i++) {
            row.performClick();
            int shown = ShadowLog.getLogsForTag("InterstitialAd").size();
            // Integer division gives the expected count: ticks 1 to 19 give 0, tick 20 gives 1,
            // tick 40 gives 2. Each tap counts, whether it ticks or unticks.
            assertEquals("after tick " + i, i / 20, shown);
        }

        // Turning off the showAds default preference stops further interstitials, so 20 more taps
        // leave the count at 2.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.showAds), false).commit();
        for (int i = 0; i < 20; i++) {
            row.performClick();
        }
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
