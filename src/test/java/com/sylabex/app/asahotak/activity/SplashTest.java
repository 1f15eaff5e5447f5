/*
 * Checks that the Splash screen shows the version and moves on to Main in every tested case. It
 * moves on at once when the ad load finds no fill. With the showads preference off, it moves on
 * after a timer thread fires, even if the activity was stopped and restarted first.
 */
package com.sylabex.app.asahotak.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sylabex.app.asahotak.R;
import com.sylabex.asahotak.Screens;

import games.riddle.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTest {
    @Before
    public void sounds() {
        Screens.decodeSounds();
    }

    /** Waits up to ten seconds for the timer thread to post the next screen. */
    private static Intent awaitNext(Splash activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            // The timer runs on its own thread, so real time must pass; idling the main looper
            // then runs whatever that thread posted. At 100 tries of 100 ms this gives up after
            // ten seconds.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    @Test
    public void showsVersionAndTheNoFillAdLeadsToMain() throws Exception {
        Splash activity = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals("Version v1.6.8", ((TextView) activity.findViewById(R.id.tvVersionName)).getText().toString());
        // setup already ran the no-fill ad path, so Main is started and the splash is finishing
        // when it returns.
        assertEquals(Main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Screens.save(activity, "old-splash");
    }

    @Test
    public void withoutAdsTheTimerLeadsToMain() throws Exception {
        Preferences.putBoolean(RuntimeEnvironment.getApplication(), "showads", false);
        Splash activity = Robolectric.buildActivity(Splash.class).setup().get();
        // Idling at once shows nothing has been posted yet: without ads the next screen waits for
        // the timer.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent next = awaitNext(activity);
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAdsLeavingBeforeTheTimerAndComingBackStillLeadsToMain() throws Exception {
        Preferences.putBoolean(RuntimeEnvironment.getApplication(), "showads", false);
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        // Stops the activity and lets 1.5 seconds of real time pass before bringing it back; Main
        // must still start afterwards.
        controller.pause().stop();
        Thread.sleep(1500);
        controller.restart().start().resume();
        Intent next = awaitNext(controller.get());
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
    }
}
