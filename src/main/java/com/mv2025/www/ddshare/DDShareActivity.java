/*
 * Declares an activity with no members; everything it does comes from DingdingHandlerActivity.
 */
package com.mv2025.www.ddshare;

import cn.sharesdk.dingding.utils.DingdingHandlerActivity;

public class DDShareActivity extends DingdingHandlerActivity {
    
}
