/* Stand-in for the vivo ad SDK, which no registry serves: no network, placeholder ads. */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/** The placeholder banner is a grey bar; a tap on it is the user closing it. */
public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdError error = params.positionError();
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        TextView view = new TextView(activity);
        view.setText("Banner ×");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(v -> listener.onAdClose());
        listener.onAdReady(view);
    }

    public void destroy() {
    }
}
