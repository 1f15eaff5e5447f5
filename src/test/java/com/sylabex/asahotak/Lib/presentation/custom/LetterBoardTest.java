/*
 * Checks, under Robolectric, which letters a touch drag over a LetterBoard reports. board() lays a
 * 4-row by 6-column grid out at its own measured size and records each selection's begin and end
 * letters in events, keeping the last ended line. drag() feeds the board a down, a midpoint move
 * and an up, given in cell units. The test then compares the recorded strings and the end cell
 * with what a straight drag and a snapped drag should select.
 */
package com.sylabex.asahotak.Lib.presentation.custom;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import game.LetterAdapter;

@RunWith(RobolectricTestRunner.class)
public class LetterBoardTest {

    /**
     * Begin and end messages in arrival order; the list is kept across drags within one test, so
     * each later check clears it first.
     */
    private final List<String> events = new ArrayList<>();
    private StreakView.StreakLine ended;

    private LetterBoard board() {
        LetterBoard board = new LetterBoard(RuntimeEnvironment.getApplication(), null);
        board.setDataAdapter(new LetterAdapter(new char[][]{
                "KUCING".toCharArray(),
                "ABCDEF".toCharArray(),
                "GHIJKL".toCharArray(),
                "MNOPQR".toCharArray()}));
        // UNSPECIFIED lets the board pick its own size, and laying it out at 0,0 makes touch
        // coordinates equal view coordinates, which drag() relies on.
        int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        board.measure(any, any);
        board.layout(0, 0, board.getMeasuredWidth(), board.getMeasuredHeight());
        board.setOnLetterSelectionListener(new LetterBoard.OnLetterSelectionListener() {
            @Override public void onSelectionBegin(StreakView.StreakLine line, String letters) {
                events.add("begin " + letters);
            }
            // Drags are not recorded, so events holds only one begin and one end per gesture.
            @Override public void onSelectionDrag(StreakView.StreakLine line, String letters) { }
            @Override public void onSelectionEnd(StreakView.StreakLine line, String letters) {
                events.add("end " + letters);
                ended = line;
            }
        });
        return board;
    }

    /** Drags from the centre of one cell to a point given in cells. */
    private static void drag(LetterBoard board, float fromCol, float fromRow, float toCol, float toRow) {
        // Width over six is one column's size; the test's aspect check makes rows the same size.
        float cell = board.getWidth() / 6f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[][] at = {{fromCol, fromRow}, {(fromCol + toCol) / 2, (fromRow + toRow) / 2}, {toCol, toRow}};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i, actions[i], at[i][0] * cell, at[i][1] * cell, 0);
            board.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void dragReportsTheLettersUnderTheLineAndSnapsToTheEightDirections() {
        LetterBoard board = board();
        // Four rows by six columns: equal cross-products mean square cells, so one cell size
        // serves both axes.
        assertEquals(4 * board.getWidth(), 6 * board.getHeight());

        // From cell (0,0) to a point just below the middle of column 3's top cell: the drag stays
        // in row 0 and picks K, U, C, I.
        drag(board, 0.5f, 0.5f, 3.5f, 0.6f);
        assertEquals("[begin K, end KUCI]", events.toString());
        assertEquals(0, ended.getEndRow());
        assertEquals(3, ended.getEndCol());

        events.clear();
        drag(board, 0.5f, 0.5f, 2.4f, 3.5f); // cell (3,2): snaps to the diagonal
        // K, B, I, P sit at (0,0), (1,1), (2,2) and (3,3), so the snapped line keeps its three
        // rows down and ends in column 3.
        assertEquals("[begin K, end KBIP]", events.toString());
    }
}
