package gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sylabex.asahotak.Lib.presentation.custom.StreakView;

import app.valderix.loader.AssetXmlSource;
import config.Settings;
import game.GameModel;
import game.GameView;
import puzzle.PuzzleData;
import word.WordItem;

@RunWith(RobolectricTestRunner.class)
public class GamePlayPresenterTest {

    /** Records the calls it gets and, like the screen, joins the model when the puzzle loads. */
    static class RecordingView implements GameView {
        final GameModel model;
        final List<String> calls = new ArrayList<>();
        char[][] grid;
        List<WordItem> words;

        RecordingView(GameModel model) {
            this.model = model;
        }

        @Override public void showRowCount(int numberOfRows) { calls.add("rows"); }
        @Override public void showWords(List<WordItem> words) { this.words = words; calls.add("words"); }
        @Override public void showLoading(boolean loading) { calls.add("loading " + loading); }
        @Override public void refreshBoard() { calls.add("refresh"); }
        @Override public void showLetterGrid(char[][] grid) { this.grid = grid; calls.add("grid"); }
        @Override public void showStage(int stageId) { calls.add("stage"); }
        @Override public void onAnswerResult(boolean success, int id) { calls.add(success + " " + id); }
        @Override public void onLevelComplete() { calls.add("complete"); }
        @Override public void onStageCompleted(int stageId) { calls.add("stageCompleted"); }
        @Override public void lockBoard() { calls.add("lock"); }

        @Override
        public void onPuzzleLoaded(PuzzleData puzzle) {
            calls.add("loaded " + puzzle.getDetails().getWordCount());
            model.setView(this);
            model.setWordCount(puzzle.getDetails().getWordCount());
        }
    }

    /** {row, col, dy, dx} of a cell from which the word reads in a straight line, or null. */
    public static int[] locate(char[][] g, String w) {
        for (int r = 0; r < g.length; r++)
            for (int c = 0; c < g[0].length; c++)
                for (int dy = -1; dy <= 1; dy++)
                    for (int dx = -1; dx <= 1; dx++) {
                        if (dx == 0 && dy == 0) continue;
                        int i = 0, y = r, x = c;
                        while (i < w.length() && y >= 0 && x >= 0 && y < g.length && x < g[0].length
                                && g[y][x] == w.charAt(i)) {
                            i++; y += dy; x += dx;
                        }
                        if (i == w.length()) return new int[]{r, c, dy, dx};
                    }
        return null;
    }

    /** The letters of the grid along the word's place, from its last letter back to its first. */
    static String readBackwards(char[][] g, String w) {
        int[] at = locate(g, w);
        StringBuilder sb = new StringBuilder();
        for (int i = w.length() - 1; i >= 0; i--)
            sb.append(g[at[0] + i * at[2]][at[1] + i * at[3]]);
        return sb.toString();
    }

    @Test
    public void hewanPuzzleIsPlacedAndCompletesOnceAfterEveryWordIsFound() {
        Settings.currentLevel = 0;
        GameModel model = new GameModel();
        RecordingView view = new RecordingView(model);
        GamePlayPresenter presenter = new GamePlayPresenter(
                new AssetXmlSource(RuntimeEnvironment.getApplication()), model);
        presenter.attachView(view);
        presenter.loadPuzzle(8, 8);

        List<WordItem> items = view.words;
        assertTrue(items.size() >= 4);
        assertEquals(Arrays.asList("loading true", "grid", "words", "loaded " + items.size(),
                "loading false", "refresh"), view.calls);
        assertEquals(8, view.grid.length);
        for (int i = 0; i < items.size(); i++) {
            assertEquals(i, items.get(i).getId());
            assertNotNull(items.get(i).getWord(), locate(view.grid, items.get(i).getWord()));
        }

        view.calls.clear();
        List<String> expected = new ArrayList<>();
        StreakView.StreakLine first = new StreakView.StreakLine();
        model.answerWord(items.get(0).getWord(), first, null, true);
        expected.add("true 0");
        model.answerWord(readBackwards(view.grid, items.get(1).getWord()),
                new StreakView.StreakLine(), null, true);
        expected.add("true 1");
        model.answerWord("ZZZZZZ", new StreakView.StreakLine(), null, true);
        expected.add("false -1");
        for (int i = 2; i < items.size(); i++) {
            model.answerWord(items.get(i).getWord(), new StreakView.StreakLine(), null, true);
            expected.add("true " + i);
        }
        expected.add("lock");
        expected.add("complete");
        assertEquals(expected, view.calls);

        assertSame(first, items.get(0).getStreakLine());
        first.setColor(0xFF00FF00);
        assertEquals(0xFF00FF00, items.get(0).getAnswer().getLine().color);
        for (WordItem item : items)
            assertTrue(item.isAnswered());
    }
}
