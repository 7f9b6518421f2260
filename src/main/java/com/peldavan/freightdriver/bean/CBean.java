/*
 * Holds one order id string, set by the constructor and public.
 */
package com.peldavan.freightdriver.bean;

public class CBean {
    public String orderId;
    public CBean(String id){
        orderId = id;
    }
    public String getOrderId(){
        return orderId;
    }
}
