/*
 * Builds the start screen from a JSON coin catalogue read out of the app's assets, showing one
 * list row per coin name in catalogue order. A tap on a row sends that coin and its picture's
 * resource id to the detail screen. Another button opens a popup about a second app. Every pause
 * writes the shared user data through InternalDataAccess, so counts changed elsewhere are stored
 * whenever this screen leaves the foreground.
 */
package com.valrebex.my.mybritishcoins;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Start screen: lists the coins of the catalogue that ships in the assets, opens one on a tap,
 * and saves the session whenever it pauses.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Asset file name, relative to the assets folder, that readCatalogue parses.
     */
    private static final String catalogue = "coins.json";

    /**
     * Starts as an empty list, so if the catalogue cannot be read onCreate still runs and shows an
     * empty list.
     */
    private List<CoinObject> coins = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before the names are collected, because it replaces coins with the parsed
        // catalogue.
        readCatalogue();
        List<String> names = new ArrayList<>();
        for (CoinObject coin : coins) {
            names.add(coin.getCoinName());
        }
        ListView coinList = findViewById(R.id.coinList);
        coinList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        coinList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position indexes coins directly, because names was built from coins in
                // the same order.
                CoinObject coin = coins.get(position);
                Intent intent = new Intent(MainActivity.this, CoinInformation.class);
                intent.putExtra("coin", coin);
                // Looks up the drawable named by the coin's file name; getIdentifier returns 0
                // when no such drawable exists.
                intent.putExtra("id", getResources().getIdentifier(coin.getCoinFileName(), "drawable", getPackageName()));
                startActivity(intent);
            }
        });

        findViewById(R.id.otherApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NewGamePopupGenerator(MainActivity.this).createAndDisplay();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the application context to the shared instance, not this activity.
        InternalDataAccess.getInstance(getApplicationContext()).saveSession();
    }

    private void readCatalogue() {
        // The anonymous TypeToken subclass keeps the generic List<CoinObject> type, which erasure
        // would otherwise lose, so Gson builds CoinObject elements.
        Type type = new TypeToken<List<CoinObject>>(){}.getType();
        // Try-with-resources closes the reader and asset stream even when parsing fails, and UTF-8
        // is named so decoding does not depend on the platform default.
        try (Reader reader = new InputStreamReader(getAssets().open(catalogue), "UTF-8")) {
            coins = new Gson().fromJson(reader, type);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to open the coin catalogue: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
