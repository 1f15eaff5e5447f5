package game;

import java.util.List;

import puzzle.PuzzleData;
import word.WordItem;

/**
 * The word-search screen as the presenter and the model see it.
 */
public interface GameView {
    void showRowCount(int numberOfRows);

    /** The words to find, in id order. */
    void showWords(List<WordItem> words);

    void showLoading(boolean loading);

    void onPuzzleLoaded(PuzzleData puzzle);

    /** Called last after a load, once the board has its letters. */
    void refreshBoard();

    /** The letters of the new puzzle, [row][col]. */
    void showLetterGrid(char[][] grid);

    void showStage(int stageId);

    /**
     * The result of one selection: true with the found word's id, or false with -1.
     */
    void onAnswerResult(boolean success, int wordId);

    /** Every word has been found. */
    void onLevelComplete();

    void onStageCompleted(int stageId);

    /** No more selections should be made on the board. */
    void lockBoard();
}
