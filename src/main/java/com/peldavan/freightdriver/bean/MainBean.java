/*
 * Gson target for the open-order lists: a code plus a list of orders, each with its id, creation
 * time, start and end addresses, and costs, all as text.
 */
package com.peldavan.freightdriver.bean;

import java.util.List;

/**
 * Reply to order/driverGetUnfinishOrder and order/driverSearchOrder: a list of open orders.
 * c_time is unix seconds as text.
 */
public class MainBean {
    private String code;
    /**
     * Null when the reply has no data key, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private String c_time;
        private String starting;
        private String ending;
        /**
         * platform_cost is the fee charged when the order is grabbed through driverRobOrder. Both
         * costs are text and must be parsed before any arithmetic.
         */
        private String platform_cost;
        private String total_cost;

        public String getOrder_id() {
            return order_id;
        }

        public String getC_time() {
            return c_time;
        }

        public String getStarting() {
            return starting;
        }

        public String getEnding() {
            return ending;
        }

        public String getPlatform_cost() {
            return platform_cost;
        }

        public String getTotal_cost() {
            return total_cost;
        }
    }
}
