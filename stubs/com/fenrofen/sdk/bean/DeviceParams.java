/*
 * Stand-in for the device SDK's cached device parameters: the smart-detection settings of the
 * front (smartDetFront*) and back (smartDet*) unit; 1 is on.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

public class DeviceParams implements Serializable {
    public int smartDetEnable;
    public int smartDetPersonEnable;
    public int smartDetPetEnable;
    public int smartDetCarEnable;
    public int smartDetPackageEnable;
    public int smartDetFireEnable;
    public int smartDetFrameEnable;
    public int smartDetSensitivity;
    public String smartDetDeploymentTime;
    public int smartDetFrontEnable;
    public int smartDetFrontPersonEnable;
    public int smartDetFrontPetEnable;
    public int smartDetFrontCarEnable;
    public int smartDetFrontPackageEnable;
    public int smartDetFrontFireEnable;
    public int smartDetFrontFrameEnable;
    public int smartDetFrontSensitivity;
    public String smartDetFrontDeploymentTime;
}
