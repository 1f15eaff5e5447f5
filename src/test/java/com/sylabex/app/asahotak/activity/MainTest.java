/*
 * Drives the Main home screen under Robolectric with native graphics. Each test seeds counters in
 * the default shared preferences through Preferences, builds the activity, clicks its buttons, and
 * then checks the shown text, the stored values, and the intents, dialogs and toasts that result.
 * Screens.decodeSounds runs before every test, and Screens.save is called on the built activity
 * with a label.
 */
package com.sylabex.app.asahotak.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.d.a_2;
import com.sylabex.app.asahotak.R;
import com.sylabex.app.asahotak.b.BillingHelper;
import com.sylabex.asahotak.Feature.MenuActivity;
import com.sylabex.asahotak.Screens;

import games.riddle.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void sounds() {
        Screens.decodeSounds();
    }

    private Main start() {
        // setup takes the activity through create, start and resume, so its views hold their first
        // values when this returns.
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    private static String text(Main activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String info() {
        // Reads the message from the latest toast's custom view, where it sits in lblmessage.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.lblmessage)).getText().toString();
    }

    @Test
    public void showsCountsAndOpensMenuStoreLinksAndInfo() throws Exception {
        Preferences.putInt(app, "jumlah_koin", 7);
        Preferences.putInt(app, "jumlah_level", 4);
        Main activity = start();
        assertEquals("7", text(activity, R.id.tvPoints));
        // The stored level 4 is shown as 5, one more than the value stored.
        assertEquals("5", text(activity, R.id.tvLevel));
        // No rank has been loaded, so the dash shows.
        assertEquals("-", text(activity, R.id.tvRank));
        Screens.save(activity, "old-main");
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.btnPlay).performClick();
        // getNextStartedActivity removes the oldest started intent, so each click below is checked
        // against its own intent.
        assertEquals(MenuActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ibShare).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT, and the link travels as its
        // text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.sylabex.app.asahotak",
                share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.ibMoreApp).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sylabex", shadow.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.ibFavorite).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.sylabex.app.asahotak",
                shadow.getNextStartedActivity().getDataString());

        activity.findViewById(R.id.ibQuestion).performClick();
        // The question button opens an about dialog whose message shows the version.
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("Version v1.6.8", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void soundResetLeaderboardAndCoins() {
        Preferences.putInt(app, "jumlah_level", 4);
        Main activity = start();
        ImageButton sound = activity.findViewById(R.id.ibSound);
        // Each click flips sound_status in preferences and swaps the icon; the icon is checked by
        // the resource its drawable was created from.
        sound.performClick();
        assertFalse(Preferences.getBoolean(app, "sound_status", true));
        assertEquals(R.drawable.ic_sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
        sound.performClick();
        assertTrue(Preferences.getBoolean(app, "sound_status", false));
        assertEquals(R.drawable.ic_sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.btnReset).performClick();
        // Reset stores level 0, which the label shows as 1.
        assertEquals(0, Preferences.getInt(app, "jumlah_level", -1));
        assertEquals("1", text(activity, R.id.tvLevel));

        // No one is signed in: the leaderboard's loads fail and the rank stays "-".
        activity.findViewById(R.id.btnLeaderBoard).performClick();
        assertEquals("-", text(activity, R.id.tvRank));
        // Calls the failure listener directly; afterwards the activity's gamesClient field is
        // null.
        new Main.GamesConnectionFailedListener(activity).onConnectionFailed(4);
        assertNull(activity.gamesClient);

        // The rewarded video finds no fill; a reward adds one coin.
        activity.findViewById(R.id.tvWatchAds).performClick();
        // No coins were stored by this test, and the click leaves the shown count at 10 because no
        // video played.
        assertEquals("10", text(activity, R.id.tvPoints));
        // Calls the activity's reward handler directly; the new total shows in preferences and on
        // screen, and a toast confirms it.
        activity.a(new a_2());
        assertEquals(11, Preferences.getInt(app, "jumlah_koin", -1));
        assertEquals("11", text(activity, R.id.tvPoints));
        assertEquals("1 koin berhasil di tambahkan", info());
    }

    @Test
    public void removeAdsEndsUnpaidUntilAPaidPurchaseHidesTheAds() throws Exception {
        Main activity = start();
        View removeAds = activity.findViewById(R.id.tvRemoveAds);
        removeAds.performClick();
        // Without a paid purchase the billing flow ends as cancelled and the button stays visible.
        assertEquals("User cancelled.", info());
        assertEquals(View.VISIBLE, removeAds.getVisibility());

        // Marks removeadspro as paid, so the next click takes the purchased path: the button and
        // the banner hide, and showads is stored false.
        BillingHelper.markPaidForTest("removeadspro");
        removeAds.performClick();
        assertEquals(View.GONE, removeAds.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertFalse(Preferences.getBoolean(app, "showads", true));
    }
}
