/*
 * A generic base for fragments that show a refreshable vertical list. Subclasses supply the
 * adapter, the loading logic, an optional item-click listener and an optional empty view. initData
 * builds the adapter over dataList. initView then needs that adapter, so initData must run first.
 * Pull-to-refresh and getData both call getDataList with the same adapter, list and refresh
 * layout.
 */
package com.fenrofen.base.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.fenrofen.base.R;
import com.fenrofen.base.R2;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.base.view.recyclerview.BaseViewHolder;
import com.fenrofen.sdk.FenrofenUser;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewFragment<T> extends NewBaseFragment {


    @BindView(R2.id.recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R2.id.srl_refresh)
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * One list instance is shared by the adapter and getDataList, so loaders fill this list for
     * the adapter to show.
     */
    protected ArrayList<T> dataList = new ArrayList<>();


    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return adapter;
    }

    @Override
    protected void initData() {
        adapter = createAdapter(dataList);
    }

    @Override
    protected void initView() {
        initPtrLayout();
        initRecyclerView();
    }

    protected void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        View emptyView = getEmptyView();
        // A null empty view means nothing is shown for an empty list.
        if (emptyView != null) {
            adapter.setEmptyView(emptyView);
        }
        adapter.bindToRecyclerView(recyclerView);
        BaseQuickAdapter.OnItemClickListener<T> itemClickListener = getItemClickListener(dataList);
        // A null listener leaves items with no click handling.
        if (itemClickListener != null) {
            adapter.setOnItemClickListener(itemClickListener);
        }
    }

    private void initPtrLayout() {
        // The refresh layout is optional. Without it there is no pull-to-refresh, and getData
        // passes null as the layout.
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_main));  // 设置刷新进度条的颜色
            swipeRefreshLayout.setOnRefreshListener(() -> {
                // The spinner is shown before loading starts. The layout is passed along so the
                // loader can end refreshing.
                swipeRefreshLayout.setRefreshing(true);
                getDataList(adapter, dataList, swipeRefreshLayout);
            });
        }
    }

    public void getData() {
        getDataList(adapter, dataList, swipeRefreshLayout);
    }

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter(ArrayList<T> dataList);

    protected abstract void getDataList(BaseQuickAdapter<T, BaseViewHolder> adapter, List<T> mDataList, SwipeRefreshLayout refreshLayout);

    protected abstract BaseQuickAdapter.OnItemClickListener<T> getItemClickListener(List<T> dataList);

    protected abstract View getEmptyView();

    @Override
    public void onDestroy() {
        // Pending requests from this user are cancelled before the fragment is torn down.
        FenrofenUser.getInstance().cancelAllRequest();
        super.onDestroy();
    }
}
