package com.vivo.mobilead.model;

/** Stand-in for the vivo ad SDK's privacy controller that the game implements. */
public abstract class VCustomController {
    public abstract boolean isCanUseWifiState();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseWriteExternal();

    public abstract String getImei();

    public abstract boolean isCanUseLocation();

    public abstract VLocation getLocation();
}
