package com.valrebex.my.mybritishcoins;

import android.content.Context;

/**
 * Static holder for a single shared AppDatabase instance used across the process.
 */
public class AppDatabaseImpl {
    private static AppDatabase appDatabase;


    private static final String DB_NAME = "uk_coins";


    public static AppDatabase getAppDatabase(Context context){
        if(appDatabase == null) {
        }
        return appDatabase;
    }


    public static void saveCoin(Coin coin){
        if(appDatabase != null){

        }
    }


}
