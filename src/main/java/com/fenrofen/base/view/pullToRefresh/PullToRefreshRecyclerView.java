/*
 * Wraps a RecyclerView it creates itself in a swipe-to-refresh layout; callers reach the list
 * through getRefreshableView and stop the spinner with onRefreshComplete.
 */
package com.fenrofen.base.view.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A list that is refreshed by pulling it down; onRefreshComplete ends the spinner. */
public class PullToRefreshRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView recyclerView;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Made in code and sized to fill the layout, so layouts do not declare the inner list.
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRefreshableView() {
        return recyclerView;
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }
}
