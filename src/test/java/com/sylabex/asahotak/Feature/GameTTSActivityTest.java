/*
 * These Robolectric tests drive the crossword screen through its views, as a player would, and
 * then check cell backgrounds, the question text, the percentage, the stored preferences and the
 * dialogs. Each test starts the activity from an intent that carries game index 4, so every
 * preference it reads under a "4_" prefix belongs to this game. The helpers find letter buttons by
 * the letter they show and read cells by their position in the grid. They idle the main looper
 * after the activity starts and after a dialog's positive click, so posted work has run before
 * anything is asserted.
 */
package com.sylabex.asahotak.Feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sylabex.app.asahotak.R;
import com.sylabex.asahotak.Screens;

import games.riddle.Preferences;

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
public class GameTTSActivityTest {
    /**
     * The ten letter-button ids: press and assertButtonsHold scan them in this order.
     */
    private static final int[] LETTERS = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5,
            R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10};
    // Puzzle 1 (assets/tts/1.txt), in the order of its words.
    private static final String[] ANSWERS = {"JAKARTA", "JAWA", "KERBAU", "RUSIA", "ANGSA", "AGAMA", "MAU", "DAUN"};

    /**
     * The application context, used to read the preferences the activity writes, which start empty
     * in each test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void sounds() {
        Screens.decodeSounds();
    }

    /**
     * Index 4 selects the crossword game; MenuActivityTest checks that the menu starts
     * GameTTSActivity with this same extra.
     */
    private static Intent menuIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), GameTTSActivity.class).putExtra("indexTebak", 4);
    }

    private static GameTTSActivity start(Intent intent) {
        GameTTSActivity activity = Robolectric.buildActivity(GameTTSActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static TextView cell(GameTTSActivity a, int i) {
        // The first puzzle has 49 cells, so it is 7 by 7 and index = row * 7 + column: cell 21 is
        // row 3, column 0, and cell 45 is row 6, column 3.
        return (TextView) ((ViewGroup) a.findViewById(R.id.frame)).getChildAt(i);
    }

    private static int background(View v) {
        // Compares drawables by the resource they were inflated from, which is enough to tell
        // cell_current, cell_selected and cell_default apart.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static String text(GameTTSActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(GameTTSActivity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Presses the letter button that shows the given letter. */
    private static void press(GameTTSActivity a, char letter) {
        // The first button showing the letter is clicked, so when a letter repeats, the button
        // earlier in LETTERS order is used.
        for (int id : LETTERS) {
            if (text(a, id).equals(String.valueOf(letter))) {
                click(a, id);
                return;
            }
        }
        throw new AssertionError("no button shows " + letter);
    }

    private static void assertButtonsHold(GameTTSActivity a, String answer) {
        List<String> shown = new ArrayList<>();
        for (int id : LETTERS) shown.add(text(a, id));
        // Each match is removed from the list, so a repeated letter needs that many buttons:
        // JAKARTA needs three buttons showing A. Order does not matter, and extra buttons are
        // allowed.
        for (char c : answer.toCharArray()) assertTrue(shown + " lacks " + c, shown.remove(String.valueOf(c)));
    }

    private static AlertDialog dialog() {
        // The latest dialog shown anywhere, not one tied to this activity; it is cast to the
        // androidx AlertDialog the game builds.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(Dialog d) {
        // The dialogs use a custom title view, so the title is read from R.id.tvTitle rather than
        // from the AlertDialog title.
        return ((TextView) d.findViewById(R.id.tvTitle)).getText().toString();
    }

    /** Presses the dialog's positive button; AlertDialog hands the click on through the looper. */
    private static void positive(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void solvingPuzzleOneStoresTheLevelAndCoinsAndOpensLevelTwo() throws Exception {
        GameTTSActivity activity = start(menuIntent());
        assertEquals("Level 1", text(activity, R.id.tvLevel));
        assertEquals("0%", text(activity, R.id.tvPercent));
        // 49 cells confirms the 7 by 7 grid the cell indices rely on.
        assertEquals(49, ((ViewGroup) activity.findViewById(R.id.frame)).getChildCount());
        assertTrue(cell(activity, 48).getWidth() > 0 && cell(activity, 48).getHeight() > 0);
        // Word 0 (JAKARTA, row 0) is selected at start: its first cell is current, its last cell
        // (6) is selected, and cell 7, which begins row 1, is not highlighted.
        assertEquals(R.drawable.cell_current, background(cell(activity, 0)));
        assertEquals(R.drawable.cell_selected, background(cell(activity, 6)));
        assertEquals(R.drawable.cell_default, background(cell(activity, 7)));
        assertEquals("Ibu kota Indonesia", text(activity, R.id.tvQuestion));
        assertButtonsHold(activity, "JAKARTA");
        Screens.save(activity, "tts-start");

        // Solves the first seven words and leaves DAUN for the hints. The first word is already
        // selected, so Next is pressed only from the second word on.
        for (int w = 0; w < ANSWERS.length - 1; w++) {
            if (w > 0) click(activity, R.id.ibNext);
            assertButtonsHold(activity, ANSWERS[w]);
            for (char c : ANSWERS[w].toCharArray()) press(activity, c);
            if (w == 0) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < 7; i++) row.append(cell(activity, i).getText());
                assertEquals("JAKARTA", row.toString());
                // Each entered letter is stored under a key ending in its cell index; cell 6 holds
                // the final A of JAKARTA.
                assertEquals("A", Preferences.getString(app, "0_cell_letter6", ""));
                assertEquals("12%", text(activity, R.id.tvPercent));
                assertEquals(12, Preferences.getInt(app, "1_score_percent", -1));
            }
        }
        assertEquals("87%", text(activity, R.id.tvPercent));
        click(activity, R.id.ibNext);
        assertButtonsHold(activity, "DAUN");
        // The first hint asks and fills the D; the second is spent at once and fills the N.
        click(activity, R.id.llHelp);
        AlertDialog ask = dialog();
        assertEquals("Petunjuk", title(ask));
        positive(ask);
        // The hint fills the current cell, which is the first cell of DAUN: row 6, column 3, or
        // cell 45.
        assertEquals("D", cell(activity, 45).getText().toString());
        press(activity, 'A');
        press(activity, 'U');
        // A and U have filled cells 46 and 47, so this second hint needs no confirmation and
        // completes the grid with the N in cell 48.
        click(activity, R.id.llHelp);
        assertEquals("N", cell(activity, 48).getText().toString());
        assertEquals("100%", text(activity, R.id.tvPercent));
        assertEquals("8", text(activity, R.id.tvHelpCount));
        AlertDialog won = dialog();
        assertTrue(won.isShowing());
        assertEquals("Berhasil", title(won));
        assertEquals(1, Preferences.getInt(app, "4_level", -1));
        assertEquals(8 + 2, Preferences.getInt(app, "jumlah_koin", -1));
        // Winning overwrites the stored cell letters with empty strings; the "x" default shows
        // that the keys still exist.
        assertEquals("", Preferences.getString(app, "0_cell_letter0", "x"));
        assertEquals("", Preferences.getString(app, "0_cell_letter48", "x"));
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(activity, "tts-solved");

        // Confirming the win finishes this activity and starts a new one with the same index,
        // which loads the next level from the stored "4_level".
        positive(won);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameTTSActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("indexTebak", 0));
        GameTTSActivity two = start(next);
        assertEquals("Level 2", text(two, R.id.tvLevel));
        assertEquals("Kota Pahlawan di Jawa Timur", text(two, R.id.tvQuestion));
        // Puzzle 2 has 64 cells, so its grid is 8 by 8.
        assertEquals(64, ((ViewGroup) two.findViewById(R.id.frame)).getChildCount());
    }

    @Test
    public void tappingCellsPrevNextAndShareSelectWords() {
        GameTTSActivity activity = start(menuIntent());
        // Cell 0 starts both JAKARTA (word 0, selected at start) and JAWA (word 1): taps toggle.
        cell(activity, 0).performClick();
        assertEquals("Pulau tempat Jakarta berada", text(activity, R.id.tvQuestion));
        assertButtonsHold(activity, "JAWA");
        // With JAWA selected, cell 21 (its last cell, three rows below cell 0) is highlighted,
        // while cell 1, which belongs only to JAKARTA, is not.
        assertEquals(R.drawable.cell_current, background(cell(activity, 0)));
        assertEquals(R.drawable.cell_selected, background(cell(activity, 21)));
        assertEquals(R.drawable.cell_default, background(cell(activity, 1)));
        cell(activity, 0).performClick();
        assertEquals("Ibu kota Indonesia", text(activity, R.id.tvQuestion));
        assertEquals(R.drawable.cell_default, background(cell(activity, 21)));
        // Cell 9 (row 1, column 2) lies only in KERBAU, which runs down from the K of JAKARTA.
        // Tapping it selects that word and makes the tapped cell current.
        cell(activity, 9).performClick();
        assertEquals("Hewan bertanduk pembajak sawah", text(activity, R.id.tvQuestion));
        assertEquals(R.drawable.cell_current, background(cell(activity, 9)));

        // Next moves from KERBAU (word 2) to RUSIA (word 3).
        click(activity, R.id.ibNext);
        assertEquals("Negara terluas di dunia", text(activity, R.id.tvQuestion));
        cell(activity, 0).performClick();
        // The tap on cell 0 selected JAKARTA, word 0, and Prev from the first word wraps to the
        // last word, DAUN, whose first cell is 45; Next then wraps back to JAKARTA.
        click(activity, R.id.ibPrev);
        assertEquals("Bagian tumbuhan yang berwarna hijau", text(activity, R.id.tvQuestion));
        assertEquals(R.drawable.cell_current, background(cell(activity, 45)));
        click(activity, R.id.ibNext);
        assertEquals("Ibu kota Indonesia", text(activity, R.id.tvQuestion));

        click(activity, R.id.ibShareWithFriends);
        // The share chooser is started for a result, so it is read from the for-result queue.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Pertanyaan : Ibu kota Indonesia. Jawabannya 7 huruf"));
    }

    @Test
    public void backspaceOkAndHints() {
        GameTTSActivity activity = start(menuIntent());
        press(activity, 'J');
        press(activity, 'A');
        // Each typed letter moves the current cell one step along the word.
        assertEquals(R.drawable.cell_current, background(cell(activity, 2)));
        // Backspace clears the current cell and steps back; on the word's first cell it only clears.
        click(activity, R.id.ibBackspace);
        assertEquals(R.drawable.cell_current, background(cell(activity, 1)));
        click(activity, R.id.ibBackspace);
        assertEquals("", cell(activity, 1).getText().toString());
        assertEquals(R.drawable.cell_current, background(cell(activity, 0)));
        click(activity, R.id.ibBackspace);
        assertEquals("", cell(activity, 0).getText().toString());
        // Clearing a cell also clears its stored letter.
        assertEquals("", Preferences.getString(app, "0_cell_letter0", "x"));
        assertEquals(R.drawable.cell_current, background(cell(activity, 0)));
        press(activity, 'J');
        assertEquals("J", cell(activity, 0).getText().toString());

        // OK on a word holding only its J reports it as unfinished; the positive button just
        // dismisses the dialog.
        click(activity, R.id.ibOk);
        AlertDialog unfinished = dialog();
        assertEquals("Belum selesai", title(unfinished));
        positive(unfinished);
        assertFalse(unfinished.isShowing());

        // The first hint asks, later ones do not; each fills the current cell and costs one.
        click(activity, R.id.llHelp);
        AlertDialog ask = dialog();
        assertEquals("Petunjuk", title(ask));
        positive(ask);
        // After the J in cell 0, cell 1 is current, so the first hint fills the A there.
        assertEquals("A", cell(activity, 1).getText().toString());
        click(activity, R.id.llHelp);
        // No new dialog has appeared: the confirmation is asked only once.
        assertSame(ask, dialog());
        assertEquals("K", cell(activity, 2).getText().toString());
        assertEquals("8", text(activity, R.id.tvHelpCount));
        assertEquals(8, Preferences.getInt(app, "jumlah_koin", -1));
        // Back on the K, which is right: a hint there costs nothing.
        click(activity, R.id.ibBackspace);
        assertEquals(R.drawable.cell_current, background(cell(activity, 2)));
        click(activity, R.id.llHelp);
        assertEquals("K", cell(activity, 2).getText().toString());
        assertEquals("8", text(activity, R.id.tvHelpCount));
        assertEquals(8, Preferences.getInt(app, "jumlah_koin", -1));
        assertSame(ask, dialog());
    }
}
