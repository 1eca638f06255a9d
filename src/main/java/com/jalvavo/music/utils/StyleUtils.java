package com.jalvavo.music.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.jalvavo.music.MusicApplication;

/**
 * Colours a part of a text.
 */
public class StyleUtils {

    /** The text with the first occurrence of part in the colour resource; unchanged when part is not in it. */
    public static SpannableString highlight(String text, String part, int colorRes) {
        SpannableString result = new SpannableString(text);
        int start = part == null || part.isEmpty() ? -1 : text.indexOf(part);
        if (start >= 0) {
            result.setSpan(new ForegroundColorSpan(MusicApplication.instance.getResources().getColor(colorRes)),
                    start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
