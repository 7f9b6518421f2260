/*
 * Receives push broadcasts from the JPush library and branches on the intent action. Custom
 * messages are only printed. When a notification arrives, the default notification sound plays,
 * and if the extras JSON parses to an order with both a start and an end, that order is posted on
 * the default EventBus. Opening a notification launches MainActivity with a "cccc" extra, whose
 * value depends on whether extras are present.
 */
package com.peldavan.freightdriver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.application.BaseApplication;
import com.peldavan.freightdriver.bean.JPushExOrder;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义接收器
 */
public class MyJpushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED // 自定义消息
				.equals(intent.getAction())) {
			receiveCustomMsg(bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED // 通知
				.equals(intent.getAction())) {
			//通知声音
			Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			// The sound plays before any parsing, so it sounds even when the extras hold no usable
			// order.
			RingtoneManager.getRingtone(BaseApplication.getApplication(), notification).play();
			receiveMsg(context,bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED // 通知被打开
				.equals(intent.getAction())) {
			clickMsg(context,bundle);

		}
	}

	private void clickMsg(Context context,Bundle bundle) {
		
		if(bundle!=null){
			Intent i = new Intent(context, MainActivity.class);
			// A receiver's context is not an activity, so the new-task flag is needed to start an
			// activity from here.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
			// Any non-empty extras JSON selects the first label; a null or empty string selects
			// the second.
			if(extraJson != null && !extraJson.isEmpty() ){
				i.putExtra("cccc","接单");
			}else{
				i.putExtra("cccc","公告栏");
			}
			context.startActivity(i);	
        }
	
	}
	private void receiveCustomMsg(Bundle bundle) {

		System.out.println("收到了自定义消息。消息内容是："
				+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
		//获取自定义的 extras数据
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		System.out.println("自定义消息json:"+extras);
		
	}

	private void receiveMsg(Context context,Bundle bundle) {
		
		if(bundle!=null){
			String extrasJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
			if(extrasJson!=null){
				JPushExOrder order = new Gson().fromJson(extrasJson, JPushExOrder.class);
				// Gson returns null for an empty JSON string, and the start and end checks keep
				// incomplete orders off the bus.
				if(order!=null && order.starting != null && order.ending != null){
					EventBus.getDefault().post(order);
				}
				
			}
			
		}
		
		
	}
	

	
}
