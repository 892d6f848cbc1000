/*
 * Parameterized Robolectric test with one run per lesson template of chapter 1, named by the
 * template. Each row gives the template, the texts it must show in English joined by "|", and one
 * text expected translated in Myanmar mode. A run opens the part in English and checks every text.
 * It then loads the Zawgyi typeface, sets the "zaw_" prefix and opens the part again in Myanmar.
 * There the translated text must appear as "Myanmar: " plus the text, in the Zawgyi typeface, and
 * never unprefixed. openPart and find are package-visible static helpers.
 */
package com.welvodor.epstopik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Each lesson template of chapter 1 opens from the chapter screen and shows its seed rows in both languages. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LessonTemplatesTest {

    /**
     * "{0}" names each run after its template.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> parts() {
        return Arrays.asList(new Object[][]{
                {"Conver_Temp", "Conversation (Conver_Temp)|안녕하세요?|Hello.|book", "Hello."},
                {"Block_Temp", "Fill in the blanks (Block_Temp)|사과|apple|water", "water"},
                {"Block_Temp_2", "Fill in the blanks (Block_Temp_2)|집|house|chair", "chair"},
                {"Culture_Temp", "Culture (Culture_Temp)|설날에는 떡국을 먹어요.|Koreans take off their shoes at home.", "Koreans take off their shoes at home."},
                {"General_Temp", "Expressions (General_Temp)|I go to school.|I take the bus.|I go home.", "I go home."},
                {"General_Temp_2", "Expressions (General_Temp_2)|I am a student.|Goodbye.|right answer", "I am a student."},
                {"General_Temp_3", "Expressions (General_Temp_3)|I am a student.|Goodbye.|wrong answer", "I am a student."},
                {"Voc_Temp", "Vocabulary (Voc_Temp)|New words|school|An apple is a fruit.", "An apple is a fruit."},
                {"Voc_Temp_4", "Vocabulary (Voc_Temp_4)|water|house|I go home.", "I go home."},
                {"Voc_Temp_2", "Vocabulary (Voc_Temp_2)|apple|water|house", "house"},
                {"Voc_Temp_3", "Vocabulary (Voc_Temp_3)|book|chair", "chair"},
                {"Culture_Temp_2", "Culture (Culture_Temp_2)|house|clock|school", "school"},
                {"Gram_Temp", "Grammar (Gram_Temp)|Noun + to be|의사예요.|I am a doctor.", "I am a doctor."},
                {"Tip_Temp", "Study tip (Tip_Temp)|Learn words every day.|Practise with a friend.", "Practise with a friend."},
                {"Tip_Temp_B", "Study tip (Tip_Temp_B)|Greeting|Bow your head.|Smile while you speak.", "Smile while you speak."},
                {"General_Temp_1", "Expressions (General_Temp_1)|Greetings|Nice to meet you.", "Nice to meet you."},
                {"Action_Temp_B", "Activity (Action_Temp_B)|In the classroom|Please sit down.", "Please sit down."},
                {"Info_Temp", "Information (Info_Temp)|Schools in Korea|school|3월에 시작해요.|There are two terms.", "There are two terms."},
                {"Tip_Temp_2", "Study tip (Tip_Temp_2)|그림을 보십시오.|Look at the pictures.", "Look at the pictures."},
                {"Action_Temp_3", "Activity (Action_Temp_3)|그림을 보십시오.|Look at the pictures.", "Look at the pictures."},
                {"Pronun_Temp", "Pronunciation|Final consonants|[hak-kyo]|학교에|to school", "to school"},
                {"Action_Temp_T_F", "Choose YES if it is true, NO if it is false.|이것은 사과예요.|Read and choose the right answer.|apple", "apple"},
                {"Action_Temp", "Activity (Action_Temp)|활동|Is it a book?|Where are you going?", "Where are you going?"},
                {"Action_P_Temp", "Activity (Action_P_Temp)|Follow the steps.|1단계|I go to school.|2단계|I go home.", "I go home."},
                {"Action_Temp_2", "Activity (Action_Temp_2)|Example|bus|clock", "clock"},
        });
    }

    private final String template;
    private final String[] english;
    private final String translated;

    public LessonTemplatesTest(String template, String english, String translated) {
        this.template = template;
        // The argument is a regular expression, so the bar is escaped; "a|b" gives {"a", "b"}.
        this.english = english.split("\\|");
        this.translated = translated;
    }

    @Before
    public void plainFonts() {
        MyAudio.ZawGyiFont = null;
        MyAudio.RenderFontPrefix = "uni_";
    }

    @Test
    public void opensFromTheChapterScreenInBothLanguages() throws Exception {
        List<String> shown = Start.texts(openPart(template, "1").getWindow().getDecorView());
        for (String text : english) {
            assertTrue(template + " shows " + text + " in " + shown, shown.contains(text));
        }

        // Switched only after the English checks, since the second opening below must render in
        // Zawgyi.
        MyAudio.ZawGyiFont = Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(), "ZAWGYI-ONE-20051130.TTF");
        MyAudio.RenderFontPrefix = "zaw_";
        Activity myanmar = openPart(template, "0");
        TextView text = find(myanmar.getWindow().getDecorView(), "Myanmar: " + translated);
        assertNotNull(template + " shows the Myanmar text", text);
        assertEquals(MyAudio.ZawGyiFont, text.getTypeface());
        // The translated text may appear only with its "Myanmar: " prefix.
        assertTrue(Start.texts(myanmar.getWindow().getDecorView()).indexOf(translated) < 0);
    }

    /** Opens chapter 1 on the chapter screen in the given language and taps the template's part. */
    static Activity openPart(String template, String language) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the chapter screen and the part read the chosen
        // language.
        app.getSharedPreferences("MenuMainActivity", Context.MODE_PRIVATE).edit().putString("LANG_MYAN_ENG", language).commit();
        Activity chapter = Start.open(new Intent(app, MainActivity.class).putExtra("chap_no", "1").putExtra("chap_title", "Chapter 1"));
        ListView parts = chapter.findViewById(R.id.listView);
        for (int p = 0; p < parts.getAdapter().getCount(); p++) {
            // Matches getTitle2 ending in "(template)", e.g. "(Voc_Temp)".
            if (((RowItem2) parts.getAdapter().getItem(p)).getTitle2().endsWith("(" + template + ")")) {
                // Passes a row view built by the adapter, so the click listener receives a real
                // view rather than null.
                parts.performItemClick(parts.getAdapter().getView(p, null, parts), p, p);
                // Opens the activity the chapter screen started, which must be Unit_1.
                Activity part = Start.follow(chapter);
                assertTrue(part instanceof Unit_1);
                return part;
            }
        }
        throw new AssertionError("no part " + template);
    }

    /**
     * Depth-first search for an exact text. It returns null rather than failing, so the caller
     * asserts with its own message.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
