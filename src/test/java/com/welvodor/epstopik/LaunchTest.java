/*
 * Checks the first launch: SplashActivity shows a "Select Font Type" chooser, and tapping Unicode
 * stores FontType "Unicode" and Show "No" through MyUtilities and sets MyAudio.RenderFontPrefix to
 * "uni_". The splash then leads to MenuMainActivity with more than five list entries.
 */
package com.welvodor.epstopik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchChoosesUnicodeThenOpensTheMenu() throws Exception {
        Activity splash = Start.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        List<String> chooser = Start.texts(Start.top(splash));
        assertTrue(chooser.contains("Select Font Type"));
        assertTrue(chooser.contains("Unicode"));
        assertTrue(chooser.contains("Zawgyi"));

        assertTrue(Start.tap(Start.top(splash), "Unicode"));
        MyUtilities utilities = new MyUtilities();
        assertEquals("Unicode", utilities.getPreferenceValue(splash, "FontType"));
        assertEquals("No", utilities.getPreferenceValue(splash, "Show"));
        assertEquals("uni_", MyAudio.RenderFontPrefix);
        // Clears the recorded dialogs so the chooser is no longer taken as the latest dialog on
        // the next screen.
        ShadowDialog.reset();

        Activity menu = Start.follow(splash);
        assertTrue(menu instanceof MenuMainActivity);
        ListView list = menu.findViewById(R.id.listView);
        assertTrue(list.getAdapter().getCount() > 5);
        // No LANG_MYAN_ENG preference is set in this test, and the menu is expected to show
        // Myanmar-prefixed labels.
        assertTrue(Start.texts(menu.getWindow().getDecorView()).contains("Myanmar: Explanatory Notes"));
    }
}
