/*
 * Lists unfinished orders with pull-to-refresh and opens an order's details on tap. onCreateView
 * binds the views and attaches an OrderNoteAdapter2 over an empty list. Loading starts only
 * through getData, which OrderNoteFrag calls on each resume and a swipe calls here. getData posts
 * the uid and sec read through SPUtils, along with the current Unix time, to the
 * driverGetOrderList endpoint, and hands the unfinished part of a "200" reply to the adapter. The
 * shared flag Constant.unfinishCanItemClick is cleared when a request starts, set again in every
 * branch of its callbacks, and gates onItemClick.
 */
package com.peldavan.freightdriver.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.peldavan.freightdriver.Constant;
import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.activity.OrderNoteDescActivity;
import com.peldavan.freightdriver.adapter.OrderNoteAdapter2;
import com.peldavan.freightdriver.bean.ConmonBean;
import com.peldavan.freightdriver.bean.OrderNote;
import com.peldavan.freightdriver.global.WebUrl;
import com.peldavan.freightdriver.global.loginUtil;
import com.peldavan.freightdriver.mInterface.IOAuthCallBack;
import com.peldavan.freightdriver.utils.CommonUtils;
import com.peldavan.freightdriver.utils.OkHttpUtil;
import com.peldavan.freightdriver.utils.SPUtils;
import com.peldavan.freightdriver.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the support Fragment directly, not BaseFragment, so it keeps its own mActivity, set in
 * onAttach.
 */
public class UnFinishOrderFrag extends Fragment implements AdapterView.OnItemClickListener{

    @InjectView(R.id.order_note_list)
    ListView orderNoteList;
    @InjectView(R.id.order_note_refresh)
    SwipeRefreshLayout orderNoteRefresh;

    MainActivity mActivity;

    private OrderNoteAdapter2 unAdapter ;
    private List<OrderNote.DataBean.UnfinishBean> unList ;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosting this fragment in any activity other than MainActivity throws ClassCastException
        // here.
        mActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = View.inflate(mActivity, R.layout.frag_unfinish_order,null);
        ButterKnife.inject(this, view);
        unList = new ArrayList<>();
        unAdapter = new OrderNoteAdapter2(mActivity,unList);
        orderNoteList.setAdapter(unAdapter);
        orderNoteList.setOnItemClickListener(this);
        orderNoteRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void getData(){
        // Cleared first so taps are ignored while a load is pending. Each branch of both callbacks
        // and the catch block sets it back to true; leaving one out would lock the list against
        // taps.
        Constant.unfinishCanItemClick = false;
        try {
            String uid = SPUtils.getString("uid", "");
            String sec = SPUtils.getString("sec", "");
            long time = CommonUtils.getUnixTime();
            // ConmonBean takes the time as a string, so the long is concatenated into its decimal
            // text.
            ConmonBean conmonBean = new ConmonBean(uid, sec, time + "");
            OkHttpUtil.setJson(mActivity , new Gson().toJson(conmonBean), WebUrl.ORDER + "driverGetOrderList", new IOAuthCallBack() {
                @Override
                public void onError() {
                    ToastUtils.showLongNetworkError();
                    // The guard is needed because the reply can come after onDestroyView has
                    // nulled orderNoteRefresh.
                    if(orderNoteRefresh != null && orderNoteRefresh.isRefreshing()){
                        orderNoteRefresh.setRefreshing(false);
                    }
                    Constant.unfinishCanItemClick = true;
                }
                @Override
                public void onResponse(String response) {
                    if(orderNoteRefresh != null && orderNoteRefresh.isRefreshing()){
                        orderNoteRefresh.setRefreshing(false);
                    }
                    if(response == null){
                        Constant.unfinishCanItemClick = true;
                    }else{
                        OrderNote orderNote = new Gson().fromJson(response,OrderNote.class);
                        if(orderNote == null){
                            Constant.unfinishCanItemClick = true;
                        }else{
                            if("200".equals(orderNote.getCode())){
                                OrderNote.DataBean dataBean  = orderNote.getData();
                                // A "200" reply without a data object leaves the list as it was.
                                if(dataBean == null){
                                    Constant.unfinishCanItemClick = true;
                                }else{
                                    if(unAdapter != null && orderNoteList != null){
                                        unAdapter.addData(dataBean.getUnfinish());
                                    }
                                    Constant.unfinishCanItemClick = true;
                                }
                            }else if("302".equals(orderNote.getCode())){
                                // Code "302" means the account was signed in on another device.
                                // The user is told they were forced offline, and the activity is
                                // passed to loginUtil.logout.
                                Constant.unfinishCanItemClick = true;
                                ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                                loginUtil.logout(mActivity);
                            }else{
                                Constant.unfinishCanItemClick = true;
                                ToastUtils.showToastLong(orderNote.getMessage());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while reading the stored values or building and sending the
            // request; the spinner is stopped and taps are allowed again.
            e.printStackTrace();
            if(orderNoteRefresh != null && orderNoteRefresh.isRefreshing()){
                orderNoteRefresh.setRefreshing(false);
            }
            Constant.unfinishCanItemClick = true;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps during a pending load are dropped. Otherwise the detail screen opens with checkWho
        // set to false.
        if(Constant.unfinishCanItemClick){
            Intent intent = new Intent(mActivity, OrderNoteDescActivity.class);
            if(unList != null){
                intent.putExtra("checkWho", false);
                // The order id is read from unList at the clicked position, so that row must exist
                // in the list.
                intent.putExtra("orderId", unList.get(position).getOrder_id());
            }
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a spinner left running if the fragment is destroyed in the middle of a load.
        if(orderNoteRefresh != null && orderNoteRefresh.isRefreshing()){
            orderNoteRefresh.setRefreshing(false);
        }
    }
}
