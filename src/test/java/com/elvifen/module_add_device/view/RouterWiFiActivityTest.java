/*
 * Drives the Wi-Fi credentials screen under Robolectric, starting it on a faked Wi-Fi connection
 * whose SSID carries quotes, so the name field must show it without them. One test toggles
 * password visibility and checks the connect button's result launch, the Wi-Fi settings link and
 * the back button. The other sets the chime flag in the extras. It then checks that an empty
 * password only raises a toast, while a filled one goes to the chime access-point step. Every tap
 * goes through Clicks.click, which clears the double-tap guard and runs what the tap posted.
 */
package com.elvifen.module_add_device.view;

import static com.fenrofen.base.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.view.chime.ChimeProNetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class RouterWiFiActivityTest {
    /**
     * The fake WifiManager is filled before the activity is built because setup() runs create,
     * start and resume, and the first test reads the name field right after. Android reports SSIDs
     * wrapped in quotes, as "\"Home\"" here, so seeing Home shows the screen strips them.
     */
    private RouterWiFiActivity start(Bundle bundle) {
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"Home\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        Intent intent = new Intent(app, RouterWiFiActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(RouterWiFiActivity.class, intent).setup().get();
    }

    @Test
    public void credentialsGoOnToWifiConfiguration() {
        RouterWiFiActivity activity = start(new Bundle());
        assertEquals("Home", activity.wifi_name_et.getText().toString());

        // Two taps check the toggle both ways: the first must unmask the password and select the
        // view, the second must deselect it and mask again.
        click(activity.tv_pwd_chk);
        assertTrue(activity.pwd_et.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertTrue(activity.tv_pwd_chk.isSelected());
        click(activity.tv_pwd_chk);
        assertFalse(activity.tv_pwd_chk.isSelected());
        assertTrue(activity.pwd_et.getTransformationMethod() instanceof PasswordTransformationMethod);

        activity.pwd_et.setText("secret12");
        // The button starts ConfigWifiActivity for a result, so the test takes it with
        // getNextStartedActivityForResult and checks both the request code and the name and
        // password extras.
        click(activity.findViewById(R.id.btn_connect));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ConfigWifiActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(61, next.requestCode);
        assertEquals("Home", next.intent.getStringExtra(RouterWiFiActivity.WIFI_NAME));
        assertEquals("secret12", next.intent.getStringExtra(RouterWiFiActivity.WIFI_PWD));

        click(activity.findViewById(R.id.tv_change_wifi));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefusedAndChimeGoesToItsAccessPoint() {
        Bundle bundle = new Bundle();
        // With this flag the same connect button must lead to ChimeApConnectActivity and use the
        // chime extra keys instead of WIFI_NAME and WIFI_PWD.
        bundle.putBoolean(ChimeProNetActivity.CHIME_FLAG_WIFI_INFO, true);
        RouterWiFiActivity activity = start(bundle);
        click(activity.findViewById(R.id.btn_connect));
        assertEquals(activity.getString(R.string.toast_null_password), ShadowToast.getTextOfLatestToast());
        // No activity may start for an empty password, so the getNextStartedActivity after the
        // second tap can only see that attempt.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.pwd_et.setText("secret12");
        click(activity.findViewById(R.id.btn_connect));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChimeApConnectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Home", next.getStringExtra(ChimeProNetActivity.CHIME_CONNECT_WIFI_NAME));
        assertEquals("secret12", next.getStringExtra(ChimeProNetActivity.CHIME_CONNECT_WIFI_PWD));
    }
}
