/*
 * Base of every screen: the subclass sets its layout, and setContentView then binds the
 * subclass's views and the shared toolbar (toolbar, tv_title, tv_right, iv_submit, iv_back)
 * through ButterKnife. It also carries the toast, loading, navigation and runtime-permission
 * helpers the screens call.
 */
package com.fenrofen.base.base.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenrofen.base.common.PermissionCallBack;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class BaseActivity extends AppCompatActivity {
    /**
     * Ties onRequestPermissionsResult to requestPermission; results with any other code are left
     * to subclasses.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x101;
    /**
     * Simple name of the runtime subclass, so log tags name the concrete screen.
     */
    protected final String TAG = getClass().getSimpleName();
    public View toolbarLayout;
    public TextView title;
    public TextView rightText;
    public ImageView ivSubmit;
    public RxPermissions rxPermissions;
    private Unbinder unbinder;
    private Dialog loadingDialog;
    private PermissionCallBack permissionCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so rxPermissions is null before super.onCreate runs;
        // requestPermission depends on it.
        rxPermissions = new RxPermissions(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding needs the inflated views, so it follows super.setContentView; ButterKnife finds
        // the binding for the runtime subclass.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        unbinder = ButterKnife.bind(this);
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initData(Bundle bundle) {
    }

    public void setTitle(String text) {
        super.setTitle(text);
        // title is null when the layout has no tv_title; then only the window title changes.
        if (title != null) {
            title.setText(text);
        }
    }

    public void setToolBarColorWhite() {
        if (toolbarLayout != null) {
            toolbarLayout.setBackgroundColor(Color.WHITE);
        }
    }

    /** Sets a switch's state with the switch disabled, so its change listener sends nothing. */
    public void setSwitch(CompoundButton button, boolean checked) {
        button.setEnabled(false);
        button.setChecked(checked);
        button.setEnabled(true);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // Built once and reused. It cannot be cancelled by back or an outside touch, so only
        // dismissLoading closes it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        // Skipped while the screen is finishing or destroyed, because showing a dialog on a
        // closing activity can throw.
        if (!isViewClose() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isViewClose() {
        // True once finish has been called or onDestroy has run.
        return isFinishing() || isDestroyed();
    }

    public void start2Activity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A plain start with no result; a null bundle sends no extras.
        startActivity(intent);
    }

    /** Starts the next step of a flow with the bundle as extras; its result comes back here. */
    public void intoNextStep(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The request code comes back in this screen's onActivityResult; RouterWiFiActivity uses
        // 61 and the NVR result presenter uses 14.
        startActivityForResult(intent, requestCode);
    }

    /** As intoNextStep, but always as a new instance, even of this same screen. */
    public void intoNextStepStandard(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Reports at once when every permission is held, else asks the system and reports from
     * onRequestPermissionsResult. Without a callback, permissionGranted/permissionDenied of the
     * screen itself are told.
     */
    public void requestPermission(PermissionCallBack callBack, String... permissions) {
        // Stored before the check, because a granted result is reported within this call and a
        // denied one only later.
        permissionCallBack = callBack;
        boolean allGranted = true;
        for (String permission : permissions) {
            // Every permission must already be held. With no permissions passed, allGranted stays
            // true and success is reported at once.
            allGranted &= rxPermissions.isGranted(permission);
        }
        if (allGranted) {
            onPermissionResult(true);
        } else {
            // The answer arrives asynchronously in onRequestPermissionsResult with
            // PERMISSION_REQUEST_CODE.
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // An empty result, which the system gives when the request is interrupted, counts as
        // denied.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        onPermissionResult(allGranted);
    }

    private void onPermissionResult(boolean granted) {
        // Each requestPermission call replaces the stored callback, including with null, so a
        // pending result goes to the latest caller's callback.
        if (permissionCallBack == null) {
            if (granted) permissionGranted(); else permissionDenied();
        } else if (granted) {
            permissionCallBack.permissionGranted();
        } else {
            permissionCallBack.permissionDenied();
        }
    }

    protected void permissionGranted() {
    }

    protected void permissionDenied() {
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction, so the dialog's window does not outlive the activity.
        dismissLoading();
        // Unbinding clears the bound view fields, so code that runs after onDestroy sees them as
        // null.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
