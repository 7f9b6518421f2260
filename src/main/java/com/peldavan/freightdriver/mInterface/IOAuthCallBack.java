package com.peldavan.freightdriver.mInterface;

/**
 * oauth数据加载接口
 *
 */
public interface IOAuthCallBack {

	/**
	 * 加载json数据
	 * 
	 * @param jsonStr
	 */
	public void onResponse(String jsonStr);

	/**
	 * 访问网络失败的处理方法
	 */
	public void onError();

}
