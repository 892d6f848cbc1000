/*
 * Robolectric tests that open chapter 1's reading and exercise parts by tapping them on the
 * chapter screen (MainActivity), then check what each template shows and how it reacts. They cover
 * texts in both languages and fonts, drag-and-drop marking, show-answer buttons, choice marking
 * and translation toggling. The tables TEMPLATES, SHOW_ANSWER and CHOICES drive loops over several
 * templates. Some tests first insert extra rows into tbl_Main through DataBaseHelper and open the
 * part directly. Helpers walk the view tree by type or text, map drawables back to resource ids
 * through the shadow, and deliver drag events as the platform would.
 */
package com.welvodor.epstopik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.DragEvent;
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
import org.robolectric.shadows.DragEventBuilder;

import java.util.ArrayList;
import java.util.List;

/** The reading and exercise templates of chapter 1, opened from the chapter screen. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseTemplatesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Static font state persists between tests, so each test starts in Unicode with no Zawgyi
        // typeface.
        MyAudio.RenderFontPrefix = "uni_";
        MyAudio.ZawGyiFont = null;
    }

    /** Template, then texts it must show; "~x" is the translation ("Myanmar: x" in Myanmar mode). */
    private static final String[][] TEMPLATES = {
        {"Reading_Temp", "~Reading (Reading_Temp)", "이것은 무엇입니까?", "~book"},
        {"Reading_Temp_A", "~Reading (Reading_Temp_A)", "읽고 알맞은 것을 고르십시오.", "~book"},
        {"Reading_Temp_B", "~Reading (Reading_Temp_B)", "읽고 알맞은 것을 고르십시오.", "~book"},
        {"Reading_Temp_3", "~Reading (Reading_Temp_3)", "이것은 무엇입니까?", "~book"},
        {"Exercise_Temp_1", "~Answer the questions.", "보기", "질문", "저것은 무엇입니까?"},
        {"Exercise_Temp_A", "~Answer the questions.", "~Write the answers.", "물이에요."},
        {"Exercise_Temp_B", "~Answer the questions.", "집", "질문에 답하십시오.", "의자예요."},
        {"Exercise_Temp_C", "~Answer the questions.", "읽고 알맞은 것을 고르십시오.", "~chair"},
        {"Exercise_Temp_D", "시계예요.", "새 단어", "~greeting", "~Hello.", "~chair"},
        {"Exercise_Temp_E", "~Fill in the blanks.", "저는 학생이에요.", "~chair"},
        {"Exercise_Temp_F", "시계예요.", "새 단어", "~greeting", "그림을 알맞은 단어에 끌어다 놓으십시오.", "버스"},
        {"Exercise_Temp_G", "시계예요.", "그림을 알맞은 단어에 끌어다 놓으십시오.", "버스"},
        {"Exercise_Temp_H", "시계예요.", "새 단어", "~greeting", "~Hello.", "~chair"},
        {"Exercise_Drop_Temp", "~Drag each picture onto the matching word.", "사과", "건물이에요."},
        {"Exercise_Drop_Temp_A", "사과", "건물이에요.", "질문에 답하십시오.", "의자예요."},
        {"Exercise_Drop_Temp_B", "사과", "사과는 무엇입니까?", "버스", "책은 무엇을 해요?"},
        {"Exercise_Drop_Temp_C", "사과", "건물이에요.", "읽고 알맞은 것을 고르십시오.", "~chair"},
        {"Exercise_Drop_Temp_D", "사과", "건물이에요.", "읽고 알맞은 것을 고르십시오.", "~chair"},
        {"Exercise_T_OR_F_Temp", "~Choose YES if it is true, NO if it is false.", "이것은 사과예요.", "YES",
            "질문에 답하십시오.", "시계예요."},
    };

    @Test
    public void eachTemplateOpensFromTheChapterScreenInBothLanguagesAndFonts() throws Exception {
        // The first pass is Myanmar ("0") with the Zawgyi typeface loaded from assets, the second
        // English ("1") with no typeface.
        for (boolean english : new boolean[] {false, true}) {
            setLanguage(english ? "1" : "0");
            MyAudio.ZawGyiFont = english ? null : Typeface.createFromAsset(app.getAssets(), "ZAWGYI-ONE-20051130.TTF");
            for (String[] row : TEMPLATES) {
                Activity unit = openPart(row[0]);
                List<String> shown = Start.texts(unit.getWindow().getDecorView());
                for (int k = 1; k < row.length; k++) {
                    // "~book" is expected as "Myanmar: book" in the Myanmar pass and as "book" in
                    // the English pass. Strings without "~" must appear exactly as written.
                    String want = row[k].startsWith("~") ? (english ? "" : "Myanmar: ") + row[k].substring(1) : row[k];
                    assertTrue(row[0] + " shows " + want + " in " + shown, shown.contains(want));
                }
                // No shown text may contain "<", so any markup in the seed data must be rendered,
                // not shown raw.
                for (String text : shown) {
                    assertFalse(row[0] + " shows markup: " + text, text.contains("<"));
                }
                // Every visible text starting with "Myanmar: " must carry ZawGyiFont, which is
                // null in the English pass.
                for (TextView v : views(unit.getWindow().getDecorView(), TextView.class)) {
                    if (v.isShown() && v.getText().toString().startsWith("Myanmar: ")) {
                        assertEquals(row[0] + " font of " + v.getText(), MyAudio.ZawGyiFont, v.getTypeface());
                    }
                }
            }
        }
    }

    // ---- ExerciseDropFragment, ExerciseDropFragment_2, ExerciseDropFragment_3: drag and drop

    @Test
    public void exerciseDropFragmentMarksADropRightOrWrong() throws Exception {
        Activity unit = openPart("Exercise_Drop_Temp");
        // The same picture is right on box 1 and wrong on box 2, and each status image reflects
        // only its own box.
        drop(unit, R.id.Text_1, "pic_apple");
        assertEquals(R.drawable.right, image(unit, R.id.Status_1));
        drop(unit, R.id.Text_2, "pic_apple");
        assertEquals(R.drawable.wrong, image(unit, R.id.Status_2));
    }

    @Test
    public void dropFragmentsTwoAndThreeMarkTheirOwnBoxesAndRefuseTheOthersPictures() throws Exception {
        Activity unit = openPart("Exercise_Drop_Temp_B");
        drop(unit, R.id.Text_1, "pic_apple");
        assertEquals(R.drawable.right, image(unit, R.id.Status_1));
        // The Text_A_n boxes belong to the second fragment of this template; pic_book is right on
        // A_1 and wrong on A_2.
        drop(unit, R.id.Text_A_1, "pic_book");
        assertEquals(R.drawable.right, image(unit, R.id.Status_A_1));
        drop(unit, R.id.Text_A_2, "pic_book");
        assertEquals(R.drawable.wrong, image(unit, R.id.Status_A_2));

        // A picture of another fragment is refused: the drop returns false and the status stays
        // blank.
        assertFalse(drop(unit, R.id.Text_A_3, "pic_school"));
        assertEquals(R.drawable.right_wrong_blank, image(unit, R.id.Status_A_3));
        assertFalse(drop(unit, R.id.Text_2, "pic_chair"));
        assertEquals(R.drawable.right_wrong_blank, image(unit, R.id.Status_2));
    }

    @Test
    public void theEighthBoxIsCheckedInEachDropFragment() throws Exception {
        // Two header rows and eight boxes in block 900; the part is then opened with a direct
        // intent rather than from the chapter screen.
        eightItemBlock("147", "900", 2, "p");
        Activity unit = Start.open(part("Exercise_Drop_Temp", "147", "900"));
        drop(unit, R.id.Text_8, "p8");
        assertEquals(R.drawable.right, image(unit, R.id.Status_8));

        // Block 910 feeds the first fragment with pictures p1 to p8; block 911, with one header,
        // feeds the Text_A boxes with q1 to q8.
        eightItemBlock("149", "910", 2, "p");
        eightItemBlock("149", "911", 1, "q");
        unit = Start.open(part("Exercise_Drop_Temp_B", "149", "910"));
        // p7 belongs to box 7, so dropping it on box 8 marks wrong.
        drop(unit, R.id.Text_8, "p7");
        assertEquals(R.drawable.wrong, image(unit, R.id.Status_8));
        drop(unit, R.id.Text_A_8, "q8");
        assertEquals(R.drawable.right, image(unit, R.id.Status_A_8));
    }

    // ---- show answer: ExerciseFragment_1/_2/_3/_D/_E, ExerciseFragment_With_Drop, the drop fragments

    /** Template, then answers each show button reveals; "!x" stays hidden. */
    private static final String[][] SHOW_ANSWER = {
        {"Exercise_Temp_A", "버스예요.", "집이에요."},
        {"Exercise_Temp_B", "의자예요.", "시계예요."},
        {"Exercise_Temp_E", "학교", "책"},
        {"Exercise_Temp_G", "의자예요.", "읽어요."},
        {"Exercise_Drop_Temp", "과일이에요."},
        {"Exercise_Drop_Temp_B", "과일이에요.", "읽어요."},
        {"Exercise_T_OR_F_Temp", "의자예요.", "!NO"},
    };

    @Test
    public void showAnswerRevealsEachHiddenAnswerOfItsOwnSlot() throws Exception {
        for (String[] row : SHOW_ANSWER) {
            Activity unit = openPart(row[0]);
            View root = unit.getWindow().getDecorView();
            for (int k = 1; k < row.length; k++) {
                // Before any click each answer is invisible. The "!" is stripped only for lookup.
                assertEquals(row[0] + " hides " + row[k], View.INVISIBLE, textView(root, row[k].replace("!", "")).getVisibility());
            }
            for (ImageView button : views(root, ImageView.class)) {
                // Only visible images drawn from show_buttom_pressed are show buttons, and each
                // hides itself once clicked.
                if (button.isShown() && resOf(button.getDrawable()) == R.drawable.show_buttom_pressed) {
                    button.performClick();
                    assertEquals(View.INVISIBLE, button.getVisibility());
                }
            }
            for (int k = 1; k < row.length; k++) {
                // "!NO" must stay invisible after every show button was clicked; all others become
                // visible.
                int want = row[k].startsWith("!") ? View.INVISIBLE : View.VISIBLE;
                assertEquals(row[0] + " " + row[k], want, textView(root, row[k].replace("!", "")).getVisibility());
            }
        }
    }

    // ---- SelectTwoFragment and the reading fragments: choices

    /** Template, slot, the frame its first question marks, how many of its choices are right. */
    private static final Object[][] CHOICES = {
        {"Reading_Temp", 1, R.id.Pic_Fixed_1, 1}, {"Reading_Temp", 2, R.id.Pic_F_1, 1},
        {"Reading_Temp_A", 1, R.id.Pic_F_11, 1}, {"Reading_Temp_A", 2, R.id.Pic_F_1, 1},
        {"Reading_Temp_B", 2, R.id.A_Pic_F_11, 1}, {"Exercise_Temp_C", 2, R.id.Pic_F_1, 2},
    };

    @Test
    public void aChoiceMarksItsQuestionRightOrWrongAndBothRightOnesOfSelectTwoCount() throws Exception {
        for (Object[] row : CHOICES) {
            Activity unit = openPart((String) row[0]);
            // The slot is found by name, e.g. slot 2 gives my_layout_id_2.
            View slot = unit.findViewById(unit.getResources().getIdentifier("my_layout_id_" + row[1], "id", unit.getPackageName()));
            int rightOnes = 0;
            for (ImageView choice : views(slot, ImageView.class)) {
                // Only images with id 31 and a click listener are choices; other images in the
                // slot are skipped.
                if (choice.getId() != 31 || !choice.hasOnClickListeners()) {
                    continue;
                }
                choice.performClick();
                // A tag of "R" marks a right choice. The frame in row[2] shows the mark of the
                // last click.
                boolean right = "R".equals(choice.getTag());
                rightOnes += right ? 1 : 0;
                assertEquals(row[0] + " slot " + row[1], right ? R.drawable.right : R.drawable.wrong,
                        resOf(unit.findViewById((Integer) row[2]).getBackground()));
            }
            // Exercise_Temp_C expects 2 right choices in slot 2; every other row expects 1.
            assertEquals((String) row[0], row[3], rightOnes);
        }
    }

    // ---- GeneralFragment_A

    @Test
    public void tappingALineOfTheNewWordsShowsAndHidesItsTranslation() throws Exception {
        // English mode, so translations are shown as plain text.
        setLanguage("1");
        // Lines 6 and 11 get the ids of line 1's translation and picture.
        android.database.sqlite.SQLiteDatabase db = new DataBaseHelper(app).OpenMyReadableDatabase();
        // Adds seven lines, w5 to w11 with translations t5 to t11, to block 441 of question type
        // 144.
        for (int n = 5; n <= 11; n++) {
            db.execSQL("INSERT INTO tbl_Main (Unit_No, BlockCode, QuesType, Item_Type, Description_Kor, Description_Eng) VALUES ('1', '441', '144', 'A:', ?, ?)",
                    new Object[] {"w" + n, "t" + n});
        }
        Activity unit = openPart("Exercise_Temp_F");
        View root = unit.getWindow().getDecorView();
        // For each line, tapping its Korean text hides its translation and a second tap shows it
        // again.
        for (String[] line : new String[][] {{"안녕하세요.", "Hello."}, {"w6", "t6"}, {"w11", "t11"}}) {
            TextView translation = textView(root, line[1]);
            assertTrue(translation.isShown());
            assertTrue(Start.tap(root, line[0]));
            assertFalse(translation.isShown());
            assertTrue(Start.tap(root, line[0]));
            assertTrue(translation.isShown());
        }
    }

    // ---- helpers

    private void setLanguage(String value) {
        // commit() writes synchronously, so the activity opened next reads the new language.
        app.getSharedPreferences("MenuMainActivity", Context.MODE_PRIVATE).edit().putString("LANG_MYAN_ENG", value).commit();
    }

    /** Taps the template's part on the chapter screen of chapter 1 and opens the screen it starts. */
    private Activity openPart(String template) throws Exception {
        Activity chapter = Start.open(new Intent(app, MainActivity.class).putExtra("chap_no", "1").putExtra("chap_title", "Chapter 1"));
        ListView list = chapter.findViewById(R.id.listView);
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            // Matches the row whose title ends in "(template)", e.g. "(Reading_Temp)".
            if (((RowItem2) list.getAdapter().getItem(p)).getTitle().endsWith("(" + template + ")")) {
                list.performItemClick(null, p, p);
                // The shadow hands over the intent the tap started; the part is opened from it
                // only after its template_name is checked.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(template, next.getStringExtra("template_name"));
                return Start.open(next);
            }
        }
        throw new AssertionError("no part " + template);
    }

    private Intent part(String template, String quesType, String block) {
        return new Intent(app, Unit_1.class).putExtra("chap_no", "1").putExtra("ques_type_no", quesType)
                .putExtra("block_type_no", block).putExtra("template_name", template);
    }

    /** A drop block of chapter 1 with 8 boxes: box n shows "w" + n; picture prefix + n belongs to it. */
    private void eightItemBlock(String quesType, String block, int headers, String prefix) {
        android.database.sqlite.SQLiteDatabase db = new DataBaseHelper(app).OpenMyReadableDatabase();
        String sql = "INSERT INTO tbl_Main (Unit_No, Sub_Unit, BlockCode, QuesType, Item_Type, Description_Kor, Image_File) VALUES ('1', ?, ?, ?, ?, ?, ?)";
        // n runs from 1 - headers up to 8. With headers = 2, rows -1 and 0 are headers with empty
        // Sub_Unit, Item_Type and Image_File and text "head". Rows 1 to 8 get Sub_Unit "n", text
        // "w" + n and picture prefix + n, e.g. "p8".
        for (int n = 1 - headers; n <= 8; n++) {
            db.execSQL(sql, new Object[] {n > 0 ? "" + n : "", block, quesType, n > 0 ? "w" + n : "", n > 0 ? "w" + n : "head", n > 0 ? prefix + n : ""});
        }
    }

    /** Drops the picture tagged with the name on the box, as the platform delivers a drop. */
    private boolean drop(Activity unit, int box, String picture) {
        // If several images carry the tag, the last one in tree order is dragged.
        View dragged = null;
        for (ImageView image : views(unit.getWindow().getDecorView(), ImageView.class)) {
            if (picture.equals(image.getTag())) {
                dragged = image;
            }
        }
        assertNotNull(picture, dragged);
        // The long click must be handled, which is where the app starts its drag.
        assertTrue(dragged.performLongClick());
        View target = unit.findViewById(box);
        // ACTION_DRAG_STARTED is sent before the drop, with the dragged view as local state, so
        // the box sees a drag begin first as it would on a device.
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setLocalState(dragged).build());
        // The drop's return value is the box's answer to whether it accepted the picture.
        boolean accepted = target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(dragged).build());
        // Runs work the drop posted so the status images are up to date.
        shadowOf(Looper.getMainLooper()).idle();
        return accepted;
    }

    private static int image(Activity unit, int id) {
        return resOf(((ImageView) unit.findViewById(id)).getDrawable());
    }

    private static int resOf(Drawable drawable) {
        // A missing drawable yields 0; otherwise the shadow reports the resource id the drawable
        // was created from.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Returns the first TextView in depth-first order whose text matches exactly, and fails the
     * test if none does.
     */
    private static TextView textView(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no text " + text);
    }

    /**
     * Collects the root itself and its descendants in depth-first pre-order.
     */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }
}
