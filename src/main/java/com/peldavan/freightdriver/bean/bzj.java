package com.peldavan.freightdriver.bean;

/**
 * EventBus event carrying the deposit (保证金) after a deposit payment, as stored text.
 */
public class bzj {
    private String money;

    public bzj(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }
}
