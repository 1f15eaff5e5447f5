package puzzle;

/**
 * A word placed on the grid; WordSearchPlacer keeps a list of them. It reads from the cell at row
 * and col, one step in direction per letter.
 */
public class PlacedWord {
    public final String word;
    public final int row;
    public final int col;
    /**
     * The k-th letter sits at row + k * direction.dy, col + k * direction.dx.
     */
    public final Direction direction;

    public PlacedWord(String word, int row, int col, Direction direction) {
        this.word = word;
        this.row = row;
        this.col = col;
        this.direction = direction;
    }
}
