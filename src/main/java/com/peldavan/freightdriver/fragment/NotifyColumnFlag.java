/*
 * Shows a pull-to-refresh list of notifications fetched from the server. initView inflates the
 * layout, binds the views, attaches a NotifyAdapter over an empty list, turns the spinner on and
 * starts the first request; each swipe starts another request through getData. The callback stops
 * the spinner, then hands the data of a "200" reply to the adapter, logs the user out on "302" and
 * otherwise toasts the server's message. onDestroyView unbinds the views, which is why the
 * callbacks check them for null.
 */
package com.peldavan.freightdriver.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.peldavan.freightdriver.Api;
import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.adapter.NotifyAdapter;
import com.peldavan.freightdriver.bean.NotifyColumnBean;
import com.peldavan.freightdriver.global.loginUtil;
import com.peldavan.freightdriver.mInterface.IOAuthCallBack;
import com.peldavan.freightdriver.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NotifyColumnFlag extends BaseFragment {

    @InjectView(R.id.flag_notify_content)
    ListView flagNotifyContent;
    @InjectView(R.id.public_column_refresh)
    SwipeRefreshLayout publicColumnRefresh;
    List<NotifyColumnBean.DataBean> list ;
    NotifyAdapter adapter ;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.frag_notofy, null);
        ButterKnife.inject(this, view);

        list = new ArrayList<>();
        adapter = new NotifyAdapter(mActivity,list);
        flagNotifyContent.setAdapter(adapter);

        // Posting defers the spinner until the layout is attached. The null check covers the view
        // having been unbound by ButterKnife.reset before the runnable runs.
        publicColumnRefresh.post(new Runnable() {
            @Override
            public void run() {
                if(publicColumnRefresh != null){
                    publicColumnRefresh.setRefreshing(true);
                }
            }
        });
        getData();
        publicColumnRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        return view;
    }

    private void getData(){
        Api.getNotifyList(mActivity, new IOAuthCallBack() {
            @Override
            public void onError() {
                // The spinner is only turned off when it is showing, and the network toast appears
                // even if the view is already gone.
                if(publicColumnRefresh != null && publicColumnRefresh.isRefreshing()){
                    publicColumnRefresh.setRefreshing(false);
                }
                ToastUtils.showShortNetworkError();
            }

            @Override
            public void onResponse(String response) {
                if(publicColumnRefresh != null && publicColumnRefresh.isRefreshing()){
                    publicColumnRefresh.setRefreshing(false);
                }
                // A null reply, or one that parses to null, is dropped silently once the spinner
                // is stopped.
                if(response == null){

                }else{
                    NotifyColumnBean bean = new Gson().fromJson(response,NotifyColumnBean.class);
                    if(bean == null){

                    }else{
                        if("200".equals(bean.getCode())){
                            if(adapter != null && flagNotifyContent != null){
                                adapter.addData(bean.getData());
                            }
                        }else if("302".equals(bean.getCode())){
                            // Code "302" means the account was signed in on another device. The
                            // toast tells the user they were forced offline, and the activity is
                            // then passed to loginUtil.logout.
                            ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                            loginUtil.logout(mActivity);
                        }else{
                            ToastUtils.showToastLong(bean.getMessage());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
