package pelrirex.fitnessapp.a10dailyexercises.befit21.LoadingActivity;

import android.os.Bundle;
import android.support.v7.app.c;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;

import pelrirex.fitnessapp.a10dailyexercises.befit21.R;

/**
 * Loading screen for the rewarded video. It shares the activity_loading_ads layout and finishes
 * from three callbacks.
 */
public class LoadingVideoActivity extends c {
    String logTag = "LoadingAdsActivity  ";
    private com.google.android.gms.ads.reward.b rewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_ads);
        // Get the rewarded video ad and load it with our ad unit ID.
        rewardedVideoAd = h.a(this);
        rewardedVideoAd.a(getResources().getString(R.string.video_ad_unit_id), new c_2.a().a());

        // Set the ad listener.
        rewardedVideoAd.a(new com.google.android.gms.ads.reward.c() {
            @Override
            public void a(com.google.android.gms.ads.reward.a reward) {

            }

            @Override
            public void a() {
                // If rewardedVideoAd.a() is false, the activity finishes instead of staying on the
                // loading layout.
                if (rewardedVideoAd.a()) {
                    rewardedVideoAd.b();
                } else {
                    finish();
                }
            }

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }

            @Override
            public void d() {
                finish();
            }

            @Override
            public void a(int i) {
                finish();
            }

            @Override
            public void e() {

            }

            @Override
            public void f() {

            }
        });
    }

}
