/*
 * Wraps the map returned by Alipay payV2 and keeps its resultStatus and result entries; a key
 * missing from the map leaves that field null.
 */
package cn.calnovo.shw.aliapi;

import java.util.Map;

/**
 * 支付宝payV2返回结果：resultStatus（9000为支付成功）、result
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
