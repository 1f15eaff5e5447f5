/*
 * Holds the launch screen until an interstitial is finished or a four-second timer fires, then
 * opens Main and finishes. When the stored showads is false, a background thread running run()
 * counts seconds and posts SplashFinishRunnable to the main looper. Otherwise no timer is started:
 * the ad object is given adRequest, and SplashAdListener calls proceed when loading succeeds or
 * fails, and opens Main itself when the ad closes. onStart and onPause reset elapsedSeconds and
 * stop or restart the loop through timerRunning.
 */
package com.sylabex.app.asahotak.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.c_2;
import com.sylabex.app.asahotak.R;
import com.sylabex.asahotak.Feature.BaseActivity;

import games.riddle.Preferences;

public class Splash extends BaseActivity implements Runnable {
    private com.google.android.gms.ads.g interstitialAd;
    private int elapsedSeconds = 0;
    /**
     * volatile because the timer thread reads it while the main thread writes it in onStart and
     * onPause.
     */
    private volatile boolean timerRunning = true;

    // show the interstitial when it is ready, otherwise open the main screen
    @Override
    public void proceed() {
        if(interstitialAd != null && interstitialAd.a()){
            interstitialAd.b();
        }else {
            startActivity(new Intent(this, Main.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        android.os.Process.killProcess(android.os.Process.myPid());// exit
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        //ads
        com.google.android.gms.ads.h.a(this,"YOUR_ADMOB_APP_ID");

        // With ads off, only the timer leads on; with ads on, the ad listener's callbacks decide
        // when to leave.
        if(!Preferences.getBoolean(this, "showads", true)){
            new Thread(this).start();
        }else{
            c_2 adRequest = new c_2.a_2().a();
            interstitialAd = new com.google.android.gms.ads.g(this);
            interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
            interstitialAd.a(adRequest);

            interstitialAd.a(new SplashAdListener(this));
        }

        try{
            final TextView txtVersion = findViewById(R.id.tvVersionName);
            txtVersion.setText("Version v" + "1.6.8");
        }catch (Exception e){}
    }

    @Override
    protected void onStart() {
        super.onStart();
        elapsedSeconds = 0;
        // A timer that onPause ended is started again, so coming back still leads on.
        boolean timerEnded = !timerRunning;
        timerRunning = true;
        if(timerEnded && !Preferences.getBoolean(this, "showads", true)){
            new Thread(this).start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag ends the run loop, so leaving the splash before the timer fires
        // cancels the transition until onStart starts the timer again.
        elapsedSeconds = 0;
        timerRunning = false;
    }

    @Override
    public void run() {
        while(timerRunning){
            // elapsedSeconds grows by one per one-second sleep, so this check sees 4 after four
            // sleeps, about four seconds in. Clearing timerRunning first makes this the last pass,
            // and proceed is posted to the main looper because it starts an activity.
            if(elapsedSeconds == 4){
                timerRunning = false;

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new SplashFinishRunnable(this));
            }
            elapsedSeconds++;
            try {
                Thread.sleep(1000L);
            }catch (Exception e){}
        }
    }

    static class SplashAdListener extends AdListener {
        private final Splash activity;

        SplashAdListener(Splash activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded() {
            // Success and failure both go through proceed, which opens Main when no ad is ready,
            // so a failed load does not leave the splash waiting.
            activity.proceed();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            activity.proceed();
        }

        @Override
        public void onAdClosed() {
            // Once proceed has shown the ad, closing it is what leads to Main.
            activity.startActivity(new Intent(activity, Main.class));
            activity.finish();
        }
    }

    static class SplashFinishRunnable implements Runnable {
        private final Splash activity;

        SplashFinishRunnable(Splash activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.proceed();
        }
    }
}
