/*
 * Side-menu page of the main screen: it lists menu entries below a user header, and each tap on an
 * entry replaces the fragment in the main content area, adjusts the toolbar and calls the
 * activity's toggle. The host must be a MainActivity, because both constructors cast it to that
 * type. An EmptyGotoPubL event received through EventBus opens the notice board by the same steps
 * as its menu entry. The call entry asks for the phone permission on API 23 and above before
 * dialing.
 */
package com.peldavan.freightdriver.page.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.activity.AboutActivity;
import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.adapter.LeftMenuAdapter;
import com.peldavan.freightdriver.bean.ConmonBean;
import com.peldavan.freightdriver.bean.EmptyGotoPubL;
import com.peldavan.freightdriver.bean.LeftMenuBean;
import com.peldavan.freightdriver.bean.UserInfo;
import com.peldavan.freightdriver.fragment.NotifyColumnFlag;
import com.peldavan.freightdriver.fragment.OrderNoteFrag;
import com.peldavan.freightdriver.fragment.OrderingFrag;
import com.peldavan.freightdriver.fragment.PwdFragment;
import com.peldavan.freightdriver.fragment.UserFrag;
import com.peldavan.freightdriver.global.loginUtil;
import com.peldavan.freightdriver.page.base.NoTitleBasePage;
import com.peldavan.freightdriver.utils.SPUtils;
import com.peldavan.freightdriver.view.BasePageView;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeftMenuFragPage extends NoTitleBasePage implements AdapterView.OnItemClickListener {
    /**
     * Request code sent with the phone-permission request so that its result can be told apart
     * from other requests.
     */
    public final static int permissionCallRequest = 40001;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.tv_about)
    TextView tvAbout;
    @InjectView(R.id.tv_exit)
    TextView tvExit;
    private LeftMenuAdapter adapter;
    private View view;
    /**
     * Menu labels, paired by index with image; the two arrays must stay the same length because
     * the constructors index image with title's indices.
     */
    private String[] title = {"接单", "接单记录", "公告栏","客服电话   0100-12345678", "修改密码"};
    private int[] image = {R.mipmap.ic_order, R.mipmap.ic_notes, R.mipmap.public_area, R.mipmap.ic_head, R.mipmap.ic_pwd};
    /**
     * The same object as mActivity, kept already cast to MainActivity.
     */
    MainActivity activity;
    SimpleDraweeView userIcon;
    TextView name;
    private PwdFragment pwdFragment;
    private OrderingFrag orderingFrag;
    private OrderNoteFrag orderNoteFrag;
    private NotifyColumnFlag notifyColumnFlag;
    private UserFrag userFrag;
    private List<LeftMenuBean> list;
    private UserInfo userInfo;
    private ConmonBean conmonBean;
    private Toolbar toolbar;

    /**
     * Builds one LeftMenuBean per title and image pair. toolbar stays null with this constructor,
     * so onItemClick skips its title-text updates.
     */
    public LeftMenuFragPage(Activity activity) {
        super(activity);
        this.activity = (MainActivity) activity;
        list = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            LeftMenuBean b = new LeftMenuBean(image[i], title[i]);
            list.add(b);
        }
    }
    /**
     * Same as the other constructor, but keeps the toolbar so that tapping an entry can set its
     * title text.
     */
    public LeftMenuFragPage(Activity activity,Toolbar toolbar) {
        super(activity);
        this.activity = (MainActivity) activity;
        list = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            LeftMenuBean b = new LeftMenuBean(image[i], title[i]);
            list.add(b);
        }
        this.toolbar=toolbar;
    }
    /**
     * Nothing is fetched for this page; it always reports SUCCESS.
     */
    @Override
    protected BasePageView.RequestState requestServer() {
        return BasePageView.RequestState.SUCCESS;
    }

    @Override
    protected View createSuccessView() {
        // The layout is inflated and bound once and then reused; ButterKnife fills mListView,
        // tvAbout and tvExit, which addHeadView and initData both need.
        if (view == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.page_leftmenu_frag, null);
            ButterKnife.inject(this, view);
        }
        // The header is added before initData sets the adapter; once it is in place, every list
        // position moves up by one, and the case numbers in onItemClick depend on that.
        addHeadView();
        initData();
        // Registering here lets onEventMainThread receive EmptyGotoPubL events.
        EventBus.getDefault().register(this);
        return view;
    }

    private void addHeadView() {
        // Inflates the header with the avatar and name, fills it from stored values and adds it as
        // the list's first row, position 0.
        View headView = View.inflate(activity, R.layout.leftmenu_head, null);
        userIcon = (SimpleDraweeView) headView.findViewById(R.id.mCir_User);
        name = (TextView) headView.findViewById(R.id.mTv_Name);
        setData();
        mListView.addHeaderView(headView);
    }

    public void setData() {
        // Refreshes the avatar and name from the stored "img" and "nickname" values, with an empty
        // string when nothing is stored; a call made before addHeadView has created both views
        // does nothing.
        if (userIcon != null && name != null) {
            userIcon.setImageURI(SPUtils.getString("img", ""));
            name.setText(SPUtils.getString("nickname", ""));
        }
    }

    private void initData() {
        // The adapter shows the entries built in the constructor, and this page handles item taps
        // itself.
        adapter = new LeftMenuAdapter(mActivity, list);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include the header: 0 is the header, and 1 to 5 match title indices 0 to 4.
        // For example, tapping "公告栏" (title index 2) arrives here as position 3.
        switch (position) {
            // A tap on the header opens the user page with the toolbar hidden.
            case 0:
                ((MainActivity) mActivity).setToolBarDisplay(false);
                // Every tap creates a new fragment, replaces whatever main_content holds, and then
                // calls the activity's toggle.
                userFrag = new UserFrag();
                activity.getSupportFragmentManager().
                        beginTransaction().replace(R.id.main_content, userFrag).commit();
                activity.toggle();
                break;
            // The "接单" entry opens the order-taking page with the toolbar hidden.
            case 1:
                ((MainActivity) mActivity).setToolBarDisplay(false);
                orderingFrag = new OrderingFrag();
                activity.getSupportFragmentManager().
                        beginTransaction().replace(R.id.main_content, orderingFrag).commit();
                activity.toggle();
                break;
            // The "接单记录" entry shows the toolbar and sets its title, if a toolbar was passed in.
            case 2:
                ((MainActivity) mActivity).setToolBarDisplay(true);
                if(toolbar!=null){
                     ((TextView) toolbar.findViewById(R.id.mian_title)).setText("接单记录");
                }
                orderNoteFrag = new OrderNoteFrag();
                activity.getSupportFragmentManager().
                        beginTransaction().replace(R.id.main_content, orderNoteFrag).commit();
                activity.toggle();
                break;
            // The "公告栏" entry runs the same steps as onEventMainThread.
            case 3:
                ((MainActivity) mActivity).setToolBarDisplay(true);
                if(toolbar!=null){
                     ((TextView) toolbar.findViewById(R.id.mian_title)).setText("公告栏");
                }


                notifyColumnFlag = new NotifyColumnFlag();
                activity.getSupportFragmentManager().
                        beginTransaction().replace(R.id.main_content, notifyColumnFlag).commit();
                activity.toggle();
                break;
            // The call entry shows a confirm dialog instead of switching pages, and it does not
            // call toggle.
            case 4:

                AlertDialog.Builder b = new AlertDialog.Builder(mActivity);
                b.setMessage("是否要呼叫客服电话:0100-12345678");
                // The cancel button has no action of its own; the dialog simply closes.
                b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                b.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent dialPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "0100-12345678"));
                        // From API 23 on, CALL_PHONE is a runtime permission. If it has not been
                        // granted, only the permission request is made and no call starts from
                        // this tap.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                PermissionGen.with(mActivity)
                                        .addRequestCode(permissionCallRequest)
                                        .permissions(
                                                Manifest.permission.CALL_PHONE
                                        ).request();
                            } else {
                                mActivity.startActivity(dialPhone);
                            }}else{
                                mActivity.startActivity(dialPhone);
                            }

                    }
                });
                b.show();
                break;
            // The "修改密码" entry opens the password page with the toolbar shown.
            case 5:
                ((MainActivity) mActivity).setToolBarDisplay(true);
                if(toolbar!=null){
                     ((TextView) toolbar.findViewById(R.id.mian_title)).setText("修改密码");
                }

                pwdFragment = new PwdFragment();
                activity.getSupportFragmentManager().
                        beginTransaction().replace(R.id.main_content, pwdFragment).commit();
                activity.toggle();


                break;
            // Any position past the last entry only shows the toolbar.
            default:
                ((MainActivity) mActivity).setToolBarDisplay(true);
                break;
        }
    }

    private void changeTitle(String title) {
        if (this.mActivity != null && this.mActivity instanceof MainActivity) {
            MainActivity activity = (MainActivity) this.mActivity;
        }
    }

    @OnClick({R.id.tv_about, R.id.tv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_about:
                mActivity.startActivity(new Intent(mActivity, AboutActivity.class));//进入关于   跳转关于界面
                break;
            case R.id.tv_exit:
                loginUtil.logout(mActivity);
                break;
        }
    }

    /**
     * Runs on the main thread and opens the notice board in the same way as case 3; the event's
     * content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyGotoPubL order) {
        ((MainActivity) mActivity).setToolBarDisplay(true);
        if(toolbar!=null){
                     ((TextView) toolbar.findViewById(R.id.mian_title)).setText("公告栏");
                }
        notifyColumnFlag = new NotifyColumnFlag();
        activity.getSupportFragmentManager().
                beginTransaction().replace(R.id.main_content, notifyColumnFlag).commit();
        activity.toggle();
    }

}
