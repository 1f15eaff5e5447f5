package game;

import java.util.ArrayList;
import java.util.List;

import com.sylabex.asahotak.Lib.presentation.custom.StreakView;

import word.WordItem;

/**
 * Checks the player's selections against the words of the puzzle and reports to the view.
 */
public class GameModel {
    private GameView view;
    private List<WordItem> words = new ArrayList<WordItem>();
    private int wordCount;
    private int answeredCount;
    private boolean complete;

    public void setView(GameView view) {
        this.view = view;
    }

    /**
     * The words of a new puzzle. The number of words to find becomes their count.
     */
    public void setWords(List<WordItem> words) {
        // The list is copied, the items are not. Later changes to the caller's list leave the
        // puzzle alone, but answering marks the caller's items too.
        this.words = new ArrayList<WordItem>(words);
        wordCount = words.size();
        answeredCount = 0;
        // Words that are already answered count toward the total, so a puzzle can resume part-way.
        for (WordItem item : words)
            if (item.isAnswered())
                answeredCount++;
        complete = false;
    }

    /** How many words must be found to complete the level. */
    public void setWordCount(int wordCount) {
        // Call this after setWords, which resets the count to the list size. A value below the
        // size ends the level before every word is found.
        this.wordCount = wordCount;
    }

    /**
     * Answers the first unanswered word equal to the selection (ignoring case) or, with
     * reverseMatching, to the selection read backwards. The word becomes answered with this line
     * and the view gets onAnswerResult(true, its id); otherwise onAnswerResult(false, -1). After
     * the last word the view gets lockBoard() and onLevelComplete(), once.
     *
     * @param wordId when not null, only the word with this id may match
     */
    public void answerWord(String selection, StreakView.StreakLine line, Integer wordId,
                           boolean reverseMatching) {
        // A view must be set before the first answer.
        WordItem match = findUnanswered(selection, wordId, reverseMatching);
        if (match == null) {
            view.onAnswerResult(false, -1);
            return;
        }
        match.setAnswered(line, selection);
        answeredCount++;
        view.onAnswerResult(true, match.getId());
        // The complete flag makes lockBoard and onLevelComplete happen once, even if more answers
        // follow or the count is lowered.
        if (!complete && answeredCount >= wordCount) {
            complete = true;
            view.lockBoard();
            view.onLevelComplete();
        }
    }

    private WordItem findUnanswered(String selection, Integer wordId, boolean reverseMatching) {
        if (selection == null || selection.isEmpty())
            return null;
        // For example, a selection of TAC also matches the word CAT when reverseMatching is on.
        String reversed = new StringBuilder(selection).reverse().toString();
        for (WordItem item : words) {
            // The Integer unboxes against the int id, so ids compare by value.
            if (item.isAnswered() || (wordId != null && item.getId() != wordId))
                continue;
            String word = item.getWord();
            if (word.equalsIgnoreCase(selection)
                    || (reverseMatching && word.equalsIgnoreCase(reversed)))
                return item;
        }
        return null;
    }
}
