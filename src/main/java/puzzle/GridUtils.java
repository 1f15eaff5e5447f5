package puzzle;

import java.util.Random;

public class GridUtils {
    private static final Random RANDOM = new Random();

    public static int nextRandom() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }

    /**
     * Puts a random letter A to Z in every empty (0) cell.
     */
    public static void fillGrid(char[][] cells) {
        for (char[] row : cells)
            for (int c = 0; c < row.length; c++)
                if (row[c] == 0)
                    row[c] = (char) ('A' + nextRandom() % 26);
    }
}
