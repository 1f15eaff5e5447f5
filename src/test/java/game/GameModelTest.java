/*
 * Checks how GameModel answers word guesses through a recording GameView. Calls keeps only answer
 * results, lock and completion as strings, in call order. The test sets two words, sends five
 * answers with one shared line, and compares the whole call list. A repeated find fails, a
 * reversed string matches only when the last flag is true, and finding the last word locks the
 * board before the level completes.
 */
package game;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sylabex.asahotak.Lib.presentation.custom.StreakView;

import puzzle.PuzzleData;
import word.WordItem;

@RunWith(RobolectricTestRunner.class)
public class GameModelTest {

    static class Calls implements GameView {
        final List<String> calls = new ArrayList<>();

        @Override public void showRowCount(int numberOfRows) { }
        @Override public void showWords(List<WordItem> words) { }
        @Override public void showLoading(boolean loading) { }
        @Override public void onPuzzleLoaded(PuzzleData puzzle) { }
        @Override public void refreshBoard() { }
        @Override public void showLetterGrid(char[][] grid) { }
        @Override public void showStage(int stageId) { }
        /**
         * Logged as success and id; each failure here reports id -1.
         */
        @Override public void onAnswerResult(boolean success, int id) { calls.add(success + " " + id); }
        @Override public void onLevelComplete() { calls.add("complete"); }
        @Override public void onStageCompleted(int stageId) { }
        @Override public void lockBoard() { calls.add("lock"); }
    }

    @Test
    public void aWordFoundTwiceCountsOnceAndReversedNeedsReverseMatching() {
        GameModel model = new GameModel();
        Calls view = new Calls();
        model.setView(view);
        model.setWords(Arrays.asList(new WordItem(0, "SAPI"), new WordItem(1, "KUDA")));

        StreakView.StreakLine line = new StreakView.StreakLine(0, 0, 0, 3);
        model.answerWord("SAPI", line, null, true);
        model.answerWord("SAPI", line, null, true);
        model.answerWord("IPAS", line, null, true);
        // ADUK is KUDA reversed: with the flag false it fails, and with true it finds word 1.
        model.answerWord("ADUK", line, null, false);
        model.answerWord("ADUK", line, null, true);

        assertEquals(Arrays.asList("true 0", "false -1", "false -1", "false -1", "true 1",
                "lock", "complete"), view.calls);
    }
}
