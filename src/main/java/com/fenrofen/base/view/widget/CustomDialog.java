package com.fenrofen.base.view.widget;

import android.app.AlertDialog;
import android.content.Context;

/** The app's prompt: a title, a message and up to two buttons (see CommonUtils.getDlg). */
public class CustomDialog extends AlertDialog {
    public CustomDialog(Context context) {
        super(context);
    }
}
