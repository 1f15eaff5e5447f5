package gameplay;

import java.util.ArrayList;
import java.util.List;

import app.selbefen.WordSearchPlacer;
import game.GameModel;
import game.GameView;
import puzzle.PuzzleData;
import word.WordItem;
import words.WordSource;

/**
 * Builds a word-search puzzle from the current category's words and hands it to the view and the
 * model.
 */
public class GamePlayPresenter {
    private final WordSource wordSource;
    private final GameModel gameModel;
    private GameView view;

    public GamePlayPresenter(WordSource wordSource, GameModel gameModel) {
        this.wordSource = wordSource;
        this.gameModel = gameModel;
    }

    /** Must be called before loadPuzzle. */
    public void attachView(GameView view) {
        this.view = view;
    }

    /**
     * Loads the words, places those that fit on a new rows x cols grid, and shows the result.
     * The load of AssetXmlSource is synchronous; if it fails, the view stays loading.
     */
    public void loadPuzzle(final int rows, final int cols) {
        // The callback is the only place that turns this off again, so a load that never calls
        // back leaves the spinner showing.
        view.showLoading(true);
        wordSource.load(new WordSource.Callback() {
            @Override
            public void onLoaded(List<String> words) {
                // A fresh grid whose cells start at 0; placeWords writes the placed words into it
                // and fills the rest, so the grid shown is this same array.
                char[][] grid = new char[rows][cols];
                List<String> placed = new WordSearchPlacer().placeWords(words, grid);
                List<WordItem> items = new ArrayList<WordItem>();
                // Ids are positions in the placed list, 0 upwards; words that did not fit get no
                // item and are not counted.
                for (int i = 0; i < placed.size(); i++)
                    items.add(new WordItem(i, placed.get(i)));
                gameModel.setWords(items);

                view.showLetterGrid(grid);
                view.showWords(items);
                view.onPuzzleLoaded(new PuzzleData(items.size()));
                view.showLoading(false);
                view.refreshBoard();
            }
        });
    }
}
