package com.sylabex.asahotak;

import static org.junit.Assert.assertTrue;

import com.sylabex.asahotak.Feature.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the launcher under Robolectric and saves its screen as
 * target/screens/launcher.png (mvn -B test -Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void launcher() throws Exception {
        // Set before setup(), so sounds the launcher creates while starting find a provider.
        Screens.decodeSounds();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only proves a non-empty PNG was written. The class's NATIVE graphics mode is what puts
        // real pixels in it.
        assertTrue(Screens.save(activity, "launcher").length() > 0);
    }
}
