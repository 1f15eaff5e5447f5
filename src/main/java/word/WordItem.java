package word;

import com.sylabex.asahotak.Lib.presentation.custom.StreakView;

/**
 * One word to find: its id, its text, and once found the line that marks it on the board.
 */
public class WordItem {

    /**
     * Where a word was found: the line drawn over it and the letters that line covers. Both are
     * null until the word is answered.
     */
    public static class Answer {
        private StreakView.StreakLine line;
        private String letters;

        public StreakView.StreakLine getLine() {
            return line;
        }

        public String getLetters() {
            return letters;
        }
    }

    /**
     * Set by the caller; GamePlayPresenter gives positions 0 upwards in the placed list.
     */
    private final int id;
    private final String word;
    /**
     * Starts false; setAnswered is the only change and sets it to true, so a found word stays
     * found.
     */
    private boolean answered;
    private boolean hinted;
    private final Answer answer = new Answer();

    public WordItem(int id, String word) {
        this.id = id;
        this.word = word;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public boolean isAnswered() {
        return answered;
    }

    public boolean isHinted() {
        return hinted;
    }

    /** Never null; its line and letters are set when the word is answered. */
    public Answer getAnswer() {
        return answer;
    }

    /** The answer's line itself (not a copy), so colouring one colours the other. */
    public StreakView.StreakLine getStreakLine() {
        return answer.line;
    }

    /**
     * Marks the word found by this line, which covers these letters.
     */
    public void setAnswered(StreakView.StreakLine line, String letters) {
        // Does not check answered first, so a second call replaces the stored line and letters.
        answered = true;
        answer.line = line;
        answer.letters = letters;
    }
}
