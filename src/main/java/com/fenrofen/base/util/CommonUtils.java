/*
 * Collects UI helpers: building and showing the standard prompt dialog, toasting through the
 * application context, hiding the keyboard, and reading a camera's chosen stream and stream size.
 * showDialog builds on showDlg, which builds on getDlg, so all three share one dialog setup. The
 * pixel helpers read the camera's comma-separated pixel list, where each entry is indexed by
 * stream id.
 */
package com.fenrofen.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fenrofen.base.R;
import com.fenrofen.base.app.FenrofenApplication;
import com.fenrofen.base.view.widget.CustomDialog;
import com.fenrofen.sdk.bean.CameraInfo;

import java.util.ArrayList;

public class CommonUtils {
    /** A dialog with an OK and, when cancelText is given, a cancel button; not shown yet. */
    public static CustomDialog getDlg(Context context, String title, String message, String okText,
                                      DialogInterface.OnClickListener okListener, String cancelText,
                                      DialogInterface.OnClickListener cancelListener, boolean cancelable) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, okText, okListener);
        // A null cancelText leaves a single button, and cancelListener is then ignored.
        if (cancelText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, cancelListener);
        }
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static CustomDialog showDlg(Context context, String title, String message, String okText,
                                       DialogInterface.OnClickListener okListener, String cancelText,
                                       DialogInterface.OnClickListener cancelListener, boolean cancelable) {
        CustomDialog dialog = getDlg(context, title, message, okText, okListener, cancelText, cancelListener, cancelable);
        // Shown before returning, so the caller gets a live dialog it can dismiss later.
        dialog.show();
        return dialog;
    }

    public static CustomDialog showDialog(Activity activity, String message, DialogInterface.OnClickListener okListener, boolean cancelable) {
        // Passes null cancel text, so this prompt has only the OK button and the alert-tips title.
        return showDlg(activity, activity.getString(R.string.alert_tips), message, activity.getString(R.string.com_ok),
                okListener, null, null, cancelable);
    }

    public static void showToast(int resId) {
        // Uses the application context, so no activity is needed to show it.
        Toast.makeText(FenrofenApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyBoard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token picks the window whose keyboard is hidden; flags 0 adds no
        // conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getDefaultStreamId(CameraInfo cameraInfo) {
        return String.valueOf(cameraInfo.getDefStream());
    }

    /** The stream the user chose for this camera, else its default one. */
    public static int getCurrentStreamId(SharedPreferences preferences, CameraInfo cameraInfo) {
        // The saved choice is keyed by the camera's serial number; a serial with nothing stored
        // returns getDefStream().
        return preferences.getInt(cameraInfo.getSnNum(), cameraInfo.getDefStream());
    }

    /** Whether the camera reports the pixel size of its streams (lens position aside). */
    public static boolean isNewPixel(CameraInfo cameraInfo, int streamId, int position) {
        // A null pixel list counts as empty, so every streamId then fails the range check.
        String[] streams = cameraInfo.getPixel() == null ? new String[0] : cameraInfo.getPixel().split(",");
        // Example: pixel "1920x1080,640x360" with streamId 1 gives "640x360", which contains x, so
        // true; streamId 2 is out of range, so false.
        return streamId >= 0 && streamId < streams.length && streams[streamId].contains("x");
    }

    /** Width and height of the stream, as "WxH" in the camera's pixel list; 16:9 when unknown. */
    public static ArrayList<Integer> getPixel(CameraInfo cameraInfo, int streamId, int position) {
        ArrayList<Integer> list = new ArrayList<>();
        if (isNewPixel(cameraInfo, streamId, position)) {
            // Splits the chosen entry at x, so "1920x1080" gives [1920, 1080]; spaces around each
            // number are trimmed before parsing.
            for (String side : cameraInfo.getPixel().split(",")[streamId].split("x")) {
                list.add(Integer.parseInt(side.trim()));
            }
        } else {
            list.add(16);
            list.add(9);
        }
        return list;
    }
}
