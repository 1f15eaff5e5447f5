/*
 * Drives the app's start screen: it paints the saved colour theme on the swatches and layouts,
 * chains a consent step into a Google Sign-In attempt, and routes button clicks to share, rate,
 * info, play, ranking and theme actions. onCreate finds the views, marks the current theme, builds
 * mSignInClient and then calls setupConsent, whose callbacks lead through onConsentInfoUpdated or
 * onConsentGatheringError to signInSilently. Sign-in results arrive either in a task listener or
 * in onActivityResult under request code 9001, and both set or clear the shared mGamesClient
 * field. onResume checks that field to decide whether LevelScoreTask sums the stored level values
 * and reports them. Theme clicks go through applyThemeColor, which saves the choice and hands the
 * colour to applyThemeBackground.
 */
package com.sylabex.asahotak.Feature;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.sylabex.app.asahotak.R;

import g4.c_2;
import g4.e_2;

import java.util.concurrent.atomic.AtomicBoolean;

import t2.f_2;

import u3.g_2;
import u3.i_2;

import games.riddle.BuildVersion;
import games.riddle.Preferences;

/**
 * One onClick serves the screen's buttons by comparing the clicked view's id.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout rootLayout;
    private LinearLayout bottomLayout;
    /**
     * Its background gets a round drawable matching the chosen theme in applyThemeBackground.
     */
    private TextView playButton;
    /**
     * Seven theme swatches; clearThemeIcons blanks all of them before one gets ic_check, so at
     * most one shows the mark.
     */
    private ImageButton orangeButton;
    private ImageButton redButton;
    private ImageButton brownButton;
    private ImageButton blueButton;
    private ImageButton pinkButton;
    private ImageButton tealButton;
    private ImageButton violetButton;

    /**
     * Set by onSignInSuccess and cleared by onSignInFailed; onResume starts LevelScoreTask only
     * while it is non-null.
     */
    private f_2 mGamesClient;
    /**
     * Built in onCreate before setupConsent, because the consent path can reach signInSilently,
     * which uses this client.
     */
    private com.google.android.gms.auth.api.signin.b_2 mSignInClient;

    // Variabel untuk status AdMob
    private c_2 consentInfo;
    /**
     * Both setupConsent and onConsentInfoUpdated can reach initializeMobileAdsSdk, so this flag
     * keeps the SDK call to once per activity instance.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    // Fungsi inisialisasi iklan (MobileAds SDK)
    private void initializeMobileAdsSdk() {
        // getAndSet returns the old value and stores true in one step, so only the first caller
        // gets past here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        // Initialize the Mobile Ads SDK.
        MobileAds.a(this);
    }

    // Fungsi untuk mengecek status persetujuan UMP
    private void onConsentInfoUpdated(e_2 formError) {
        if (formError != null && !consentInfo.b()) {
            // The consent form returned an error; when consent is still available, the sign-in
            // below runs instead, so signInSilently runs once.
            signInSilently();
        }

        // When formError is null and b() is false, neither branch runs and no sign-in attempt
        // starts from here.
        if (consentInfo.b()) {
            // Consent has been gathered.
            initializeMobileAdsSdk();
            signInSilently();
        }
    }

    /**
     * The callback hands any form error to onConsentInfoUpdated, which checks consentInfo again.
     */
    private void requestConsentInfo() {
        g4.f_2.b(
                this,
                formError -> {
                    onConsentInfoUpdated(formError);
                });
    }

    /**
     * A failure here still leads to a sign-in attempt, but skips initializeMobileAdsSdk.
     */
    private void onConsentGatheringError(e_2 consentError) {
        // Consent gathering failed.
        signInSilently();
    }

    private void onSignInSuccess(GoogleSignInAccount googleSignInAccount) {
        // Stores the result of t2.b_2.a for this account; a non-null value lets onResume start
        // LevelScoreTask.
        mGamesClient = t2.b_2.a(this, googleSignInAccount);
    }

    private void onSignInFailed() {
        // Clearing the field stops onResume from starting LevelScoreTask until a later sign-in
        // succeeds.
        mGamesClient = null;
    }

    // Fungsi pengaturan form persetujuan UMP
    private void setupConsent() {
        // Set tag for under age of consent; false means users are not under age of consent.
        g4.d_2 params =
                new g4.d_2.a_2()
                        .b(false)
                        .a();

        // consentInfo is assigned before a() is called, because the callbacks reach
        // requestConsentInfo and onConsentInfoUpdated, which read this field.
        consentInfo = g4.f_2.a(this);
        // The first lambda leads to requestConsentInfo and the second to onConsentGatheringError;
        // neither is awaited, so the check below sees the state as it stands right now.
        consentInfo.a(
                this,
                params,
                () -> {
                    requestConsentInfo();
                },
                formError -> {
                    onConsentGatheringError(formError);
                });

        // Check if you already have consent information from a previous session.
        if (consentInfo.b()) {
            // Consent has been gathered.
            initializeMobileAdsSdk();
            signInSilently();
        }
    }

    private void signInSilently() {
        // A null a_2.c(this) takes the interactive path: the intent from t() is started with
        // request code 9001, whose result onActivityResult turns into onSignInSuccess or
        // onSignInFailed.
        if (com.google.android.gms.auth.api.signin.a_2.c(this) == null) {
            startActivityForResult(
                    mSignInClient.t(), 9001);
        } else {
            // Otherwise the task from w() gets a listener bound to this activity; p() true passes
            // l() to onSignInSuccess, anything else calls onSignInFailed.
            mSignInClient.w().b(this, new u3.e_2<GoogleSignInAccount>() {
                @Override
                public void a(i_2<GoogleSignInAccount> task) {
                    if (task.p()) {
                        onSignInSuccess(task.l());
                    } else {
                        onSignInFailed();
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be looked up before clearThemeIcons and the checks below, which call
        // setImageResource on them.
        setContentView(R.layout.activity_main);
        rootLayout = findViewById(R.id.llRoot);
        bottomLayout = findViewById(R.id.llBottomLayout);
        playButton = findViewById(R.id.btPlay);
        redButton = findViewById(R.id.ibRed);
        blueButton = findViewById(R.id.ibBlue);
        brownButton = findViewById(R.id.ibBrown);
        orangeButton = findViewById(R.id.ibOrange);
        pinkButton = findViewById(R.id.ibPink);
        tealButton = findViewById(R.id.ibTeal);
        violetButton = findViewById(R.id.ibViolet);

        clearThemeIcons();

        // getThemeName comes from BaseActivity and is matched case-insensitively; for example
        // "Teal" marks tealButton, while an unrecognised name marks redButton.
        if (getThemeName().equalsIgnoreCase("red")) {
            redButton.setImageResource(R.drawable.ic_check);
        } else if (getThemeName().equalsIgnoreCase("blue")) {
            blueButton.setImageResource(R.drawable.ic_check);
        } else if (getThemeName().equalsIgnoreCase("pink")) {
            pinkButton.setImageResource(R.drawable.ic_check);
        } else if (getThemeName().equalsIgnoreCase("orange")) {
            orangeButton.setImageResource(R.drawable.ic_check);
        } else if (getThemeName().equalsIgnoreCase("brown")) {
            brownButton.setImageResource(R.drawable.ic_check);
        } else if (getThemeName().equalsIgnoreCase("violet")) {
            violetButton.setImageResource(R.drawable.ic_check);
        } else if (getThemeName().equalsIgnoreCase("teal")) {
            tealButton.setImageResource(R.drawable.ic_check);
        } else {
            redButton.setImageResource(R.drawable.ic_check);
        }

        // The options are built from GoogleSignInOptions.u with nothing added before a().
        mSignInClient = com.google.android.gms.auth.api.signin.a_2.a(this,
                new com.google.android.gms.auth.api.signin.GoogleSignInOptions.a_2(GoogleSignInOptions.u).a());

        // Set up the user consent to collect and use their data.
        setupConsent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only 9001 is handled; results for the share chooser (1) and the leaderboard intent
        // (9004) are ignored.
        if (requestCode == 9001) {
            i_2<GoogleSignInAccount> task =
                    com.google.android.gms.auth.api.signin.a_2.d(data);

            try {
                // m(f2.b_2.class) returns the account or throws f2.b_2, so the catch is the single
                // failure route here.
                GoogleSignInAccount account = task.m(f2.b_2.class);
                onSignInSuccess(account);
            } catch (f2.b_2 apiException) {
                onSignInFailed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is delegated to exitOnDoubleBack from BaseActivity; super.onBackPressed is not
        // called here.
        exitOnDoubleBack();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // The flag defaults to true, so the first resume while the key is absent runs
            // initDefaults and then stores false; later resumes skip it.
            if (Preferences.getBoolean(this, "isOpenFirst", true)) {
                Preferences.initDefaults(this);
                Preferences.putBoolean(this, "isOpenFirst", false);
            }

            // LevelScoreTask starts only after a sign-in has set mGamesClient; any exception from
            // this block is caught and dropped, so the screen keeps running.
            if (mGamesClient != null)
                new LevelScoreTask().execute();
        } catch (Exception e) {
        }
    }

    private void showLeaderboard() {
        // The object is rebuilt from the last signed-in account rather than taken from
        // mGamesClient; the Intent handed to the listener is started with request code 9004.
        t2.b_2.a(this, com.google.android.gms.auth.api.signin.a_2.c(this))
                .t(getString(R.string.leaderboard_id))
                .g(new g_2<Intent>() {
                    @Override
                    public void a(Intent intent) {
                        startActivityForResult(intent, 9004);
                    }
                });

    }

    /**
     * Called before a theme is marked so no earlier check mark stays visible.
     */
    private void clearThemeIcons() {

        // clearing all icons
        redButton.setImageResource(android.R.color.transparent);
        blueButton.setImageResource(android.R.color.transparent);
        brownButton.setImageResource(android.R.color.transparent);
        orangeButton.setImageResource(android.R.color.transparent);
        pinkButton.setImageResource(android.R.color.transparent);
        tealButton.setImageResource(android.R.color.transparent);
        violetButton.setImageResource(android.R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view's id; an id not listed matches no branch and
        // nothing happens.
        if (v.getId() == R.id.btShare) {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            String shareBody = "https://play.google.com/store/apps/details?id=com.sylabex.app.asahotak&hl=id";
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            // The chooser is started for result with request code 1, which onActivityResult does
            // not handle.
            startActivityForResult(Intent.createChooser(sharingIntent, "Share via"), 1);

        } else if (v.getId() == R.id.btRating) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sylabex.app.asahotak&hl=id")));

        } else if (v.getId() == R.id.btInfo) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("Version Name : v1.8.11\nVersion Code : 82");
            builder.setCancelable(true);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        // The empty listener only gives the dialog an OK button; tapping it closes
                        // the dialog.
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

        } else if (v.getId() == R.id.btPlay) {
            playSound(0);
            v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake2));
            MenuActivity.start(this);

        } else if (v.getId() == R.id.btRanking) {
            // Without a signed-in account the ranking button starts the same 9001 sign-in flow as
            // signInSilently instead of opening the leaderboard.
            if (com.google.android.gms.auth.api.signin.a_2.c(this) == null) {
                startActivityForResult(mSignInClient.t(), 9001);
            } else {
                showLeaderboard();
            }

        } else if (v.getId() == R.id.ibRed) {
            // These indexes match applyThemeColor: red 0, blue 1, pink 2, orange 3, brown 4,
            // violet 5, teal 6.
            applyThemeColor(0);
        } else if (v.getId() == R.id.ibBlue) {
            applyThemeColor(1);
        } else if (v.getId() == R.id.ibPink) {
            applyThemeColor(2);
        } else if (v.getId() == R.id.ibOrange) {
            applyThemeColor(3);
        } else if (v.getId() == R.id.ibBrown) {
            applyThemeColor(4);
        } else if (v.getId() == R.id.ibViolet) {
            applyThemeColor(5);
        } else if (v.getId() == R.id.ibTeal) {
            applyThemeColor(6);
        }
    }

    private void applyThemeColor(int themeId) {
        String themeColorHex = "";

        // Marks are cleared first; an id outside 0 to 6 returns below with every swatch left
        // unmarked and nothing saved.
        clearThemeIcons();

        String colorName = "";

        if (themeId == 0) {
            // Integer.toHexString turns the resolved ARGB int into lowercase hex, for example
            // 0xFF2196F3 becomes "#ff2196f3", which Color.parseColor later reads as #AARRGGBB.
            themeColorHex = "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.dc_red));
            Preferences.putString(this, "themeColor", themeColorHex);
            colorName = "red";
        } else if (themeId == 1) {
            themeColorHex = "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.dc_blue));
            Preferences.putString(this, "themeColor", themeColorHex);
            colorName = "blue";
        } else if (themeId == 2) {
            themeColorHex = "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.dc_pink));
            Preferences.putString(this, "themeColor", themeColorHex);
            colorName = "pink";
        } else if (themeId == 3) {
            themeColorHex = "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.orange));
            Preferences.putString(this, "themeColor", themeColorHex);
            colorName = "orange";
        } else if (themeId == 4) {
            themeColorHex = "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.colorDarkBrown));
            Preferences.putString(this, "themeColor", themeColorHex);
            colorName = "brown";
        } else if (themeId == 5) {
            themeColorHex = "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.violet));
            Preferences.putString(this, "themeColor", themeColorHex);
            colorName = "violet";
        } else if (themeId == 6) {
            themeColorHex = "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.teal));
            Preferences.putString(this, "themeColor", themeColorHex);
            colorName = "teal";
        } else {
            return;
        }

        // Both preferences are saved before applyThemeBackground runs, which reads getThemeColor()
        // for the layouts.
        Preferences.putString(this, "themeNames", colorName);

        applyThemeBackground(colorName, themeColorHex);
    }

    /**
     * The inner AsyncTask holds a reference to the activity, which is what the suppressed lint
     * warning is about.
     */
    @SuppressLint("StaticFieldLeak")
    private class LevelScoreTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... strings) {
            int res = 0;
            try {
                // Sums the nine keys "0_level" to "8_level", each defaulting to 0; for example
                // 0_level=3, 1_level=5 and the rest absent give 8.
                for (int i = 0; i <= 8; i++) {
                    res = res + Preferences.getInt(getApplicationContext(), i + "_level", 0);
                }
            } catch (Exception e) {
                // An exception ends the loop early and the partial sum reached so far is returned.
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(Integer level) {
            // send level point to leaderboards
            if (level > 0) {
                // A total of 0 is never sent; the object is rebuilt from the current signed-in
                // account and u() receives the leaderboard id and the summed value.
                t2.b_2.a(MainActivity.this, com.google.android.gms.auth.api.signin.a_2.c(MainActivity.this))
                        .u(
                                getString(R.string.leaderboard_id),
                                level);
            }
        }
    }

    public void applyThemeBackground(String themeName, String themeColorHex) {
        // The status bar takes the passed hex, but only on API 21 and later, checked through
        // BuildVersion.
        if (BuildVersion.getSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
            applyStatusBarColor(getWindow(), Color.parseColor(themeColorHex));
        }

        // The layouts take getThemeColor() from BaseActivity, not the themeColorHex argument.
        bottomLayout.setBackgroundColor(Color.parseColor(getThemeColor()));
        rootLayout.setBackgroundColor(Color.parseColor(getThemeColor()));

        // Red and any unmatched name end the same way: the red swatch gets the check mark and the
        // play button gets round_red.
        if (!themeName.equalsIgnoreCase("red")) {
            if (themeName.equalsIgnoreCase("blue")) {
                blueButton.setImageResource(R.drawable.ic_check);
                playButton.setBackgroundResource(R.drawable.round_blue);
            } else if (themeName.equalsIgnoreCase("pink")) {
                pinkButton.setImageResource(R.drawable.ic_check);
                playButton.setBackgroundResource(R.drawable.round_pink);
            } else if (themeName.equalsIgnoreCase("orange")) {
                orangeButton.setImageResource(R.drawable.ic_check);
                playButton.setBackgroundResource(R.drawable.round_orange);
            } else if (themeName.equalsIgnoreCase("brown")) {
                brownButton.setImageResource(R.drawable.ic_check);
                playButton.setBackgroundResource(R.drawable.round_brown);
            } else if (themeName.equalsIgnoreCase("violet")) {
                violetButton.setImageResource(R.drawable.ic_check);
                playButton.setBackgroundResource(R.drawable.round_violet);
            } else if (themeName.equalsIgnoreCase("teal")) {
                tealButton.setImageResource(R.drawable.ic_check);
                playButton.setBackgroundResource(R.drawable.round_teal);
            } else {
                // unknown theme names fall back to red
                redButton.setImageResource(R.drawable.ic_check);
                playButton.setBackgroundResource(R.drawable.round_red);
            }
        } else {
            redButton.setImageResource(R.drawable.ic_check);
            playButton.setBackgroundResource(R.drawable.round_red);
        }
    }
}
