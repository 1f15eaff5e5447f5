package com.sylabex.asahotak.Feature.valderix;

import game.GameModel;

import config.BoardState;
import config.Settings;

import gameplay.GamePlayPresenter;

/**
 * Sets the injected dependencies of {@link GameValdeRixActivity}.
 */

public final class GameValdeRixInjector {

    /**
     * Inject members into the field {@link GameValdeRixActivity#settings} in the class {@link GameValdeRixActivity}.
     */

    public static void setSettings(GameValdeRixActivity activity, Settings settings) {
        // The fields are package-private so these setters can assign them. All four must be set
        // before onCreate calls presenter.attachView.
        activity.settings = settings;
    }

    /**
     * Inject members into the field {@link GameValdeRixActivity#gameModel} in the class {@link GameValdeRixActivity}.
     */

    public static void setGameModel(GameValdeRixActivity activity, GameModel gameModel) {
        activity.gameModel = gameModel;
    }

    /**
     * Inject members into the field {@link GameValdeRixActivity#boardState} in the class {@link GameValdeRixActivity}.
     */

    public static void setBoardState(GameValdeRixActivity activity, BoardState boardState) {
        activity.boardState = boardState;
    }

    /**
     * Inject members into the field {@link GameValdeRixActivity#presenter} in the class {@link GameValdeRixActivity}.
     */

    public static void setPresenter(GameValdeRixActivity activity, GamePlayPresenter presenter) {
        // onCreate calls attachView and loadPuzzle on this presenter, so it must be injected first
        // or onCreate throws a NullPointerException.
        activity.presenter = presenter;
    }

}
