/*
 * Callback with one no-argument method, called when loading has completed.
 */
package com.peldavan.freightdriver.mInterface;

/**
 * 加载完成的回调
 */
public interface LoadSuccess {
    public void loadComplete();
}
