/*
 * These tests drive the listening templates through the app's own navigation. openTemplate writes
 * the language preference, opens the chapter 1 screen, taps the row titled with the template, and
 * follows the activity that tap starts. One test walks every template in three language and font
 * modes. It checks the fragment class in each of the two slots, the exact ordered texts, that
 * every ImageView has a drawable, and the typeface of translated texts. The other test plays,
 * stops and answers each fragment, reading player state and backgrounds through Robolectric
 * shadows. The helpers walk the view tree depth-first and read the resource id each drawable came
 * from.
 */
package com.welvodor.epstopik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The listening templates, opened from the chapter screen as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ListeningTest {

    // What a fragment shows for its seed block, in screen order; "~x" is the translation:
    // "Myanmar: x" in Myanmar, "x" in English.
    private static final String HEAD = "~Listen and choose the right answer.|듣기|~Listening|";
    /**
     * HEAD_2 opens with the Korean instruction and only then its translation, with no title row,
     * whereas HEAD starts and ends with a translation around "듣기".
     */
    private static final String HEAD_2 = "잘 듣고 알맞은 것을 고르십시오.|~Listen and choose the right answer.|";
    /**
     * Sub-unit numbers followed by their Korean choices, untranslated; KO_TR is the same sequence
     * with each word followed by its translation.
     */
    private static final String KO = "1|사과|학교|물|2|집|책";
    private static final String KO_TR = "1|사과|~apple|학교|~school|물|~water|2|집|~house|책|~book";
    private static final String Q = "이것은 무엇입니까?";
    /**
     * The STEM variants put the question Q right after each sub-unit number, before its choices.
     */
    private static final String STEM_KO = "1|" + Q + "|사과|학교|물|2|" + Q + "|집|책";
    private static final String STEM_KO_TR = "1|" + Q + "|사과|~apple|학교|~school|물|~water|2|" + Q + "|집|~house|책|~book";

    // template, slot 1 fragment and texts, slot 2 fragment and texts (Unit_1.SetMyLayout)
    private static final Object[][] TEMPLATES = {
        {"Listen_Temp", ListenFragment.class, HEAD + KO_TR, ListenFragment_2.class, HEAD_2 + KO},
        {"Listen_Temp_A", ListenFragment_A.class, HEAD + KO_TR, ListenFragment_B.class, HEAD_2 + KO},
        {"Listen_Temp_B", ListenFragment_2.class, HEAD_2 + KO, ListenFragment.class, HEAD + KO_TR},
        {"Listen_Temp_B2", ListenFragment_B2a.class, HEAD + KO, ListenFragment_B2b.class, HEAD_2 + KO_TR},
        {"Listen_Temp_C", ListenFragment_2.class, HEAD_2 + KO, Listen_Temp_C_Fragment.class, HEAD_2 + STEM_KO_TR},
        {"Listen_Temp_C2", ListenFragment_C2.class, HEAD + KO, Listen_Temp_C_Fragment.class, HEAD_2 + STEM_KO_TR},
        {"Listen_Temp_D", Listen_Temp_DFragment.class, "~Listening (Listen_Temp_D)|듣기|~Listening|" + STEM_KO,
                Listen_Temp_DFragment_2.class, HEAD_2 + STEM_KO_TR},
        {"Listen_Temp_E", ListenFragment_2.class, HEAD_2 + KO, Listen_Temp_DFragment_2.class, HEAD_2 + STEM_KO_TR},
        {"Listen_Temp_F", Listen_Temp_DFragment.class, "~Listening (Listen_Temp_F)|듣기|~Listening|" + STEM_KO,
                ListenFragment_B.class, HEAD_2 + KO},
        {"Listen_Temp_G", ListenFragment.class, HEAD + KO_TR, ListeningFragment_3.class, HEAD_2 + STEM_KO_TR},
        {"Listen_Temp_H", ListenFragment_2.class, HEAD_2 + KO, ListeningFragment_3.class, HEAD_2 + STEM_KO_TR},
        {"Listen_Temp_H2", ListenFragment_H2.class, HEAD + KO, ListeningFragment_3.class, HEAD_2 + STEM_KO_TR},
    };

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * setUp's create listener fills this list, so its last element is the player made by the most
     * recent play click.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    /**
     * The app reads these MyAudio statics while rendering, so each test starts in Unicode with no
     * Zawgyi typeface.
     */
    @Before
    public void setUp() {
        MyAudio.ZawGyiFont = null;
        MyAudio.RenderFontPrefix = "uni_";
        // Every MediaPlayer the app creates is recorded here, so a test can reach the one a click
        // made without going through the fragment.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void eachTemplateShowsItsSeedRowsInBothLanguagesAndFonts() throws Exception {
        // The font is loaded once and assigned only in "zaw_" mode, so assertSame can later check
        // for this exact instance.
        Typeface zawgyi = Typeface.createFromAsset(app.getAssets(), "ZAWGYI-ONE-20051130.TTF");
        for (Object[] t : TEMPLATES) {
            // Each mode is "language digit, space, font prefix": "0 zaw_" is Myanmar in Zawgyi, "0
            // uni_" is Myanmar in Unicode and "1 uni_" is English; substring(2) drops the digit
            // and space.
            for (String mode : new String[] {"0 zaw_", "0 uni_", "1 uni_"}) {
                String lang = mode.substring(0, 1);
                MyAudio.RenderFontPrefix = mode.substring(2);
                MyAudio.ZawGyiFont = MyAudio.RenderFontPrefix.equals("zaw_") ? zawgyi : null;
                // The preference is written before the chapter screen opens, so each mode gets its
                // own newly started unit activity.
                Activity unit = openTemplate((String) t[0], lang);
                for (int slot = 1; slot <= 2; slot++) {
                    Fragment fragment = unit.getFragmentManager().findFragmentById(slotId(slot));
                    String where = t[0] + " slot " + slot + " mode " + mode;
                    // Slot n keeps its class at t[2n-1] and its texts at t[2n]: slot 1 uses
                    // indexes 1 and 2, slot 2 uses 3 and 4.
                    assertEquals(where, t[2 * slot - 1], fragment.getClass());
                    // In mode "0", "~apple" becomes "Myanmar: apple"; in mode "1" it becomes
                    // "apple". The split pattern escapes the pipe because split takes a regex.
                    String texts = ((String) t[2 * slot]).replace("~", lang.equals("0") ? "Myanmar: " : "");
                    // List equality makes both the order and the count of texts count, so an extra
                    // or a reordered text fails.
                    assertEquals(where, Arrays.asList(texts.split("\\|")), Start.texts(fragment.getView()));
                    for (View v : views(fragment.getView())) {
                        if (v instanceof ImageView) {
                            assertNotNull(where + ": a picture or button without image", ((ImageView) v).getDrawable());
                        }
                        // Only translated texts in Myanmar mode carry the prefix. In the Unicode
                        // mode ZawGyiFont is null, so their typeface must be null too.
                        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith("Myanmar: ")) {
                            assertSame(where + ": font of " + ((TextView) v).getText(), MyAudio.ZawGyiFont,
                                    ((TextView) v).getTypeface());
                        }
                    }
                }
            }
        }
    }

    // Each fragment in a template that hosts it: template, slot, audio of its block, frames of sub-units 1, 2.
    private static final Object[][] FRAGMENTS = {
        {"Listen_Temp", 1, "aud_012", R.id.Pic_Fixed_1, R.id.Pic_Fixed_2},     // ListenFragment
        {"Listen_Temp", 2, "aud_013", R.id.Pic_F_1, R.id.Pic_F_2},             // ListenFragment_2
        {"Listen_Temp_A", 1, "aud_034", R.id.Pic_Fixed_1, R.id.Pic_Fixed_2},   // ListenFragment_A
        {"Listen_Temp_A", 2, "aud_035", R.id.A_Pic_F_1, R.id.A_Pic_F_2},       // ListenFragment_B
        {"Listen_Temp_B2", 1, "aud_018", R.id.Pic_F_1, R.id.Pic_F_2},          // ListenFragment_B2a
        {"Listen_Temp_B2", 2, "aud_019", R.id.Pic_Fixed_1, R.id.Pic_Fixed_2},  // ListenFragment_B2b
        {"Listen_Temp_C2", 1, "aud_026", R.id.Pic_F_1, R.id.Pic_F_2},          // ListenFragment_C2
        {"Listen_Temp_C2", 2, "aud_027", R.id.Pic_F_11, R.id.Pic_F_21},        // Listen_Temp_C_Fragment
        {"Listen_Temp_H2", 1, "aud_022", R.id.Pic_F_1, R.id.Pic_F_2},          // ListenFragment_H2
        {"Listen_Temp_H2", 2, "aud_023", R.id.A_Pic_F_1, R.id.A_Pic_F_2},      // ListeningFragment_3
        {"Listen_Temp_D", 1, "aud_028", R.id.Pic_F_1, R.id.Pic_F_2},           // Listen_Temp_DFragment
        {"Listen_Temp_D", 2, "aud_029", R.id.Pic_Fixed_1, R.id.Pic_Fixed_2},   // Listen_Temp_DFragment_2
    };

    /**
     * Play without the downloaded file asks for the download; with it, plays the block's audio,
     * and stop ends it. A wrong, then the right choice of sub-units 1 and 2 mark the fragment's
     * own frames.
     */
    @Test
    public void eachFragmentPlaysStopsAndMarksItsOwnFrames() throws Exception {
        // Every row opens a fresh unit in Myanmar mode and checks the fragment in its slot.
        for (Object[] f : FRAGMENTS) {
            Activity unit = openTemplate((String) f[0], "0");
            View root = unit.getFragmentManager().findFragmentById(slotId((Integer) f[1])).getView();
            // Clearing the toasts makes the latest toast the one from this click.
            ShadowToast.reset();
            withImage(root, R.drawable.speak_btn_pressed).performClick();
            assertEquals("Please download the audio files first!", ShadowToast.getTextOfLatestToast());

            // An empty file is enough: ShadowMediaPlayer answers for this path with the registered
            // MediaInfo, 1000 ms long with no preparation delay.
            File file = new File(app.getFilesDir(), f[2] + ".m4a");
            // createNewFile returns false if the file already exists, so this also fails if two
            // rows named the same audio.
            assertTrue(file.createNewFile());
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
            withImage(root, R.drawable.speak_btn_pressed).performClick();
            MediaPlayer player = players.get(players.size() - 1);
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
            withImage(root, R.drawable.stop_btn_pressed).performClick();
            // END is the state a released player reaches, so stop has to release the player, not
            // just pause it.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

            for (int sub = 1; sub <= 2; sub++) {
                // Sub-unit 1 reads its frame id from f[3] and sub-unit 2 from f[4].
                View frame = root.findViewById((Integer) f[2 + sub]);
                // The activity-wide lookup must find this very frame, so the other slot holds no
                // view with that id ahead of it.
                assertSame(frame, unit.findViewById((Integer) f[2 + sub]));
                // The untagged choice comes first and must mark the frame wrong. The choice tagged
                // "R" comes next and must turn it right.
                for (String tag : new String[] {"", "R"}) {
                    for (View v : views(root)) {
                        // Choices are found by the literal id 30 + sub (31 or 32) and an exact tag
                        // match, so a view with a null tag never matches "". Only the first match
                        // is clicked.
                        if (v.getId() == 30 + sub && tag.equals(v.getTag())) {
                            v.performClick();
                            break;
                        }
                    }
                    // resId gives 0 for a missing background, so an unmarked frame fails with a
                    // plain mismatch.
                    assertEquals(f[0] + " slot " + f[1] + " sub-unit " + sub + " tag " + tag,
                            tag.equals("R") ? R.drawable.right : R.drawable.wrong, resId(frame.getBackground()));
                }
            }
        }
    }

    /** Opens the chapter screen of chapter 1 and taps the part of the template. */
    private Activity openTemplate(String template, String lang) throws Exception {
        // commit writes synchronously, so the chapter screen sees the new language.
        app.getSharedPreferences("MenuMainActivity", Context.MODE_PRIVATE).edit().putString("LANG_MYAN_ENG", lang).commit();
        Activity chapter = Start.open(new Intent(app, MainActivity.class).putExtra("chap_no", "1").putExtra("chap_title", "1"));
        ListView list = chapter.findViewById(R.id.listView);
        for (int p = 0; p < list.getCount(); p++) {
            // The loop keeps going after a match, so duplicate titles would each be clicked.
            if (((RowItem2) list.getItemAtPosition(p)).getTitle().equals("듣기 (" + template + ")")) {
                // getView builds a fresh row view, so the click works for rows not laid out on
                // screen.
                list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
            }
        }
        Activity unit = Start.follow(chapter);
        // This guards that the tapped row opened the intended template and not a neighbour.
        assertEquals(template, unit.getIntent().getStringExtra("template_name"));
        return unit;
    }

    private static int slotId(int slot) {
        // Any slot other than 1 maps to the second container.
        return slot == 1 ? R.id.my_layout_id_1 : R.id.my_layout_id_2;
    }

    private static int resId(Drawable drawable) {
        // A null drawable maps to 0, which no resource id equals, so callers compare without a
        // null check.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Returns the first ImageView, in depth-first order, whose drawable came from the given
     * resource, and throws AssertionError if none does.
     */
    private static View withImage(View root, int drawable) {
        for (View v : views(root)) {
            if (v instanceof ImageView && resId(((ImageView) v).getDrawable()) == drawable) {
                return v;
            }
        }
        throw new AssertionError("no image " + drawable);
    }

    private static List<View> views(View view) {
        List<View> out = new ArrayList<>();
        out.add(view);
        // The instanceof test sits in the loop condition, so a leaf view adds only itself; the
        // order is each view before its children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
