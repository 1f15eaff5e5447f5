/*
 * Checks that the Score screen shows the totals stored in the default shared preferences and
 * closes on back.
 */
package com.sylabex.app.asahotak.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.sylabex.app.asahotak.R;
import com.sylabex.asahotak.Screens;

import games.riddle.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoreTest {
    @Before
    public void sounds() {
        Screens.decodeSounds();
    }

    @Test
    public void showsTheStoredTotalsAndGoesBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Each counter gets a different value, so a label wired to the wrong key would show the
        // wrong number.
        Preferences.putInt(app, "jumlah_koin", 15);
        Preferences.putInt(app, "jumlah_level", 8);
        Preferences.putInt(app, "jumlah_benar", 9);
        Preferences.putInt(app, "jumlah_salah", 3);
        Preferences.putInt(app, "jumlah_bantuan", 2);
        Score activity = Robolectric.buildActivity(Score.class).setup().get();
        int[] ids = {R.id.lbltitle, R.id.lblcoin, R.id.lbltotal_level, R.id.lbltotal_coin,
                R.id.lbltotal_benar, R.id.lbltotal_salah, R.id.lbltotal_bantuan};
        // The coin value 15 is expected twice, in lblcoin and lbltotal_coin; the other labels
        // follow the keys stored above in the same order.
        String[] expected = {"Skor", "15", "8", "15", "9", "3", "2"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], ((TextView) activity.findViewById(ids[i])).getText().toString());
        }
        // Called on the activity once its labels are checked, with the label old-score.
        Screens.save(activity, "old-score");

        activity.findViewById(R.id.btnback).performClick();
        // Back finishes the activity, and isFinishing is already true right after the click.
        assertTrue(activity.isFinishing());
    }
}
