/*
 * Justifies a TextView's text to a pixel width by packing words greedily into lines measured with
 * the view's Paint, then padding each full line with extra spaces. justify joins the lines from
 * lineBreak with single spaces and writes the result back to the view. The last line is left
 * unpadded.
 */
package com.welvodor.epstopik;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;

public class TextJustification {

    public static void justify(TextView textView, float width) {
        String text = textView.getText().toString();
        String justifiedText = TextUtils.join(" ", lineBreak(text, textView.getPaint(), width));
        // Removes the leading space added before the first word.
        justifiedText = justifiedText.replaceFirst("^\\s", "");
        textView.setText(justifiedText);
    }

    private static ArrayList<String> lineBreak(String text, Paint paint, float width) {
        // The split is on single whitespace characters, so two spaces in a row produce an empty
        // word.
        String words[] = text.split("\\s");
        ArrayList<String> lines = new ArrayList<>();
        String line = "";

        for (String word : words) {
            // line starts empty, so the first word is measured and added with a leading space.
            if (paint.measureText(line + " " + word) <= width) {
                line += " " + word;
            } else {
                // The first line still carries the space added before its first word.
                if (lines.isEmpty()) {
                    line = line.replaceFirst("^\\s", "");
                }
                // The extra space count is the leftover width divided by one space's width,
                // truncated: with width 300, a 260-pixel line and 8-pixel spaces, it gets 5.
                line = justifyLine(line, (int) ((width - paint.measureText(line)) / paint.measureText(" ")));
                lines.add(line);
                // The word that did not fit starts the next line with no leading space.
                line = word;
            }
        }

        // The final line is added without padding.
        lines.add(line);
        return lines;
    }

    private static String justifyLine(String line, int spaces) {
        String words[] = line.split("\\s");
        String space = " ";

        // Each round widens every gap by one space. With 3 words (2 gaps) and 5 spaces, the gap
        // grows to three characters and 1 space is left over.
        while (words.length > 1 && spaces >= (words.length - 1)) {
            space += " ";
            spaces -= (words.length - 1);
        }

        String justifiedLine = "";
        int i = 0;

        for (String word : words) {
            // The first spaces words get one extra space to use up the remainder, so the example
            // above gives "a    b   c   ", with a gap after the last word too.
            if (i < spaces) {
                justifiedLine += word + " " + space;
            } else {
                justifiedLine += word + space;
            }

            i++;
        }

        return justifiedLine;
    }

}
