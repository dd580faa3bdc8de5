// Stand-in for the Alipay SDK's auth (AuthTask): no Alipay app is reached. authV2 answers success with
// an auth code made from the auth string's target_id ("auth_<target_id>"), which the backend's Alipay
// binding accepts once. A test may make the next one fail (the user cancels: status 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    /** Set by a test: the next auth is cancelled. */
    public static boolean failNext;

    public AuthTask(Activity activity) {
    }

    /**
     * isShowLoading is ignored here and the call returns at once, while Alipay's authV2 blocks
     * until the user is done and shows a loading view when the flag is true.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> answer = new HashMap<>();
        if (failNext) {
            failNext = false;
            answer.put("resultStatus", "6001");
            answer.put("memo", "用户取消");
            return answer;
        }
        String target = authInfo.replaceAll(".*target_id=([^&]*).*", "$1");
        answer.put("resultStatus", "9000");
        answer.put("memo", "");
        answer.put("result", "success=true&result_code=200&auth_code=auth_" + target
                + "&alipay_open_id=open_" + target + "&user_id=2088" + Math.abs(target.hashCode()));
        return answer;
    }
}
