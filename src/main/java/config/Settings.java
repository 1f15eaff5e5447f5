package config;

/**
 * Word-search settings, fixed at their defaults, and the level being played.
 */
public class Settings {
    /**
     * The level index set by the word-search screen; the same index picks the category that
     * AssetXmlSource loads.
     */
    public static int currentLevel;

    /**
     * Every option is a constant: reverseMatching and snapToGrid are on, the rest off, and none
     * can change at run time.
     */
    public boolean monochromeLines() {
        return false;
    }

    public boolean autoScaleGrid() {
        return false;
    }

    public boolean reverseMatching() {
        return true;
    }

    public boolean showGridLine() {
        return false;
    }

    public boolean snapToGrid() {
        return true;
    }
}
