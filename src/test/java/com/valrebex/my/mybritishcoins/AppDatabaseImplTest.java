/*
 * Checks that coin and release writes end up in the on-disk database named "uk_coins". A coin is
 * saved twice through AppDatabaseImpl.saveCoin, and a release is inserted and then updated through
 * daoAccess. The test then opens the file itself, read-only, and reads the rows back with SQL.
 */
package com.valrebex.my.mybritishcoins;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseImplTest {

    @Test
    public void savedCoinsAndReleasesReachTheDatabaseFile() {
        Context context = RuntimeEnvironment.getApplication();
        AppDatabase database = AppDatabaseImpl.getAppDatabase(context);
        Coin coin = new Coin();
        coin.setCoinId("kew_gardens");
        coin.setOwned(1);
        // The second save of the same id must replace the count, not add a row: the file is
        // expected to hold one Coin row with owned 3.
        AppDatabaseImpl.saveCoin(coin);
        coin.setOwned(3);
        AppDatabaseImpl.saveCoin(coin);

        CoinRelease release = new CoinRelease();
        release.setReleaseId("kew_gardens2009");
        release.setCoinId("kew_gardens");
        release.setYear(2009);
        // Insert first, because update only changes an existing row; the update then sets owned to
        // 2 and keeps year 2009 and coinId unchanged.
        database.daoAccess().insertCoinRelease(release);
        release.setOwned(2);
        database.daoAccess().updateCoinRelease(release);

        // A separate read-only connection to the database path shows the rows were written to the
        // file, not just held by the app's database object.
        SQLiteDatabase file = SQLiteDatabase.openDatabase(context.getDatabasePath("uk_coins").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor coins = file.rawQuery("SELECT coinId, owned FROM Coin", null);
        // A count of 1 shows that the second saveCoin did not add a second row.
        assertEquals(1, coins.getCount());
        coins.moveToFirst();
        assertEquals("kew_gardens", coins.getString(0));
        assertEquals(3, coins.getInt(1));
        Cursor releases = file.rawQuery("SELECT year, coinId, owned FROM CoinRelease WHERE releaseId = ?", new String[]{"kew_gardens2009"});
        releases.moveToFirst();
        assertEquals(2009, releases.getInt(0));
        assertEquals("kew_gardens", releases.getString(1));
        assertEquals(2, releases.getInt(2));
        file.close();
    }
}
