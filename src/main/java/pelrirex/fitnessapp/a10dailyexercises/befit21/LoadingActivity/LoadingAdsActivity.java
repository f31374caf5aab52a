/*
 * Shows a loading screen while an interstitial ad loads, displays the ad as soon as it arrives and
 * finishes the activity once the ad is closed or fails to load, returning the user to the screen
 * that started it. The listener callbacks drive the whole flow; onCreate only sets the layout and
 * starts the request.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21.LoadingActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import pelrirex.fitnessapp.a10dailyexercises.befit21.R;

public class LoadingAdsActivity extends AppCompatActivity {
    InterstitialAd interstitialAd;
    /**
     * Tag passed to every Log.d call made from the listener.
     */
    String logTag = "LoadingAdsActivity  ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_ads);
        // Create the interstitialAd and set it up with our ad unit ID.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intertialid));

        // Create ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        interstitialAd.loadAd(adRequestBuilder.build());

        // Set the AdListener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(logTag, "AdListener onAdLoaded");
                // Shown from the load callback, so the loading layout stays on screen until the ad
                // is ready.
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d(logTag, "AdListener onAdFailedToLoad");
                // Without this the user would stay on the loading layout, since no ad will ever be
                // shown.
                finish();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d(logTag, "AdListener onAdOpened");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d(logTag, "AdListener  onAdClosed");
                // Code to be executed when the interstitialAd is closed.
                finish();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.d(logTag, "AdListener onAdLeftApplication");
            }
        });
    }

}
