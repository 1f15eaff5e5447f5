/*
 * These Robolectric tests check the game menu. They store levels under per-game keys such as
 * "1_level", check the "level/total" counters and progress bars built from them, and confirm that
 * each game button starts the right activity with its own index. A second test shows that a
 * finished game offers a replay instead of starting, and that accepting the replay resets its
 * stored level and refreshes the counter.
 */
package com.sylabex.asahotak.Feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sylabex.app.asahotak.R;
import com.sylabex.asahotak.Feature.valderix.GameValdeRixActivity;
import com.sylabex.asahotak.Screens;

import games.riddle.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuActivityTest {
    /**
     * The application context, used to set levels in the preferences before the menu is built.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void sounds() {
        Screens.decodeSounds();
    }

    private static String text(MenuActivity menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    @Test
    public void countersShowTheStoredLevelsAndEachGameStartsWithItsIndex() throws Exception {
        // Levels must be stored before the activity is built, because the counters are read when
        // it is set up.
        Preferences.putInt(app, "1_level", 125);
        Preferences.putInt(app, "4_level", 3);
        Preferences.putInt(app, "5_level", 75);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals("125/250", text(menu, R.id.tvLevelTebakan));
        // 125 of 250 levels gives a progress of 50; the ValdeRix bar shows 75 of 150 as 50 too.
        assertEquals(50, ((ProgressBar) menu.findViewById(R.id.spTebakan)).getProgress());
        assertEquals("3/230", text(menu, R.id.tvLevelTTS));
        assertEquals(2, ((ProgressBar) menu.findViewById(R.id.spTTS)).getProgress());
        assertEquals("75/150", text(menu, R.id.tvLevelValdeRix));
        assertEquals(50, ((ProgressBar) menu.findViewById(R.id.spValdeRix)).getProgress());
        // A game with no stored level shows 0.
        assertEquals("0/150", text(menu, R.id.tvLevelBendera));
        Screens.save(menu, "menu");

        int[] buttons = {R.id.btAsahOtak, R.id.btTebakan, R.id.btTebakSiapaAku, R.id.btTebakKata, R.id.btTts,
                R.id.btValdeRix, R.id.btSusunKata, R.id.btLimaDasar, R.id.btBendera};
        int[] index = {0, 1, 2, 3, 4, 5, 6, 7, 8};
        // The button at position i is expected to start its game with index i: 4 opens the
        // crossword, 5 the word search, and all other indices GameActivity.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            Class<?> screen = index[i] == 4 ? GameTTSActivity.class
                    : index[i] == 5 ? GameValdeRixActivity.class : GameActivity.class;
            assertEquals(screen.getName(), started.getComponent().getClassName());
            assertEquals(index[i], started.getIntExtra("indexTebak", -1));
        }
    }

    @Test
    public void aFinishedGameOffersAReplayThatResetsItsLevel() {
        // 160 is the total for game 2, so that game counts as finished.
        Preferences.putInt(app, "2_level", 160);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals("160/160", text(menu, R.id.tvLevelTebakSiapaAku));
        menu.findViewById(R.id.btTebakSiapaAku).performClick();
        // The finished game starts nothing and shows the "Selesai" dialog instead.
        assertNull(shadowOf(menu).getNextStartedActivity());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Selesai", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive click is delivered through the looper, so the level is reset and the
        // counter redrawn only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Preferences.getInt(app, "2_level", -1));
        assertEquals("0/160", text(menu, R.id.tvLevelTebakSiapaAku));
    }
}
