/*
 * Holds one lazily created database in a static field and writes coins through it. getAppDatabase
 * must run first, because saveCoin does nothing while that field is still null.
 */
package com.valrebex.my.mybritishcoins;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

public class AppDatabaseImpl {
    private static AppDatabase appDatabase;


    private static final String DB_NAME = "uk_coins";


    public static AppDatabase getAppDatabase(Context context){
        if(appDatabase == null) {
            appDatabase = new SQLiteAppDatabase(context.getApplicationContext(), DB_NAME);
        }
        return appDatabase;
    }


    public static void saveCoin(Coin coin){
        if(appDatabase != null){
            try {
                // A constraint failure on insert, such as a coin already stored, is retried as an
                // update, so this works as insert-or-update.
                appDatabase.daoAccess().insertCoin(coin);
            } catch (SQLiteConstraintException e) {
                appDatabase.daoAccess().updateCoin(coin);
            }
        }
    }


}
