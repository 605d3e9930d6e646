/*
 * One stream being played on one surface: it remembers whether the last attempt failed, so a
 * refresh after that counts as reconnecting, and runs the connect step again on refresh.
 */
package com.dormelin.weeye.play;

public class PlayVideoMode {
    private final Runnable connect;
    private boolean failed;
    private boolean reconnecting;

    public PlayVideoMode(Runnable connect) {
        this.connect = connect;
    }

    public boolean isReconnecting() {
        return reconnecting;
    }

    public void onRefreshClick() {
        reconnecting = failed;
        connect.run();
    }

    public void onPlayResult(boolean success) {
        failed = !success;
        if (success) {
            reconnecting = false;
        }
    }
}
