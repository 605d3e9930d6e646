package com.fenrofen.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The loading spinner over a video preview; it turns only between start and stop. */
public class ChrysanthemumView extends ProgressBar {
    public ChrysanthemumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(false);
    }

    public void startAnimation() {
        setIndeterminate(true);
    }

    public void stopAnimation() {
        setIndeterminate(false);
    }
}
