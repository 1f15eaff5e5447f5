package game;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.sylabex.asahotak.Lib.presentation.custom.StreakView;

/**
 * The letters a LetterBoard shows, [row][col]. Replacing them redraws every board the adapter is
 * set on.
 */
public class LetterAdapter implements StreakView.Grid {
    private final DataSetObservable observable = new DataSetObservable();
    private char[][] letters;

    public LetterAdapter(char[][] letters) {
        // The array is kept by reference. Changes made to it directly reach observers only through
        // a later setLetters call.
        this.letters = letters;
    }

    /** Replaces the letters and tells the boards showing them. */
    public void setLetters(char[][] letters) {
        this.letters = letters;
        // Notified after the assignment, so observers read the new letters.
        observable.notifyChanged();
    }

    @Override
    public int getRowCount() {
        return letters == null ? 0 : letters.length;
    }

    @Override
    public int getColCount() {
        // The column count comes from row 0 alone, so every row must be at least as long as row 0.
        return letters == null || letters.length == 0 ? 0 : letters[0].length;
    }

    @Override
    public char getLetter(int row, int col) {
        // No bounds check: a cell outside the grid throws ArrayIndexOutOfBoundsException.
        return letters[row][col];
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
