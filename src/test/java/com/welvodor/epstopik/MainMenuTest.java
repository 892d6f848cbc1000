/*
 * These tests drive the main menu and the screens it opens under Robolectric, on a tall screen so
 * the lists show all their rows. Each test writes the language preference, opens MenuMainActivity,
 * taps visible texts, then reads the next started intent from the application shadow. That checks
 * the target class and extras without running the target. The tests cover the list's language and
 * styling, where row taps lead, the purchase gate above chapter six, and the interstitial load
 * schedule timed on the paused main looper. They also cover the chapter screen, the "Select to do"
 * dialog and the options menu. Static state on MyAudio and MaxInterstitialAd is shared with the
 * app and reset before every test.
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
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxInterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The main menu, its chapter screen, the "Select to do" dialog and the options menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MainMenuTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The app under test reads and writes these statics, so each test starts in Unicode with no
     * Zawgyi font, no ad fill and zero load and show counts.
     */
    @Before
    public void reset() {
        MyAudio.RenderFontPrefix = "uni_";
        MyAudio.ZawGyiFont = null;
        // fill decides whether an interstitial load succeeds; the interstitial test turns it on
        // for exactly one load.
        MaxInterstitialAd.fill = false;
        MaxInterstitialAd.loads = 0;
        MaxInterstitialAd.shows = 0;
    }

    private Activity menu(String lang) throws Exception {
        // "" stands for an unset language; the first test shows that "" and "0" both give the
        // Myanmar column.
        app.getSharedPreferences("MenuMainActivity", Context.MODE_PRIVATE).edit()
                .putString("LANG_MYAN_ENG", lang).commit();
        return Start.open(new Intent(app, MenuMainActivity.class));
    }

    private List<String> screen(Activity activity) {
        // Start.top yields the topmost window, so while a dialog is showing these are the dialog's
        // texts.
        return Start.texts(Start.top(activity));
    }

    private Intent next() {
        // Each call pops one started intent and gives null when none is left, so consecutive
        // checks never see the same intent twice.
        return shadowOf(app).getNextStartedActivity();
    }

    private int drawable(View row) {
        // Reads the resource id the row's icon was created from, to tell the category and chapter
        // icons apart.
        return shadowOf(((ImageView) row.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsTheLanguageColumnAndStylesEachCategory() throws Exception {
        for (String lang : new String[] {"", "0"}) {
            assertTrue(screen(menu(lang)).containsAll(Arrays.asList("Myanmar: Explanatory Notes", "Myanmar: Chapter 7: Shopping")));
        }
        Activity menu = menu("1");
        List<String> texts = screen(menu);
        assertTrue(texts.containsAll(Arrays.asList("Explanatory Notes", "제1과", "Chapter 7: Shopping")));
        assertFalse(texts.contains("Myanmar: Explanatory Notes"));

        ListView list = menu.findViewById(R.id.listView);
        // Child 1 is a category header, child 2 is chapter 1 with the bulb icon and child 3 is
        // chapter 2 with the pin icon; child 0 is not checked.
        View header = list.getChildAt(1), bulb = list.getChildAt(2), pin = list.getChildAt(3);
        assertEquals(R.drawable.pin_blank, drawable(header));
        assertEquals(Color.parseColor("#f7941e"), ((TextView) header.findViewById(R.id.tv_unitno)).getCurrentTextColor());
        // A disabled header does nothing on tap, which the routing test confirms for "Part 1:
        // Basics".
        assertFalse(header.isEnabled());
        assertEquals(R.drawable.bulb, drawable(bulb));
        assertEquals("1", ((TextView) bulb.findViewById(R.id.tv_chapter)).getText().toString());
        assertEquals(R.drawable.pin, drawable(pin));
        assertEquals("2", ((TextView) pin.findViewById(R.id.tv_chapter)).getText().toString());
    }

    @Test
    public void rowTapsRouteToIntroGeneralTemplateChapterScreenOrNothing() throws Exception {
        Activity menu = menu("");
        Start.tap(Start.top(menu), "Myanmar: Explanatory Notes");
        Intent intro = next();
        assertEquals(Intro_Activity.class.getName(), intro.getComponent().getClassName());
        assertEquals("Myanmar: Explanatory Notes", intro.getStringExtra("Eng_Or_MM"));

        // Each entry holds the chapter number, the expected ques_type_no and the title. Chapters 3
        // to 5 skip the chapter screen and open Unit_1 with General_Temp_2 and block 1.
        String[][] general = {{"3", "26", "Introducing yourself"}, {"4", "27", "Daily life"}, {"5", "28", "At school"}};
        for (String[] chapter : general) {
            Start.tap(Start.top(menu), "Myanmar: Chapter " + chapter[0] + ": " + chapter[2]);
            Intent unit = next();
            assertEquals(Unit_1.class.getName(), unit.getComponent().getClassName());
            assertEquals(chapter[0], unit.getStringExtra("chap_no"));
            // For chapter 3, for example, sub_name is "제3과".
            assertEquals("제" + chapter[0] + "과", unit.getStringExtra("sub_name"));
            assertEquals(chapter[1], unit.getStringExtra("ques_type_no"));
            assertEquals("1", unit.getStringExtra("block_type_no"));
            assertEquals("General_Temp_2", unit.getStringExtra("template_name"));
            // Opening the routed intent shows the chapter title with the Myanmar prefix, so the
            // extras are enough to build the unit.
            assertTrue(screen(Start.open(unit)).contains("Myanmar: " + chapter[2]));
        }

        // Other chapters go to the chapter screen, carrying the Korean title as chap_title.
        Start.tap(Start.top(menu), "Myanmar: Chapter 2: Greetings");
        Intent chapter = next();
        assertEquals(MainActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals("2", chapter.getStringExtra("chap_no"));
        assertEquals("제2과", chapter.getStringExtra("chap_title"));

        Start.tap(Start.top(menu), "Myanmar: Part 1: Basics");
        assertNull(next());
    }

    @Test
    public void unpaidChaptersAboveSixShowTheBuyDialogAndSixStaysOpen() throws Exception {
        // Adds a chapter 6 row to tbl_Menu so the gate can be tested at its boundary; chapter 7
        // already exists in the data the menu loads.
        DataBaseHelper helper = new DataBaseHelper(app);
        ContentValues six = new ContentValues();
        six.put("Chapter_No", "6");
        six.put("Unit_Title", "제6과");
        six.put("Menu_Myan", "Myanmar: Chapter 6");
        six.put("Category_ID", "2");
        helper.OpenMyReadableDatabase().insert("tbl_Menu", null, six);
        helper.close();

        Activity menu = menu("");
        // Chapter 6 opens even on an unpaid install; only later chapters are gated.
        assertTrue(Start.tap(Start.top(menu), "Myanmar: Chapter 6"));
        assertEquals("6", next().getStringExtra("chap_no"));

        Start.tap(Start.top(menu), "Myanmar: Chapter 7: Shopping");
        // A gated tap starts nothing and shows the buy dialog with the buyer message and the
        // "Info" and "OK" buttons.
        assertNull(next());
        AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(buy.isShowing());
        assertTrue(screen(menu).containsAll(Arrays.asList(
                app.getString(R.string.uni_buyer_message), "Info", "OK")));
        buy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the looper lets the dialog's posted click handling run before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InformationForm.class.getName(), next().getComponent().getClassName());

        Start.tap(Start.top(menu), "Myanmar: Chapter 7: Shopping");
        // The negative button closes the dialog and starts no activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(next());
    }

    @Test
    public void interstitialShowsWhenReadyReloadsAfterHidingAndBacksOffOnFailure() throws Exception {
        Activity menu = menu("");
        // Creating the menu loads once, and with fill off that load fails.
        assertEquals(1, MaxInterstitialAd.loads);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, MaxInterstitialAd.loads);
        // The first retry comes 2 s after the failure and fails again. Nothing happens over the
        // next 3 s, and the third load comes at 6 s, so the second delay has doubled to 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, MaxInterstitialAd.loads);

        // Turning fill on just before the third load makes it succeed and leaves an ad ready.
        MaxInterstitialAd.fill = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, MaxInterstitialAd.loads);
        // Turning fill off again makes the reload that follows the hidden ad fail.
        MaxInterstitialAd.fill = false;
        // The tap shows the ready ad once and reloads after hiding it (load 4), and the chapter
        // still opens.
        Start.tap(Start.top(menu), "Myanmar: Chapter 1: Lesson types");
        assertEquals(1, MaxInterstitialAd.shows);
        assertEquals(4, MaxInterstitialAd.loads);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // onAdLoaded reset the back-off, so the failed reload retries after 2 s again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(5, MaxInterstitialAd.loads);

        // No ad is ready after the failed reloads, so this tap opens the chapter without a second
        // show.
        Start.tap(Start.top(menu), "Myanmar: Chapter 2: Greetings");
        assertEquals(1, MaxInterstitialAd.shows);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void chapterScreenListsThePartsAndOpensTheTappedOne() throws Exception {
        // Opening chapter 2 directly, with the extras the menu would send, checks the chapter
        // screen on its own.
        Activity chapter = Start.open(new Intent(app, MainActivity.class)
                .putExtra("chap_no", "2").putExtra("chap_title", "제2과"));
        assertEquals("제2과", chapter.getTitle().toString());
        ListView list = chapter.findViewById(R.id.listView);
        // Chapter 2 has four parts. Each row shows its number, the Korean title with its template
        // and the English title.
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(screen(chapter).containsAll(Arrays.asList("1", "대화 (Conver_Temp)", "Conversation (Conver_Temp)")));

        Start.tap(Start.top(chapter), "Conversation (Conver_Temp)");
        Intent part = next();
        assertEquals(Unit_1.class.getName(), part.getComponent().getClassName());
        assertEquals("2", part.getStringExtra("chap_no"));
        assertEquals("대화 (Conver_Temp)", part.getStringExtra("sub_name"));
        assertEquals("1", part.getStringExtra("sub_no"));
        // ques_type_no, block_type_no and template_name come from the tapped part's row.
        assertEquals("201", part.getStringExtra("ques_type_no"));
        assertEquals("10", part.getStringExtra("block_type_no"));
        assertEquals("Conver_Temp", part.getStringExtra("template_name"));
    }

    private AlertDialog toDo(Activity menu) {
        // The dialog only appears after the looper idles, hence the idle before reading the latest
        // dialog.
        menu.findViewById(R.id.imageButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void selectToDoRowsAreLabelledInOrderAndOpenTheirScreens() throws Exception {
        Activity menu = menu("");
        AlertDialog dialog = toDo(menu);
        ListView rows = dialog.getListView();
        // The labels are fixed, and each second line is prefixed "(Unicode) " because the font
        // setting is Unicode here.
        String[] labels = {"Download Audio", "Myanmar / English", "Font Type", "Share This App", "Info", "More Apps", "Privacy Policy"};
        String[] second = {"Download the lesson audio", "Switch Myanmar / English", "Choose the font type",
                "Share this app with friends", "About registration", "See our other apps", "Read the privacy policy"};
        assertEquals(7, rows.getAdapter().getCount());
        for (int i = 0; i < 7; i++) {
            // getView builds each row directly, so all seven are checked whether or not they are
            // laid out.
            View row = rows.getAdapter().getView(i, null, rows);
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.mytitle)).getText().toString());
            assertEquals("(Unicode) " + second[i], ((TextView) row.findViewById(R.id.mytitle2)).getText().toString());
        }

        Start.tap(Start.top(menu), "Share This App");
        Intent share = next();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the SEND intent with the share text in EXTRA_INTENT.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.welvodor.epstopik", send.getStringExtra(Intent.EXTRA_TEXT));

        // A fresh dialog is opened before each row tap.
        toDo(menu);
        Start.tap(Start.top(menu), "Info");
        assertEquals(InformationForm.class.getName(), next().getComponent().getClassName());

        toDo(menu);
        Start.tap(Start.top(menu), "More Apps");
        Intent more = next();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", more.getDataString());

        toDo(menu);
        Start.tap(Start.top(menu), "Privacy Policy");
        Intent privacy = next();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://vendor.example/privacy.aspx", privacy.getDataString());
    }

    @Test
    public void myanEngAndFontTypeToggleAndRebuildTheList() throws Exception {
        Activity menu = menu("");
        toDo(menu);
        // The first switch writes "1", shows the English list and toasts "In English!"; the second
        // switch goes back to Myanmar.
        Start.tap(Start.top(menu), "Myanmar / English");
        assertEquals("In English!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", app.getSharedPreferences("MenuMainActivity", Context.MODE_PRIVATE).getString("LANG_MYAN_ENG", ""));
        assertTrue(screen(menu).contains("Chapter 7: Shopping"));

        toDo(menu);
        Start.tap(Start.top(menu), "Myanmar / English");
        assertEquals("In Myanmar!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(menu).contains("Myanmar: Chapter 7: Shopping"));

        MyUtilities utilities = new MyUtilities();
        ListView list = menu.findViewById(R.id.listView);
        // The adapter is kept to prove the font switch installs a new one instead of redrawing the
        // old one.
        Object before = list.getAdapter();
        toDo(menu);
        Start.tap(Start.top(menu), "Font Type");
        assertEquals("Zawgyi Font!", ShadowToast.getTextOfLatestToast());
        // The choice is stored as "Zawgyi" under the "FontType" preference and sets the render
        // prefix to "zaw_".
        assertEquals("Zawgyi", utilities.getPreferenceValue(menu, "FontType"));
        assertEquals("zaw_", MyAudio.RenderFontPrefix);
        assertTrue(list.getAdapter() != before);
        assertTrue(screen(menu).contains("Myanmar: Chapter 7: Shopping"));
        toDo(menu);
        // The dialog's second lines now carry the "(Zawgyi) " prefix.
        assertTrue(screen(menu).contains("(Zawgyi) Choose the font type"));

        // The dialog opened just above is still on top, so this tap switches back to Unicode and
        // clears ZawGyiFont.
        Start.tap(Start.top(menu), "Font Type");
        assertEquals("Unicode Font!", ShadowToast.getTextOfLatestToast());
        assertEquals("Unicode", utilities.getPreferenceValue(menu, "FontType"));
        assertEquals("uni_", MyAudio.RenderFontPrefix);
        assertNull(MyAudio.ZawGyiFont);
    }

    private boolean choose(Activity activity, int item) {
        // Items come from the toolbar with id action_bar. Idling lets posted work run, and the
        // method returns whether the item was handled.
        Menu options = ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
        assertTrue(options.findItem(item) != null);
        boolean done = options.performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return done;
    }

    @Test
    public void optionsMenuItemsWork() throws Exception {
        Activity menu = menu("");
        choose(menu, R.id.our_apps);
        assertEquals(AdvertiseActivity.class.getName(), next().getComponent().getClassName());
        choose(menu, R.id.about);
        assertEquals(AboutUs.class.getName(), next().getComponent().getClassName());
        choose(menu, R.id.info_link);
        assertEquals(InformationForm.class.getName(), next().getComponent().getClassName());
        choose(menu, R.id.share_app);
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());

        choose(menu, R.id.lang_change);
        assertEquals("In English!", ShadowToast.getTextOfLatestToast());
        // After the switch the original listView is GONE, yet the English rows are on screen and
        // tappable.
        assertEquals(View.GONE, menu.findViewById(R.id.listView).getVisibility());
        List<String> texts = screen(menu);
        assertTrue(texts.containsAll(Arrays.asList("Explanatory Notes", "Chapter 7: Shopping")));
        assertFalse(texts.contains("Myanmar: Explanatory Notes"));
        Start.tap(Start.top(menu), "Chapter 3: Introducing yourself");
        // The English row routes to the same ques_type_no 26 as its Myanmar row.
        assertEquals("26", next().getStringExtra("ques_type_no"));
    }

    @Test
    public void unitAndIntroScreensHaveTheOptionsMenu() throws Exception {
        // Unit_1 gets the extras the menu sends for chapter 3.
        Activity unit = Start.open(new Intent(app, Unit_1.class).putExtra("chap_no", "3").putExtra("sub_name", "제3과")
                .putExtra("sub_no", "").putExtra("ques_type_no", "26").putExtra("block_type_no", "1")
                .putExtra("template_name", "General_Temp_2"));
        choose(unit, R.id.our_apps);
        assertEquals(AdvertiseActivity.class.getName(), next().getComponent().getClassName());
        choose(unit, R.id.info_link);
        assertEquals(InformationForm.class.getName(), next().getComponent().getClassName());

        Activity intro = Start.open(new Intent(app, Intro_Activity.class).putExtra("Eng_Or_MM", "Explanatory Notes"));
        choose(intro, R.id.about);
        assertEquals(AboutUs.class.getName(), next().getComponent().getClassName());
    }
}
