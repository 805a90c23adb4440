// Stand-in for the Alipay SDK's PayTask (not served by any registry): billing. With no Alipay service, every
// payment answers unpaid (resultStatus 6001, cancelled). Only a test's own call to setResultForTest may set
// another answer.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus that the next payments answer; null for the unpaid default. */
    public static void setResultForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testResultStatus != null ? testResultStatus : "6001");
        result.put("result", "");
        result.put("memo", testResultStatus != null ? "" : "Alipay stand-in: not paid");
        return result;
    }
}
