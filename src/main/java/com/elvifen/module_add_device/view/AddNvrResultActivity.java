/*
 * Shows NVR search results in a pull-to-refresh list, with an animated loading footer. A
 * Dagger-injected presenter supplies the adapter and does the adding and searching. The screen
 * forwards the lifecycle and result events that concern the presenter.
 */
package com.elvifen.module_add_device.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.R2;
import com.elvifen.module_add_device.adapter.ScanningNVRResultAdapter;
import com.elvifen.module_add_device.contract.AddNvrResultContract;
import com.elvifen.module_add_device.di.components.DaggerAddNvrResultComponent;
import com.elvifen.module_add_device.di.modules.AddNvrResultModule;
import com.elvifen.module_add_device.presenter.AddNvrResultPresenter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.view.pullToRefresh.PullToRefreshRecyclerView;

import javax.inject.Inject;

public class AddNvrResultActivity extends BaseActivity implements AddNvrResultContract.View {

    @BindView(R2.id.ptr_recycler_view)
    PullToRefreshRecyclerView ptrRecyclerView;

    /**
     * Set by the Dagger component in onCreate; the other methods rely on it being injected first.
     */
    @Inject
    AddNvrResultPresenter presenter;

    private ScanningNVRResultAdapter adapter;
    /**
     * Footer inflated in initRecyclerView; initSimpleDraweeView looks up the loading image inside
     * it, so it must run afterwards.
     */
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning);
        ButterKnife.bind(this);
        CustomUiManager.initStatusBar(this, toolbarLayout);
        // Injection must come before any presenter call below.
        DaggerAddNvrResultComponent.builder().addNvrResultModule(new AddNvrResultModule(this)).build().inject(this);
        // The intent extras are read even after the screen is recreated, since no saved state
        // holds the device data.
        presenter.initData(this, getIntent().getExtras());
        // initData runs before initView because the recycler setup uses the adapter fetched there.
        initData();
        initView();
    }

    @Override
    public void initData() {
        adapter = presenter.getAdapter();
        presenter.addNVRInfo();
        presenter.searchDevice();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.add_nvr));
        initRecyclerView();
        initSimpleDraweeView();
    }

    private void initRecyclerView() {
        bottomView = LayoutInflater.from(this).inflate(R.layout.layout_add_bottom, null);
        adapter.addFooterView(bottomView);
        ptrRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        ptrRecyclerView.getRefreshableView().setAdapter(adapter);
        ptrRecyclerView.setOnRefreshListener(() -> presenter.searchDevice());
    }

    private void initSimpleDraweeView() {
        SimpleDraweeView simpleDraweeView = bottomView.findViewById(R.id.bg_loading);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + getPackageName() + "/" + R.drawable.ic_loading))
                .build();
        simpleDraweeView.setController(controller);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 14 with RESULT_OK closes this screen as well.
        if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    @OnClick(R2.id.tv_back_home)
    public void goBackHome() {
        // Sends the exit broadcast with msgId 1; this screen does not finish itself here.
        Intent intent = new Intent();
        intent.putExtra("msgId", 1);
        intent.setAction("com.fenrofen.test.exit_app");
        sendBroadcast(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Tells the presenter whenever this screen closes, including through onActivityResult.
        presenter.finish();
    }

    @Override
    public void onRefreshComplete() {
        // Stops the pull-to-refresh indicator once the presenter reports completion.
        ptrRecyclerView.onRefreshComplete();
    }
}
