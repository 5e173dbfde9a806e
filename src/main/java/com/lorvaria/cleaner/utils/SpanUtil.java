package com.lorvaria.cleaner.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/** Builds a text of plain, coloured and highlighted (coloured bold) pieces. */
public class SpanUtil {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final SpannableStringBuilder text = new SpannableStringBuilder();

        public Builder append(CharSequence part) {
            text.append(part);
            return this;
        }

        public Builder appendColor(CharSequence part, int color) {
            int start = text.length();
            text.append(part);
            text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder appendHighlight(CharSequence part, int color) {
            int start = text.length();
            appendColor(part, color);
            text.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Spanned build() {
            return new SpannableStringBuilder(text);
        }
    }
}
