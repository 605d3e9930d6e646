/*
 * Stand-in for the device SDK's camera record (the SDK isn't served): the fields the screens read,
 * plus what the in-memory device of this stand-in reports (signal, online, video password).
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

public class CameraInfo implements Serializable {
    /** Smart-detection masks of the front (aid) and back (idt) unit; -1 when none. */
    public int aid = -1;
    public int idt = -1;
    private final String snNum;
    private final int devTypeID;
    private String msc;
    private int ttp;
    private int nvrChannelId;
    private int defStream;
    /** Stream sizes, "WxH" each, comma separated, by stream id. */
    private String pixel;
    private String fishEye;
    /** Wi-Fi signal in percent, or the 4G signal level 0-31. */
    private int signal;
    private boolean online = true;
    private String videoPwd;

    public CameraInfo(String snNum, int devTypeID) {
        this.snNum = snNum;
        this.devTypeID = devTypeID;
    }

    public String getSnNum() { return snNum; }
    public int getDevTypeID() { return devTypeID; }
    public String getMsc() { return msc; }
    public void setMsc(String msc) { this.msc = msc; }
    /** Above 0 when the camera keeps its own time format setting. */
    public int getTtp() { return ttp; }
    public void setTtp(int ttp) { this.ttp = ttp; }
    public int getNvrChannelId() { return nvrChannelId; }
    public void setNvrChannelId(int nvrChannelId) { this.nvrChannelId = nvrChannelId; }
    public int getDefStream() { return defStream; }
    public String getPixel() { return pixel; }
    public void setPixel(String pixel) { this.pixel = pixel; }
    public String getFishEye() { return fishEye; }
    public int getSignal() { return signal; }
    public void setSignal(int signal) { this.signal = signal; }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public String getVideoPwd() { return videoPwd; }
    public void setVideoPwd(String videoPwd) { this.videoPwd = videoPwd; }
}
