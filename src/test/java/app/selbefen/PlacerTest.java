package app.selbefen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gameplay.GamePlayPresenterTest;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PlacerTest {

    @Test
    public void placeWordsPutsEveryReturnedWordInALineAndFillsTheRest() {
        for (int run = 0; run < 20; run++) {
            char[][] grid = new char[8][8];
            List<String> placed = new WordSearchPlacer().placeWords(
                    Arrays.asList("KUCING", "GAJAH", "SAPI", "ULAR", "KUDAKUDAKUDA"), grid);
            assertFalse(placed.contains("KUDAKUDAKUDA"));
            assertTrue(placed.contains("KUCING"));
            for (String w : placed)
                assertTrue(w, GamePlayPresenterTest.locate(grid, w) != null);
            for (char[] row : grid)
                for (char ch : row)
                    assertTrue(ch >= 'A' && ch <= 'Z');
        }
        char[][] small = new char[5][5];
        assertEquals(Arrays.asList("KUDAS"), new WordSearchPlacer().placeWords(Arrays.asList("KUDAS"), small));
        assertTrue(GamePlayPresenterTest.locate(small, "KUDAS") != null);
    }

    @Test
    public void placeWordSplitsRowsAtCommasAndWipesTheGridOnOverflow() {
        char[][] grid = new char[2][3];
        assertTrue(new WordPlacer().placeWord("ab,cde", grid));
        assertArrayEquals(new char[]{'a', 'b', 0}, grid[0]);
        assertArrayEquals(new char[]{'c', 'd', 'e'}, grid[1]);

        assertFalse(new WordPlacer().placeWord("abcd", grid));
        for (char[] row : grid)
            assertArrayEquals(new char[3], row);
        assertFalse(new WordPlacer().placeWord("a,b,c", grid));
        assertEquals(0, grid[0][0]);
    }
}
