/* Stand-in for the vivo ad SDK, which no registry serves: no network, placeholder ads. */
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
