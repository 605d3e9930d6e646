package com.fenrofen.base.view.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

/** Plays a guide video in place of the guide images. */
public class MyVideoView extends VideoView {
    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(String url) {
        setVisibility(View.VISIBLE);
        setVideoURI(Uri.parse(url));
        start();
    }
}
