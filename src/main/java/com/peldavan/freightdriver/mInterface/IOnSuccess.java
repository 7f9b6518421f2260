/*
 * Callback that passes the response string once a network request completes.
 */
package com.peldavan.freightdriver.mInterface;

/**
 * 网络请求之后的回调
 */
public interface IOnSuccess {
    public void loadComplete(String response);
}
