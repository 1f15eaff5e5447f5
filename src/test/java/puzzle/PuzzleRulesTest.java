package puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuzzleRulesTest {

    @Test
    public void nextCyclesTheEightDirections() {
        for (Direction start : Direction.values()) {
            if (start == Direction.NONE) continue;
            Set<Direction> seen = new HashSet<>();
            Direction d = start;
            for (int i = 0; i < 8; i++) {
                seen.add(d);
                d = d.next();
                assertNotEquals(Direction.NONE, d);
            }
            assertEquals(start, d);
            assertEquals(8, seen.size());
        }
    }

    @Test
    public void fillGridFillsEveryEmptyCellAndKeepsPlacedLetters() {
        char[][] grid = new char[5][7];
        grid[0][0] = 'K';
        grid[4][6] = 'z';
        GridUtils.fillGrid(grid);
        assertEquals('K', grid[0][0]);
        assertEquals('z', grid[4][6]);
        for (int r = 0; r < 5; r++)
            for (int c = 0; c < 7; c++)
                if ((r != 4 || c != 6))
                    assertTrue(grid[r][c] >= 'A' && grid[r][c] <= 'Z');
    }
}
