package com.valrebex.my.mybritishcoins;

import android.support.annotation.NonNull;

/**
 * A coin's record. coinId must be non-null, and owned holds an integer count.
 */
public class Coin {
    @NonNull
    private String coinId;

    private int owned;


    @NonNull
    public String getCoinId() {
        return coinId;
    }

    public void setCoinId(@NonNull String coinId) {
        this.coinId = coinId;
    }

    public int getOwned() {
        return owned;
    }

    public void setOwned(int owned) {
        this.owned = owned;
    }
}
