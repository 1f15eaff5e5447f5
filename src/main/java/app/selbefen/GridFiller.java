/*
 * A base for grid fillers. clearGrid sets every cell of each row, whatever that row's length, to
 * char 0, which WordSearchPlacer treats as an empty cell.
 */
package app.selbefen;

public abstract class GridFiller<InputType, OutputValue>{

     protected void clearGrid(char[][] cells)
    {
        for (int r = 0; r < cells.length; r++)
            for (int c = 0; c < cells[r].length; c++)
                cells[r][c] = 0;
    }

}
