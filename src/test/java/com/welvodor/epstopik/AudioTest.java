/*
 * Robolectric tests that serve a temporary folder of 39 audio files over a local HTTP server and
 * point the app's audio download at it through a system property. They check the download flow and
 * the play and stop buttons of lesson screens. setUp builds the folder and server before each test
 * and records every MediaPlayer the shadow creates into players, in creation order, so tests can
 * inspect each instance. tearDown clears the property and stops the server. awaitDownload drives
 * the main looper until the completion notification appears, and downloaded puts a file where the
 * app reads audio and registers it with ShadowMediaPlayer.
 */
package com.welvodor.epstopik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.FileServer;

/** The audio download against the stand-in host, and the lessons' play/stop buttons. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    /**
     * Its root is what the server serves; the "audio" subfolder holds the host's files.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener, so index 0 is the first player a test caused and index 1 the
     * second.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private FileServer server;

    @Before
    public void setUp() throws Exception {
        // These static fields keep their values between tests in the same run, and other tests set
        // a Zawgyi typeface and another prefix, so each test starts from Unicode rendering.
        MyAudio.RenderFontPrefix = "uni_";
        MyAudio.ZawGyiFont = null;
        File audio = tmp.newFolder("audio");
        // The host gets 39 files, more than the 31 the download takes, so aud_032 being absent
        // afterwards shows the app stops on its own. For example, i = 7 gives aud_007.m4a with
        // content "sound 7".
        for (int i = 1; i <= 39; i++) {
            write(new File(audio, String.format("aud_%03d.m4a", i)), "sound " + i);
        }
        // The port actually in use is read back through server.port() to build the URL below.
        server = FileServer.start(tmp.getRoot().toPath(), 0);
        // The download base URL ends in a slash and names the host by loopback address.
        System.setProperty("epstopik.download.url", "http://127.0.0.1:" + server.port() + "/");
        // Registered before any screen opens, so no player created in a test is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void tearDown() {
        // Cleared so the local URL does not leak into later tests.
        System.clearProperty("epstopik.download.url");
        server.stop();
    }

    @Test
    public void downloadAudioFetchesTheFirst31MissingFilesWithProgress() throws Exception {
        // Already on the device with other content, so the app must neither overwrite it nor queue
        // it.
        write(audioFile("aud_002"), "kept");
        // Removed from the host's folder only, so the app gets no file for this name.
        assertTrue(new File(tmp.getRoot(), "audio/aud_003.m4a").delete());   // the host lacks it
        AppCompatActivity menu = (AppCompatActivity) Start.open(new Intent(app, MenuMainActivity.class));
        // Taps the custom action-bar button, which opens a dialog listing "Download Audio".
        menu.getSupportActionBar().getCustomView().findViewById(R.id.imageButton).performClick();
        // Idles so the dialog is shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Start.texts(Start.top(menu)).contains("Download Audio"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);   // no idle yet

        List<String> titles = new ArrayList<>();
        Notification n = awaitDownload(titles);
        assertEquals("channel-01", n.getChannelId());
        // Entries are "title max". The first progress step reads "(1/30)" with max 30: 31 files
        // minus aud_002, which is on disk. aud_003 still counts as queued even though the host
        // lacks it.
        assertTrue(titles.contains("Downloading ... (1/30) 30"));   // 30 queued: 31 minus the one on disk
        assertEquals("Downloading ... (30/30)", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // On completion the progress max drops to 0.
        assertEquals(0, n.extras.getInt(Notification.EXTRA_PROGRESS_MAX));

        assertEquals("sound 1", read(audioFile("aud_001")));
        assertEquals("kept", read(audioFile("aud_002")));
        assertFalse(audioFile("aud_003").exists());                  // the host's error page isn't kept
        assertEquals("sound 31", read(audioFile("aud_031")));
        assertFalse(audioFile("aud_032").exists());                  // unpaid: first 31 only
    }

    @Test
    public void downloadFilesMenuItemFetchesTheAudio() throws Exception {
        // The options-menu entry starts the same download as the dialog item.
        Activity menu = Start.open(new Intent(app, MenuMainActivity.class));
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem(R.id.download_files)));
        awaitDownload(new ArrayList<>());
        assertEquals("sound 31", read(audioFile("aud_031")));
        assertFalse(audioFile("aud_032").exists());
    }

    @Test
    public void conversationPlaysADownloadedFileAndAsksForAMissingOne() throws Exception {
        // Question type 101, block 10 and the Conver_Temp template give a screen with a play
        // button tagged aud_007.
        Activity unit = openUnit("101", "10", "Conver_Temp");
        View play = unit.getWindow().getDecorView().findViewWithTag("aud_007");
        // The stop button is taken as the second child of the play button's parent.
        View stop = ((ViewGroup) play.getParent()).getChildAt(1);

        // A stop before any play must create no player and show no toast.
        stop.performClick();                                          // nothing plays: nothing happens
        assertTrue(players.isEmpty());
        assertNull(ShadowToast.getLatestToast());

        // The file is not yet in the app's files dir, so a play shows a toast instead of creating
        // a player.
        play.performClick();
        assertEquals("Please download the audio files first!", ShadowToast.getTextOfLatestToast());
        assertTrue(players.isEmpty());

        // Writes the file and registers its media info, after which the same button plays it.
        downloaded("aud_007");
        play.performClick();
        assertTrue(players.get(0).isPlaying());
        stop.performClick();
        // Stop takes the player to END, the state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void listeningPlayAgainStopsThePreviousPlayer() throws Exception {
        Activity unit = openUnit("113", "130", "Listen_Temp");
        View play = unit.getWindow().getDecorView().findViewWithTag("aud_012");
        View stop = ((ViewGroup) play.getParent()).getChildAt(1);
        downloaded("aud_012");

        // A second play while one is playing creates a new player and ends the first.
        play.performClick();
        play.performClick();
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertTrue(players.get(1).isPlaying());
        stop.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
    }

    /** Runs the main looper one task at a time until the notification says "Download complete";
     *  collects "title progress-max" after each task. */
    private Notification awaitDownload(List<String> titles) throws Exception {
        // The download's notifications use id 1.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // At most 2000 rounds. Idle rounds sleep 10 ms each, so a download that never completes
        // fails after about 20 seconds of waiting, and the error lists the titles seen.
        for (int i = 0; i < 2000; i++) {
            // With nothing queued it sleeps so work from the download can be posted. Otherwise it
            // runs one task at a time rather than idle(), so each progress title is seen before
            // the next replaces it.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // The shadow keeps only the latest notification posted under id 1.
            Notification n = shadowOf(nm).getNotification(1);
            if (n != null) {
                titles.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + " "
                        + n.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
                // String.valueOf turns a missing text into "null" instead of throwing.
                if ("Download complete".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    return n;
                }
            }
        }
        throw new AssertionError("no completion: " + titles);
    }

    private Activity openUnit(String quesType, String block, String template) throws Exception {
        return Start.open(new Intent(app, Unit_1.class).putExtra("chap_no", "1").putExtra("sub_no", "")
                .putExtra("sub_name", "Unit 1").putExtra("chap_title", "Unit 1")
                .putExtra("ques_type_no", quesType).putExtra("block_type_no", block)
                .putExtra("template_name", template));
    }

    private void downloaded(String name) throws Exception {
        File f = audioFile(name);
        write(f, "sound");
        // ShadowMediaPlayer plays only data sources with registered media info. This one reports
        // 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private File audioFile(String name) {
        // The app's private files dir, where the download saves and the lesson screens read, not
        // the temporary folder.
        return new File(app.getFilesDir(), name + ".m4a");
    }

    private static void write(File f, String text) throws Exception {
        // Creates missing parent folders so the "audio" subfolder and the files dir can be
        // written.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
