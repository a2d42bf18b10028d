/*
 * Checks the base helpers: disk key-value storage, notNull, and how ShopItem reads its type
 * string.
 */
package com.peldafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.peldafen.base.userpayment.ShopItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own activity.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void diskDataIsSavedReadAndCleared() {
        assertNull(Utils.readDiskData(activity, "f", "k"));
        Utils.saveDiskData(activity, "f", "k", "v");
        assertEquals("v", Utils.readDiskData(activity, "f", "k"));
        // An empty saved value reads back as null, the same as a value never saved.
        Utils.saveDiskData(activity, "f", "k", "");
        assertNull(Utils.readDiskData(activity, "f", "k"));
        Utils.saveDiskData(activity, "f", "k", "v");
        Utils.clearDiskData(activity, "f", "k");
        assertNull(Utils.readDiskData(activity, "f", "k"));
        // notNull is false for both empty and null, and true for any other text.
        assertFalse(Utils.notNull(""));
        assertFalse(Utils.notNull(null));
        assertTrue(Utils.notNull("a"));
    }

    @Test
    public void shopItemTypes() {
        assertTrue(new ShopItem("gem", "consume", 99, "USD", "$0.99", 0.99, null).isConsume());
        assertTrue(new ShopItem("vip", "unconsume", 99, "USD", "$0.99", 0.99, null).isUnconsume());
        ShopItem pass = new ShopItem("pass", "subscription", 99, "USD", "$0.99", 0.99, null);
        // The subscription answers false to the other two kinds.
        assertTrue(pass.isSubscription() && !pass.isConsume() && !pass.isUnconsume());
        // A null type matches no kind.
        assertFalse(new ShopItem("x", null, 99, "USD", "$0.99", 0.99, null).isConsume());
    }
}
