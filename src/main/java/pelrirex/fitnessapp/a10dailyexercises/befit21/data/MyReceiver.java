/*
 * Turns any broadcast it receives into a notification titled with the app name, with ticker and
 * body texts from string resources and the default notification sound; tapping it opens
 * HomeActivity.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21.data;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import pelrirex.fitnessapp.a10dailyexercises.befit21.HomeActivity;
import pelrirex.fitnessapp.a10dailyexercises.befit21.R;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        showNotification(context);
    }

    /**
     * Everything is read through the receiving context, so no activity needs to be running.
     */
    private void showNotification(Context context) {

        NotificationManager mNM = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        int icon = R.drawable.icon;

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, HomeActivity.class), 0);

        CharSequence tickerText = context.getResources().getString(R.string.ticker_text_notification);
        // The notification's timestamp is the moment the broadcast arrived.
        long when = System.currentTimeMillis();

        CharSequence contentTitle = context.getResources().getString(
                R.string.app_name);
        CharSequence contentText = context.getResources().getString(R.string.content_text_notification);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setContentTitle(contentTitle).setContentText(contentText)
                .setSmallIcon(icon).setTicker(tickerText).setWhen(when).setContentIntent(contentIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        Notification notification = builder.build();
        // A fixed ID of 0 means each new broadcast replaces the previous notification instead of
        // adding a second one.
        mNM.notify(0, notification);
    }

}
