// Stand-in for MobTech ShareSDK's DingdingHandlerActivity (not served by any registry): the activity that DingTalk
// calls back after a share; with no DingTalk share sent, it has nothing to handle and closes.
package cn.sharesdk.dingding.utils;

import android.app.Activity;
import android.os.Bundle;

public class DingdingHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
