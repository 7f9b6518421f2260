/*
 * Callback whose single method getImage receives an image URL string.
 */
package com.peldavan.freightdriver.mInterface;

/**
 * 上传图片之后返回的图片路径
 */
public interface UrlListener {
    public void getImage(String url);
}
