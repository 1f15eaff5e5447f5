package puzzle;

/**
 * A step on the letter grid: dx is the column change, dy the row change.
 */
public enum Direction {
    /**
     * next() relies on this order: NONE first, then the eight directions clockwise.
     */
    NONE(0, 0),
    EAST(1, 0),
    SOUTH_EAST(1, 1),
    SOUTH(0, 1),
    SOUTH_WEST(-1, 1),
    WEST(-1, 0),
    NORTH_WEST(-1, -1),
    NORTH(0, -1),
    NORTH_EAST(1, -1);

    public final int dx;
    public final int dy;

    Direction(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }

    /**
     * The next of the eight directions, turning clockwise; after NORTH_EAST comes EAST again.
     */
    public Direction next() {
        // NONE is ordinal 0 and maps to EAST (1); NORTH_EAST is 8, and 8 % 8 + 1 gives EAST again.
        return values()[ordinal() % 8 + 1];
    }
}
