/** Stand-in for SmartRefreshLayout 1.x's RefreshState (com.scwang.smartrefresh, not served by any registry): the states of a refresh layout. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh, ReleaseToLoad,
    ReleaseToTwoLevel, TwoLevelReleased, RefreshReleased, LoadReleased, Refreshing, Loading, TwoLevel,
    RefreshFinish, LoadFinish, TwoLevelFinish;

    public boolean isOpening() {
        return this == Refreshing || this == Loading || this == TwoLevel;
    }

    public boolean isFinishing() {
        return this == RefreshFinish || this == LoadFinish || this == TwoLevelFinish;
    }
}
