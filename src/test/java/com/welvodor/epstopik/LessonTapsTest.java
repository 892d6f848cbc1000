/*
 * Robolectric tests that open lesson parts through LessonTemplatesTest.openPart, tap their views,
 * run the main looper's queued work and read back which drawable resource an indicator was built
 * from. Each answer tap goes through a markAfterTap overload, and all of them end in background.
 * setUp clears the MyAudio font fields and registers a ShadowMediaPlayer create listener, so the
 * player field holds the shadow of the newest MediaPlayer, which playThenStop then inspects. The
 * other tests check the visibility of the true/false answers, the English title's pixel size and
 * the text in a second layout slot.
 */
package com.welvodor.epstopik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** The taps the lesson fragments offer: audio buttons, right/wrong marking, the English text size and a second slot's title. */
@RunWith(RobolectricTestRunner.class)
public class LessonTapsTest {

    /**
     * Shadow of the most recently created MediaPlayer, set by the create listener; it stays null
     * until the code under test creates a player.
     */
    private ShadowMediaPlayer player;

    @Before
    public void setUp() {
        MyAudio.ZawGyiFont = null;
        MyAudio.RenderFontPrefix = "uni_";
        // The listener overwrites player on every creation, so playThenStop sees the player made
        // by its own tap, not one left over from an earlier test.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
    }

    @Test
    public void generalFragment2MarksTappedAnswersAndPlaysRowAudio() throws Exception {
        Activity part = LessonTemplatesTest.openPart("General_Temp_2", "1");
        assertEquals(R.drawable.right2, markAfterTap(part, "88"));
        assertEquals(R.drawable.wrong2, markAfterTap(part, "99"));
        playThenStop(part, "aud_009");
    }

    @Test
    public void generalFragment3MarksTappedAnswersAndPlaysRowAudio() throws Exception {
        Activity part = LessonTemplatesTest.openPart("General_Temp_3", "1");
        assertEquals(R.drawable.right2, markAfterTap(part, "104"));
        assertEquals(R.drawable.wrong2, markAfterTap(part, "115"));
        playThenStop(part, "aud_010");
    }

    @Test
    public void trueOrFalseMarksEachAnswerAndHidesAnswersBeyondTheExample() throws Exception {
        Activity part = LessonTemplatesTest.openPart("Action_Temp_T_F", "1");
        // The "YES" text is expected to be visible while "NO" is invisible.
        assertEquals(View.VISIBLE, LessonTemplatesTest.find(part.getWindow().getDecorView(), "YES").getVisibility());
        assertEquals(View.INVISIBLE, LessonTemplatesTest.find(part.getWindow().getDecorView(), "NO").getVisibility());
        // item 2 is true, item 3 false
        assertEquals(R.drawable.right, markAfterTap(part, R.id.my_btn_Yes_2, R.id.my_Status_2));
        assertEquals(R.drawable.wrong, markAfterTap(part, R.id.my_btn_No_2, R.id.my_Status_2));
        assertEquals(R.drawable.right, markAfterTap(part, R.id.my_btn_No_3, R.id.my_Status_3));
        assertEquals(R.drawable.wrong, markAfterTap(part, R.id.my_btn_Yes_3, R.id.my_Status_3));
    }

    @Test
    public void tipFragment2GivesTheEnglishTitleTheEnglishSize() throws Exception {
        Activity part = LessonTemplatesTest.openPart("Tip_Temp_2", "1");
        TextView title = LessonTemplatesTest.find(part.getWindow().getDecorView(), "Look at the pictures.");
        // Text sizes come back in pixels, so the expected value is the sp resource times
        // scaledDensity: for example, a size of 18 at a scaledDensity of 1.5 would be 27 px.
        float density = part.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(Integer.parseInt(part.getString(R.string.EnglishFontSize)) * density, title.getTextSize(), 0.01f);
    }

    @Test
    public void vocFragment4ShowsItsTitleInTheSecondSlot() throws Exception {
        Activity part = LessonTemplatesTest.openPart("Voc_Temp_4", "1");
        assertTrue(Start.texts(part.findViewById(R.id.my_layout_id_2)).contains("Vocabulary (Voc_Temp_4)"));
    }

    private void playThenStop(Activity part, String audio) throws Exception {
        // An empty file at the expected path, plus media info with a duration of 1000 ms and no
        // preparation delay, gives the shadow a known source to accept when the play tap sets it.
        String path = new File(part.getFilesDir(), audio + ".m4a").getPath();
        new File(path).createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        View play = part.getWindow().getDecorView().findViewWithTag(audio);
        // The stop control is taken to be the sibling right after the play button in the same
        // parent.
        ViewGroup bar = (ViewGroup) play.getParent();
        play.performClick();
        assertEquals(DataSource.toDataSource(path), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        bar.getChildAt(bar.indexOfChild(play) + 1).performClick();
        // END is the shadow's state after release, so the stop tap must release the player and not
        // merely pause it.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    /** Taps the answer circle showing the text; returns the drawable of the indicator its tag names. */
    private static int markAfterTap(Activity part, String text) {
        TextView answer = LessonTemplatesTest.find(part.getWindow().getDecorView(), text);
        answer.performClick();
        // Running the queued main-looper work lets any posted update set the indicator's
        // background before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The answer's tag is a '|'-separated string whose first field is the numeric id of its
        // indicator view: a tag "123|x" yields view id 123.
        return background(part.findViewById(Integer.parseInt(answer.getTag().toString().split("\\|")[0])));
    }

    /**
     * Used by the true/false test, where the button and its status view are given by resource id
     * rather than by shown text.
     */
    private static int markAfterTap(Activity part, int button, int status) {
        return markAfterTap(part, part.findViewById(button), status);
    }

    private static int markAfterTap(Activity part, View button, int status) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return background(part.findViewById(status));
    }

    private static int background(View view) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so the result
        // can be compared directly with R.drawable constants.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
