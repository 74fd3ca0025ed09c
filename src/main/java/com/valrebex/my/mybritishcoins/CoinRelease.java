/*
 * Plain holder that links one release year of a coin, by coinId, to an owned count, keyed by
 * releaseId. It is the type passed to the DaoAccess release insert and update methods.
 */
package com.valrebex.my.mybritishcoins;

import android.support.annotation.NonNull;

public class CoinRelease {
    /**
     * Annotated non-null so that tools flag null assignments to the id.
     */
    @NonNull
    private String releaseId;

    private int year;

    private String coinId;

    private int owned;


    @NonNull
    public String getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(@NonNull String releaseId) {
        this.releaseId = releaseId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getCoinId() {
        return coinId;
    }

    public void setCoinId(String coinId) {
        this.coinId = coinId;
    }

    public int getOwned() {
        return owned;
    }

    public void setOwned(int owned) {
        this.owned = owned;
    }
}
