/*
 * Loads word lists through AssetXmlSource under Robolectric, choosing the category by setting the
 * shared Settings.currentLevel before each load.
 */
package app.valderix.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.Settings;

@RunWith(RobolectricTestRunner.class)
public class AssetXmlSourceTest {

    private List<String> load(int level) {
        Settings.currentLevel = level;
        List<String> out = new ArrayList<>();
        // The method reference appends each delivered list, and out is read right after load, so
        // the test relies on the callback having run by then.
        new AssetXmlSource(RuntimeEnvironment.getApplication()).load(out::addAll);
        return out;
    }

    @Test
    public void levelPicksItsCategoryAndUnknownLevelsFallBackToHewan() {
        List<String> hewan = load(0);
        assertTrue(hewan.size() > 3);
        for (String w : hewan)
            assertTrue(w, w.matches("[A-Z]{3,7}"));
        assertNotEquals(hewan, load(1));
        // Levels 150 and -1 must give exactly the level 0 list.
        assertEquals(hewan, load(150));
        assertEquals(hewan, load(-1));
    }
}
