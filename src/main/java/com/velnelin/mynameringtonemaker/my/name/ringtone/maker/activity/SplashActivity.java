/*
 * Runs the launch screen: a ball image drops with a bounce, a title zooms in, and after a delay
 * the code either shows a full-screen interstitial ad or goes straight to FrontPage. With a
 * network connection it also starts fetching native ads into public static lists and waits longer
 * before moving on. The interstitial, its request, adCount and mCountDownTimer are static, so the
 * close handler of the ad restarts the 45-second timer that drives timeCompleted and preloads the
 * next interstitial. The home-watcher callbacks and the back key end the whole process with
 * System.exit.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.HomeWatcher;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.NativeAds;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    /**
     * Incremented each time the interstitial is closed.
     */
    public static int adCount;
    private AdLoader adLoader;
    /**
     * Batch size passed to loadAds in loadNativeAds.
     */
    public static final int NUMBER_OF_ADS = 5;
    /**
     * Appended to by the loadNativeAds listener as each ad arrives; nothing here clears it.
     */
    public static List<UnifiedNativeAd> unifiedNativeAds = new ArrayList<UnifiedNativeAd>();
    /**
     * Rebuilt on each loadnativeadd call: index 0 holds the launch-screen ad, index 1 the
     * settings-screen ad.
     */
    public static ArrayList<NativeAds> nativeAdsList;
    NativeAds launchNativeAds,settingsNativeAds;
    public ImageView bounceBallImage;
    /**
     * Static default is false; the timer sets it false on every tick and true only when the full
     * 45 seconds have passed.
     */
    public static boolean timeCompleted;
    Animation zoomAnimation;
    Animation splashAnimation;
    LinearLayout textLayout;
    public static AdRequest adRequest;
    public static InterstitialAd interstitial;
    /**
     * Set by the network check: 4000 ms when connected, 2200 ms when not.
     */
    int splashDelay;
    boolean running = true;
    /**
     * Created in onCreate but started only from onAdClosed, so timeCompleted changes only after an
     * interstitial has been closed.
     */
    public static CountDownTimer mCountDownTimer;

    /**
     * Both holders are added to the list before any request is sent, so their indexes stay fixed
     * whichever ad arrives first; the load callbacks later fill these same objects.
     */
    private void loadnativeadd() {
        nativeAdsList = new ArrayList<>();
        launchNativeAds = new NativeAds();
        settingsNativeAds = new NativeAds();
        nativeAdsList.add(launchNativeAds);
        nativeAdsList.add(settingsNativeAds);

        loadNativeAdForLaunchActivity();
        loadNativeAdForSettingsActivity();
    }

    /**
     * Sends one request whose listener stores the ad in launchNativeAds when it arrives; any
     * exception while building or sending is printed and swallowed so the splash screen carries
     * on.
     */
    private void loadNativeAdForLaunchActivity() {
        try {

            AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), getString(R.string.admob_content_unit_id));

            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    launchNativeAds.setUnifiedNativeAppAd(unifiedNativeAd);
                    launchNativeAds.setUnifiedNativeAppAdLoaded();
                }
            });

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the launch loader but fills settingsNativeAds, the second entry of nativeAdsList.
     */
    private void loadNativeAdForSettingsActivity() {
        try {

            AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), getString(R.string.admob_content_unit_id));

            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    settingsNativeAds.setUnifiedNativeAppAd(unifiedNativeAd);
                    settingsNativeAds.setUnifiedNativeAppAdLoaded();
                }
            });

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Native Ads */
    private void loadNativeAds() {
        // Requests up to NUMBER_OF_ADS ads in one batch, adding each to unifiedNativeAds as it
        // loads.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_content_unit_id));
        // Stored in the field rather than a local so the failure listener below can refer to it.
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        unifiedNativeAds.add(unifiedNativeAd);
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        adLoader.isLoading();
                    }
                }).build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAds(adRequest, NUMBER_OF_ADS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        // Final so the ad listener, the delayed runnable and the home callbacks can each stop it.
        final HomeWatcher homeWatcher = new HomeWatcher(this);

        MobileAds.initialize(this,
                getString(R.string.admob_app_id));

        // Loading starts right away so the ad may be ready by the time splashDelay expires.
        adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build();
        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId(getString(R.string.interstitial));
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                // Closing the ad is the only way forward after it is shown, so navigation to
                // FrontPage happens here as well as in the no-ad branch below.
                startActivity(new Intent(SplashActivity.this, FrontPage.class));
                finish();
                homeWatcher.stopWatch();

                // Starting the timer resets timeCompleted to false on its first tick and sets it
                // true 45 s later.
                adCount++;mCountDownTimer.start();
                // Preloads the next interstitial on the shared static object.
                adRequest = new AdRequest.Builder()
                        .addTestDevice(getString(R.string.test_device))
                        .build();
                interstitial.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Each failure immediately loads again with a fresh request.
                adRequest = new AdRequest.Builder()
                        .addTestDevice(getString(R.string.test_device))
                        .build();
                interstitial.loadAd(adRequest);
            }
        });

        bounceBallImage = findViewById(R.id.bounceim);
        bounceBallImage.setVisibility(View.VISIBLE);
        bounceBallImage.clearAnimation();

        // Drops the ball by one eighth of the screen height, e.g. 240 px on a 1920 px display,
        // beginning 500 ms in and landing 3.5 s after start.
        TranslateAnimation transAnimation = new TranslateAnimation(0, 0, 0, getDisplayHeight() / 8);
        transAnimation.setStartOffset(500);
        transAnimation.setDuration(3000);
        // Keeps the ball drawn at its end position once the animation stops.
        transAnimation.setFillAfter(true);
        transAnimation.setInterpolator(new BounceInterpolator());
        transAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation removes the fill-after offset, so the new top margin of
                // the same height / 8 moves the view itself to where the ball was drawn, centred
                // horizontally.
                bounceBallImage.clearAnimation();
                int left = bounceBallImage.getLeft();
                int top = bounceBallImage.getTop();
                int width = bounceBallImage.getRight();
                int height = bounceBallImage.getBottom();
                bounceBallImage.layout(left, top, width, height);

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lp.setMargins(0, getDisplayHeight() / 8, 0, 0);
                bounceBallImage.setLayoutParams(lp);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        bounceBallImage.startAnimation(transAnimation);

        // Runs 45 s with 50 ms ticks.
        mCountDownTimer = new CountDownTimer(45000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeCompleted = false;
            }

            @Override
            public void onFinish() {
                timeCompleted = true;
            }
        };

        ConnectivityManager cm = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which takes the offline branch.
        final NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            loadnativeadd();
            loadNativeAds();
            // The extra 1.8 s online gives the native and interstitial requests time to finish.
            splashDelay = 4000;
        } else {
            splashDelay = 2200;
        }

        textLayout = findViewById(R.id.text);
        zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom);
        splashAnimation = AnimationUtils.loadAnimation(this, R.anim.splash1);
        // The title zoom begins 1 s after startAnimation.
        zoomAnimation.setStartOffset(1000);
        // zoomAnimation is started on the title below; when it ends, the title shows and
        // splashAnimation runs.
        zoomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textLayout.setVisibility(View.VISIBLE);
                textLayout.startAnimation(splashAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        textLayout.startAnimation(zoomAnimation);

        // Created on the UI thread in onCreate, so the runnable runs on the UI thread after
        // splashDelay.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // If the ad is shown, navigation waits for onAdClosed; otherwise FrontPage opens
                // now.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    startActivity(new Intent(SplashActivity.this, FrontPage.class));
                    finish();
                    homeWatcher.stopWatch();
                }

            }
        }, splashDelay);

        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                // Ends the whole process, not only this activity.
                System.exit(0);
            }
            @Override
            public void onRecentAppPressed() {
                System.exit(0);
            }
        });

        // A failure to start watching is printed and the splash still proceeds.
        try {
            homeWatcher.startWatch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full display height in pixels, used for both the animation distance and the later margin.
     */
    private int getDisplayHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onBackPressed() {
        // Back ends the process instead of returning to a previous screen.
        System.exit(0);
    }

}
