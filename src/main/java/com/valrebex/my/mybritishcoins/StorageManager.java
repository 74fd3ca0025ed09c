/*
 * Writes each count to both the JSON-backed InternalDataAccess map and the given
 * SharedPreferences, and reads back the larger of the two, so a count missing from either store
 * still shows.
 */
package com.valrebex.my.mybritishcoins;

import android.content.Context;
import android.content.SharedPreferences;

public class StorageManager {



    public static void saveCoin(String coin, int size, Context context, SharedPreferences settings){
        InternalDataAccess.getInstance(context).setSize(coin, size);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(coin, size);

        // apply saves the preferences asynchronously, while the file copy changes only in memory
        // until saveSession runs.
        editor.apply();

    }

    public static int getCoinSize(String coin, Context context, SharedPreferences settings){

        int sizeF = InternalDataAccess.getInstance(context).getData(coin);
        int sizeP = settings.getInt(coin, 0);
        return Math.max(sizeP, sizeF);
    }

}
