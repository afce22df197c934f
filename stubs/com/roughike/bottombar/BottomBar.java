package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** Stand-in for roughike's BottomBar, which no registry serves: its child views are the tabs. */
public class BottomBar extends LinearLayout implements View.OnClickListener {
    private OnTabSelectListener selectListener;
    private OnTabReselectListener reselectListener;
    private View selected;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    /**
     * This stub only stores the listener. The library's BottomBar, by default, also calls the
     * listener at once for the current tab.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        selectListener = listener;
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        reselectListener = listener;
    }

    public void setDefaultTab(int tabId) {
        onClick(findViewById(tabId));
    }

    @Override
    public void onClick(View tab) {
        if (tab == selected) {
            if (reselectListener != null) {
                reselectListener.onTabReSelected(tab.getId());
            }
            return;
        }
        if (selected != null) {
            selected.setSelected(false);
        }
        selected = tab;
        tab.setSelected(true);
        if (selectListener != null) {
            selectListener.onTabSelected(tab.getId());
        }
    }
}
