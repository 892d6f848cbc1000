/*
 * Runs AboutUs and AdvertiseActivity under Robolectric, with a FileServer serving files from a
 * temporary folder. setUp points the system property epstopik.feed.url at that server's apps.xml,
 * so a test sets the feed by writing that file or leaving it out. Background loading is waited for
 * by await, which idles the main looper in a loop. Each started Intent is read back through the
 * application's shadow.
 */
package com.welvodor.epstopik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubs.FileServer;

/** AboutUs and the "Our Apps" feed screen against the stand-in feed host. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppsTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private FileServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // These are static on MyAudio, so each test resets them rather than inheriting values from
        // an earlier test.
        MyAudio.RenderFontPrefix = "uni_";
        MyAudio.ZawGyiFont = null;
        // base is built from the port the started server reports, so the URLs written in the feed
        // reach the same server.
        server = FileServer.start(tmp.getRoot().toPath(), 0);
        base = "http://127.0.0.1:" + server.port() + "/";
        // Set before any screen opens, and cleared in tearDown so it cannot leak into later tests.
        System.setProperty("epstopik.feed.url", base + "apps.xml");
    }

    @After
    public void tearDown() {
        System.clearProperty("epstopik.feed.url");
        server.stop();
    }

    @Test
    public void aboutUsShowsTheVersionAndEachContactRowStartsItsIntent() throws Exception {
        Activity about = Start.open(new Intent(app, AboutUs.class));
        assertEquals("v 2.7", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // Each row holds the label to tap, the expected Intent action and the expected data
        // string.
        String[][] rows = {
                {"(Unicode) Call Telenor", Intent.ACTION_DIAL, "tel:09000000001"},
                {"(Unicode) Call Ooredoo", Intent.ACTION_DIAL, "tel:09000000002"},
                {"(Unicode) Send an email", Intent.ACTION_SENDTO, "mailto:info@appmaker.example"},
                {"(Unicode) Visit the website", Intent.ACTION_VIEW, "http://www.appmaker.example"}};
        for (String[] row : rows) {
            // The menu is opened again for every row. idle() runs the queued main-thread work so
            // the menu is showing before its texts are read.
            about.findViewById(R.id.action_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(Start.texts(Start.top(about)).contains("(Unicode) Contact us"));
            assertTrue(Start.tap(Start.top(about), row[0]));
            // getNextStartedActivity hands back started intents in order and consumes them, so
            // each pass sees the intent from its own tap.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(row[1], started.getAction());
            assertEquals(row[2], started.getDataString());
        }
    }

    @Test
    public void feedRowsShowBadgeFreeProFontAndIconsAndOfferDownloadAndShare() throws Exception {
        // The feed is written before the screen opens, so the first load already finds both items.
        writeFeed();
        Activity apps = Start.open(new Intent(app, AdvertiseActivity.class));
        ListView list = apps.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getCount());
        // With items loaded, the refresh control stays hidden.
        assertEquals(View.INVISIBLE, apps.findViewById(R.id.tab_to_refresh).getVisibility());

        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Word Game", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // Item one's status "New" shows the badge layout; item two's empty status leaves it
        // INVISIBLE.
        assertEquals(View.VISIBLE, first.findViewById(R.id.myLayout).getVisibility());       // status New
        assertEquals(View.INVISIBLE, second.findViewById(R.id.myLayout).getVisibility());
        assertSameImage(R.drawable.free, first.findViewById(R.id.free_pro));
        assertSameImage(R.drawable.pro, second.findViewById(R.id.free_pro));
        // sp23 is 23sp converted to pixels for this display. The font "Z" row must differ from it
        // and the "W" row must equal it.
        float sp23 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 23, app.getResources().getDisplayMetrics());
        assertTrue(((TextView) first.findViewById(R.id.description)).getTextSize() != sp23);   // font Z
        assertEquals(sp23, ((TextView) second.findViewById(R.id.description)).getTextSize(), 0.01);
        ImageView icon = first.findViewById(R.id.thumb);
        // Only word.png is written, so only the first row's icon can load; the test checks that
        // one.
        await(() -> icon.getDrawable() instanceof BitmapDrawable);                              // loaded off the UI thread

        // Tapping row 0 opens a dialog whose download entry starts ACTION_VIEW with that item's
        // link.
        list.performItemClick(first, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Start.tap(Start.top(apps), "Download This App!"));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://store.example/word", view.getDataString());

        list.performItemClick(second, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Start.texts(Start.top(apps)).contains("Make your selection!"));
        assertTrue(Start.tap(Start.top(apps), "Share This App!"));
        // The share entry starts a chooser, so the ACTION_SEND intent is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://store.example/talk", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyFeedShowsRefreshWhichReloads() throws Exception {
        // apps.xml does not exist yet, so the feed request fails and the list stays empty.
        Activity apps = Start.open(new Intent(app, AdvertiseActivity.class));          // no feed file yet: 404
        View refresh = apps.findViewById(R.id.tab_to_refresh);
        await(() -> refresh.getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) apps.findViewById(R.id.listView)).getCount());
        // The size check uses 48dp converted with the display density.
        float dp = app.getResources().getDisplayMetrics().density;              // its icon gives it a size to tap
        await(() -> refresh.getWidth() >= 48 * dp && refresh.getHeight() >= 48 * dp);

        // Writing the feed and then tapping refresh must reload it: two rows appear and refresh
        // hides again.
        writeFeed();
        refresh.performClick();
        await(() -> ((ListView) apps.findViewById(R.id.listView)).getCount() == 2);
        assertEquals(View.INVISIBLE, refresh.getVisibility());
    }

    private void writeFeed() throws Exception {
        // A 6 by 6 solid PNG is written as word.png so the first item's image URL resolves.
        // talk.png is never written.
        Bitmap icon = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
        icon.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(new File(tmp.getRoot(), "word.png"))) {
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The values pair with the assertions. Item one has New, Free and Z; item two has an empty
        // status, Pro and W.
        String feed = "<rss><channel>"
                + "<item><title>Word Game</title><description>Words</description><image>" + base + "word.png</image>"
                + "<link>http://store.example/word</link><status>New</status><freePro>Free</freePro><font>Z</font></item>"
                + "<item><title>Talk</title><description>Talk</description><image>" + base + "talk.png</image>"
                + "<link>http://store.example/talk</link><status></status><freePro>Pro</freePro><font>W</font></item>"
                + "</channel></rss>";
        Files.write(new File(tmp.getRoot(), "apps.xml").toPath(), feed.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Compares pixels with sameAs against the resource's bitmap. A drawable that is not a
     * BitmapDrawable fails with a ClassCastException rather than an assertion.
     */
    private void assertSameImage(int drawable, ImageView view) {
        assertNotNull(view.getDrawable());
        assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) app.getDrawable(drawable)).getBitmap()));
    }

    /**
     * Runs up to 500 rounds of idle plus a 10 ms sleep, at least five seconds in total. Then it
     * checks the condition once more, so a condition that became true during the last sleep still
     * passes and a timeout fails the test.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
