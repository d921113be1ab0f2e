/*
 * Stand-in for the Egret engine's Android runtime, which runs the game's JS: no engine here. It
 * keeps the messages sent to the JS and whether exitGame ran; fromJs hands in a message as the
 * game's JS would.
 */
package org.egret.egretnativeandroid;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {
    public interface INativeInterface {
        void callback(String message);
    }

    public final List<String> sent = new ArrayList<>();
    public boolean exited;
    private final FrameLayout root;
    private final Map<String, INativeInterface> handlers = new HashMap<>();

    public EgretNativeAndroid(Context context) {
        root = new FrameLayout(context);
    }

    public FrameLayout getRootFrameLayout() {
        return root;
    }

    public void setExternalInterface(String name, INativeInterface handler) {
        handlers.put(name, handler);
    }

    public void callExternalInterface(String name, String message) {
        sent.add(message);
    }

    public void exitGame() {
        exited = true;
    }

    public void fromJs(String name, String message) {
        handlers.get(name).callback(message);
    }
}
