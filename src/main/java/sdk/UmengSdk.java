/*
 * Wraps Umeng analytics behind one shared instance. It covers configuration at startup, session
 * tracking on resume and pause, and custom events. An event's JSON payload is flattened into a
 * string map before it is sent.
 */
package sdk;

import android.app.Activity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengSdk {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static UmengSdk _my = new UmengSdk();

    public UmengSdk(){

    }

    public  static  UmengSdk getInstance(){
        return  _my;
    }

    public void preInit(Activity ac){
        UMConfigure.preInit(ac, "YOUR_UMENG_APPKEY","Umeng");
    }

    public void init(Activity ac){
        UMConfigure.init(ac, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        // Resumes within 40 * 1000 = 40000 ms of a pause count as the same session.
        MobclickAgent.setSessionContinueMillis(40 * 1000);

        UMConfigure.setProcessEvent(true);//支持多进程打点
    }

    /**
     * Should be paired with onPause from the same activity's lifecycle so session time is
     * measured.
     */
    public void onResume(Activity ac) {
        MobclickAgent.onResume(ac);
    }

    public void onPause(Activity ac){
        MobclickAgent.onPause(ac);
    }

    /**
     * A key whose value is not a string is skipped; a null obj still sends the event with an
     * empty map.
     */
    public void onEvent(Activity ac, String eventid, JSONObject obj) {
        Log.d(UmengSdk.class.getSimpleName(), "-----traceEvent---eventid：" + eventid + "---:" + obj);
        // Holds only keys whose values are strings; for example {"a":"x","b":3} sends just a=x.
        HashMap<String, String> eventValues = new HashMap<String, String>();
        if (obj != null) {
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = null;
                try {
                    value = (String) obj.get(key);

                } catch (JSONException | ClassCastException e) {
                    continue;
                }

                eventValues.put(key, value);
            }
        }

        MobclickAgent.onEvent(ac, eventid, eventValues);
    }

}
