/*
 * Plays GameActivity under Robolectric in several modes chosen by the indexTebak extra, typing
 * answers from RiddleData on the on-screen keypad. Helpers gather the keys from two keypad layouts
 * and the answer slots from layout_kolom, and press the first visible key showing a letter. They
 * idle the main looper before reading the latest dialog, since dialogs may come from posted work.
 * Tests check the stored per-mode level, coins and counters, dialog titles and buttons, and the
 * intent that opens the next level.
 */
package com.sylabex.asahotak.Feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sylabex.app.asahotak.R;
import com.sylabex.asahotak.Screens;

import games.riddle.Preferences;
import games.riddle.RiddleData;

import java.util.ArrayList;
import java.util.List;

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
public class GameActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void sounds() {
        Screens.decodeSounds();
    }

    /**
     * The mode goes in as the indexTebak int extra, and setup runs the activity through to
     * resumed.
     */
    private static GameActivity start(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("indexTebak", mode);
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static List<TextView> children(GameActivity a, int... ids) {
        List<TextView> out = new ArrayList<>();
        for (int id : ids) {
            ViewGroup group = a.findViewById(id);
            for (int i = 0; i < group.getChildCount(); i++)
                out.add((TextView) group.getChildAt(i));
        }
        return out;
    }

    private static List<TextView> keys(GameActivity a) {
        return children(a, R.id.layout_keypad_top, R.id.layout_keypad_bottom);
    }

    private static List<TextView> slots(GameActivity a) {
        return children(a, R.id.layout_kolom);
    }

    /** Presses a visible key that shows the letter. */
    private static TextView press(GameActivity a, char letter) {
        for (TextView key : keys(a))
            if (key.getVisibility() == View.VISIBLE && text(key).equalsIgnoreCase("" + letter)) {
                key.performClick();
                return key;
            }
        // Fails the test when no visible key shows the letter.
        throw new AssertionError("no key " + letter);
    }

    private static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(AlertDialog d) {
        return text(d.findViewById(R.id.tvTitle));
    }

    @Test
    public void aRightAnswerWinsTheRiddleLevelAndOpensTheNext() throws Exception {
        GameActivity game = start(1);
        // Mode 1 at a fresh level starts on the first entries of answers and riddles.
        String answer = RiddleData.answers[0];
        assertEquals("Tebak Tebakan", text(game.findViewById(R.id.tvTitle)));
        assertEquals(RiddleData.riddles[0] + " ?", text(game.findViewById(R.id.lblsoal)));
        assertEquals(answer.length(), slots(game).size());
        // The answer row has one slot per answer letter, and the two keypad layouts hold twelve
        // keys between them.
        assertEquals(12, keys(game).size());
        Screens.save(game, "game-riddle");

        for (char c : answer.toCharArray())
            assertEquals(View.INVISIBLE, press(game, c).getVisibility());
        AlertDialog won = dialog();
        assertEquals("Berhasil", title(won));
        // The win stores 1 under 1_level, leaves 12 coins, and counts one right answer.
        assertEquals(1, Preferences.getInt(app, "1_level", 0));
        assertEquals(12, Preferences.getInt(app, "jumlah_koin", 0));
        assertEquals(1, Preferences.getInt(app, "jumlah_benar", 0));
        assertEquals("Lanjut", text(won.getButton(DialogInterface.BUTTON_POSITIVE)));
        won.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(game).getNextStartedActivity();
        // The next intent keeps mode 1, and a game built from it reads the stored level and labels
        // it Level 2.
        assertEquals(1, next.getIntExtra("indexTebak", -1));
        assertEquals("Level 2", text(Robolectric.buildActivity(GameActivity.class, next).setup().get()
                .findViewById(R.id.tvLevel)));
    }

    @Test
    public void theLastFlagShowsItsImageAndFinishes() throws Exception {
        // Stores the level as the last country's index, so mode 8 opens on the final flag.
        Preferences.putInt(app, "8_level", RiddleData.countryNames.length - 1);
        GameActivity game = start(8);
        // Flag mode hides the text question's scroll view and shows the flag image.
        assertEquals(View.GONE, game.findViewById(R.id.sScrolView).getVisibility());
        ImageView flag = game.findViewById(R.id.ivsoal);
        assertEquals(View.VISIBLE, flag.getVisibility());
        assertNotNull(flag.getDrawable());
        Screens.save(game, "game-flag");

        for (char c : "niger".toCharArray())
            press(game, c);
        AlertDialog won = dialog();
        // On the final entry the positive button reads Selesai instead of Lanjut, and clicking it
        // finishes the game.
        assertEquals("Selesai", text(won.getButton(DialogInterface.BUTTON_POSITIVE)));
        won.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        // After the final flag the stored level is 150.
        assertEquals(150, Preferences.getInt(app, "8_level", 0));
    }

    @Test
    public void aWrongFullAnswerWaitsAndAClearedSlotGivesItsKeyBack() {
        GameActivity game = start(0);
        String answer = RiddleData.quizAnswers[0];
        TextView first = null;
        // Types the answer from its last letter, so every slot gets a letter but in the wrong
        // order; first keeps the key pressed first, whose letter lands in slot 0.
        for (int i = answer.length() - 1; i >= 0; i--) {
            TextView key = press(game, answer.charAt(i));
            if (first == null) first = key;
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A full but wrong answer opens no dialog and leaves the stored level at 0.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, Preferences.getInt(app, "0_level", 0));

        TextView slot = slots(game).get(0);
        // Clicking a filled slot empties it and shows the key that typed it again.
        slot.performClick();
        assertEquals("", text(slot));
        assertEquals(View.VISIBLE, first.getVisibility());
    }

    @Test
    public void hintsAskOnceThenSpendAndRunOut() {
        GameActivity game = start(3);
        String answer = RiddleData.vocabulary[0];
        // Types one letter other than the answer's first, so slot 0 holds a wrong letter before
        // the hint.
        for (TextView key : keys(game))
            if (!text(key).equalsIgnoreCase("" + answer.charAt(0))) {
                key.performClick();
                break;
            }
        // The first hint asks in a Petunjuk dialog; confirming it spends one coin, 10 to 9, and
        // writes the first letter into slot 0 over the wrong one.
        game.findViewById(R.id.llHelp).performClick();
        AlertDialog ask = dialog();
        assertEquals("Petunjuk", title(ask));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, Preferences.getInt(app, "jumlah_koin", 0));
        assertEquals("9", text(game.findViewById(R.id.tvHelpCount)));
        assertTrue(text(slots(game).get(0)).equalsIgnoreCase("" + answer.charAt(0)));

        // A second hint does not ask again: it spends another coin at once and fills slot 1.
        game.findViewById(R.id.llHelp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, Preferences.getInt(app, "jumlah_koin", 0));
        assertTrue(text(slots(game).get(1)).equalsIgnoreCase("" + answer.charAt(1)));

        // With no coins left, a fresh game's hint shows the Petunjuk Habis dialog.
        Preferences.putInt(app, "jumlah_koin", 0);
        start(3).findViewById(R.id.llHelp).performClick();
        assertEquals("Petunjuk Habis", title(dialog()));
    }

    @Test
    public void eachModeShowsItsQuestionAndShareSendsIt() {
        // The first mode-7 question shows BUAH, a blank line, then a five-letter pattern with only
        // M and N shown.
        assertEquals("BUAH\n\nM _ _ _ N ", text(start(7).findViewById(R.id.lblsoal)));
        assertEquals("Siapakah Aku? " + RiddleData.clues[0], text(start(2).findViewById(R.id.lblsoal)));
        // Mode 6 shows its first scramble in upper case.
        assertEquals(RiddleData.scrambles[0].toUpperCase(), text(start(6).findViewById(R.id.lblsoal)));

        GameActivity game = start(0);
        game.findViewById(R.id.ibShareWithFriends).performClick();
        // Share is started for a result, so its intent is read from that list; the chooser carries
        // the share intent, whose text includes the question followed by a question mark.
        Intent chooser = shadowOf(game).getNextStartedActivityForResult().intent;
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(RiddleData.quizQuestions[0] + " ?"));
    }
}
