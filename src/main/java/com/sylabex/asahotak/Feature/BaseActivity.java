/*
 * Base activity shared by the game screens. It wraps the context through LocaleWrapper and applies
 * the theme and status bar colour stored in preferences each time a layout is set. It handles back
 * presses with either a confirmation dialog or an immediate slide-out finish, and offers a
 * double-press exit. It also loads a banner ad when the stored flag allows it and plays short
 * sound clips when sound is on. Subclasses choose the back behaviour through setExitDialogEnabled
 * and must have set a layout before calling the ad methods.
 */
package com.sylabex.asahotak.Feature;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

import adcore.AdRequest;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;
import com.sylabex.app.asahotak.R;

import games.riddle.BuildVersion;
import games.riddle.Preferences;
import locale.LocaleWrapper;

public class BaseActivity extends FragmentActivity {
    /**
     * When true, a back press shows a confirmation dialog instead of finishing at once. It is
     * false by default and changed only through setExitDialogEnabled.
     */
    private boolean showExitDialog = false;
    /**
     * Set by the first call to exitOnDoubleBack and cleared 2000 ms later by a posted runnable; a
     * second call inside that window finishes the activity.
     */
    private boolean exitPressedOnce = false;

    @Override
    protected void attachBaseContext(Context ct) {
        // Every resource lookup of this activity goes through the context returned by
        // LocaleWrapper.wrap, because it is substituted before the activity creates any resources.
        super.attachBaseContext(LocaleWrapper.wrap(ct));
    }

    @TargetApi(LOLLIPOP)
    public void applyStatusBarColor(Window w, int color) {
        // Window.setStatusBarColor exists only from Lollipop on, so on older versions this method
        // does nothing.
        if (BuildVersion.getSdkInt() >= LOLLIPOP) {
            // Without this flag the window draws no system bar backgrounds, and the status bar
            // colour has no effect.
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(color);
        }
    }

    /**
     * Compares the stored theme name against themeNames without regard to case and applies the
     * style at the same index, so both arrays must stay in the same order and length. For example,
     * "Teal" matches index 6 and sets R.style.themeTeal, while an unknown name leaves the current
     * theme unchanged.
     */
    protected void applyTheme() {
        String[] themeNames = { "red", "blue", "pink", "orange", "brown", "violet","teal"};
        int[] themeStyles = { R.style.themeRed, R.style.themeBlue, R.style.themePink, R.style.themeOrange, R.style.themeBrown, R.style.themeViolet, R.style.themeTeal };
        int i = 0;
        for (String themeName : themeNames) {
            if (getThemeName().equalsIgnoreCase(themeName)) {
                setTheme(themeStyles[i]);
                return;
            }
            i++;
        }
    }

    /**
     * With showExitDialog off, the activity finishes at once with the slide-out animation. With it
     * on, finishing waits for the positive button of a dialog that touches outside it do not
     * dismiss.
     */
    protected void handleBackPressed() {
        if (this.showExitDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Apakah anda ingin kembali?");
            builder.setPositiveButton("Ya", (dialogInterface, i) -> this.onExitConfirmed(dialogInterface, i));
            builder.setNegativeButton("Tidak", (dialogInterface, i) -> onExitCancelled(dialogInterface, i));
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }
        finish();
        overridePendingTransition(R.anim.none, R.anim.slide_out);
    }

    @Override
    public void onBackPressed() {
        // The click sound plays on every back press, before either path is chosen.
        playSound(0);
        handleBackPressed();
    }

    /**
     * Dismisses the dialog first, then finishes with the same animation as the direct path in
     * handleBackPressed.
     */
    private void onExitConfirmed(DialogInterface v, int id) {
        v.dismiss();
        finish();
        overridePendingTransition(R.anim.none, R.anim.slide_out);
    }

    private static void onExitCancelled(DialogInterface v, int id) {
        v.cancel();
    }

