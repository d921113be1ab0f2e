/*
 * Contract for platform SDK wrappers: set up with an activity, then exit through it.
 */
package sdk;

import android.app.Activity;

public interface ISdkController {
    void init(Activity ac);  //初始化
    void exit(Activity ac);  //退出
}
