/*
 * Gson target for one order's basic information: code, message, and the order in data. Every
 * value, including flags and sizes, is a string, so a caller compares flags as text and parses
 * numbers before calculating.
 */
package com.peldavan.freightdriver.bean;

/**
 * Reply to order/driverGetOrderBasicInfo: one order. help is "1" when the driver helps to load;
 * the sizes are plain numbers as text (m, m², m³, t).
 */
public class OrderMessageBean {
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

    /**
     * The order exactly as the server sends it; no field is computed on the client.
     */
    public static class DataBean {
        private String order_id;
        private String starting;
        private String ending;
        private String car_require;
        private String total_cost;
        private String payment;
        private String statement;
        private String help;
        /**
         * Any size key missing from the reply stays null, so check each one before parsing it as a
         * number.
         */
        private String length;
        private String width;
        private String height;
        private String area;
        private String volume;
        private String ton;
        private String square;

        public String getOrder_id() {
            return order_id;
        }

        public String getStarting() {
            return starting;
        }

        public String getEnding() {
            return ending;
        }

        public String getCar_require() {
            return car_require;
        }

        public String getTotal_cost() {
            return total_cost;
        }

        public String getPayment() {
            return payment;
        }

        public String getStatement() {
            return statement;
        }

        public String getHelp() {
            return help;
        }

        public String getLength() {
            return length;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public String getArea() {
            return area;
        }

        public String getVolume() {
            return volume;
        }

        public String getTon() {
            return ton;
        }

        public String getSquare() {
            return square;
        }
    }
}
