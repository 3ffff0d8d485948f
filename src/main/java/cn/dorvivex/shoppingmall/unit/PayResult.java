/*
 * Splits a payment result string into its resultStatus and result values. The constructor does all
 * the parsing, and the getters only return the fields; getResultInfo gives the same value as
 * getResult.
 */
package cn.dorvivex.shoppingmall.unit;

/**
 * 支付宝支付结果，例如 resultStatus={9000};memo={};result={...}
 * 9000 表示支付成功，8000 表示支付结果确认中
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String raw) {
        // The parts are key={value} joined by ";". Only the last part still ends with its "}".
        // A missing key stays null.
        String[] parts = raw.split("\\};");
        for (int i = 0; i < parts.length; i++) {
            int start = parts[i].indexOf("={");
            // A part without "={" is skipped. If a key appears twice, the later value overwrites
            // the earlier one.
            if (start < 0) {
                continue;
            }
            String key = parts[i].substring(0, start).trim();
            String value = parts[i].substring(start + 2);
            if (i == parts.length - 1 && value.endsWith("}")) {
                value = value.substring(0, value.length() - 1);
            }
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getResultInfo() {
        return result;
    }
}
