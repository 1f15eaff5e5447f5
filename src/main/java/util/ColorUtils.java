package util;

/**
 * Colours for the selection lines of the word search.
 */
public final class ColorUtils {
    /** Bright RGB colours handed out in turn. */
    private static final int[] COLORS = {
            0xE91E63, // pink
            0x2196F3, // blue
            0x4CAF50, // green
            0xFF9800, // orange
            0x9C27B0, // purple
            0x00BCD4, // cyan
            0xF44336, // red
            0xCDDC39, // lime
    };

    /**
     * Static, so the cycle carries on across puzzles and callers; after the eighth colour it wraps
     * to the first.
     */
    private static int next;

    private ColorUtils() {
    }

    /**
     * The next of a few distinct bright colours, as ARGB with this alpha (0..255).
     * Each call moves on to the next colour, so consecutive lines differ.
     */
    public static int withAlpha(int alpha) {
        int rgb = COLORS[next];
        next = (next + 1) % COLORS.length;
        // alpha goes into the top byte; for example alpha 0x80 with blue gives 0x802196F3.
        return (alpha << 24) | rgb;
    }
}
