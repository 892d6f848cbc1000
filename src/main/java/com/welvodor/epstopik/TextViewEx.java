package com.welvodor.epstopik;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose setText can justify the text: TextJustification re-spaces it once the view knows
 * its width (plain text; spans are not kept).
 */
public class TextViewEx extends TextView {

	public TextViewEx(Context context) {
		super(context);
	}

	public TextViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setText(CharSequence text, boolean justify) {
		// If setText is called again before the posted run, the justify pass works on that newer
		// text.
		setText(text);
		if (justify) {
			// posted, so the width and any typeface or size set after this call are in place
			post(new Runnable() {
				@Override
				public void run() {
					int width = getWidth() - getPaddingLeft() - getPaddingRight();
					// Before layout the width is not positive; the text then stays unjustified and
					// nothing retries.
					if (width > 0) {
						TextJustification.justify(TextViewEx.this, width);
					}
				}
			});
		}
	}
}
