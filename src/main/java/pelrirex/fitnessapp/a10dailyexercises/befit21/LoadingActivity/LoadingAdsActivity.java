package pelrirex.fitnessapp.a10dailyexercises.befit21.LoadingActivity;

import android.os.Bundle;
import android.support.v7.app.c;
import android.util.Log;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

import pelrirex.fitnessapp.a10dailyexercises.befit21.R;

/**
 * Shows nothing of its own. The activity stays open only until the interstitial fails to load or
 * is closed, and finishes in both cases.
 */
public class LoadingAdsActivity extends c {
    g interstitialAd;
    String logTag = "LoadingAdsActivity  ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_ads);
        // Create the interstitialAd and set it up with our ad unit ID.
        interstitialAd = new g(this);
        interstitialAd.a(getResources().getString(R.string.intertialid));

        // Create ad request.
        c_2.a adRequestBuilder = new c_2.a();

        interstitialAd.a(adRequestBuilder.a());

        // Set the AdListener.
        interstitialAd.a(new a_2() {
            @Override
            public void a() {
                super.a();
                Log.d(logTag, "AdListener onAdLoaded");
                // Only the callback logged as onAdLoaded calls back into interstitialAd, so
                // nothing else acts on the loaded ad.
                interstitialAd.a();
            }

            @Override
            public void a(int i) {
                super.a(i);
                Log.d(logTag, "AdListener onAdFailedToLoad");
                finish();
            }

            @Override
            public void b() {
                super.b();
                Log.d(logTag, "AdListener onAdOpened");
            }

            @Override
            public void c() {
                super.c();
                Log.d(logTag, "AdListener  onAdClosed");
                // Code to be executed when the interstitialAd is closed.
                finish();
            }

            @Override
            public void d() {
                super.d();
                Log.d(logTag, "AdListener onAdLeftApplication");
            }
        });
    }

}
