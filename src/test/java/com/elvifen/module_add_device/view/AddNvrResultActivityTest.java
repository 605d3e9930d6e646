/*
 * Robolectric checks of the NVR search-result screen. The list puts the NVR passed in the
 * "cameraInfo" extra first, then the LAN devices held by the FenrofenUser singleton, and a
 * pull-to-refresh reloads from that singleton. Tapping a row opens AddCameraSuccessActivity for
 * result with request code 14 and the chosen camera. The back-home button sends an exit broadcast
 * with msgId 1. The singleton and SdkCacheUtil hold state between calls, so each test adds the
 * devices it needs before starting the screen.
 */
package com.elvifen.module_add_device.view;

import static com.fenrofen.base.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.utils.SdkCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AddNvrResultActivityTest {
    /**
     * Device type used for every CameraInfo here and for searchLanDevices; one constant keeps them
     * in step.
     */
    private static final int NVR = 11;

    private static AddNvrResultActivity start(Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNvrResultActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(AddNvrResultActivity.class, intent).setup().get();
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that have not been laid out, so
     * measure and lay out first.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void foundNvrsAreListedRefreshedAndAdded() {
        FenrofenUser.getInstance().addLanDevice(new CameraInfo("NVR-LAN-1", NVR));
        Bundle bundle = new Bundle();
        bundle.putSerializable("cameraInfo", new CameraInfo("NVR-SCANNED", NVR));
        AddNvrResultActivity activity = start(bundle);
        RecyclerView list = activity.ptrRecyclerView.getRefreshableView();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The NVR from the extra comes before the LAN results.
        assertEquals("NVR-SCANNED", ((CameraInfo) adapter.getItem(0)).getSnNum());
        assertEquals("NVR-LAN-1", ((CameraInfo) adapter.getItem(1)).getSnNum());

        FenrofenUser.getInstance().addLanDevice(new CameraInfo("NVR-LAN-2", NVR));
        // Setting refreshing to true first means the later check proves that the refresh handler
        // turns it off.
        activity.ptrRecyclerView.setRefreshing(true);
        // Setting refreshing from code does not call the listener, so the private mListener field
        // is read by reflection and onRefresh is called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.ptrRecyclerView, "mListener").onRefresh();
        // Three rows: the scanned NVR plus two LAN devices.
        assertEquals(3, adapter.getData().size());
        assertFalse(activity.ptrRecyclerView.isRefreshing());

        // Row 1 is NVR-LAN-1, which the started intent must carry.
        tapRow(list, 1);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddCameraSuccessActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(14, next.requestCode);
        assertEquals("NVR-LAN-1", ((CameraInfo) next.intent.getSerializableExtra("cameraInfo")).getSnNum());

        click(activity.findViewById(R.id.tv_back_home));
        // The exit is the first broadcast the application has sent; the getIntExtra default of 0
        // makes a missing msgId fail.
        Intent exit = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.fenrofen.test.exit_app", exit.getAction());
        assertEquals(1, exit.getIntExtra("msgId", 0));
    }

    @Test
    public void emptySearchShowsEmptyStateAndOfflineNvrIsRefused() {
        // Every LAN NVR the singleton can find is added to the owned devices, so with no extra the
        // screen has nothing to list and must show its empty view.
        SdkCacheUtil.getInstance().getMyDevices().addAll(FenrofenUser.getInstance().searchLanDevices(NVR));
        AddNvrResultActivity activity = start(new Bundle());
        RecyclerView list = activity.ptrRecyclerView.getRefreshableView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The empty view shows up as the list's only child.
        TextView empty = (TextView) list.getChildAt(0);
        assertEquals(activity.getString(R.string.add_nvr_not_found), empty.getText().toString());

        CameraInfo offline = new CameraInfo("NVR-OFFLINE", NVR);
        offline.setOnline(false);
        FenrofenUser.getInstance().addLanDevice(offline);
        // A refresh picks up the offline NVR, which becomes row 0.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.ptrRecyclerView, "mListener").onRefresh();
        tapRow(list, 0);
        assertEquals(activity.getString(R.string.add_nvr_failed), ShadowToast.getTextOfLatestToast());
        // An offline NVR gives a toast instead of a next screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void recreatedScreenStillListsTheScannedNvr() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cameraInfo", new CameraInfo("NVR-SCANNED", NVR));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNvrResultActivity.class).putExtras(bundle);
        // recreate() destroys and rebuilds the activity; the scanned NVR must still come first,
        // because the intent extras survive the rebuild.
        AddNvrResultActivity activity = Robolectric.buildActivity(AddNvrResultActivity.class, intent).setup().recreate().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) activity.ptrRecyclerView.getRefreshableView().getAdapter();
        assertEquals("NVR-SCANNED", ((CameraInfo) adapter.getItem(0)).getSnNum());
    }
}
