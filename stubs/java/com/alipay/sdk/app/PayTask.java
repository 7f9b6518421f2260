// Stand-in for PayTask of the Alipay SDK (com.alipay.sdk.app), which no registry serves: a billing
// stand-in that takes no payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order through Alipay. This stand-in charges nothing: every payment ends as cancelled
 * by the user ("6001"), unless test code sets {@link #resultStatusForTests}.
 */
public class PayTask {
    /**
     * The resultStatus that payV2 answers. Only test code may set it (to "9000" for paid).
     */
    public static volatile String resultStatusForTests = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Runs the payment of {@code orderInfo} and answers Alipay's result map: resultStatus, result
     * and memo. Called off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = resultStatusForTests;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "处理成功" : "用户中途取消");
        return result;
    }
}
