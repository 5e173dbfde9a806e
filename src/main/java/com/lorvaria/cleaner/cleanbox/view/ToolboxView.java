package com.lorvaria.cleaner.cleanbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/** A tool-page card of one device figure (RAM or storage): icon, title, used share as a bar and in %, free size. */
public class ToolboxView extends LinearLayout {

    private final ImageView icon;
    private final TextView title;
    private final ProgressBar usedBar;
    private final TextView usedText;
    private final TextView valueText;

    public ToolboxView(Context context) {
        this(context, null);
    }

    public ToolboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(padding * 3, padding * 3));
        title = new TextView(context);
        addView(title);
        usedBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        usedBar.setMax(100);
        addView(usedBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        usedText = new TextView(context);
        addView(usedText);
        valueText = new TextView(context);
        addView(valueText);
    }

    /**
     * @param usedPercent used share, 0-100
     * @param value       the free size, in {@code unit}
     */
    public void setData(int iconRes, String titleText, float usedPercent, float value, String unit) {
        icon.setImageResource(iconRes);
        title.setText(titleText);
        usedBar.setProgress(Math.round(usedPercent));
        usedText.setText(String.format(Locale.US, "%.0f%%", usedPercent));
        valueText.setText(String.format(Locale.US, "%.2f%s", value, unit));
    }

    public float getUsedPercent() {
        return usedBar.getProgress();
    }

    public CharSequence getValueText() {
        return valueText.getText();
    }
}
