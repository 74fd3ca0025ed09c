/*
 * Posts a notification that opens MainActivity when a broadcast arrives whose data URI names this
 * app's own package. The data is compared as the exact text "package:" followed by the package
 * name, so broadcasts about other packages are ignored.
 */
package com.valrebex.my.mybritishcoins;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class MainActivityBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if(data.toString().equals("package:" + context.getPackageName())){
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_app_icon_64)
                            .setContentTitle("£5 coins")
                            .setContentText("Due to popular request, £5 coins have been added!");
            Intent i = new Intent(context, MainActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across
            // notifications and refreshes its extras.
            PendingIntent contentIntent = PendingIntent.getActivity(context,
                    0, i,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(contentIntent);
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // With the fixed id 0, a repeat broadcast replaces the earlier notification instead of
            // adding a second one.
            mNotificationManager.notify(0, mBuilder.build());
        }
    }
}
