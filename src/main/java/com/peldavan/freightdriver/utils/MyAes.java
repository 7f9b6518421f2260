package com.peldavan.freightdriver.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the request JSON sent in the form field "data": AES/CBC/PKCS5Padding with the fixed
 * key and IV the server also holds, Base64 without line breaks.
 */
public class MyAes {

    private static final String KEY = "Fr8DrvKey16bytes";
    private static final String IV = "Fr8DrvIv16bytes!";

    public static String Encrypt(String src) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(IV.getBytes("UTF-8")));
        byte[] encrypted = cipher.doFinal(src.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
