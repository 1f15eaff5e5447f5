package words;

import java.util.List;

/**
 * Supplies the words of one puzzle.
 */
public interface WordSource {
    /**
     * The callback receives the whole list at once; AssetXmlSource calls it before load returns.
     */
    void load(Callback callback);

    interface Callback {
        void onLoaded(List<String> words);
    }
}
