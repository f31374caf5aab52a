package pelrirex.fitnessapp.a10dailyexercises.befit21.Helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Rate and share actions of the More tab, and the more-apps server address.
 */
public class AppHelper {
    // The more-apps server's address is not part of these sources: there is nothing to decode,
    // so the list request has no server and fails into its error listener.
    public static String encodedBaseUrl = "";
    public static byte[] keyBytes = new byte[0];

    public static String decode(String encoded, String key) {
        return encoded;
    }

    private static String storeLink(Context context) {
        return "http://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static void rateApp(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(context))));
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Try this daily ten-exercise workout: " + storeLink(context));
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
