/*
 * Writes a comma-separated word into a grid, left to right, with each comma starting the next row
 * at column 0.
 */
package app.selbefen;

public class WordPlacer extends GridFiller<String, Boolean>
{

   
    public Boolean placeWord(String word, char[][] cells)
    {

        // A null word or grid returns false without touching the grid. An empty word returns true
        // with nothing written, and cells the word does not reach keep their old values.
        if (word == null || cells == null)
            return false;
        word = word.trim();
        int row = 0;
        int col = 0;
        char nextChar = 0;
        char commaChar = ',';
        for (int pos = 0; pos < word.length(); pos++)
        {
            nextChar = word.charAt(pos);
            if (nextChar == commaChar)
            {
                row++;
                col = 0;
                continue;
            }

            // Every row is bounded by row 0's width. On overflow, the whole grid is cleared and
            // the call returns false. For example, "AB,CD" fills a 2x2 grid, while "ABC" writes A
            // and B and then fails at column 2.
            if (row >= cells.length || col >= cells[0].length)
            {
                clearGrid(cells);
                return false;
            }

            cells[row][col] = nextChar;
            col++;
        }
        return true;
    }
}