    protected void exitOnDoubleBack() {
        if (this.exitPressedOnce) {
            finish();
            return;
        }
        this.exitPressedOnce = true;
        Toast.makeText(this, "Tekan sekali lagi untuk keluar", Toast.LENGTH_SHORT).show();
        // Handler() binds to the looper of the calling thread, so this must run on the main
        // thread. Presses more than 2000 ms apart each count as a first press.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseActivity.this.exitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The theme has to be set before super.setContentView inflates the layout; otherwise the
        // views are built with the previous theme.
        applyTheme();
        super.setContentView(layoutResID);
        if (BuildVersion.getSdkInt() >= LOLLIPOP) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot read, so a
            // stored themeColor must be in a form it accepts, such as "#RRGGBB".
            applyStatusBarColor(getWindow(), Color.parseColor(getThemeColor()));
        }
    }

    protected String getThemeColor() {
        // A stored value is returned unchanged. Otherwise the default colour int is written as
        // hex; for example, opaque 0xFF2196F3 gives "#ff2196f3", which parseColor reads as
        // #AARRGGBB.
        String color = Preferences.getString(this, "themeColor", null);
        if (color != null) {
            return color;
        }
        int defaultColor = ContextCompat.getColor(this, R.color.dc_blue);
        return "#"+Integer.toHexString(defaultColor);
    }

    protected String getThemeName() {
        // Falls back to "blue" when nothing is stored, which applyTheme maps to R.style.themeBlue.
        String name = Preferences.getString(this, "themeNames", null);
        if (name != null) {
            return name;
        }
        return "blue";
    }

    protected void loadBannerAd() {
        // Requires the current layout to contain R.id.adView, because findViewById returns null
        // otherwise.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.a_2().g();
        mAdView.b(adRequest);
    }

    /** Loads the layout's banner while the stored "showads" is true, and hides it otherwise. */
    protected void refreshAds() {
        if (Preferences.getBoolean(this, "showads", true)) {
            loadBannerAd();
        } else {
            findViewById(R.id.adView).setVisibility(View.GONE);
        }
    }

    /** Moves on from a screen that leads elsewhere by itself (the older Splash); nothing here. */
    public void proceed() {
    }

    /**
     * A hook of the older screens, called after setContentView; they all pass false and need
     * nothing more from it, so it does nothing.
     */
    protected void setupScreen(boolean fullScreen) {
    }

    /**
     * Plays one of four raw clips chosen by sound: 0 is click, 1 yay, 2 error and 3 hit. Any other
     * value, or a false "sound_status" preference (default true), plays nothing. Each call creates
     * a new player, so rapid calls overlap instead of restarting one clip.
     */
    protected void playSound(int sound) {
        if (Preferences.getBoolean(getApplicationContext(), "sound_status", true)) {
            if (sound == 0) {
                // MediaPlayer.create returns an already prepared player, so the prepared listener
                // may never fire and each player is started here. It releases itself once playback
                // completes.
                MediaPlayer mp = MediaPlayer.create(this, R.raw.click);
                mp.setVolume(90.0f, 90.0f);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                    }
                });
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mp.start();
            } else if (sound == 1) {
                MediaPlayer mp = MediaPlayer.create(this, R.raw.yay);
                mp.setVolume(90.0f, 90.0f);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                    }
                });
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mp.start();
            } else if (sound == 2) {
                MediaPlayer mp = MediaPlayer.create(this, R.raw.error);
                mp.setVolume(90.0f, 90.0f);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                    }
                });
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mp.start();
            } else if (sound == 3) {
                MediaPlayer mp = MediaPlayer.create(this, R.raw.hit);
                mp.setVolume(90.0f, 90.0f);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                    }
                });
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mp.start();
            }
        }
    }

    /**
     * Read only at back-press time, so it can be changed at any point in the activity's life.
     */
    protected void setExitDialogEnabled(boolean enabled) {
        this.showExitDialog = enabled;
    }
}
