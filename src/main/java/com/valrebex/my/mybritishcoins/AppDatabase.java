/*
 * Abstract database whose single member hands out the coin data-access object.
 */
package com.valrebex.my.mybritishcoins;

public abstract class AppDatabase {
    public abstract DaoAccess daoAccess();
}
