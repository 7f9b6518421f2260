/*
 * Holds the parsed detail of one order: a status code, a message and a data object of flat fields
 * for route, vehicle need, cost, payment, both contacts, notes and cargo size. Every value is a
 * String, numbers included, so callers convert before calculating. Without setters, the fields are
 * filled only by deserialization, and a key missing from the reply leaves its field null.
 */
package com.peldavan.freightdriver.bean;

/**
 * Reply to order/driverGetOrderDetail (and the code of order/driverConfirmOrder): one of the
 * driver's orders with the shipper's and the receiver's contacts.
 */
public class OrderNoteDescBean {
    private String code;
    private String message;
    /**
     * Null when the reply has no data, so check code and data before reading any field.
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
        private String order_id;
        private String starting;
        private String ending;
        private String car_require;
        /**
         * Text, not a number. new BigDecimal("12.50") keeps the amount exact, while summing as
         * double can leave rounding errors.
         */
        private String total_cost;
        private String payment;
        private String deliver_name;
        private String deliver_phone;
        private String receive_name;
        private String receive_phone;
        private String statement;
        private String help;
        /**
         * The cargo size fields are independent text with no unit attached here. Nothing checks
         * volume against length × width × height, so each field holds only what the reply gives.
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

        public String getDeliver_name() {
            return deliver_name;
        }

        public String getDeliver_phone() {
            return deliver_phone;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public String getReceive_phone() {
            return receive_phone;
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
