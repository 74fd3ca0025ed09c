package com.valrebex.my.mybritishcoins;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its Android host here, and prints what the main screen lists.
 * Not a test: run it with mvn -q test -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(activity.getTitle());
        ListView coinList = activity.findViewById(R.id.coinList);
        for (int i = 0; i < coinList.getCount(); i++) {
            System.out.println("  " + coinList.getItemAtPosition(i));
        }
    }
}
