/* Stand-in for the native (ijkplayer) cloud video view: a plain view, since the player can't run here. */
package com.dormelin.weeye.widget.media;

import android.content.Context;
import android.widget.FrameLayout;

public class IjkVideoView extends FrameLayout {
    public IjkVideoView(Context context) {
        super(context);
    }
}
