/*
 * Tests the start screen: the asset catalogue fills the list, a tapped row starts the detail
 * screen with the coin and its drawable id, and a pause writes user data to the "user-data" file.
 * They also check that the other-app popup opens a store page. Before each test, and mid-test to
 * force a reload, the static InternalDataAccess instance is cleared by reflection, so it is
 * rebuilt with the current application.
 */
package com.valrebex.my.mybritishcoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** InternalDataAccess keeps its first Context for the process; each test's app is new. */
    static void forgetUserData() throws Exception {
        // Reflection reaches the private static field, and setting it to null makes the next
        // getInstance build a new instance.
        Field dataAccess = InternalDataAccess.class.getDeclaredField("dataAccess");
        dataAccess.setAccessible(true);
        dataAccess.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        forgetUserData();
    }

    @Test
    public void listsTheCatalogueAndOpensATappedCoin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView coinList = activity.findViewById(R.id.coinList);
        // The bundled catalogue is expected to hold 8 coins, with "Kew Gardens" first.
        assertEquals(8, coinList.getCount());
        assertEquals("Kew Gardens", coinList.getItemAtPosition(0));

        // Position 1 is Peter Rabbit, so the started intent must carry that coin and
        // R.drawable.peter_rabbit as "id".
        coinList.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoinInformation.class.getName(), started.getComponent().getClassName());
        assertEquals("Peter Rabbit", ((CoinObject) started.getSerializableExtra("coin")).getCoinName());
        assertEquals(R.drawable.peter_rabbit, started.getIntExtra("id", 0));
    }

    @Test
    public void pausingSavesCountsToTheUserDataFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Records a count of 4 after setup; the pause that follows must be what writes it to disk.
        StorageManager.saveCoin("kew_gardens", 4, app, app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE));
        controller.pause();

        // The file holds a JSON object that maps coin id to count, so one coin with 4 gives
        // {"kew_gardens":4}.
        String saved = new String(Files.readAllBytes(new File(app.getFilesDir(), "user-data").toPath()), "UTF-8");
        assertEquals("{\"kew_gardens\":4}", saved);
        // Dropping the cached instance makes getInstance read the file again, so 4 shows the count
        // was reloaded from disk.
        forgetUserData();
        assertEquals(4, (int) InternalDataAccess.getInstance(app).getData("kew_gardens"));
    }

    @Test
    public void otherAppPopupOpensTheStorePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.otherApp).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView description = popup.getContentView().findViewById(R.id.description);
        // The popup's description is expected to begin with the other app's name.
        assertTrue(description.getText().toString().startsWith("Hidden Album"));

        popup.getContentView().findViewById(R.id.getIt).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The get-it button opens an ACTION_VIEW intent whose URL contains "details?id=".
        assertTrue(started.getDataString().contains("details?id="));
    }
}
