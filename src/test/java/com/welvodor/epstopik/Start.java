/*
 * Drives the app through Robolectric as a user would. It resolves and builds the launcher
 * activity, then takes each comma-separated text from the taps property in turn. For each one it
 * finds a visible view on the front window showing exactly that text, taps it, and follows any
 * activity the tap starts. Each step idles the main looper so that posted work runs before the
 * next read. The run ends at the first text that no view shows.
 */
package com.welvodor.epstopik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host: launches the manifest's launcher activity under Robolectric as a
 * device would, prints the texts of each screen and dialog and saves a PNG of each under
 * target/screens/. Run: mvn test -Dtest=Start [-Dtaps="Unicode,..."] (texts to tap in order).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /**
     * Numbers the saved PNGs and is pre-incremented, so the first file is 01-<name>.png.
     */
    private int shot = 0;

    @Test
    public void start() throws Exception {
        // If the manifest declares no launcher activity, this is null, and open then fails with a
        // NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = open(launch);
        show(activity);
        // With no property the default "" splits to one blank entry, which the loop skips, so only
        // the first screen is shown; -Dtaps="Start, Unicode" taps "Start" and then "Unicode".
        String taps = System.getProperty("taps", "");
        for (String text : taps.split(",")) {
            if (text.trim().isEmpty()) {
                continue;
            }
            // Searches the showing dialog rather than the activity whenever one is up, because top
            // prefers it.
            if (!tap(top(activity), text.trim())) {
                System.out.println("== no view shows \"" + text.trim() + "\"");
                break;
            }
            activity = follow(activity);
            show(activity);
        }
    }

    static Activity open(Intent intent) throws Exception {
        // The started component is loaded by name; asSubclass throws ClassCastException if it is
        // not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() runs create, start, resume and makes the window visible, so the views are laid
        // out and have sizes before show draws them.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits up to 5 s for an activity that the app starts (the splash waits 3 s), then opens it. */
    static Activity follow(Activity current) throws Exception {
        // 50 rounds of at most one 100 ms sleep bound the wait to about 5 s. A started activity is
        // checked before a dialog, so a tap that does both opens the activity.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return open(next);
            }
            // A showing dialog keeps the current activity, and top then returns the dialog for the
            // next tap. A dialog that was already showing before the tap also ends the wait at
            // once.
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                return current;
            }
            Thread.sleep(100);
        }
        return current;
    }

    /**
     * Only the most recent dialog is considered; any older dialog still showing is not searched.
     */
    static View top(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Hidden and gone views are skipped with their whole subtree, and children are visited in
        // order, so texts print top-down as laid out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are listed; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Taps the view that shows the text: a list row through its list, else the view or the button under it. */
    static boolean tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            return false;
        }
        // Climbs from the matched view; the first ancestor sitting directly in an AdapterView is
        // the row, so the item click reaches the list's item listener.
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        View v = view;
        // Takes the matched view itself if clickable, else its nearest clickable ancestor.
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v != null) {
            v.performClick();
        } else { // a word over a button: a finger's touch at its centre
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // The centre in window coordinates; a 200×48 view at (40, 100) gives x = 140, y = 124.
            float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            // Dispatched from the root, so normal hit testing delivers the touch to whatever view
            // lies under that point.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact, case-sensitive match on the whole text; the first hit in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show(Activity activity) throws Exception {
        View root = top(activity);
        String name = activity.getClass().getSimpleName()
                + (root == activity.getWindow().getDecorView() ? "" : "-dialog");
        System.out.println("== " + name);
        for (String text : texts(root)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // createBitmap rejects a zero width or height, so an unmeasured root still yields a 1×1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Zero-padding keeps files in run order when sorted by name, e.g. the third shot of a
        // dialog is 03-MenuActivity-dialog.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }
}
