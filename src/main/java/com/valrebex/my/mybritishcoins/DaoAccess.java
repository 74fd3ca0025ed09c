/*
 * Insert and update operations for coins and coin releases. AppDatabaseImpl falls back to update
 * when an insert fails.
 */
package com.valrebex.my.mybritishcoins;

public interface DaoAccess {

    void updateCoin(Coin coin);

    void updateCoinRelease(CoinRelease coinRelease);

    void insertCoin(Coin coin);

    void insertCoinRelease(CoinRelease coinRelease);



}
