/*
 * Wraps message text unchanged in a SpannableString, so callers can attach spans to it later.
 */
package com.obrotia.chat.utils;

import android.content.Context;
import android.text.SpannableString;

/**
 * 把消息文字变成可加样式的文本
 */
public class TextSpanUtils {

    public static CharSequence toSpannable(Context context, String text) {
        return new SpannableString(text);
    }
}
