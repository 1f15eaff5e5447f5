/*
 * Tests WordSearchPlacer and WordPlacer on fresh char grids. The locate helper scans every cell in
 * all eight directions for a word, so tests check where words really stand without relying on the
 * placer's own records. Placement is random, so two tests repeat their checks over many runs.
 */
package app.selbefen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import puzzle.PlacedWord;

public class PlacerTest {

    /** {row, col, dy, dx} of a cell from which the word reads in a straight line, or null. */
    public static int[] locate(char[][] g, String w) {
        for (int r = 0; r < g.length; r++)
            for (int c = 0; c < g[0].length; c++)
                for (int dy = -1; dy <= 1; dy++)
                    for (int dx = -1; dx <= 1; dx++) {
                        // A zero step in both axes is no direction and would match only a
                        // one-letter word.
                        if (dx == 0 && dy == 0) continue;
                        int i = 0, y = r, x = c;
                        // Walks while the letters match and stay inside the grid; i ends at the
                        // number of letters matched.
                        while (i < w.length() && y >= 0 && x >= 0 && y < g.length && x < g[0].length
                                && g[y][x] == w.charAt(i)) {
                            i++; y += dy; x += dx;
                        }
                        // For example, ULAR read from row 2, column 7 going left returns {2, 7, 0,
                        // -1}.
                        if (i == w.length()) return new int[]{r, c, dy, dx};
                    }
        return null;
    }

    @Test
    public void placeWordsPutsEveryReturnedWordInALineAndFillsTheRest() {
        for (int run = 0; run < 20; run++) {
            char[][] grid = new char[8][8];
            List<String> placed = new WordSearchPlacer().placeWords(
                    Arrays.asList("KUCING", "GAJAH", "SAPI", "ULAR", "KUDAKUDAKUDA"), grid);
            // Twelve letters cannot fit on an 8 x 8 grid in any direction, so that word must be
            // left out, while KUCING is expected to find room every run.
            assertFalse(placed.contains("KUDAKUDAKUDA"));
            assertTrue(placed.contains("KUCING"));
            for (String w : placed)
                assertTrue(w, locate(grid, w) != null);
            // Every cell must end as an upper-case letter, whether it belongs to a word or is
            // filler, so no zero cell may remain.
            for (char[] row : grid)
                for (char ch : row)
                    assertTrue(ch >= 'A' && ch <= 'Z');
        }
    }

    @Test
    public void aWordAsLongAsTheSideFitsInEveryDirectionAndIsListedWhereItStands() {
        WordSearchPlacer placer = new WordSearchPlacer();
        Set<String> directions = new HashSet<>();
        for (int run = 0; run < 200; run++) {
            char[][] small = new char[5][5];
            // On a 5 x 5 grid a five-letter word spans a whole side, so it can only start on an
            // edge or a corner that suits its direction.
            assertEquals(Arrays.asList("KUDAS"), placer.placeWords(Arrays.asList("KUDAS"), small));
            int[] at = locate(small, "KUDAS");
            // Records the direction the word was found in; over 200 runs the test expects all
            // eight to appear.
            directions.add(at[2] + "," + at[3]);
            assertEquals(1, placer.getPlacedWords().size());
            PlacedWord placed = placer.getPlacedWords().get(0);
            assertEquals("KUDAS", placed.word);
            // The placer's single record must match the start and step that locate found in the
            // grid.
            assertArrayEquals(at, new int[]{placed.row, placed.col, placed.direction.dy, placed.direction.dx});
        }
        assertEquals(8, directions.size());
    }

    @Test
    public void placeWordSplitsRowsAtCommasAndWipesTheGridOnOverflow() {
        char[][] grid = new char[2][3];
        // Commas split the text into rows: ab fills row 0 from the left and cde fills row 1, and
        // the unused cell stays 0.
        assertTrue(new WordPlacer().placeWord("ab,cde", grid));
        assertArrayEquals(new char[]{'a', 'b', 0}, grid[0]);
        assertArrayEquals(new char[]{'c', 'd', 'e'}, grid[1]);

        // Four letters overflow a three-cell row, so the call fails and the whole grid is back to
        // zeros, including the letters from the first call.
        assertFalse(new WordPlacer().placeWord("abcd", grid));
        for (char[] row : grid)
            assertArrayEquals(new char[3], row);
        // Three rows overflow the two-row grid; the first cell must hold no leftover letter
        // afterwards.
        assertFalse(new WordPlacer().placeWord("a,b,c", grid));
        assertEquals(0, grid[0][0]);
    }
}
