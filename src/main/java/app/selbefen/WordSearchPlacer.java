/*
 * Places a list of words into a word-search grid one at a time and records each placement.
 * placeWords resets the record and the grid, then calls placeWordAnywhere for each word.
 * placeWordAnywhere searches from a random direction, row and column, checks spots with canPlace,
 * and commits the first fitting one with writeWord. The grid then goes to GridUtils.fillGrid.
 * Letters already placed constrain later words, so input order affects which words fit.
 */
package app.selbefen;

import java.util.ArrayList;
import java.util.List;

import puzzle.Direction;
import puzzle.GridUtils;
import puzzle.PlacedWord;

public class WordSearchPlacer extends GridFiller<List<String>, List<String>>
{

    private List<PlacedWord> placedWords = new ArrayList<PlacedWord>();

    /**
     * get all the placed words.
     */
    public List<PlacedWord> getPlacedWords()
    {
        // Returns the live list, not a copy; the next placeWords call clears it.
        return placedWords;
    }
    private Direction randomDirection()
    {
        // Redraws until the result is not NONE, so NONE is never returned.
        Direction dir= Direction.NONE;
        while(dir==Direction.NONE){
            dir =  Direction.values()[GridUtils.nextRandom() % Direction.values().length];

        }
        return dir;
    }

    private boolean canPlace(int row, int col, Direction dir, char[][]cells, String word)
    {
        int wordLen = word.length();
        // EAST grows the column and SOUTH grows the row. A length-4 word going EAST from column 3
        // of a 6-wide grid would reach column 6 and is rejected; from column 2 it ends at 5 and
        // passes. Going WEST from column 3, it ends at column 0 and passes.
        if (dir == Direction.EAST && col + wordLen > cells[0].length)
            return false;
        if (dir == Direction.WEST && col - wordLen + 1 < 0)
            return false;
        if (dir == Direction.NORTH && row - wordLen + 1 < 0)
            return false;
        if (dir == Direction.SOUTH && row + wordLen > cells.length)
            return false;
        if (dir == Direction.SOUTH_EAST && (col + wordLen > cells[0].length || row + wordLen > cells.length))
            return false;
        if (dir == Direction.NORTH_WEST && (col - wordLen + 1 < 0 || row - wordLen + 1 < 0))
            return false;
        if (dir == Direction.SOUTH_WEST && (col - wordLen + 1 < 0 || row + wordLen > cells.length))
            return false;
        if (dir == Direction.NORTH_EAST && (col + wordLen > cells[0].length || row - wordLen + 1 < 0))
            return false;

        // now traverse and see if we can fit the word into this spot
        for (int i = 0; i < wordLen; i++)
        {
            char cellVal = cells[row][col];
            // A cell fits if it is empty (0) or already holds the same letter, so words may cross
            // at shared letters.
            if (cellVal != 0 && cellVal != word.charAt(i))
                return false;
            col += dir.dx;
            row += dir.dy;
        }
        return true;
    }

    private void writeWord(int row, int col, Direction dir,char[][] cells,String word)
    {
        // Nothing is bounds-checked here, so canPlace must already have approved this spot and
        // direction.
        placedWords.add(new PlacedWord(word, row, col, dir));
        for (int i = 0; i < word.length(); i++)
        {
            cells[row][col] = word.charAt(i);
            col += dir.dx;
            row += dir.dy;
        }
    }

    private boolean placeWordAnywhere(String word, char[][] cells)
    {

        Direction startingDir = Direction.NONE;
        int startingRow = -1;
        int startingCol = -1;

        // get a random direction
        startingDir = randomDirection();
        Direction currentDirection = startingDir;

        // For one direction, it scans every row from a random start, wrapping around, and within
        // each row every column from a fresh random start. It then moves to the next direction
        // until next() returns to the starting one, and returns false if no spot fit.
        do {
            startingRow = GridUtils.nextRandom() % cells.length;
            int currentRow = startingRow;
            do {
                startingCol = GridUtils.nextRandom() % cells[0].length;
                int currentCol = startingCol;
                do {
                    // test for the placement of the word here
                    if (canPlace(currentRow, currentCol, currentDirection, cells, word))
                    {
                        writeWord(currentRow, currentCol, currentDirection, cells, word);
                        return true;
                    }

                    currentCol = (currentCol + 1) % cells[0].length; // incr col, loop back to zero
                }
                while (currentCol  != startingCol);

                currentRow = (currentRow + 1) % cells.length; // incr row, loop back to zero
            }
            while (currentRow != startingRow);

            currentDirection = currentDirection.next();
        }
        while(startingDir != currentDirection);

        return false;
    }

    public List<String> placeWords(List<String> words, char[][] cells)
    {
        List<String>placed = new ArrayList<String>();
        this.placedWords.clear();
        clearGrid(cells);
        for (String word : words)
        {
            // A word that finds no spot is skipped and left out of the returned list; each
            // duplicate in the input is placed separately.
            if (placeWordAnywhere(word, cells))
            {
                placed.add(word);
            }
        }
        // Runs once, after all words are placed, so their letters are already in the grid when it
        // runs.
        GridUtils.fillGrid(cells);
        return placed;
    }
}
