/*
 * Runs the same loading flow as the interstitial screen, but for a rewarded video ad: the layout
 * is shown, the video is requested, played once loaded, and the activity finishes when the video
 * is closed or fails to load. The reward, start, completion, open and leave-application callbacks
 * do nothing, so finishing a video grants nothing.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21.LoadingActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import pelrirex.fitnessapp.a10dailyexercises.befit21.R;

public class LoadingVideoActivity extends AppCompatActivity {
    String logTag = "LoadingAdsActivity  ";
    private com.google.android.gms.ads.reward.RewardedVideoAd rewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_ads);
        // Get the rewarded video ad and load it with our ad unit ID.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The ad unit ID is read from string resources, and the request carries no extra
        // targeting.
        rewardedVideoAd.loadAd(getResources().getString(R.string.video_ad_unit_id), new AdRequest.Builder().build());

        // Set the ad listener.
        rewardedVideoAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewarded(com.google.android.gms.ads.reward.RewardItem reward) {

            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // If rewardedVideoAd.isLoaded() is false, the activity finishes instead of staying on the
                // loading layout.
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                } else {
                    finish();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Closing the video, whether watched to the end or not, ends this screen.
                finish();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // A failed load finishes the activity instead of leaving the loading layout on
                // screen.
                finish();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

}
