/*
 * These Robolectric tests play the word-search game, index 5, on its letter board. Drags are sent
 * as MotionEvents at the centres of grid cells, and the streak lines are checked by drawing the
 * board's StreakView into a bitmap. The word list is checked against the category asset, a full
 * solve must store the level and coins and lead to level 2, and a bad drag must leave no line. The
 * share button is checked for a content URI that points to a screenshot file.
 */
package com.sylabex.asahotak.Feature.valderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sylabex.app.asahotak.R;
import com.sylabex.asahotak.Lib.presentation.custom.LetterBoard;
import com.sylabex.asahotak.Lib.presentation.custom.StreakView;
import com.sylabex.asahotak.Lib.presentation.custom.layout.FlowLayout;
import com.sylabex.asahotak.Screens;

import app.selbefen.PlacerTest;

import games.riddle.Preferences;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import word.WordItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameValdeRixActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void sounds() {
        Screens.decodeSounds();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setClass lets any intent, including the one captured from a finished activity, start this
     * activity.
     */
    private GameValdeRixActivity start(Intent intent) {
        GameValdeRixActivity activity = Robolectric.buildActivity(GameValdeRixActivity.class,
                intent.setClass(app, GameValdeRixActivity.class)).setup().get();
        idle();
        return activity;
    }

    private static LetterBoard board(GameValdeRixActivity a) {
        return a.findViewById(R.id.letter_board);
    }

    private static StreakView.Grid grid(GameValdeRixActivity a) {
        return board(a).getStreakView().getGrid();
    }

    /** Every word listed must come from this category's asset. */
    private void assertWordsFrom(GameValdeRixActivity a, String category) throws Exception {
        String xml;
        try (InputStream in = app.getAssets().open("valderix/" + category + ".xml")) {
            // The "\\A" delimiter matches only at the start of the input, so next() returns the
            // whole asset as one string.
            xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        FlowLayout words = a.findViewById(R.id.flow_layout);
        // More than three words must be listed, so the check cannot pass on an empty or tiny list.
        assertTrue(words.getChildCount() > 3);
        for (int i = 0; i < words.getChildCount(); i++) {
            String w = ((WordItem) words.getChildAt(i).getTag()).getWord();
            assertTrue(w, xml.contains("<word>" + w + "</word>"));
        }
    }

    /** {row, col, dRow, dCol} of the word's first letter and its direction on the grid. */
    private static int[] find(StreakView.Grid g, String word) {
        char[][] letters = new char[g.getRowCount()][];
        for (int r = 0; r < letters.length; r++)
            letters[r] = g.getRow(r).toCharArray();
        return PlacerTest.locate(letters, word);
    }

    /** Events from..to-1 of: DOWN at one cell centre, MOVE and UP at another. */
    private static void drag(LetterBoard board, int r0, int c0, int r1, int c1, int from, int to) {
        StreakView.Grid g = board.getStreakView().getGrid();
        // Cell size is the board size divided by the column and row counts, and each event is sent
        // at a cell centre: column 2 with cells 40 px wide gives x = 100.
        float cw = (float) board.getWidth() / g.getColCount(), ch = (float) board.getHeight() / g.getRowCount();
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = from; i < to; i++) {
            // Event 0 (DOWN) goes to the start cell, and events 1 and 2 (MOVE and UP) go to the
            // end cell. Sending 0..2 and then 2..3 splits one gesture so the line can be seen
            // before it is released.
            int r = i == 0 ? r0 : r1, c = i == 0 ? c0 : c1;
            MotionEvent e = MotionEvent.obtain(t, t + i, actions[i], (c + 0.5f) * cw, (r + 0.5f) * ch, 0);
            board.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    private static Bitmap lines(LetterBoard board) {
        StreakView v = board.getStreakView();
        // A new ARGB bitmap starts fully transparent, so any pixel with alpha above zero was drawn
        // by the StreakView.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static AlertDialog dialog(String title) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(title, ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());
        return d;
    }

    @Test
    public void findingEveryWordWinsTheLevelAndLanjutOpensTheNext() throws Exception {
        GameValdeRixActivity a = start(new Intent().putExtra("indexTebak", 5));
        assertEquals("Level 1", ((TextView) a.findViewById(R.id.tvLevel)).getText().toString());
        StreakView.Grid g = grid(a);
        // The first level uses an 8 by 8 grid.
        assertEquals(8, g.getRowCount());
        assertEquals(8, g.getColCount());
        assertWordsFrom(a, "hewan");
        LetterBoard board = board(a);
        FlowLayout words = a.findViewById(R.id.flow_layout);
        View content = a.findViewById(R.id.content_layout);
        // The board and the word list fit inside the content area, and the last word is not cut
        // off.
        assertTrue(board.getWidth() <= content.getWidth() && words.getBottom() <= content.getHeight()
                && words.getChildAt(words.getChildCount() - 1).getBottom() <= words.getHeight());
        Screens.save(a, "carikata-start");

        a.findViewById(R.id.llHelp).performClick();
        AlertDialog help = dialog("Petunjuk");
        assertEquals("COMING SOON!", ((TextView) help.findViewById(R.id.tvSubtitle)).getText().toString());
        help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This button toasts the first row of the grid.
        a.findViewById(R.id.btClicked).performClick();
        assertEquals(g.getRow(0), ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < words.getChildCount(); i++) {
            TextView view = (TextView) words.getChildAt(i);
            WordItem item = (WordItem) view.getTag();
            int[] at = find(g, item.getWord());
            int n = item.getWord().length() - 1;
            // The last cell is the start plus (length - 1) times the direction: a five-letter word
            // at (1, 2) going (1, 1) ends at (5, 6).
            int r1 = at[0] + n * at[2], c1 = at[1] + n * at[3];
            if (i == 0)
                drag(board, r1, c1, at[0], at[1], 0, 3); // backwards
            else
                drag(board, at[0], at[1], r1, c1, 0, 3);
            assertTrue(item.getWord(), item.isAnswered());
            assertTrue((view.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            int color = item.getStreakLine().getColor();
            // An answered word gets its streak line's colour as its background.
            assertEquals(color, ((ColorDrawable) view.getBackground()).getColor());
            float cw = (float) board.getWidth() / g.getColCount();
            // The cell width is used for both x and y, which lands on the first cell's centre when
            // cells are square.
            int px = lines(board).getPixel((int) ((at[1] + 0.5f) * cw), (int) ((at[0] + 0.5f) * cw));
            assertNotEquals(0, px >>> 24); // the line stays on the board
        }
        Screens.save(a, "carikata-done");

        AlertDialog won = dialog("Berhasil");
        // Finding every word stores level 1 for game 5 and leaves 12 coins.
        assertEquals(1, Preferences.getInt(app, "5_level", -1));
        assertEquals(12, Preferences.getInt(app, "jumlah_koin", -1));
        TextView lanjut = won.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Lanjut", lanjut.getText().toString());
        lanjut.performClick();
        idle();
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GameValdeRixActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("indexTebak", -1));

        GameValdeRixActivity second = start(next);
        assertEquals("Level 2", ((TextView) second.findViewById(R.id.tvLevel)).getText().toString());
        // Level 2 draws its words from the "hukum" category.
        assertWordsFrom(second, "hukum");
    }

    @Test
    public void wrongDragLeavesNoLineAndShareSendsTheScreenshot() {
        GameValdeRixActivity a = start(new Intent().putExtra("indexTebak", 5));
        LetterBoard board = board(a);
        Bitmap before = lines(board);
        drag(board, 0, 0, 0, 1, 0, 2); // two letters: no word is that short
        // DOWN and MOVE alone already draw a temporary line, so the bitmap changes.
        assertFalse(before.sameAs(lines(board)));
        drag(board, 0, 0, 0, 1, 2, 3);
        // The UP ends a two-letter selection that matches no word, and the line is removed.
        assertTrue(before.sameAs(lines(board)));
        FlowLayout words = a.findViewById(R.id.flow_layout);
        for (int i = 0; i < words.getChildCount(); i++) {
            TextView view = (TextView) words.getChildAt(i);
            assertFalse(((WordItem) view.getTag()).isAnswered());
            assertEquals(0, view.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // As on a device, Downloads lies inside the external storage that the provider's
        // external-path serves (Robolectric keeps the two apart).
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Moving external storage to the parent of Downloads lets the provider serve the
        // screenshot written there.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        a.findViewById(R.id.ibShareWithFriends).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The screenshot is shared as a content URI from the app's provider rather than as a file
        // path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.sylabex.app.asahotak.provider", uri.getAuthority());
        // The last segment of the URI names the file in Downloads, and the file must not be empty.
        assertTrue(new File(downloads, uri.getLastPathSegment()).length() > 0);
    }
}
