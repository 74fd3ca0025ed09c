/*
 * Checks the CoinObject rules that the screens rely on: releases handed in out of order come back
 * newest first, and releaseContainsYear answers from them. A Collection is looked up by its
 * display text, not by its enum constant name.
 */
package com.valrebex.my.mybritishcoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CoinObjectTest {

    @Test
    public void releasesComeNewestFirstAndCollectionsAreFoundByDisplayName() {
        CoinObject coin = new CoinObject("peter_rabbit");
        // The years are given as 2016, 2019, 2017; getReleases is expected to return 2019, 2017,
        // 2016.
        coin.setReleases(new ArrayList<>(Arrays.asList(new Release(2016, 9700000), new Release(2019, 0), new Release(2017, 19900000))));
        List<Integer> years = new ArrayList<>();
        for (Release release : coin.getReleases()) {
            years.add(release.getYear());
        }
        assertEquals(Arrays.asList(2019, 2017, 2016), years);
        assertTrue(coin.releaseContainsYear(2017));
        assertFalse(coin.releaseContainsYear(2018));

        assertEquals(CoinObject.Collection.TT_RACES, CoinObject.Collection.findByName("tt races"));
        // The constant's own name does not match, so findByName matches display text only.
        assertNull(CoinObject.Collection.findByName("TT_RACES"));
    }
}
