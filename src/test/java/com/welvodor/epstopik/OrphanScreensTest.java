/*
 * Robolectric tests that open screens with Start.open, using intents shaped the way each screen
 * reads them, then tap views and check started activities, toasts and shared preferences. setUp
 * starts a FileServer on a temp directory that holds two RSS feeds and an icon, and a
 * LicenceServer. Both bind to port 0 and are reached through the port each reports. Their URLs are
 * published in system properties that the feed and licence tests expect the screens to use;
 * tearDown stops both servers. Background network work is awaited by loops that sleep and then run
 * the main looper, for up to about five seconds.
 */
package com.welvodor.epstopik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.FileServer;
import stubs.LicenceServer;

/**
 * The screens and views nothing in the app reaches yet, each opened the way its starter in the
 * code starts it; feeds and the licence service come from the stand-ins on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Recreated for each test in setUp and stopped in tearDown.
     */
    private FileServer files;
    private LicenceServer licence;

    @Before
    public void setUp() throws Exception {
        MyAudio.RenderFontPrefix = "uni_";
        MyAudio.ZawGyiFont = null;
        Path dir = Files.createTempDirectory("feeds");
        // Port 0 lets the system pick a free port; port() then reports it, so the host URL has to
        // be built after start.
        files = FileServer.start(dir, 0);
        String host = "http://127.0.0.1:" + files.port() + "/";
        Files.write(dir.resolve("icon.png"), new byte[] {1, 2, 3});
        // DOMParser reads every second child node: keep the line breaks between the fields
        Files.write(dir.resolve("rss2.xml"), rss("<item>\n<title>Served App</title>\n<image>" + host
                + "icon.png</image>\n</item>").getBytes("UTF-8"));
        // The first item's link is "0" and the second's is a real URL; the reading test expects
        // the first row to show a toast and the second to open its link.
        Files.write(dir.resolve("SayItRight.xml"), rss("<item><link>0</link></item>"
                + "<item><link>http://feeds.example/read/2</link></item>").getBytes("UTF-8"));
        licence = LicenceServer.start(0);
        System.setProperty("epstopik.splash.feed.url", host + "rss2.xml");
        System.setProperty("epstopik.read.feed.url", host + "SayItRight.xml");
        // The licence URL ends in a slash and carries no path, unlike the two feed URLs.
        System.setProperty("epstopik.licence.url", "http://127.0.0.1:" + licence.port() + "/");
    }

    @After
    public void tearDown() {
        files.stop();
        // Stopping both servers after every test frees their ports before the next setUp starts
        // new ones.
        licence.stop();
    }

    private static String rss(String items) {
        return "<rss version=\"2.0\"><channel>" + items + "</channel></rss>";
    }

    /**
     * Builds the extras a phrase-list screen reads: a title, a layout name and four resource array
     * names derived from the prefix, so prefix "greeting" gives "greeting_in_burmese" through
     * "greeting_in_audio", matching R.array.greeting_in_audio.
     */
    private static Intent topic(Class<?> screen, String title, String layout, String prefix) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("mykey_title", title)
                .putExtra("mykey_lay", layout).putExtra("mykey1", prefix + "_in_burmese")
                .putExtra("mykey2", prefix + "_in_phonetic").putExtra("mykey3", prefix + "_in_english")
                .putExtra("mykey4", prefix + "_in_audio");
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 s in all. Each pass runs the main looper so
     * results posted from background work can start the next screen. It returns and consumes the
     * first started intent and throws an AssertionError if none appears.
     */
    private Intent started() throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started");
    }

    private static List<String> titles(Intent intent) {
        // The "feed" extra must be an RSSFeed; any other type fails the cast, and a missing extra
        // fails on getItemCount.
        RSSFeed feed = (RSSFeed) intent.getSerializableExtra("feed");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < feed.getItemCount(); i++) {
            out.add(feed.getItem(i).getTitle());
        }
        return out;
    }

    @Test
    public void screensWithoutJobsOpen() throws Exception {
        // the other screens open in the tests of their jobs below; these two show nothing by code
        assertFalse(Start.open(new Intent(app, SpeakingBurmeseContainer.class).putExtra("mykey", "Greetings")).isFinishing());
        assertFalse(Start.open(new Intent(app, TestingDynamicLayout.class)).isFinishing());
        LinearLayout rows = Start.open(new Intent(app, AutomaticControl.class)).findViewById(R.id.linearLayout1);
        // AutomaticControl is expected to build exactly 10 child rows, with the first row's text
        // ending in the given sentence.
        assertEquals(10, rows.getChildCount());
        assertTrue(Start.texts(rows).get(0).endsWith("This is my first dynamic controls so that I can save so much of dev time forward."));
    }

    @Test
    public void speakingBurmeseTopicsOpenTheirPhraseLists() throws Exception {
        Activity topics = Start.open(new Intent(app, SpeakingBurmeseActivity.class));
        ListView list = topics.findViewById(android.R.id.list);
        String[] names = app.getResources().getStringArray(R.array.speaking_burmese_item);
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            // No row view is passed; the position and the id are both i.
            list.performItemClick(null, i, i);
            Intent intent = started();
            assertEquals(SpeakingBurmeseDynamicActivity.class.getName(), intent.getComponent().getClassName());
            Activity phrases = Start.open(intent);
            String[] shown = app.getResources().getStringArray(app.getResources().getIdentifier(
                    intent.getStringExtra("mykey1"), "array", app.getPackageName()));
            // The topic name is the failure message, so a failing topic can be identified.
            assertTrue(names[i], Start.texts(phrases.getWindow().getDecorView()).contains(shown[0]));
        }
    }

    @Test
    public void aPhraseRowsImagePlaysTheSoundOfItsAudioEntry() throws Exception {
        List<DataSource> played = new ArrayList<>();
        // The provider records every data source the shadow asks about and gives each a duration
        // of 100 ms, so played counts the sources that were loaded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        String[] audio = app.getResources().getStringArray(R.array.greeting_in_audio);
        for (Class<?> screen : Arrays.asList(SpeakingBurmeseDynamicActivity.class, StarFlowerBullet_Frag.class,
                TestingCustomListViewDynamic.class)) {
            Activity phrases = Start.open(topic(screen, "Greetings",
                    screen == TestingCustomListViewDynamic.class ? "testing_custom_list_item" : "list_item_layout", "greeting"));
            ListView list = phrases.findViewById(android.R.id.list);
            // Only rows the list has laid out are checked; the image in each row must carry the
            // audio entry at the same index as its tag.
            for (int i = 0; i < list.getChildCount(); i++) {
                assertEquals(audio[i], list.getChildAt(i).findViewById(R.id.imageView1).getTag());
            }
            played.clear();
            list.getChildAt(1).findViewById(R.id.imageView1).performClick();
            assertEquals("Please wait!", ShadowToast.getTextOfLatestToast());
            // A tap on the second row's image must show the wait toast and load exactly one
            // source; the screen's name labels the failure.
            assertEquals(screen.getSimpleName(), 1, played.size());
        }
    }

    @Test
    public void prefaceShowsItsTextATabClearsItAndIntroBringsItBack() throws Exception {
        Activity preface = Start.open(new Intent(app, PrefaceContainer.class));
        LinearLayout content = preface.findViewById(R.id.mycontent);
        List<String> texts = Start.texts(content);
        assertTrue(texts.toString(), texts.contains("Preface"));
        // The second text in the content is expected to contain "paragraph".
        assertTrue(texts.get(1).contains("paragraph"));
        ActionBar bar = ((AppCompatActivity) preface).getSupportActionBar();
        assertEquals(10, bar.getTabCount());

        assertTrue(Start.tap(preface.getWindow().getDecorView(), "Consonant"));
        assertEquals(1, bar.getSelectedNavigationIndex());
        // Selecting the Consonant tab, at index 1, is expected to leave the preface content with
        // no children.
        assertEquals(0, content.getChildCount());

        assertTrue(Start.tap(preface.getWindow().getDecorView(), "Intro"));
        assertTrue(Start.texts(content).contains("Preface"));
    }

    @Test
    public void advertiseSplashHandsOnTheServedFeedOnlineThenTheSavedOrAssetFeedOffline() throws Exception {
        Start.open(new Intent(app, AdvertiseSplash.class));
        Intent online = started();
        assertEquals(AdvertiseActivity.class.getName(), online.getComponent().getClassName());
        assertEquals(Arrays.asList("Served App"), titles(online));
        // The icon named in the served feed is saved locally while the feed is handed on.
        assertTrue(new File(app.getFilesDir(), "icon.png").exists());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash take its offline branch.
        shadowOf(cm).setActiveNetworkInfo(null);
        Start.open(new Intent(app, AdvertiseSplash.class));
        assertEquals("No connectivity! Reading last update...", ShadowToast.getTextOfLatestToast());
        // With no network, the titles still come from the feed saved on the first run.
        assertEquals(Arrays.asList("Served App"), titles(started()));

        // delete returns true only when the file existed, so this also proves the online run saved
        // TDRSSFeed.td. Removing it forces the last fallback.
        assertTrue(app.getFileStreamPath("TDRSSFeed.td").delete());
        Start.open(new Intent(app, AdvertiseSplash.class));
        Intent offline = started();
        assertEquals("offline", offline.getStringExtra("status"));
        assertEquals(Arrays.asList("Korean Words", "Korean Grammar"), titles(offline));
    }

    @Test
    public void justReadRefreshesAFailedFeedAndRowsOpenTheirFeedLinks() throws Exception {
        String served = System.getProperty("epstopik.read.feed.url");
        // A path the server does not have makes the first load fail, which should reveal the
        // refresh view.
        System.setProperty("epstopik.read.feed.url", served + ".missing");
        Activity read = Start.open(new Intent(app, JustReadActivity.class));
        View refresh = read.findViewById(R.id.tab_to_refresh);
        for (int i = 0; i < 100 && refresh.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, refresh.getVisibility());
        // The working URL is restored before the refresh tap, so the reload succeeds and the
        // refresh view hides again.
        System.setProperty("epstopik.read.feed.url", served);
        refresh.performClick();
        for (int i = 0; i < 100 && refresh.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.INVISIBLE, refresh.getVisibility());
        assertTrue(Start.tap(read.getWindow().getDecorView(), "Reading 1"));
        assertEquals("Coming Soon!", ShadowToast.getTextOfLatestToast());
        assertTrue(Start.tap(read.getWindow().getDecorView(), "Reading 2"));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://feeds.example/read/2", view.getDataString());
        // Clearing the toasts ensures the next check cannot pass on the "Coming Soon!" shown for
        // Reading 1.
        ShadowToast.reset();
        assertTrue(Start.tap(read.getWindow().getDecorView(), "Reading 3")); // past the feed's two items
        assertEquals("Coming Soon!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adaptableLinearLayoutMeasuresTheChildrenItBuilds() {
        // A one-element array lets the adapter, an anonymous class, read a count the test changes
        // later.
        int[] rows = {2};
        BaseAdapter adapter = new BaseAdapter() {
            public int getCount() { return rows[0]; }
            public Object getItem(int position) { return position; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = new View(app);
                // Each row has a fixed height of 40 px, so two rows measure 80 and three measure
                // 120, showing the layout rebuilds its children after notifyDataSetChanged.
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return row;
            }
        };
        AdaptableLinearLayout layout = new AdaptableLinearLayout(app, null);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setAdapter(adapter);
        int width = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        // An exact width of 100 with an unspecified height lets the measured height follow the
        // children's heights.
        int wrap = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layout.measure(width, wrap);
        assertEquals(80, layout.getMeasuredHeight());
        rows[0] = 3;
        adapter.notifyDataSetChanged();
        layout.measure(width, wrap);
        assertEquals(120, layout.getMeasuredHeight());
    }

    private String access() {
        // Reads FULL_VERSION_ACCESS from the FullVersionSplash preferences; an empty string means
        // nothing has been stored.
        return app.getSharedPreferences("FullVersionSplash", Context.MODE_PRIVATE).getString("FULL_VERSION_ACCESS", "");
    }

    @Test
    public void fullOrFreeChoiceOpensTheTrialCheckOrTheMenu() throws Exception {
        Activity choice = Start.open(new Intent(app, FullFreeVersion.class));
        assertTrue(Start.texts(choice.getWindow().getDecorView()).contains("Free or Full version"));
        choice.findViewById(R.id.btn_full_version).performClick();
        assertEquals(FullVersionSplash.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A fresh choice screen is opened for the free path, and the free choice should record
        // FULLFINISHED.
        choice = Start.open(new Intent(app, FullFreeVersion.class));
        choice.findViewById(R.id.btn_free_version).performClick();
        assertEquals(MenuMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("FULLFINISHED", access());
    }

    @Test
    public void fullVersionTrialCheckNeverGrantsOnTheServicesRefusal() throws Exception {
        Activity splash = Start.open(new Intent(app, FullVersionSplash.class));
        View ok = splash.findViewById(R.id.myOKButton);
        // Waits, up to about 5 s, for the background licence check to reveal the OK button.
        for (int i = 0; i < 100 && ok.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, ok.getVisibility());
        // The first message text must have changed from the wait text, showing the check finished.
        assertNotEquals("Please wait...", Start.texts(splash.findViewById(R.id.message_1)).get(0));
        assertNotEquals("GRANT", access());
        // Neither the stored access value nor CheckPaidStatus may report a paid state after the
        // check.
        assertEquals("Status_Not_OK", new CheckPaidStatus().getPaidState(app));

        ok.performClick();
        assertEquals(MenuMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Dismissing with OK opens the menu and records FULLFINISHED, while the paid state stays
        // Status_Not_OK.
        assertEquals("FULLFINISHED", access());
        assertEquals("Status_Not_OK", new CheckPaidStatus().getPaidState(app));
    }

    @Test
    public void unitListRowsAndTheChapterUnitPageWorkWhenHosted() throws Exception {
        // Nothing in the app hosts ArrayListFragment3 or ChapterUnitFragment: a bare activity does.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        // The frame gets R.id.container so the platform FragmentManager can add fragments into it;
        // commitNow adds the list at once.
        frame.setId(R.id.container);
        host.setContentView(frame);
        host.getFragmentManager().beginTransaction().add(R.id.container, new ArrayListFragment3()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = frame.findViewById(android.R.id.list);
        // With activity checking on, a start intent for an activity the manifest does not declare
        // throws instead of being recorded silently.
        shadowOf(app).checkActivities(true);
        list.performItemClick(null, 1, 0); // Introduction has no screen
        assertNull(shadowOf(app).getNextStartedActivity());
        // Each pair is a list position and the activity class it should start. Unit_1 comes last
        // because unit keeps the final intent for the page below.
        Object[][] rows = {{0, PrefaceContainer.class}, {3, AutomaticControl.class}, {10, SpeakingBurmeseActivity.class},
                {2, Unit_1.class}};
        Intent unit = null;
        for (Object[] row : rows) {
            list.performItemClick(null, (Integer) row[0], 0);
            unit = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), unit.getComponent().getClassName());
        }

        ChapterUnitFragment page = new ChapterUnitFragment();
        // The unit intent's extras become the page fragment's arguments. Plain commit only queues
        // the replace, so the looper run that follows applies it.
        page.setArguments(new Bundle(unit.getExtras()));
        host.getFragmentManager().beginTransaction().replace(R.id.container, page).commit();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = Start.texts(frame);
        for (String shown : new String[] {"일러두기", "Myanmar: Explanatory Notes", "Section 1 title", "Section 8 title", "Reading A title", "Exercise title"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // The page is also expected to contain the myScroll view.
        assertNotNull(frame.findViewById(R.id.myScroll));
    }
}
