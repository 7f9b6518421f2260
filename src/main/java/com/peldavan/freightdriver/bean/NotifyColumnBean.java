/*
 * Gson target for user/getNotifyList, which NotifyAdapter displays.
 */
package com.peldavan.freightdriver.bean;

import java.util.List;

/**
 * Reply to user/getNotifyList: the notices, each with title, content and time (unix seconds as
 * text).
 */
public class NotifyColumnBean {
    private String code;
    private String message;
    /**
     * Null when the reply has no data. NotifyAdapter.addData then keeps the rows it already shows.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        /**
         * NotifyAdapter parses this with Long.parseLong, so it must be digits or empty.
         */
        private String c_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getC_time() {
            return c_time;
        }
    }
}
