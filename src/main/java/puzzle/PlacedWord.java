package puzzle;

/**
 * A word placed on the grid; WordSearchPlacer keeps a list of them.
 */
public class PlacedWord {
}
