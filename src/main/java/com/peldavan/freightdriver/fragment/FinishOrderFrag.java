/*
 * Lists finished orders. initView inflates the layout, binds views with ButterKnife and connects
 * the ListView to an OrderNoteAdapter over mList, and a swipe refresh calls getData. getData posts
 * uid, sec and a CommonUtils.getUnixTime value as JSON to the driverGetOrderList endpoint and
 * passes the finish part of the reply to the adapter. Constant.finishCanItemClick is shared state:
 * it is cleared while a request runs, and onItemClick ignores taps until the request ends. A tap
 * opens OrderNoteDescActivity with that row's order id.
 */
package com.peldavan.freightdriver.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.peldavan.freightdriver.Constant;
import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.activity.OrderNoteDescActivity;
import com.peldavan.freightdriver.adapter.OrderNoteAdapter;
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

public class FinishOrderFrag extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
        /**
         * This field is typed MainActivity and hides the mActivity inherited from BaseFragment. It
         * is set in onAttach, so initView and getData must run after attach. A host that is not a
         * MainActivity throws ClassCastException here.
         */
        MainActivity mActivity;

        @InjectView(R.id.order_note_finish_list)
        ListView orderNoteFinishList;
        @InjectView(R.id.order_note_refresh_finish)
        SwipeRefreshLayout orderNoteRefreshFinish;
        @InjectView(R.id.no_data)
        TextView noData;

        /**
         * Created in initView and handed to the adapter. onItemClick indexes this same list by row
         * position.
         */
        private List<OrderNote.DataBean.FinishBean> mList;
        private OrderNoteAdapter mAdapter;

        @Override
        public void onAttach(Context context) {
                super.onAttach(context);
                mActivity = (MainActivity) context;
        }

        @Override
        public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                View v = View.inflate(mActivity, R.layout.frag_finish_order, null);
                ButterKnife.inject(this, v);
                mList = new ArrayList<>();
                mAdapter = new OrderNoteAdapter(mActivity, mList);
                orderNoteFinishList.setAdapter(mAdapter);
                orderNoteFinishList.setEmptyView(noData);
                orderNoteFinishList.setOnItemClickListener(this);
                orderNoteRefreshFinish.setOnRefreshListener(this);
                return v;
        }

        @Override
        public void onDestroyView() {
                super.onDestroyView();
                // Sets the three bound fields to null, which is why the callbacks in getData check
                // them before use.
                ButterKnife.reset(this);
        }

        public void getData() {
                // Blocks item clicks until this request ends. Every branch below, including errors
                // and the catch block, sets the flag back to true.
                Constant.finishCanItemClick = false;
                try {
                        // A missing value falls back to an empty string, so the request is still
                        // sent when no login is stored.
                        String uid = SPUtils.getString("uid", "");
                        String sec = SPUtils.getString("sec", "");
                        long time = CommonUtils.getUnixTime();
                        // Gson writes uid, sec, utime and type, which is 0 because this
                        // constructor leaves it unset, and drops the null order_id. For example,
                        // uid u1, sec s1 and time 123 give the keys uid "u1", sec "s1", utime
                        // "123" and type 0.
                        ConmonBean c = new ConmonBean(uid, sec, time + "");
                        OkHttpUtil.setJson(mActivity, new Gson().toJson(c), WebUrl.ORDER + "driverGetOrderList", new IOAuthCallBack() {
                                @Override
                                public void onError() {
                                        ToastUtils.showLongNetworkError();
                                        // The refresh layout may already be null here if the view
                                        // was reset before the reply arrived.
                                        if (orderNoteRefreshFinish != null && orderNoteRefreshFinish.isRefreshing()) {
                                                orderNoteRefreshFinish.setRefreshing(false);
                                        }
                                        Constant.finishCanItemClick = true;
                                }

                                @Override
                                public void onResponse(String response) {
                                        if (orderNoteRefreshFinish != null && orderNoteRefreshFinish.isRefreshing()) {
                                                orderNoteRefreshFinish.setRefreshing(false);
                                        }
                                        if (response == null) {
                                                Constant.finishCanItemClick = true;
                                                return;
                                        }
                                        // Gson returns null for an empty body, and the next check
                                        // turns that into an early return.
                                        OrderNote note = new Gson().fromJson(response, OrderNote.class);
                                        if (note == null) {
                                                Constant.finishCanItemClick = true;
                                                return;
                                        }
                                        // The code is compared as a string. 200 fills the list,
                                        // 302 logs the user out, and any other code shows the
                                        // server message.
                                        if ("200".equals(note.getCode())) {
                                                OrderNote.DataBean dataBean = note.getData();
                                                if (dataBean == null) {
                                                        Constant.finishCanItemClick = true;
                                                        return;
                                                }
                                                // When the reply has no finish list, null is passed
                                                // to addData and the adapter handles the empty case.
                                                if (dataBean.getFinish() == null) {
                                                        if (mAdapter != null)
                                                                mAdapter.addData(null);
                                                        Constant.finishCanItemClick = true;
                                                        return;
                                                }
                                                // The update is skipped once the view has been
                                                // reset, so a late reply does not touch a released
                                                // list.
                                                if (mAdapter != null && orderNoteFinishList != null) {
                                                        mAdapter.addData(dataBean.getFinish());
                                                }
                                                Constant.finishCanItemClick = true;
                                        } else if (note.getCode().equals("302")) {
                                                // 账户已在其他地方登陆
                                                Constant.finishCanItemClick = true;
                                                ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                                                // Logs out through the host activity. The toast
                                                // before it tells the user the account was signed in
                                                // on another device.
                                                loginUtil.logout(mActivity);
                                        } else {
                                                Constant.finishCanItemClick = true;
                                                ToastUtils.showToastLong(note.getMessage());
                                        }
                                }
                        });
                } catch (Exception e) {
                        // Exceptions raised while the try block runs land here. The refresh state
                        // and click flag are restored the same way as in onError.
                        e.printStackTrace();
                        if (orderNoteRefreshFinish != null && orderNoteRefreshFinish.isRefreshing()) {
                                orderNoteRefreshFinish.setRefreshing(false);
                        }
                        Constant.finishCanItemClick = true;
                }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!Constant.finishCanItemClick) return;
                Intent intent = new Intent(mActivity, OrderNoteDescActivity.class);
                // When mList is null the activity still opens, but without the checkWho and
                // orderId extras.
                if (mList != null) {
                        intent.putExtra("checkWho", true);
                        // position indexes mList, the same list instance given to OrderNoteAdapter
                        // in initView.
                        intent.putExtra("orderId", mList.get(position).getOrder_id());
                }
                startActivity(intent);
        }

        @Override
        public void onRefresh() {
                getData();
        }

        @Override
        public void onDestroy() {
                super.onDestroy();
                // Stops the spinner if the fragment is destroyed during a refresh.
                // ButterKnife.reset in onDestroyView may already have set the field to null.
                if (orderNoteRefreshFinish != null && orderNoteRefreshFinish.isRefreshing()) {
                        orderNoteRefreshFinish.setRefreshing(false);
                }
        }
}
