package com.sylabex.asahotak;

import android.app.Application;

import app.valderix.loader.AssetXmlSource;
import com.sylabex.asahotak.Feature.valderix.GameValdeRixActivity;
import com.sylabex.asahotak.Feature.valderix.GameValdeRixInjector;
import config.BoardState;
import config.Settings;
import game.GameModel;
import gameplay.GamePlayPresenter;

/**
 * The application: counts wins and completed levels while the process lives, and hands the word
 * search its parts.
 */
public class MyApp extends Application {
    /**
     * Static and held only in memory, so both counts start at 0 again in a new process.
     */
    public static int winCount;
    public static int completedLevels;

    private final AppComponent appComponent = new AppComponent();

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public class AppComponent {
        /**
         * Gives the screen new settings, model, board state and a presenter that loads the
         * level's words from the assets into that model.
         */
        public void inject(GameValdeRixActivity activity) {
            // Each call builds fresh parts. The one model goes to both the screen and the
            // presenter, so the words the presenter loads are the ones the screen's answers are
            // checked against.
            GameModel gameModel = new GameModel();
            GameValdeRixInjector.setSettings(activity, new Settings());
            GameValdeRixInjector.setGameModel(activity, gameModel);
            GameValdeRixInjector.setBoardState(activity, new BoardState());
            GameValdeRixInjector.setPresenter(activity,
                    new GamePlayPresenter(new AssetXmlSource(MyApp.this), gameModel));
        }
    }
}
