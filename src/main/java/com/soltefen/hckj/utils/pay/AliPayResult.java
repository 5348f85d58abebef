/*
 * Wraps the map from an Alipay payV2 call and keeps only its resultStatus; a map without that key
 * gives null.
 */
package com.soltefen.hckj.utils.pay;

import java.util.Map;

/**
 * 支付宝支付结果，9000为成功
 */
public class AliPayResult {
    private final String resultStatus;

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
