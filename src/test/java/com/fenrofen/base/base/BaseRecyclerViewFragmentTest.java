/*
 * Exercises the base list fragment through a small subclass that supplies its layout, adapter,
 * loading, click handler and empty view. The base wires these to its RecyclerView and
 * SwipeRefreshLayout. The test loads with an empty source to see the empty view. It then fills the
 * source and fires the refresh listener to reload, and finally taps the second row. layout()
 * measures and places the list by hand so its row views exist before they are read.
 */
package com.fenrofen.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrofen.base.Clicks;
import com.fenrofen.base.R;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.base.view.recyclerview.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerViewFragmentTest {
    /** The README's example: a list of names that reloads from `source` on refresh. */
    public static class NameListFragment extends BaseRecyclerViewFragment<String> {
        /**
         * What getDataList copies into the list on each load; filling it has no effect until the
         * next load.
         */
        final List<String> source = new ArrayList<>();
        /**
         * Set by the item click listener to the tapped row's name.
         */
        String clicked;

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_base_recycler;
        }

        @Override
        protected BaseQuickAdapter<String, BaseViewHolder> createAdapter(ArrayList<String> dataList) {
            return new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, dataList) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(android.R.id.text1, item);
                }
            };
        }

        @Override
        protected void getDataList(BaseQuickAdapter<String, BaseViewHolder> adapter, List<String> mDataList, SwipeRefreshLayout refreshLayout) {
            // The list is refilled in place, not replaced, because the adapter holds that same
            // list; the test's assertSame checks this.
            mDataList.clear();
            mDataList.addAll(source);
            adapter.notifyDataSetChanged();
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }

        @Override
        protected BaseQuickAdapter.OnItemClickListener<String> getItemClickListener(List<String> dataList) {
            // The position indexes dataList at tap time, so after the refresh position 1 gives
            // Bob.
            return (adapter, view, position) -> clicked = dataList.get(position);
        }

        @Override
        protected View getEmptyView() {
            TextView empty = new TextView(context);
            empty.setText("No names");
            return empty;
        }
    }

    private static void layout(RecyclerView list) {
        // A measure spec of 0 is UNSPECIFIED; layout then fixes a 480 by 800 frame so the
        // RecyclerView binds and attaches its rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void listShowsEmptyViewThenRefreshedItemsAndReportsClicks() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        NameListFragment fragment = new NameListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getData();
        layout(fragment.recyclerView);
        // With an empty source the only child is the view from getEmptyView, so its text shows the
        // adapter displayed it.
        assertEquals("No names", ((TextView) fragment.recyclerView.getChildAt(0)).getText().toString());

        fragment.source.addAll(Arrays.asList("Ann", "Bob"));
        fragment.swipeRefreshLayout.setRefreshing(true);
        // setRefreshing(true) does not notify the listener, so it is read from
        // SwipeRefreshLayout's private field and called directly in place of a pull gesture.
        org.robolectric.util.ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(fragment.swipeRefreshLayout, "mListener").onRefresh();
        // Only getDataList's setRefreshing(false) stops the spinner, so this shows the refresh
        // reached the subclass.
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
        layout(fragment.recyclerView);
        // The adapter must hold the fragment's own list object, or the in-place refill would not
        // reach it.
        assertSame(fragment.dataList, fragment.getAdapter().getData());
        assertEquals("Bob", ((TextView) fragment.recyclerView.getChildAt(1)).getText().toString());

        Clicks.click(fragment.recyclerView.getChildAt(1));
        assertEquals("Bob", fragment.clicked);
    }
}
