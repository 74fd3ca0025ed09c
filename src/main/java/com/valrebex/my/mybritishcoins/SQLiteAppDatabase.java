/*
 * Stores coin counts and coin releases in an Android SQLite file named by the caller, as two
 * tables whose primary key is a text id. The same object serves as the database and as its
 * DaoAccess, and each insert or update asks the open helper for a writable database. The helper
 * creates the file and both tables at version 1 on first use. Rows are built from the model
 * getters by two values helpers, whose keys must match the column names in onCreate.
 */
package com.valrebex.my.mybritishcoins;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * AppDatabase over Android's SQLite: a table of coins and one of coin releases, each keyed by its id.
 */
public class SQLiteAppDatabase extends AppDatabase implements DaoAccess {

    /**
     * Opens the file lazily: no database is created until the first getWritableDatabase call.
     */
    private final SQLiteOpenHelper helper;

    public SQLiteAppDatabase(Context context, String name) {
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when the file does not yet exist, so changing a schema here has no
                // effect on an existing database.
                db.execSQL("CREATE TABLE Coin (coinId TEXT PRIMARY KEY NOT NULL, owned INTEGER NOT NULL)");
                // coinId is the only column that may be NULL; year and owned are always given,
                // since values() puts them from int getters.
                db.execSQL("CREATE TABLE CoinRelease (releaseId TEXT PRIMARY KEY NOT NULL, year INTEGER NOT NULL,"
                        + " coinId TEXT, owned INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public DaoAccess daoAccess() {
        // The class implements DaoAccess itself, so no separate object is needed.
        return this;
    }

    @Override
    public void updateCoin(Coin coin) {
        // Changes only the row whose coinId matches; with no match, zero rows change and nothing
        // reports it.
        helper.getWritableDatabase().update("Coin", values(coin), "coinId = ?", new String[]{coin.getCoinId()});
    }

    @Override
    public void updateCoinRelease(CoinRelease coinRelease) {
        helper.getWritableDatabase().update("CoinRelease", values(coinRelease), "releaseId = ?",
                new String[]{coinRelease.getReleaseId()});
    }

    /**
     * Throws SQLiteConstraintException when a coin with that id is already stored.
     */
    @Override
    public void insertCoin(Coin coin) {
        helper.getWritableDatabase().insertOrThrow("Coin", null, values(coin));
    }

    @Override
    public void insertCoinRelease(CoinRelease coinRelease) {
        // Throws on a duplicate releaseId, just as insertCoin does for coins.
        helper.getWritableDatabase().insertOrThrow("CoinRelease", null, values(coinRelease));
    }

    private static ContentValues values(Coin coin) {
        ContentValues values = new ContentValues();
        values.put("coinId", coin.getCoinId());
        values.put("owned", coin.getOwned());
        return values;
    }

    private static ContentValues values(CoinRelease coinRelease) {
        ContentValues values = new ContentValues();
        values.put("releaseId", coinRelease.getReleaseId());
        values.put("year", coinRelease.getYear());
        values.put("coinId", coinRelease.getCoinId());
        values.put("owned", coinRelease.getOwned());
        return values;
    }
}
