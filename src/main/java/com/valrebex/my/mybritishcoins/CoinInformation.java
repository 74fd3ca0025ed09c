/*
 * Shows one coin's picture, description and origin, lists its releases with tick boxes, and lets
 * the user step a stored quantity up or down. The coin and the picture's drawable id arrive as
 * intent extras. The release list is handed to MyCountryListAdapter, and quantities are read and
 * written through StorageManager against the private "MainActivity" preferences. The quantity
 * view's text doubles as the current count, so each button click parses it, moves it by one and
 * writes the clamped result both to the screen and to storage.
 */
package com.valrebex.my.mybritishcoins;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CoinInformation extends AppCompatActivity {

    private CoinObject coinToDisplay;

    private int drawableId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // The launching intent must carry a serializable CoinObject under the "coin" key.
        coinToDisplay = (CoinObject) intent.getExtras().get("coin");
        // Falls back to 0 when no "id" extra is present.
        drawableId = intent.getIntExtra("id", 0);
        setContentView(R.layout.coin_info_layout);
        ActionBar bar = getSupportActionBar();
        if (bar != null)
            bar.setDisplayHomeAsUpEnabled(true);
        AdView mAdView = findViewById(R.id.adViewInfo);
        AdRequest adRequest = Utilities.buildAdRequest(getApplicationContext());
        mAdView.loadAd(adRequest);
        ImageView coinPic = findViewById(R.id.coinPic);
        coinPic.setImageResource(drawableId);
        TextView nameView = findViewById(R.id.coinName);
        String origin = "Origin: " + coinToDisplay.getSection().toString();
        nameView.setText(coinToDisplay.getCoinName() + "\n" + coinToDisplay.getInfo() + "\n" + origin);

        MyCountryListAdapter releaseAdapter = new MyCountryListAdapter(getApplicationContext(), coinToDisplay, getSharedPreferences("MainActivity", MODE_PRIVATE));

        ListView yearList = findViewById(R.id.list);
        yearList.setAdapter(releaseAdapter);

        // The starting count is whichever of the two stores holds the higher value for this coin's
        // file name.
        final int coinQuantity = StorageManager.getCoinSize(coinToDisplay.getCoinFileName(), getApplicationContext(), getSharedPreferences("MainActivity", MODE_PRIVATE));
        final TextView quantityTextView = findViewById(R.id.quantity);
        quantityTextView.setText("" + coinQuantity);

        TextView lessQuantity = findViewById(R.id.lessQuantity);
        lessQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentQuantity = Integer.parseInt(quantityTextView.getText().toString());
                int newQuantity = currentQuantity - 1;
                // Floors at 0: from 0 a click computes -1, and both the view and storage receive
                // 0.
                quantityTextView.setText("" + Math.max(newQuantity, 0));
                StorageManager.saveCoin(coinToDisplay.getCoinFileName(), Math.max(newQuantity, 0), getApplicationContext(), getSharedPreferences("MainActivity", MODE_PRIVATE));
            }
        });
        TextView moreQuantity = findViewById(R.id.moreQuantity);
        moreQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentQuantity = Integer.parseInt(quantityTextView.getText().toString());
                int newQuantity = currentQuantity + 1;
                // Caps at 100: from 100 a click computes 101, so both the view and storage stay at
                // 100.
                quantityTextView.setText("" + Math.min(newQuantity, 100));
                StorageManager.saveCoin(coinToDisplay.getCoinFileName(), Math.min(newQuantity, 100), getApplicationContext(), getSharedPreferences("MainActivity", MODE_PRIVATE));
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled on the action bar above simply closes this screen.
            case android.R.id.home:

                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
