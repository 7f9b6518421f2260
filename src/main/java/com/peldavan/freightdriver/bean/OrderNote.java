/*
 * Holds the parsed reply that lists a driver's orders: a status code, a message and a data object
 * with two lists, one of open orders and one of finished ones. Open orders also carry start and
 * end coordinates, while finished ones carry only id, time and places. No field has a setter, so
 * values come only from deserialization, and renaming a field makes it read a different key.
 */
package com.peldavan.freightdriver.bean;

import java.util.List;

/**
 * Reply to order/driverGetOrderList: the driver's orders, split into unfinish and finish.
 */
public class OrderNote {
    private String code;
    private String message;
    /**
     * Null when the reply has no data key, so check it before calling getUnfinish or getFinish.
     */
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
        /**
         * Either list is null when its key is missing from the reply, or empty when the driver has
         * no such orders.
         */
        private List<UnfinishBean> unfinish;
        private List<FinishBean> finish;

        public List<UnfinishBean> getUnfinish() {
            return unfinish;
        }

        public List<FinishBean> getFinish() {
            return finish;
        }

        /**
         * An order the driver still has to deliver; the coordinates are numbers as text.
         */
        public static class UnfinishBean {
            private String order_id;
            private String c_time;
            private String starting;
            private String ending;
            /**
             * Parse with Double.parseDouble before use. It throws NumberFormatException on empty
             * or non-numeric text: "" fails, while "30.25" gives 30.25.
             */
            private String starting_lat;
            private String starting_lng;
            private String ending_lat;
            private String ending_lng;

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

            public String getStarting_lat() {
                return starting_lat;
            }

            public String getStarting_lng() {
                return starting_lng;
            }

            public String getEnding_lat() {
                return ending_lat;
            }

            public String getEnding_lng() {
                return ending_lng;
            }
        }

        /**
         * Same fields as UnfinishBean, without the coordinates.
         */
        public static class FinishBean {
            private String order_id;
            private String c_time;
            private String starting;
            private String ending;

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
        }
    }
}
