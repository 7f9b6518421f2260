/*
 * Shows a driver's list of open freight orders with pull-to-refresh, a departure and destination
 * search with paged load-more, an advertising banner, and a button that turns push "listening" on
 * or off. Lists come from network calls whose callbacks fill the MainAdapter. The shared
 * Constant.orderingCanItemClick flag blocks item taps while a list request is in flight. Listening
 * is a push tag registered or cleared through JPushUtil; the outcome is stored under
 * Constant.ISLISTENING and shown on the start button. Views are bound in initView and nulled in
 * onDestroyView, so callbacks that may arrive later check them for null, and a "302" code from
 * each request here logs the user out.
 */
package com.peldavan.freightdriver.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.peldavan.freightdriver.Constant;
import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.activity.OrderMessageActivity;
import com.peldavan.freightdriver.activity.basicMessageActivity;
import com.peldavan.freightdriver.adapter.MainAdapter;
import com.peldavan.freightdriver.application.BaseApplication;
import com.peldavan.freightdriver.bean.ADBean;
import com.peldavan.freightdriver.bean.Driver2Bean;
import com.peldavan.freightdriver.bean.EventResult;
import com.peldavan.freightdriver.bean.LoginBean;
import com.peldavan.freightdriver.bean.MainBean;
import com.peldavan.freightdriver.bean.NoyifyBean;
import com.peldavan.freightdriver.bean.SearchOrderBean;
import com.peldavan.freightdriver.global.WebUrl;
import com.peldavan.freightdriver.global.loginUtil;
import com.peldavan.freightdriver.mInterface.IOAuthCallBack;
import com.peldavan.freightdriver.mInterface.IOnSuccess;
import com.peldavan.freightdriver.utils.ActivityUtils;
import com.peldavan.freightdriver.utils.CommonUtils;
import com.peldavan.freightdriver.utils.JPushUtil;
import com.peldavan.freightdriver.utils.LogUtils;
import com.peldavan.freightdriver.utils.NetWorkUtils;
import com.peldavan.freightdriver.utils.OkHttpUtil;
import com.peldavan.freightdriver.utils.PayUtils;
import com.peldavan.freightdriver.utils.SPUtils;
import com.peldavan.freightdriver.utils.ToastUtils;
import com.peldavan.freightdriver.view.RereshAndLoadLayout.MaterialRefreshLayout;
import com.peldavan.freightdriver.view.RereshAndLoadLayout.MaterialRefreshListener;
import com.peldavan.freightdriver.view.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderingFrag extends BaseFragment implements AdapterView.OnItemClickListener {
    @InjectView(R.id.rt_MainMenu)
    RelativeLayout rtMainMenu;                  //侧边栏
    private MainAdapter adapter;              //adapter
    @InjectView(R.id.main_lv)
    ListView mainLv;                //显示内容的主界面
    @InjectView(R.id.start_tv)
    TextView startTv;   //开始听单
    @InjectView(R.id.start_ln)
    LinearLayout startLn;
    @InjectView(R.id.agree_show)
    RelativeLayout agreeShow;
    @InjectView(R.id.noagree_show)
    LinearLayout noAgreeShow;
    @InjectView(R.id.getAttestation_btn)
    Button gotoCred;
    @InjectView(R.id.progress_switch)
    ProgressBar progressSwitch;
    @InjectView(R.id.ordering_list_refresh)
    MaterialRefreshLayout orderingListRefresh;
    @InjectView(R.id.mEt_start_address)
    EditText mEt_start_address;
    @InjectView(R.id.mEt_end_addresss)
    EditText mEt_end_addresss;
    @InjectView(R.id.adDefault)
    ImageView imageView;
    /**
     * The banner is looked up by hand in initView rather than injected, so ButterKnife.reset
     * leaves this field as it is.
     */
    Banner  banner;
    /**
     * This is the list handed to the adapter at creation. onItemClick reads the tapped order from
     * it by position.
     */
    private List<MainBean.DataBean> orderList;
    public boolean isListening;

    private MainActivity activity;
    private String uid;
    private String sec;
    /**
     * Holds the trimmed destination text from the latest edit. Load-more and the stale-answer
     * check in searchOrder both read it.
     */
    String searchDestination;


    private TextWatcher textChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Every change to the destination field restarts the list. With no departure it only
            // shows a hint. Otherwise it starts the refresh animation and reloads, either the
            // default list or page 1 of a search.
            String start_address = CommonUtils.formatNull(mEt_start_address.getText()).trim();
            if (CommonUtils.isNull(start_address)) {
                ToastUtils.showToastShort("请先输入出发地");
            } else {

                if (orderingListRefresh != null) {
                    // Posting defers the animation until the refresh layout's message queue runs,
                    // which is after the current pass.
                    orderingListRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            orderingListRefresh.startRefreshAnimation();
                        }
                    });
                }
                // A new query may have more pages, so the end-of-list mark left by an earlier
                // search is cleared.
                isAllDown = false;
                searchDestination = s.toString().trim();
                if (CommonUtils.isNull(searchDestination)) { //如果目的地为空，就获取默认list
                    obtainOrder();
                } else {
                    // A new search starts again from page 1, so its load-more asks for page 2.
                    num = 1;
                    searchOrder(start_address, searchDestination, num);
                }

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = View.inflate(mActivity, R.layout.frag_order, null);
        // Every @InjectView field stays null until this call fills it from root.
        ButterKnife.inject(this, root);
        //没有认证
        if ("2".equals(SPUtils.getString("driver_auth", "1"))) {
            if (agreeShow != null) {
                agreeShow.setVisibility(View.GONE);
            }
            if (noAgreeShow != null) {
                noAgreeShow.setVisibility(View.VISIBLE);
            }
        } else {
            if (agreeShow != null) {
                agreeShow.setVisibility(View.VISIBLE);
            }
            if (noAgreeShow != null) {
                noAgreeShow.setVisibility(View.GONE);
            }
        }

        uid = SPUtils.getString("uid", "");
        sec = SPUtils.getString("sec", "");

        orderList = new ArrayList<>();
        adapter = new MainAdapter(mActivity, orderList);
        mainLv.setAdapter(adapter);
        mainLv.setOnItemClickListener(this);
        // setData has an empty body.
        setData();

        //启动推送
        JPushUtil.startPushService();

        // Pull-down calls obtainOrder. Pull-up pages through the current search.
        orderingListRefresh.setLoadMore(true);
        orderingListRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                obtainOrder();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Once a search has returned an empty page, load-more shows a notice and ends its
                // spinner without sending a request.
                if (isAllDown) {
                    ToastUtils.showToastShort("无更多信息");
                    if (orderingListRefresh.isLoadingMore()) {
                        orderingListRefresh.finishRefreshLoadMore();
                    }
                } else {
                    String start_address = CommonUtils.formatNull(mEt_start_address.getText()).trim();
                    if (CommonUtils.isNull(start_address)) {
                        ToastUtils.showToastShort("请先输入出发地");
                        if (orderingListRefresh != null) {
                            if (orderingListRefresh.isLoadingMore()) {
                                orderingListRefresh.finishRefreshLoadMore();
                            }

                        }
                    } else {
                        ToastUtils.showToastOnUiThreadShort(mActivity, "正在加载更多");
                        // Worked example: after a search, num is 1, so the first load-more asks
                        // for page 2 and the second for page 3. When searchDestination is empty,
                        // searchOrder sends nothing and only ends the spinner, while num still
                        // rises until obtainOrder sets it back to 1.
                        num++;
                        searchOrder(start_address, searchDestination, num);
                    }

                }

            }
        });

        // The start button stays disabled behind the spinner until the push callback started by
        // changeStatus re-enables it.
        showOrHideProgress(true);
        startLn.setEnabled(false);
        changeStatus();


        /**
         * banner
         */
        banner = (Banner) root.findViewById(R.id.banner1);
        banner.setBannerStyle(1);
        // Until getImg succeeds, the default ad image stays visible and the banner keeps whatever
        // visibility the layout gives it.
        getImg();
        mEt_start_address.setVisibility(View.VISIBLE);
        mEt_end_addresss.setVisibility(View.VISIBLE);
        // Only the destination field has a watcher, so editing the departure alone starts no
        // request.
        mEt_end_addresss.addTextChangedListener(textChangedListener);

        return root;
    }

    /**
     * 获得banner的图片
     */
    private void getImg() {
        try {
            // Sends an empty body to getadDriver. A "200" answer with a non-empty list fills the
            // banner with each returned img string in order and swaps the default image for the
            // banner. Errors and other codes leave the default image showing.
            OkHttpUtil.setJson(mActivity, "", WebUrl.ORDER + "getadDriver", new IOAuthCallBack() {
                @Override
                public void onError() {

                }

                @Override
                public void onResponse(String response) {
                    if (response != null) {
                        ADBean bean = new Gson().fromJson(response, ADBean.class);
                        if (bean != null) {
                            if (bean.getCode().equals("200")) {
                                List<ADBean.ADDataBean> dataBean = bean.getData();
                                if (!CommonUtils.isNull(dataBean)) {
                                    String[] images = new String[dataBean.size()];
                                    for (int i = 0; i < dataBean.size(); i++) {
                                        images[i] = dataBean.get(i).getImg();
                                    }
                                    banner.setImages(images);
                                    // The answer may come after the view is gone.
                                    if (imageView != null) {
                                        imageView.setVisibility(View.GONE);
                                    }
                                    banner.setVisibility(View.VISIBLE);
                                }
                            } else if (bean.getCode().equals("302")) {
                                // Item taps are re-enabled before logout, as in the other "302"
                                // paths.
                                Constant.orderingCanItemClick = true;
                                ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                                loginUtil.logout(mActivity);
                            }
                        }

                    }

                }
            });
        } catch (Exception e) {
            // A failure while building the request is only printed, and the default image stays.
            e.printStackTrace();
        }
    }

    /**
     * 按保存的状态恢复听单状态
     */
    private void changeStatus() {
        // Restores listening from the stored flag by repeating the matching push call. Its
        // callback then updates the button text and re-enables it.
        if (SPUtils.getBoolean(Constant.ISLISTENING, false)) {
            setTag(false);
        } else {
            clearTag(false);
        }
    }

    /**
     * 切换听单状态
     */
    private void toggleStatus() {
        // Flips listening: a stored true clears the tag and a stored false registers it. The
        // stored flag only changes in the push callback, and doClick keeps the button disabled
        // until that callback answers.
        if (SPUtils.getBoolean(Constant.ISLISTENING, false)) {
            clearTag(false);
        } else {
            setTag(false);

        }
    }

    /**
     * 设置标签
     */
    private void setTag(boolean done) {
        // setTag(false) asks JPushUtil to register the listening tag, and setTag(true) does
        // nothing, which ends the chain. A result of 0 is treated as success: the flag is stored
        // as true and the button reads stop. On failure with no network it gives up and stores
        // false. With a network it calls setTag(false) again, so retries go on for as long as the
        // call fails and the network reports available.
        if (!done) {
            JPushUtil.setTag(new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {

                    if (startTv != null && startLn != null) {
                        if (i == 0) {
                            startTv.setText("停止\n听单");
                            showOrHideProgress(false);
                            startLn.setEnabled(true);
                            SPUtils.setBoolean(Constant.ISLISTENING, true);
                            setTag(true);
                        } else {
                            boolean isAvailable = NetWorkUtils.checkEnable(BaseApplication.getApplication());
                            if (!isAvailable) {
                                SPUtils.setBoolean(Constant.ISLISTENING, false);
                                startTv.setText("开始\n听单");
                                showOrHideProgress(false);
                                startLn.setEnabled(true);
                                setTag(true);
                            } else {
                                setTag(false);
                            }
                        }
                    } else { ///在后台依然执行设置

                        // With the views reset, only the stored flag is written, so the next
                        // initView still restores the right state.
                        if (i == 0) {
                            SPUtils.setBoolean(Constant.ISLISTENING, true);
                            setTag(true);
                        } else {
                            boolean isAvailable = NetWorkUtils.checkEnable(BaseApplication.getApplication());
                            if (!isAvailable) {
                                SPUtils.setBoolean(Constant.ISLISTENING, false);
                                setTag(true);
                            } else {
                                setTag(false);
                            }
                        }
                    }
                }
            });
        }

    }


    /**
     * 清除标签，停止听单
     *
     * @param done 为true时表示已处理完毕，不再清除
     */
    private void clearTag(boolean done) {

        // Mirror of setTag: clearTag(false) clears the tag and retries while the network is up.
        // clearTag(true) is the stop signal. Clearing offline leaves the stored flag true and shows
        // "stop", because the tag may still be registered.
        if (!done) {
            JPushUtil.clearTag(new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    if (startTv != null && startLn != null) {
                        // A successful clear stores false and puts the button back to its start
                        // text.
                        if (i == 0) {
                            startTv.setText("开始\n听单");
                            SPUtils.setBoolean(Constant.ISLISTENING, false);
                            showOrHideProgress(false);
                            startLn.setEnabled(true);
                            clearTag(true);
                        } else {
                            boolean isAvailable = NetWorkUtils.checkEnable(BaseApplication.getApplication());
                            if (!isAvailable) {
                                SPUtils.setBoolean(Constant.ISLISTENING, true);
                                startTv.setText("停止\n听单");
                                showOrHideProgress(false);
                                startLn.setEnabled(true);
                                clearTag(true);
                            } else {
                                clearTag(false);
                            }
                        }
                    } else { ///在后台依然执行设置，消除Tag
                        // With the views gone, the same outcomes are written to the stored flag
                        // only.
                        if (i == 0) {
                            SPUtils.setBoolean(Constant.ISLISTENING, false);
                            clearTag(true);
                        } else {
                            boolean isAvailable = NetWorkUtils.checkEnable(BaseApplication.getApplication());
                            if (!isAvailable) {
                                SPUtils.setBoolean(Constant.ISLISTENING, true);
                                clearTag(true);
                            } else {
                                clearTag(false);
                            }
                        }

                    }
                }
            });

        }

    }

    public void setData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is set only when the host is a MainActivity. doClick casts mActivity directly
        // and does not use this field.
        if (mActivity instanceof MainActivity) {
            activity = (MainActivity) mActivity;
        }
    }


    /**
     * Re-applies the certification panels whenever a NoyifyBean event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoyifyBean event) {

        //没有认证
        if ("2".equals(SPUtils.getString("driver_auth", "1"))) {
            // Uses the same rule as initView. The null checks cover events that arrive after the
            // view is reset.
            if (agreeShow != null) {
                agreeShow.setVisibility(View.GONE);
            }
            if (noAgreeShow != null) {
                noAgreeShow.setVisibility(View.VISIBLE);
            }
        } else {
            if (agreeShow != null) {
                agreeShow.setVisibility(View.VISIBLE);
            }
            if (noAgreeShow != null) {
                noAgreeShow.setVisibility(View.GONE);
            }
        }
    }

    //当前的页数
    int num = 1;

    /**
     * 获取订单数据列表
     */
    private void obtainOrder() {
        // The default list sets num back to 1, so paging counts from the first page again.
        num = 1;
        // Taps are blocked until this request ends. Every exit path below sets the flag back to
        // true.
        Constant.orderingCanItemClick = false;
        try {
            long utime = CommonUtils.getUnixTime();
            // The body carries uid, sec and the current Unix time, read from preferences again on
            // each call.
            LoginBean bean = new LoginBean(SPUtils.getString("uid", ""), SPUtils.getString("sec", ""), utime + "");

            OkHttpUtil.setJson(mActivity, new Gson().toJson(bean), WebUrl.ORDER + "driverGetUnfinishOrder", new IOAuthCallBack() {
                @Override
                public void onError() {
                    if (orderingListRefresh != null) {
                        if (orderingListRefresh.isRefreshing()) {
                            // The refresh animation is ended on error as well as on response, so a
                            // failed pull-down does not spin forever.
                            orderingListRefresh.finishRefresh();
                        }

                    }
                    ToastUtils.showShortNetworkError();
                    Constant.orderingCanItemClick = true;

                }

                @Override
                public void onResponse(String response) {
                    if (orderingListRefresh != null) {
                        if (orderingListRefresh.isRefreshing()) {
                            orderingListRefresh.finishRefresh();
                        }
                    }
                    if (response == null) {
                        Constant.orderingCanItemClick = true;
                    } else {
                        MainBean bean = new Gson().fromJson(response, MainBean.class);
                        if (bean == null) {
                            Constant.orderingCanItemClick = true;
                        } else {
                            if (bean.getCode().equals("200")) {
                                // The rows are passed to adapter.addData only while the view is
                                // still bound.
                                if (adapter != null && mainLv != null) {
                                    adapter.addData(bean.getData());
                                }
                                Constant.orderingCanItemClick = true;
                            } else if (bean.getCode().equals("302")) {
                                Constant.orderingCanItemClick = true;
                                ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                                loginUtil.logout(mActivity);
                            } else {
                                Constant.orderingCanItemClick = true;
                            }
                        }

                    }
                }
            });
        } catch (Exception e) {
            // A failure while building the request ends the refresh and re-enables taps, just as a
            // network error does.
            e.printStackTrace();
            if (orderingListRefresh != null) {
                if (orderingListRefresh.isRefreshing()) {
                    orderingListRefresh.finishRefresh();
                }
            }
            Constant.orderingCanItemClick = true;

        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every injected field through the generated reset. Callbacks still pending
        // afterwards see null views.
        ButterKnife.reset(this);
    }

    private void getData() {
        // Called from onResume, when the view exists. The null check inside the runnable is still
        // needed because the view may be reset before the posted task runs.
        orderingListRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (orderingListRefresh != null)
                    orderingListRefresh.startRefreshAnimation();
            }
        });
        obtainOrder();

    }

    @Override
    public void onResume() {
        super.onResume();
        setData();
        //没有认证
        if ("2".equals(SPUtils.getString("driver_auth", ""))) {
            // Only a stored "2" hides the order panel. Here a missing value defaults to "", which
            // gives the same outcome as "1".
            if (agreeShow != null) {
                agreeShow.setVisibility(View.GONE);
            }
            if (noAgreeShow != null) {
                noAgreeShow.setVisibility(View.VISIBLE);
            }
        } else {
            if (agreeShow != null) {
                agreeShow.setVisibility(View.VISIBLE);
            }
            if (noAgreeShow != null) {
                noAgreeShow.setVisibility(View.GONE);
            }
        }
        // Each resume reloads the default list with animation, which also sets num back to 1.
        getData();
    }


    boolean isAllDown = false;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Taps are ignored while a list request is in flight. The order id comes from orderList at
        // the tapped position.
        if (Constant.orderingCanItemClick) {
            if (orderList != null) {
                Intent intent = new Intent(mActivity, OrderMessageActivity.class);
                intent.putExtra("order_id", orderList.get(position).getOrder_id());
                startActivity(intent);
            }
        }


    }


    /**
     * @param show 设置显示或者隐藏加载等待
     */
    private void showOrHideProgress(boolean show) {
        // show=true swaps the start text for the spinner, and false swaps it back. Both sides
        // check for null because push and network callbacks call this after the view may be reset.
        if (show) {
            if (startTv != null) {
                startTv.setVisibility(View.GONE);
            }
            if (progressSwitch != null) {
                progressSwitch.setVisibility(View.VISIBLE);
            }
        } else {
            if (progressSwitch != null) {
                progressSwitch.setVisibility(View.GONE);
            }
            if (startTv != null) {
                startTv.setVisibility(View.VISIBLE);
            }
        }

    }

    @OnClick({R.id.getAttestation_btn, R.id.rt_MainMenu, R.id.start_ln})
    public void doClick(View view) {

        switch (view.getId()) {
            case R.id.rt_MainMenu:
                ((MainActivity) mActivity).toggle();
                break;
            case R.id.getAttestation_btn:
                startActivity(new Intent(mActivity, basicMessageActivity.class));
                // Opens basicMessageActivity, then applies ActivityUtils.jump2Next to the host.
                ActivityUtils.jump2Next(mActivity);
                break;
            case R.id.start_ln:
                // The button is disabled and the spinner shown before any check. Each path that
                // ends neither in toggleStatus nor in logout puts both back.
                startLn.setEnabled(false);
                showOrHideProgress(true);
                if (!NetWorkUtils.isNetworkAvailable(mActivity)) {
                    ToastUtils.showToastOnUiThreadLong(mActivity, "当前网络不可用,");
                    startLn.setEnabled(true);
                    showOrHideProgress(false);
                } else {
                    // PayUtils.checkPermission delivers the driver's status as JSON, or null,
                    // which is handled like a failure.
                    PayUtils.checkPermission(mActivity, new IOnSuccess() {
                        @Override
                        public void loadComplete(String result) {
                            if (result == null) {
                                if (startLn != null) {
                                    startLn.setEnabled(true);
                                }
                                showOrHideProgress(false);
                            } else {
                                try {
                                    Driver2Bean b = new Gson().fromJson(result, Driver2Bean.class);
                                    if (b == null) {
                                        if (startLn != null) {
                                            startLn.setEnabled(true);
                                        }
                                        showOrHideProgress(false);
                                    } else {
                                        if (b.getCode().equals("200")) {
                                            // Only driver_auth "1" counts as approved here. Any
                                            // other value shows the under-review notice.
                                            if (b.getData().getDriver_auth().equals("1")) {
                                                if (b.getData().getAuth_money_check().equals("2")) { //如果保证金不够，就提示前往缴纳
                                                    if (startLn != null) {
                                                        startLn.setEnabled(true);
                                                    }
                                                    showOrHideProgress(false);
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                                    builder.setMessage("当前保证金余额不足，是否前往缴纳保证金？");
                                                    // Choosing to go builds the host's ensure dialog
                                                    // through showEnsureAlert, keeps it in ensureAlert
                                                    // and shows it. Cancel only closes this dialog.
                                                    builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            ((MainActivity) mActivity).ensureAlert = ((MainActivity) mActivity).showEnsureAlert();
                                                            ((MainActivity) mActivity).ensureAlert.show();
                                                        }
                                                    });

                                                    builder.setNegativeButton("取消", null);
                                                    builder.create().show();
                                                } else {

                                                    // This is the only path that changes listening. The
                                                    // spinner stays until the push callback answers.
                                                    toggleStatus();

                                                }
                                            } else {
                                                ToastUtils.showToastShort("账号审核中");
                                                if (startLn != null) {
                                                    startLn.setEnabled(true);
                                                }
                                                showOrHideProgress(false);
                                            }
                                        } else {
                                            if (b.getCode().equals("302")) {
                                                // On "302" the button stays disabled and the spinner
                                                // stays shown, since logout follows.
                                                ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                                                loginUtil.logout(mActivity);
                                            } else {
                                                if (startLn != null) {
                                                    startLn.setEnabled(true);
                                                }
                                                showOrHideProgress(false);
                                                ToastUtils.showToastOnUiThreadLong(mActivity, b.getMessage());
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Malformed JSON, or a null code or data field reached through
                                    // getCode() or getData(), throws here and ends the same way as
                                    // a null result.
                                    e.printStackTrace();
                                    if (startLn != null) {
                                        startLn.setEnabled(true);
                                    }
                                    showOrHideProgress(false);
                                }


                            }
                        }
                    });
                }

                break;
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult event) {
        if (orderingListRefresh != null) {
            // Reloads the default list only while the view is bound, since orderingListRefresh is
            // null after reset.
            obtainOrder();
        }

    }


    /**
     * 根据起始地和目的地获得订单信息
     *
     * @param departureAddress
     * @param destinationAddress
     * @param page
     */
    private void searchOrder(String departureAddress, String destinationAddress, final int page) {
        // An empty destination sends no request at all, and a load-more waiting for it ends.
        if (!CommonUtils.isNull(destinationAddress)) {
            // Answers to an earlier query are not added to this one's list.
            final String query = destinationAddress;
            // The query was captured before full-width commas are replaced, so it compares equal
            // to searchDestination. Only the text sent to the server uses ASCII commas.
            destinationAddress = destinationAddress.replaceAll("，", ",");
            if (page == 1) { //如果是第一页，就清除原来的数据
                // Page 1 clears the adapter before the request, so later pages append to a fresh
                // list.
                adapter.removeDataAndChangeData();
            }
            Constant.orderingCanItemClick = false;
            try {
                long utime = CommonUtils.getUnixTime();
                // The body carries uid, sec, the current Unix time, the departure, the
                // comma-normalised destination and the page number.
                SearchOrderBean bean = new SearchOrderBean(SPUtils.getString("uid", ""), SPUtils.getString("sec", ""), utime + "", departureAddress, destinationAddress, page);

                OkHttpUtil.setJson(mActivity, new Gson().toJson(bean), WebUrl.ORDER + "driverSearchOrder", new IOAuthCallBack() {
                    @Override
                    public void onError() {
                        if (orderingListRefresh != null) {
                            if (orderingListRefresh.isRefreshing()) {
                                orderingListRefresh.finishRefresh();
                            }
                            if (orderingListRefresh.isLoadingMore()) {
                                orderingListRefresh.finishRefreshLoadMore();

                            }

                        }
                        // The next load-more asks for the failed page again.
                        if (num == page) {
                            // Worked example: load-more has raised num to 3 and page 3 fails, so
                            // num drops to 2 and the next load-more asks for 3 again. If a new
                            // search set num back to 1 in the meantime, the check leaves it alone.
                            num--;
                        }
                        ToastUtils.showShortNetworkError();
                        Constant.orderingCanItemClick = true;

                    }

                    @Override
                    public void onResponse(String response) {
                        // Both spinners are ended, whichever one started this request.
                        if (orderingListRefresh != null) {
                            if (orderingListRefresh.isRefreshing()) {
                                orderingListRefresh.finishRefresh();
                            }
                            if (orderingListRefresh.isLoadingMore()) {
                                orderingListRefresh.finishRefreshLoadMore();
                            }

                        }
                        if (response == null) {
                            Constant.orderingCanItemClick = true;
                        } else {
                            MainBean bean = new Gson().fromJson(response, MainBean.class);
                            if (bean == null) {
                                Constant.orderingCanItemClick = true;
                            } else {
                                LogUtils.e(bean.toString());
                                if (bean.getCode().equals("200")) {
                                    // Rows are added only while the views exist and the
                                    // destination that was sent still matches the one currently
                                    // typed.
                                    if (adapter != null && mainLv != null && query.equals(searchDestination)) {
                                        List<MainBean.DataBean> data = bean.getData();
                                        // An empty page marks the end of results. Load-more then
                                        // stops sending requests until the destination text
                                        // changes.
                                        if (CommonUtils.isNull(data)) {
                                            ToastUtils.showToastOnUiThreadLong(mActivity, "已成功加载全部");
                                            isAllDown = true;
                                        } else {
                                            adapter.addMoreData(data);
                                            ToastUtils.showToastOnUiThreadLong(mActivity, "加载成功");
                                        }
                                    }
                                    Constant.orderingCanItemClick = true;
                                } else {
                                    Constant.orderingCanItemClick = true;
                                    if (bean.getCode().equals("302")) {
                                        ToastUtils.showToastLong("你的账号已在别的设备登录，你被迫下线了");
                                        loginUtil.logout(mActivity);
                                    }

                                }
                            }

                        }
                    }
                });
            } catch (Exception e) {
                // A failure while building the request ends only a pending load-more and
                // re-enables taps.
                e.printStackTrace();
                if (orderingListRefresh != null) {
                    if (orderingListRefresh.isLoadingMore()) {
                        orderingListRefresh.finishRefreshLoadMore();

                    }
                }
                Constant.orderingCanItemClick = true;

            }
        } else if (orderingListRefresh != null && orderingListRefresh.isLoadingMore()) {
            orderingListRefresh.finishRefreshLoadMore();
        }
    }



}
