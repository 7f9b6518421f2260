/*
 * Holds endpoint prefixes, each built by appending a path segment to HOST; the freight.host system
 * property can override HOST.
 */
package com.peldavan.freightdriver.global;

/**
 * Config类用于各种配置
 * 
 */
public class WebUrl {

	public static final String CLIENT = "2";  //  2代表司机
	public static final String HOST = System.getProperty("freight.host", "http://api.freight-app.example/");
	public static final String USER = HOST+"user/";
	public static final String CWALLET = HOST+"cwallet/";
	public static final String ORDER = HOST+"order/";
	public static final String DRIVER = HOST+"driver/";
	public static final String REG = HOST+"reg/";

}
