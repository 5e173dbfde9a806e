package com.lorvaria.cleaner.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

/** A tip laid over the top of the screen while a reward video plays ("watch to unlock deep clean"); it hides by itself. */
public class AdTipView {

    private static final long SHOW_MILLIS = 3000L;
    private static final java.util.Set<String> SHOWN_PIDS = new java.util.HashSet<>();

    private final Context context;
    private int layoutRes = R.layout.business_common_ad_tip_style2;
    private String title;
    private String content;
    private String action;
    private View tipView;

    public AdTipView(Context context) {
        this.context = context;
    }

    public void setLayout(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void bind(String title, String content, String action) {
        this.title = title;
        this.content = content;
        this.action = action;
    }

    /** Shows the tip on the current screen of the context's activity. */
    public void show() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        if (tipView != null) {
            decor.removeView(tipView);
        }
        tipView = LayoutInflater.from(context).inflate(layoutRes, decor, false);
        setText(R.id.tv_ad_tip_title, title);
        setText(R.id.tv_ad_tip_content, content);
        setText(R.id.tv_ad_tip_action, action);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        decor.addView(tipView, params);
        View shown = tipView;
        shown.postDelayed(() -> decor.removeView(shown), SHOW_MILLIS);
    }

    /** Shows the tip for the ad position pid, unless it was shown for that position already. */
    public void showTip(String pid, String title, String content) {
        if (SHOWN_PIDS.contains(pid)) {
            return;
        }
        bind(title, content, null);
        show();
    }

    /** The ad of position pid came up: its tip is not shown again. */
    public void markShown(String pid) {
        SHOWN_PIDS.add(pid);
    }

    public void dismiss() {
        if (tipView != null && tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        tipView = null;
    }

    private void setText(int id, String text) {
        TextView view = tipView.findViewById(id);
        if (view != null) {
            view.setText(text);
            view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
