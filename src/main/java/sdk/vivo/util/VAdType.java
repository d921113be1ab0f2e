/*
 * Integer codes for what an ad does when tapped: website, app download, rpk, or app booking.
 */
package sdk.vivo.util;

public interface VAdType {
    /**
     * 跳转官网
     */
    int AD_WEBSITE = 1;
    /**
     * 下载应用
     */
    int AD_APP_DOWNLOADER = 2;
    /**
     * 跳转rpk
     */
    int AD_RPK = 8;
    /**
     * 预约应用
     */
    int AD_APP_APPOINTMENT = 9;
}
