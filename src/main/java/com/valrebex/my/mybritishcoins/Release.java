/*
 * Serializable pair of year and mintage for one issue of a coin. Its ticked flag starts false and
 * is overwritten by MyCountryListAdapter from stored preferences each time a row is bound.
 */
package com.valrebex.my.mybritishcoins;

import java.io.Serializable;

public class Release implements Serializable{

    private int year;
    private int mintage;

    private boolean ticked = false;

    public Release(int year, int mintage) {
        this.year = year;
        this.mintage = mintage;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMintage() {
        return mintage;
    }

    public void setMintage(int mintage) {
        this.mintage = mintage;
    }

    public void setTicked(boolean ticked) {
        this.ticked = ticked;
    }

    public boolean getTicked() {return this.ticked;}
}
