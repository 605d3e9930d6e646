/* Stand-in for the native video renderer's surface: a plain view that keeps its settings. */
package com.dormelin.ppsplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class PPSGLSurfaceView extends View {
    private String fishEye;

    public PPSGLSurfaceView(Context context, int width, int height) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public PPSGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setFishEye(String params) {
        fishEye = params;
    }
}
