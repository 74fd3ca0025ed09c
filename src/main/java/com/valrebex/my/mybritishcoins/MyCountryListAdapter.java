/*
 * Fills a list with one row per release of a coin, showing year, mintage and a tick box. The tick
 * state lives in SharedPreferences under the coin file name followed by the year. Tapping a row or
 * its box flips the tick, stores it through StorageManager and updates a whole-coin flag. Taps are
 * also counted, so an interstitial ad may show on every twentieth one. The interstitial is
 * requested in the constructor and again whenever it is closed.
 */
package com.valrebex.my.mybritishcoins;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyCountryListAdapter extends BaseAdapter implements View.OnClickListener{

    private final Context _context;
    private CoinObject coin;
    private static final String tag = "CountryListAdapter";

    private SharedPreferences settings;

    private InterstitialAd mInterstitialAd;


    private void requestNewInterstitial() {
        AdRequest adRequest = Utilities.buildAdRequest(_context.getApplicationContext());
        mInterstitialAd.loadAd(adRequest);
    }



    public MyCountryListAdapter(Context context, CoinObject coin, SharedPreferences settings) {
        _context=context;
        this.coin = coin;
        this.settings = settings;
        mInterstitialAd = new InterstitialAd(context);
        String videoAdId = context.getString(R.string.support_video_ad_id);
        mInterstitialAd.setAdUnitId(videoAdId);
        // Loading a new ad each time one is closed means the next show has a fresh ad to use.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }
    @Override
    public int getCount() {
        // The row count comes from getReleases, which also re-sorts the list, so positions follow
        // newest-first order.
        return coin.getReleases().size();
    }
    public void setCoin(CoinObject coin){
        this.coin = coin;
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Rows are inflated once and then recycled. The ViewHolder is set as the tag on both the
        // row and its check box, so a click on either finds the same row data.
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflator.inflate(R.layout.mintage_list, parent, false);
            holder = new ViewHolder();
            holder.check = convertView.findViewById(R.id.yearBox);
            holder.year = convertView.findViewById(R.id.year);
            holder.mintage = convertView.findViewById(R.id.mintage);
            holder.coinName = coin.getCoinFileName();
            holder.check.setTag(holder);
            holder.check.setOnClickListener(new MyOnClickListenerCheckCoins());
            convertView.setOnClickListener(new MyOnClickListenerCheckCoins());
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder)convertView.getTag();
        }

        // A release counts as ticked when the stored value for the file name plus the year, such
        // as the file name plus 2012, is above 0. The release and holder are refreshed on every
        // bind because recycled rows still hold the previous row's data.
        boolean ticked = settings.getInt((coin.getCoinFileName() + coin.getReleases().get(position).getYear()), 0) > 0;
        Release release = coin.getReleases().get(position);
        release.setTicked(ticked);
        holder.releaseInfo = release;
        holder.coinName = coin.getCoinFileName();
        holder.year.setText("" + release.getYear());
        holder.check.setChecked(ticked);
        // A mintage of 0 shows as N/A, and other values get grouping separators, so 1234567
        // becomes 1,234,567 in an English locale.
        if(release.getMintage() == 0){

            holder.mintage.setText("N/A");
        } else {
            holder.mintage.setText(String.format("%,d",release.getMintage()));
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {

    }

    class ViewHolder{
        CheckBox check;
        TextView year;
        TextView mintage;
        Release releaseInfo;
        String coinName;
    }


    public class MyOnClickListenerCheckCoins implements View.OnClickListener {

        public MyOnClickListenerCheckCoins() {
            super();
        }

        @Override
        public void onClick(View v) {
            // Ignores any view that getView did not tag with a ViewHolder.
            if(v.getTag() == null || !(v.getTag() instanceof ViewHolder)){
                return;
            }
            ViewHolder viewHolder = (ViewHolder) v.getTag();
            // A check box has already toggled itself before this runs, but a row tap must toggle
            // the box here, so both paths end with the box showing the new state.
            if(!(v instanceof CheckBox)){
                viewHolder.check.setChecked(!viewHolder.check.isChecked());
            }
            boolean checked = viewHolder.check.isChecked();
            int tickValue = 0;
            if(checked) {
                tickValue = 1;
            }
            // Builds the same key that getView reads: the coin file name followed by the year
            // text.
            String name = viewHolder.coinName + viewHolder.year.getText();
            if(name != null){
                viewHolder.releaseInfo.setTicked(checked);
                SharedPreferences settingsP = PreferenceManager.getDefaultSharedPreferences(_context);
                // The tap counter lives in the adapter's preferences, while the ads switch comes
                // from the default preferences and is on by default.
                int numberOfTicks = settings.getInt("number_of_ticks", 0);
                boolean allowAds = settingsP.getBoolean(_context.getString(R.string.showAds), true);
                SharedPreferences.Editor editor  = settings.edit();
                StorageManager.saveCoin(name, tickValue, _context, settings);
                // After this year's tick is saved, the coin counts as fully ticked only when every
                // release has a positive stored value.
                boolean allTicked = true;
                for(Release releaseInCoin : coin.getReleases()){
                    if(settings.getInt(coin.getCoinFileName() + releaseInCoin.getYear(), 0) <= 0) {
                        allTicked = false;
                        break;
                    }
                }
                // The whole-coin key is set to 1 only when all years are ticked, and to 0 on any
                // untick. Ticking one year while others stay unticked leaves it unchanged.
                if(allTicked || !checked) {
                    StorageManager.saveCoin(coin.getCoinFileName(), tickValue, _context, settings);
                }
                // The counter runs from 1 to 19 and then wraps: a stored 19 becomes 20, resets to
                // 0 and lets the ad check pass.
                numberOfTicks++;
                if(numberOfTicks >= 20){
                    numberOfTicks = 0;
                }
                editor.putInt("number_of_ticks", numberOfTicks);
                // commit writes synchronously, so the new counter is stored before the ad may
                // show.
                editor.commit();
                if(allowAds && numberOfTicks == 0 && mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }

            }

        }

    }

}
