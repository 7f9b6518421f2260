package com.peldavan.freightdriver.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to order/driverRobOrder, cwallet/driverGetAuthForAliPay and order/cancelOrderForPay.
 * data holds the pay data: for Alipay the signed order string order_info (what PayTask.payV2
 * takes); for WeChat the PayReq values and order_noty_url, the URL that tells whether the payment
 * went through.
 */
public class OrderResult {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_info;
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a Java keyword, so the JSON key is mapped by name.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;
        private String order_noty_url;

        public String getOrder_info() {
            return order_info;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOrder_noty_url() {
            return order_noty_url;
        }
    }
}
