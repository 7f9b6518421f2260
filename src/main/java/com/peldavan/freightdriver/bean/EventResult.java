package com.peldavan.freightdriver.bean;

/**
 * EventBus event with the WeChat pay result code; 0 means the pay screen reported success.
 */
public class EventResult {
    private int code;

    public EventResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
