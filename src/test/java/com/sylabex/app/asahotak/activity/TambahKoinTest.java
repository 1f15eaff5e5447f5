/*
 * Checks that the TambahKoin screen's list shows four rows labelled Sample 1 to Sample 4 in order.
 */
package com.sylabex.app.asahotak.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sylabex.app.asahotak.R;
import com.sylabex.asahotak.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TambahKoinTest {
    @Before
    public void sounds() {
        Screens.decodeSounds();
    }

    @Test
    public void listsItsFourRows() throws Exception {
        TambahKoin activity = Robolectric.buildActivity(TambahKoin.class).setup().get();
        // Idling the main looper runs posted work, so the list has laid out its rows before its
        // children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.listview);
        // getChildCount counts only the rows the ListView has created, so all four must be laid
        // out on screen.
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals("Sample " + (i + 1), ((TextView) list.getChildAt(i)).getText().toString());
        }
        Screens.save(activity, "old-tambah-koin");
    }
}
