package puzzle;

/**
 * What the word-search screen learns about a freshly loaded puzzle.
 */
public class PuzzleData {

    /**
     * Counts of one puzzle.
     */
    public static class Details {
        private final int wordCount;

        public Details(int wordCount) {
            this.wordCount = wordCount;
        }

        /**
         * The number of words placed on the grid, that is the number of words to find.
         */
        public int getWordCount() {
            return wordCount;
        }
    }

    private final Details details;

    public PuzzleData(int wordCount) {
        // Only the count is kept. GamePlayPresenter passes the number of placed words, which can
        // be fewer than the words loaded.
        details = new Details(wordCount);
    }

    public Details getDetails() {
        return details;
    }
}
