package com.peldavan.freightdriver.bean;

import java.util.List;

/**
 * Reply to order/getadDriver: the banner images, one URL per entry.
 */
public class ADBean {
    private String code;
    private List<ADDataBean> data;

    public String getCode() {
        return code;
    }

    public List<ADDataBean> getData() {
        return data;
    }

    public static class ADDataBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
