/* Stand-in for the vivo ad SDK, which no registry serves: no network, placeholder ads. */
package com.vivo.mobilead.model;

/** Each answer is the default: the SDK may use what it asks about. */
public abstract class VCustomController {
    public boolean isCanUseLocation() { return true; }

    public VLocation getLocation() { return null; }

    public boolean isCanUsePhoneState() { return true; }

    public String getImei() { return null; }

    public boolean isCanUseWifiState() { return true; }

    public boolean isCanUseWriteExternal() { return true; }

    public boolean isCanUseApplist() { return true; }

    public boolean isCanUseImsi() { return true; }

    public boolean isCanPersonalRecommend() { return true; }
}
