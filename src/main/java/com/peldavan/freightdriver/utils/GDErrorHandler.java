/*
 * Turns a numeric route-planning error code into a user-facing message string.
 */
package com.peldavan.freightdriver.utils;

public class GDErrorHandler {
	public static String errorCode(int errCode) {

		String errTip = null;
		switch (errCode) {
		case 2:
			errTip = "网络超时或网络失败，请检查网络是否通畅，稍候再试。";
			break;
		case 3:
			errTip = "路径规划起点经纬度不合法,请选择国内坐标点，确保经纬度格式正常";
			break;
		case 4:
			errTip = "协议解析错误,请稍后再试";
			break;
		case 6:
			errTip = "路径规划终点经纬度不合法,请选择国内坐标点，确保经纬度格式正常";
			break;
		case 7:
			errTip = "网络超时或网络失败";
			break;
		case 10:
			errTip = "起点附近没有找到可行道路";
			break;
		case 11:
			errTip = "终点附近没有找到可行道路";
			break;
		case 12:
			errTip = "途经点附近没有找到可行道路";
			break;
		case 14:
			errTip = "请求的服务不存在,请稍后再试";
			break;
		case 15:
			errTip = "请求服务响应错误";
			break;
		case 17:
			errTip = "请求超出配额";
			break;
		default:
			// Codes with no case land here and keep their number, so 5 returns the unknown-error
			// text followed by "5".
			errTip = "未知错误"+errCode;
			break;
		}

		return errTip;

	}
}
