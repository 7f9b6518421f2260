/*
 * Hosts two order lists, unfinished and finished, as tabs switched by a pair of radio buttons.
 * initView binds the views, styles the unfinished tab as selected, creates both child fragments
 * and adds them into this fragment's frame through the activity's support FragmentManager, then
 * shows the first one. A tab change restyles both buttons and calls showFragment, which hides
 * every child and shows the chosen one. Each onResume asks both children to fetch their data
 * again.
 */
package com.peldavan.freightdriver.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peldavan.freightdriver.R;
import com.peldavan.freightdriver.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderNoteFrag extends BaseFragment implements RadioGroup.OnCheckedChangeListener{


    @InjectView(R.id.order_unfinished)
    RadioButton orderUnfinished;
    @InjectView(R.id.order_accomplish)
    RadioButton orderAccomplish;
    @InjectView(R.id.just_for_monitor)
    RadioGroup monitor;
    @InjectView(R.id.order_list_content)
    FrameLayout listContent;

    ColorStateList defaultColor;
    ColorStateList unselectedColor;
    FragmentManager fm;
    MainActivity mainActivity;
    public boolean flag_check_who = false;

    UnFinishOrderFrag unFinishOrderFrag;
    FinishOrderFrag finishOrderFrag;
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to be a MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity) mActivity;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.flag_order_note, null);
        ButterKnife.inject(this, view);

        defaultColor = getResources().getColorStateList(R.color.colorPrimaryDark);
        unselectedColor = getResources().getColorStateList(R.color.color3);

        // The selected tab gets colorPrimaryDark text on a transparent background, and the other
        // tab gets white text on translucent black. This matches the start state, where the
        // unfinished tab is selected.
        orderUnfinished.setBackgroundColor(Color.TRANSPARENT);
        orderUnfinished.setTextColor(defaultColor);
        orderAccomplish.setBackgroundColor(Color.parseColor("#55000000"));
        orderAccomplish.setTextColor(Color.WHITE);

        monitor.setOnCheckedChangeListener(this);

        unFinishOrderFrag = new UnFinishOrderFrag();
        finishOrderFrag = new FinishOrderFrag();

        // List order fixes the positions used by showFragment and the tags "0" and "1" given in
        // initFragment. A recreated view starts the list again with the new instances.
        fragments.clear();
        fragments.add(unFinishOrderFrag);
        fragments.add(finishOrderFrag);
        // The children go into the activity's manager rather than a child manager, even though
        // their container lives in this fragment's view.
        fm = mainActivity.getSupportFragmentManager();
        initFragment();
        showFragment(0);

        return view;
    }
    public void initFragment() {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            ft.add(R.id.order_list_content, fragments.get(i), String.valueOf(i));
        }
        ft.commit();
    }

    /**
     * The hide and the show are two commits that run in order, so every child is hidden first and
     * only the chosen one ends up visible. A position other than 0 or 1 throws
     * IndexOutOfBoundsException from fragments.get after the hide is already committed.
     */
    public void showFragment(int position) {
        hideFragments();
        Fragment fragment = fragments.get(position);
        FragmentTransaction ft = fm.beginTransaction();
        ft.show(fragment);
        ft.commit();
    }

    public void hideFragments() {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both children reload on every resume of this fragment, including the first one after
        // initView.
        unFinishOrderFrag.getData();
        finishOrderFrag.getData();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: checking order_accomplish gives the unfinished button white text on translucent
        // black and the finished button colorPrimaryDark on transparent, then shows position 1,
        // the FinishOrderFrag. Any other id changes nothing. The null checks cover a change that
        // arrives after the views were unbound.
        switch (checkedId){
            case R.id.order_unfinished:
                if(orderUnfinished != null){
                    orderUnfinished.setBackgroundColor(Color.TRANSPARENT);
                    orderUnfinished.setBackgroundColor(Color.TRANSPARENT);
                    orderUnfinished.setTextColor(defaultColor);
                }
                if(orderAccomplish != null){
                    orderAccomplish.setBackgroundColor(Color.parseColor("#55000000"));
                    orderAccomplish.setTextColor(Color.WHITE);
                }
                showFragment(0);
                break;
            case R.id.order_accomplish:
                if(orderUnfinished != null){
                    orderUnfinished.setBackgroundColor(Color.parseColor("#55000000"));
                    orderUnfinished.setTextColor(Color.WHITE);
                }
                if(orderAccomplish != null){
                    orderAccomplish.setBackgroundColor(Color.TRANSPARENT);
                    orderAccomplish.setTextColor(defaultColor);
                }
                showFragment(1);
                break;
        }
    }
}
