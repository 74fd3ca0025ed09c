/*
 * Keeps a process-wide map of string keys to integer counts. The map is loaded once from a JSON
 * file in app-private storage and written back only when saveSession is called. getInstance builds
 * the single instance on first use, which reads the file at once, and later calls ignore their
 * context. Reads return 0 for unknown keys, and setSize and addData change only memory until the
 * next save. I/O failures are printed and shown as a long toast rather than thrown.
 */
package com.valrebex.my.mybritishcoins;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class InternalDataAccess {

    private static InternalDataAccess dataAccess;

    private Map<String, Integer> userData;

    private Context context;

    private static final String fileName = "user-data";


    /**
     * The first caller's context is kept for all later file and toast access.
     */
    private InternalDataAccess(Context context) {
        this.context = context;
        readJson();
    }

    public static InternalDataAccess getInstance(Context context) {
        if(dataAccess == null) {
            dataAccess = new InternalDataAccess(context);
        }
        return dataAccess;
    }

    public Integer getData(String key) {
        if(userData.containsKey(key))
            return userData.get(key);
        return 0;
    }

    public boolean hasData() {
        return !userData.isEmpty();
    }

    public void addData(Map<String, Integer> newData) {
        userData.putAll(newData);
    }


    public void setSize(String coin, int size) {
        userData.put(coin, size);
    }

    public boolean saveSession() {
        boolean saved = false;
        Gson gson = new Gson();
        // The whole map is serialised each time, and FileWriter without append truncates, so the
        // file is replaced rather than extended.
        String userDataString = gson.toJson(userData);
        File dataFile = new File(this.context.getFilesDir(), fileName);
        if(!dataFile.exists()) {
            try {
                dataFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "Failed to save data: " + e.getMessage(), Toast.LENGTH_LONG).show();
                return saved;
            }
        }
        try {
            FileWriter file = new FileWriter(dataFile);
            try {
                file.write(userDataString);
                file.flush();
            } finally {
                // Closing in finally releases the file even when write or flush throws. saved
                // becomes true only if write, flush and close all succeed.
                file.close();
            }
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Failed to save data: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return saved;
    }

    private void readJson() {
        File dataFile = new File(this.context.getFilesDir(), fileName);
        // Starts empty, so a missing file, an empty file or one that cannot be opened still leaves
        // a usable map.
        userData = new HashMap<>();
        if(!dataFile.exists()) {
            try {
                dataFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "Failed to create save file: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Integer>>(){}.getType();
            try {
                // The \A delimiter matches only at the start of the input, so next() returns the
                // whole file as a single token.
                Scanner scanner = new Scanner( dataFile ).useDelimiter("\\A");
                if (scanner.hasNext()) {
                    userData = gson.fromJson(scanner.next(), type);
                }
                scanner.close();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "Failed to open save file: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }
}
