package com.roughike.bottombar;

/** Stand-in for roughike's BottomBar listener, which no registry serves. */
public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
