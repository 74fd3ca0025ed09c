/*
 * Checks the receiver that reacts to package updates. Broadcasts are built the way Android
 * delivers them: resolved against the manifest's receiver filters and sent to each match. The test
 * checks that only this app's own update posts a notification, that its title is "£5 coins", and
 * that tapping it opens MainActivity.
 */
package com.valrebex.my.mybritishcoins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityBroadcastReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** As Android delivers a broadcast: resolved against the manifest's filters, then sent to each receiver found. */
    private void packageReplaced(String packageName) {
        Intent intent = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + packageName));
        // Only receivers declared in the manifest with a matching filter are returned; each copy
        // is made explicit with setClassName so it reaches that receiver.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            app.sendBroadcast(new Intent(intent).setClassName(receiver.activityInfo.packageName, receiver.activityInfo.name));
        }
        // Broadcasts are queued on the main looper, so it is run until idle before the caller
        // asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyThisAppsUpdatePostsTheNotification() {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));

        // The package in the data URI is checked: another package's update posts nothing.
        packageReplaced("com.example.other");
        assertEquals(0, notifications.size());

        packageReplaced(app.getPackageName());
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("£5 coins", notification.extras.getString(Notification.EXTRA_TITLE));
        // The saved intent behind the notification's PendingIntent is expected to target
        // MainActivity.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
