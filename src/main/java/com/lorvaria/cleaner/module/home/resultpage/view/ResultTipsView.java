/*
 * Shows a two-line tip and an animated logo on the result page, choosing the wording by an integer
 * type. The constructors inflate the layout into this LinearLayout and look up the logo and the
 * two text views, which every later call depends on. updateTips picks one builder per type, in
 * some cases first reading a stored preference and passing it to the statistics reporter, then
 * copies the built lines into the text views. Builders that take a name color it with a span, and
 * the logo animation starts at the end of every update.
 */
package com.lorvaria.cleaner.module.home.resultpage.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.lorvaria.base.view.CleanCompleteLogoView;
import com.lorvaria.cleaner.R;

import unnamed.Prefs;
import unnamed.StatisticsReporter2;
import unnamed.StringDecoder;

public class ResultTipsView extends LinearLayout {

    /**
     * Kept from the constructor, though updateTips reads preferences through getContext() instead.
     */
    private Context hostContext;

    private View rootView;

    private CleanCompleteLogoView logoView;

    private TextView firstTipView;

    private TextView secondTipView;

    /**
     * Code-created instances pass through to the attribute constructor with no attributes.
     */
    public ResultTipsView(Context context) {
        this(context, null);
    }

    public ResultTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so inflation and view lookup happen once per instance.
     */
    public ResultTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        // Passing this as root attaches the inflated layout as children of this view and returns
        // this view, so the lookups below search those children.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_result_page_tips, this);
        // Must follow inflation, because the child ids exist only after the layout is attached.
        bindViews();
    }

    /**
     * firstTipView is also the span target in the builders, so no builder can run before this
     * lookup.
     */
    private void bindViews() {
        logoView = rootView.findViewById(R.id.cclv_logo);
        firstTipView = rootView.findViewById(R.id.tv_tips_first);
        secondTipView = rootView.findViewById(R.id.tv_tips_second);
    }

    /**
     * When the name is given, the first line starts with the colored name; TextUtils.isEmpty
     * treats null and empty alike and sends both to the fixed first line.
     */
    private TipsContent buildOptionalTips(String maybeName) {
        TipsContent content = new TipsContent();

        if (!TextUtils.isEmpty(maybeName)) {
            // getFirstLine returns the builder itself, so this append changes the content in
            // place.
            TipsContent.getFirstLine(content).append(
                    SpanUtils.with(firstTipView).append(maybeName).setForegroundColor(Color.parseColor(
                            StringDecoder.decode("")
                    ))
                            .create()
            ).append(StringDecoder.decode(""));
        } else {
            TipsContent.getFirstLine(content).append(StringDecoder.decode(""));
        }
        TipsContent.getSecondLine(content).append(StringDecoder.decode(""));
        return content;
    }

    /**
     * Used for type 1; the name sits between two fixed pieces and is colored, with no check for an
     * empty name.
     */
    private TipsContent buildColoredTips(String tips) {
        TipsContent content = new TipsContent();

        TipsContent.getFirstLine(content).append(StringDecoder.decode(""))
                .append(SpanUtils.with(firstTipView).append(tips).setForegroundColor(Color.parseColor(
                        StringDecoder.decode("")
                ))
                        .create()
                ).append(StringDecoder.decode(""));
        TipsContent.getSecondLine(content).append(StringDecoder.decode(""));
        return content;
    }

    /**
     * Fixed text only, no name; used for type 5.
     */
    private TipsContent buildDefaultTips() {
        TipsContent content = new TipsContent();
        TipsContent.getFirstLine(content)
                .append(StringDecoder.decode(""));
        TipsContent.getSecondLine(content).append(StringDecoder.decode(""));
        return content;
    }

    /**
     * Fixed text only; used for type 4.
     */
    private TipsContent buildEmptyTips() {
        TipsContent content = new TipsContent();
        TipsContent.getFirstLine(content).append(StringDecoder.decode(""));
        TipsContent.getSecondLine(content).append(StringDecoder.decode(""));
        return content;
    }

    /**
     * Fixed text only; used for type 6.
     */
    private TipsContent buildPlainTips() {
        TipsContent content = new TipsContent();
        TipsContent.getFirstLine(content).append(StringDecoder.decode(""));
        TipsContent.getSecondLine(content).append(StringDecoder.decode(""));
        return content;
    }

    /**
     * Used for type 2; the first line is the colored name followed by fixed text, and the name is
     * not checked for being empty.
     */
    private TipsContent buildWarningTips(String maybeName) {
        TipsContent content = new TipsContent();
        TipsContent.getFirstLine(content).append(
                SpanUtils.with(firstTipView).append(maybeName).setForegroundColor(Color.parseColor(
                        StringDecoder.decode("")
                ))
                        .create()
        ).append(StringDecoder.decode(""));
        TipsContent.getSecondLine(content).append(StringDecoder.decode(""));
        return content;
    }

    /**
     * Used for type 3; same shape as buildWarningTips but with its own color and text.
     */
    private TipsContent buildHighlightedTips(String maybeName) {
        TipsContent content = new TipsContent();
        TipsContent.getFirstLine(content)
                .append(SpanUtils.with(firstTipView).append(maybeName).setForegroundColor(Color.parseColor(
                        StringDecoder.decode("")
                )).create()
                ).append(StringDecoder.decode(""));
        TipsContent.getSecondLine(content).append(StringDecoder.decode(""));
        return content;

    }

    /**
     * 更新展示信息
     */
    public void updateTips(int type, String maybeName) {
        // Stays null for any type outside 0 to 6, which leaves the current text untouched.
        TipsContent content = null;
        switch (type) {
            case 0:
                // Types 0, 1, 4, 5 and 6 read a stored string and hand it to the reporter before
                // building; types 2 and 3 report nothing.
                String extrasTop = Prefs.getString(getContext(), StringDecoder.decode(""));
                StatisticsReporter2.reportPageEvent(StringDecoder.decode(""), "", extrasTop);
                content = buildOptionalTips(maybeName);
                break;
            case 1:
                String extras = Prefs.getString(getContext(), StringDecoder.decode(""));
                StatisticsReporter2.reportPageShow(StringDecoder.decode(""));
                StatisticsReporter2.reportResultEvent(StringDecoder.decode(""), "", extras);
                content = buildColoredTips(maybeName);
                break;
            case 2:
                content = buildWarningTips(maybeName);
                break;
            case 3:
                content = buildHighlightedTips(maybeName);
                break;
            case 4:
                String earlyEmpty = Prefs.getString(getContext(), StringDecoder.decode(""));
                StatisticsReporter2.reportTimedEvent(StringDecoder.decode(""), earlyEmpty,
                        StringDecoder.decode(""), 0L);
                content = buildEmptyTips();
                break;
            case 5:
                String earlyDefault = Prefs.getString(getContext(), StringDecoder.decode(""));
                StatisticsReporter2.reportTimedEvent(StringDecoder.decode(""), earlyDefault,
                        StringDecoder.decode(""), 0L);
                content = buildDefaultTips();
                break;
            case 6:
                String earlyPlain = Prefs.getString(getContext(), StringDecoder.decode(""));
                StatisticsReporter2.reportTimedEvent(StringDecoder.decode(""), earlyPlain,
                        StringDecoder.decode(""), 0L);
                content = buildPlainTips();
                break;
            default:
        }
        // For example, updateTips(9, name) skips both setText calls but still starts the logo
        // animation below.
        if (content != null) {
            // The builder is passed with its spans, so the name keeps its color in the view.
            firstTipView.setText(TipsContent.getFirstLine(content));
            secondTipView.setText(TipsContent.getSecondLine(content));
        }

        // 开启动画
        logoView.startAnimation();
    }

    /**
     * Holds the two lines being built; the static getters hand out the live builders, which is how
     * each builder above fills them.
     */
    public static class TipsContent {

        private int iconResId = R.drawable.img_result_page_tips_icon;

        // 第一句
        private SpannableStringBuilder firstLine = new SpannableStringBuilder();

        // 第二句
        private SpannableStringBuilder secondLine = new SpannableStringBuilder();

        public static SpannableStringBuilder getFirstLine(TipsContent content) {
            return content.firstLine;
        }

        public static SpannableStringBuilder getSecondLine(TipsContent content) {
            return content.secondLine;
        }

    }


}
