/*
 * Asks for the router's Wi-Fi name and password. The name is filled from the phone's current
 * connection; Next puts both in the flow's bundle and starts the next step with it.
 */
package com.elvifen.module_add_device.view;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.R2;
import com.elvifen.module_add_device.view.chime.ChimeProNetActivity;
import com.fenrofen.base.base.activity.BaseActivity;

public class RouterWiFiActivity extends BaseActivity {
    /**
     * Bundle keys under which Next stores the entered name and password on the non-chime path.
     */
    public static final String WIFI_NAME = "WIFI_NAME";
    public static final String WIFI_PWD = "WIFI_PWD";
    @BindView(R2.id.wifi_name_et)
    EditText wifi_name_et;
    @BindView(R2.id.pwd_et)
    EditText pwd_et;
    @BindView(R2.id.tv_pwd_chk)
    ImageView tv_pwd_chk;
    @BindView(R2.id.tv_check_pwd)
    TextView tv_check_pwd;
    @BindView(R2.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R2.id.tv_alert)
    TextView tv_alert;
    @BindView(R2.id.iv_submit_litter)
    ImageView iv_submit_litter;
    @BindView(R2.id.tv_submit_litter)
    TextView tv_submit_litter;
    private Bundle bundle;
    /**
     * Whether the password is shown as plain text; it starts hidden and flips on each onPwdChk.
     */
    private boolean pwdShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_wifi);
        setTitle(getString(R.string.router_wifi_title));
        // The incoming extras are kept so that the keys of earlier steps travel on to the next
        // screen; with no extras, an empty bundle is used.
        bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // The service can be missing, so a null manager leaves the name field empty.
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // The name is left blank when the system reports the SSID as null or as
        // WifiManager.UNKNOWN_SSID.
        if (info != null && info.getSSID() != null && !WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            // Android wraps UTF-8 SSIDs in double quotes; removing every quote turns "Home" into
            // Home.
            wifi_name_et.setText(info.getSSID().replace("\"", ""));
        }
    }

    public void onPwdChk() {
        pwdShown = !pwdShown;
        // HideReturnsTransformationMethod shows the text, and PasswordTransformationMethod masks
        // it.
        pwd_et.setTransformationMethod(pwdShown ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        tv_pwd_chk.setSelected(pwdShown);
        // Puts the cursor back at the end of the text after the switch.
        pwd_et.setSelection(pwd_et.getText().length());
    }

    public void onChangeWiFiClick() {
        // Opens the system Wi-Fi settings; the name field is not refreshed on return, because it
        // is filled only in onCreate.
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public void btnNextClick(View view) {
        // The name is trimmed but the password is kept as typed, because spaces can be part of a
        // Wi-Fi password.
        String name = wifi_name_et.getText().toString().trim();
        String pwd = pwd_et.getText().toString();
        // An empty name or password stops here with a toast, so a network entered with no password
        // cannot pass this step.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            showToast(getString(R.string.toast_null_password));
            return;
        }
        // The chime flag picks both the keys and the next screen. Chime keys lead to the chime AP
        // connect step, and WIFI_NAME/WIFI_PWD lead to Wi-Fi config; both use request 61.
        if (bundle.getBoolean(ChimeProNetActivity.CHIME_FLAG_WIFI_INFO)) {
            bundle.putString(ChimeProNetActivity.CHIME_CONNECT_WIFI_NAME, name);
            bundle.putString(ChimeProNetActivity.CHIME_CONNECT_WIFI_PWD, pwd);
            intoNextStep(ChimeApConnectActivity.class, bundle, 61);
        } else {
            bundle.putString(WIFI_NAME, name);
            bundle.putString(WIFI_PWD, pwd);
            intoNextStep(ConfigWifiActivity.class, bundle, 61);
        }
    }

    public void onViewClicked(View view) {
        // Only the back icon is handled here; other ids do nothing.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
