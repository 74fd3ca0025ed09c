/*
 * Serializable description of one coin: names, info text, denomination, inscription, issuing
 * region, themed collections and the list of year releases. The nested enums give denominations a
 * numeric value (ONE is 1, ONE_P is 0.01), and give regions and collections a display name that
 * toString returns. getReleases sorts the stored list in place, newest year first, on every read,
 * so every caller sees and shares that order.
 */
package com.valrebex.my.mybritishcoins;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CoinObject implements Serializable{


    public enum CoinDenom {
        FIFTY(0.5), ONE(1), TWO(2), FIVE(5), ONE_P(0.01), TWO_P(0.02), FIVE_P(0.05), TEN_P(0.1), TWENTY_P(0.2);

        private double value;

        CoinDenom(double d){
            this.value = d;
        }

        public double getValue(){
            return value;
        }
    }

    public enum Sections {
        MAINLAND("Mainland UK"), JERSEY("Jersey"), GUERNSEY("Guernsey"), MANN("Isle Of Man"),
        GIBRALTAR("Gibraltar"), FALKLANDS("Falklands"), HELENA("Saint Helena");

        private String name;

        Sections(String name){
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public enum Collection{
        TT_RACES("TT Races"), CHRISTMAS_MANN("Christmas IOM"),
        BEATRIX_POTTER("Beatrix Potter"), OLYMPICS_2012("Olympics 2012"),
        A_TO_Z("A to Z"), PETER_PAN("Peter Pan"),
        CHRISTMAS_GIBRALTAR("Christmas GIB"), PARISHES_JERSEY("Jersey Parishes");

        private String name;

        Collection(String name){
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        /**
         * Matches the display name, not the constant name, ignoring case: "a to z" finds A_TO_Z,
         * while "A_TO_Z" or any unknown name returns null.
         */
        public static Collection findByName(String name){
            for(Collection coll : Collection.values()){
                if(coll.name.equalsIgnoreCase(name)){
                    return coll;
                }
            }
            return null;
        }
    }

    private String coinFileName;
    private String coinName;
    private String info;
    private List<Release> releases;
    private List<Collection> collections;
    private CoinDenom coinDenom;
    private String inscription;
    private Sections section;

    /**
     * Starts with an empty name and info and FIFTY as the denomination. Releases, collections,
     * inscription and section stay null until their setters run.
     */
    public CoinObject(String fileName){
        this.coinFileName = fileName;
        coinName = "";
        info = "";
        coinDenom = CoinDenom.FIFTY;
    }

    public String getCoinFileName(){
        return coinFileName;
    }

    public String getCoinName(){
        return coinName;
    }

    public String getInfo() {return info;}

    public CoinDenom getCoinDenom(){
        return coinDenom;
    }

    public String getInscription() {
        return inscription;
    }

    public void setCoinFileName(String name){
        this.coinFileName = name;
    }

    public void setCoinName(String name){
        this.coinName = name;
    }

    public void setInfo(String info) {this.info = info;}

    public void setInscription(String inscription) {
        this.inscription = inscription;
    }

    public void setCoinDenom(CoinDenom coinDenom) {
        this.coinDenom = coinDenom;
    }

    public Sections getSection() {
        return section;
    }

    public void setSection(Sections section) {
        this.section = section;
    }

    public List<Release> getReleases() {
        // Sorting changes the very list given to setReleases, and a null list throws here.
        Collections.sort(this.releases, getCompByYear());
        return releases;
    }

    public List<Collection> getCollections() {
        return collections;

    }

    public void setReleases(List<Release> releases) {
        this.releases = releases;
    }

    public void setCollections(List<Collection> collections) {
        this.collections = collections;
    }

    /**
     * Each call returns a new comparator that compares years directly. Releases of the same year
     * compare as equal, and because Collections.sort is stable they keep their relative order.
     */
    public static Comparator<Release> getCompByYear(){
        return new Comparator<Release>() {
            @Override
            public int compare(Release s1, Release s2) {
                // Newest year first
                return s1.getYear() > s2.getYear() ? -1 :
                    (s1.getYear() == s2.getYear() ? 0 : 1);
            }
        };
    }

    public boolean releaseContainsYear(Integer year){
        for(Release release : releases){
            // year is unboxed for this comparison, so the match is numeric, and a null year
            // throws.
            if(release.getYear() == year){
                return true;
            }
        }
        return false;
    }

}
