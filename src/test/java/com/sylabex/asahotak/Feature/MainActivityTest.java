/*
 * These Robolectric tests check the launcher screen. They cover the defaults written on first
 * start, the sign-in request, a theme colour that persists across starts, the share, rate, info
 * and play buttons, pressing back twice to exit, and click sounds that depend on the stored sound
 * setting. Each test builds a fresh MainActivity and reads the results from the started intents,
 * dialogs, toasts, views and preferences.
 */
package com.sylabex.asahotak.Feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sylabex.app.asahotak.R;
import com.sylabex.asahotak.Screens;

import games.riddle.Preferences;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * The application context, used to read and write the preferences that MainActivity uses.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void sounds() {
        Screens.decodeSounds();
    }

    /**
     * Unlike the game tests, this start does not idle the looper afterwards.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int resId(ImageButton b) {
        // Gives 0 for a button with no drawable, and otherwise the resource the drawable came
        // from, so a check mark can be told apart from the transparent colour.
        return b.getDrawable() == null ? 0 : shadowOf(b.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstStartStoresDefaultsAndAsksForSignInWithoutAccount() throws Exception {
        // The -1 shows that no coin count is stored yet; a Robolectric test starts with empty
        // preferences.
        assertEquals(-1, Preferences.getInt(app, "jumlah_koin", -1));
        MainActivity activity = start();
        assertEquals(10, Preferences.getInt(app, "jumlah_koin", -1));
        assertTrue(Preferences.getBoolean(app, "sound_status", false));
        assertFalse(Preferences.getBoolean(app, "isOpenFirst", true));

        ShadowActivity shadow = shadowOf(activity);
        // Without an account, the first start asks for sign-in for a result with request code
        // 9001.
        ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        // After sign-in is cancelled, the private games client stays null; it is read by
        // reflection because it has no getter.
        shadow.receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        Field client = MainActivity.class.getDeclaredField("mGamesClient");
        client.setAccessible(true);
        assertNull(client.get(activity));

        // Ranking without a client asks for sign-in again, with the same request code.
        activity.findViewById(R.id.btRanking).performClick();
        assertEquals(9001, shadow.getNextStartedActivityForResult().requestCode);
        Screens.save(activity, "launcher-blue");
    }

    @Test
    public void tealColoursTheScreenAndStaysForTheNextStart() throws Exception {
        MainActivity activity = start();
        ImageButton teal = activity.findViewById(R.id.ibTeal);
        ImageButton blue = activity.findViewById(R.id.ibBlue);
        assertEquals(R.drawable.ic_check, resId(blue));
        teal.performClick();

        int tealColor = app.getColor(R.color.teal);
        assertEquals("teal", Preferences.getString(app, "themeNames", null));
        // The colour is stored as "#" plus Integer.toHexString of the ARGB int, which for an
        // opaque colour gives eight digits starting with "ff".
        assertEquals("#" + Integer.toHexString(tealColor), Preferences.getString(app, "themeColor", null));
        assertEquals(R.drawable.ic_check, resId(teal));
        // The check mark moves: blue now shows the transparent colour.
        assertEquals(android.R.color.transparent, resId(blue));
        assertEquals(tealColor, ((ColorDrawable) activity.findViewById(R.id.llRoot).getBackground()).getColor());
        assertEquals(tealColor, ((ColorDrawable) activity.findViewById(R.id.llBottomLayout).getBackground()).getColor());
        assertEquals(R.drawable.round_teal, shadowOf(activity.findViewById(R.id.btPlay).getBackground()).getCreatedFromResId());
        assertEquals(tealColor, activity.getWindow().getStatusBarColor());

        // A second activity reads the stored theme and shows teal at once.
        MainActivity again = start();
        assertEquals(R.drawable.ic_check, resId(again.findViewById(R.id.ibTeal)));
        assertEquals(tealColor, again.getWindow().getStatusBarColor());
        assertEquals(R.drawable.round_teal, shadowOf(again.findViewById(R.id.btPlay).getBackground()).getCreatedFromResId());
        Screens.save(again, "launcher-teal");
    }

    @Test
    public void shareRateInfoAndPlay() {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        // Takes the sign-in intent from the first start off the queue, so the next call returns
        // the share chooser.
        shadow.getNextStartedActivityForResult();

        activity.findViewById(R.id.btShare).performClick();
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text contains the app's store id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.sylabex.app.asahotak"));

        activity.findViewById(R.id.btRating).performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().contains("id=com.sylabex.app.asahotak"));

        activity.findViewById(R.id.btInfo).performClick();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(info.isShowing());
        assertEquals("Version Name : v1.8.11\nVersion Code : 82", shadowOf(info).getMessage().toString());

        activity.findViewById(R.id.btPlay).performClick();
        assertEquals(MenuActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneBackWarnsAndTwoExit() {
        MainActivity activity = start();
        // The first back press only shows a toast; the second, made while that toast still
        // applies, finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Tekan sekali lagi untuk keluar", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clickSoundsFollowTheSoundSetting() {
        MainActivity activity = start();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects a shadow for every MediaPlayer created from now on, so the number of click
        // sounds can be counted.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        activity.findViewById(R.id.btPlay).performClick();
        assertEquals(1, players.size());
        // The click plays at once and its player is released when the tone ends.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Advancing the clock by 200 ms lets the short tone finish, and its completion releases
        // the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        // With sound turned off, a click creates no player, so the count stays at 1.
        Preferences.putBoolean(app, "sound_status", false);
        activity.findViewById(R.id.btPlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, players.size());
    }
}
