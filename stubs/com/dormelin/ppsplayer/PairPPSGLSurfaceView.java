/* Stand-in for the native renderer's surface of one lens of a two-lens camera. */
package com.dormelin.ppsplayer;

import android.content.Context;
import android.util.AttributeSet;

public class PairPPSGLSurfaceView extends PPSGLSurfaceView {
    public PairPPSGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
