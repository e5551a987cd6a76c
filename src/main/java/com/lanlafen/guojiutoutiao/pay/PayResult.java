/*
 * Splits the raw Alipay answer on ";" and keeps the resultStatus and result values; every other
 * part, such as memo, is ignored. Empty or null input leaves both fields null.
 */
package com.lanlafen.guojiutoutiao.pay;

import android.text.TextUtils;

/**
 * Parses the Alipay answer, e.g. resultStatus={9000};memo={};result={...}.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus has to be tested before result, because "resultStatus" also starts with
            // "result" and would otherwise be stored as result.
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            }
        }
    }

    // The value sits between "key={" and the last "}".
    private String getValue(String content, String key) {
        // For "resultStatus={9000}" the prefix is "resultStatus={", so the substring runs from
        // index 14 up to the closing brace and gives "9000".
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
