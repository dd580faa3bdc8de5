/*
 * Turns the auth answer map into fields: resultStatus, result and memo are copied as they are, and
 * the result string is split on "&" into key=value pairs, of which only four keys are kept. A null
 * map leaves every field null, and a map without "result" sets only the three top-level fields.
 */
package com.garrilix.common.utils.ali;

import java.util.Map;

/**
 * The Alipay SDK's auth answer: resultStatus, memo, and the result string
 * ("k=v&k=v": result_code, auth_code, user_id, alipay_open_id), values with or without {braces}.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;
    private String userId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) return;
        // Each pair is cut at its first "=", so a value may itself contain "=". A pair without "="
        // is skipped, an unknown key is dropped, and a repeated key keeps its last value.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String value = pair.substring(eq + 1);
            // Braces come off only when they wrap the whole value: "{abc}" becomes "abc", "{}"
            // becomes "", and "{abc" stays as it is. When removeBrackets is false, the braces are
            // always kept.
            if (removeBrackets && value.startsWith("{") && value.endsWith("}")) value = value.substring(1, value.length() - 1);
            switch (pair.substring(0, eq)) {
                case "result_code": resultCode = value; break;
                case "auth_code": authCode = value; break;
                case "alipay_open_id": alipayOpenId = value; break;
                case "user_id": userId = value; break;
                default: break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getUser_id() {
        return userId;
    }

    @Override
    public String toString() {
        // Prints the raw result string rather than the parsed fields, apart from authCode.
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo + "}; result={" + result + "}";
    }
}
