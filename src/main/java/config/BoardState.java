package config;

/**
 * The last state code of the board: 0 right answer, 1 wrong answer, 2 level complete.
 */
public class BoardState {
    private int state;

    /**
     * Accepts any int; only 0, 1 and 2 have a meaning.
     */
    public void set(int state) {
        this.state = state;
    }
}
