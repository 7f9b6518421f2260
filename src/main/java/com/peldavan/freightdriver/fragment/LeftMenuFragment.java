/*
 * Hosts the side menu built by LeftMenuFragPage. onAttach takes the toolbar from the MainActivity
 * host, and initView creates the page with it. setData forwards to the page once the page exists,
 * and onDestroy unregisters the page from EventBus.
 */
package com.peldavan.freightdriver.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldavan.freightdriver.activity.MainActivity;
import com.peldavan.freightdriver.page.fragment.LeftMenuFragPage;

import org.greenrobot.eventbus.EventBus;

public class LeftMenuFragment extends BaseFragment {

        private Toolbar toolbar;
        LeftMenuFragPage leftMenuFragPage;
        @Override
        public void onAttach(Context context) {
                super.onAttach(context);
                // This runs after super.onAttach and reads mActivity, so the host must be a
                // MainActivity. Its mainToolbar is captured here, before initView passes it to the
                // page.
                toolbar = ((MainActivity) mActivity).mainToolbar;
        }

        @Override
        public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                leftMenuFragPage  = new LeftMenuFragPage(mActivity, toolbar);
                return  leftMenuFragPage.getRootView();
        }

        public void setData() {
                // Calls that arrive before initView has created the page are dropped, not queued.
                if (leftMenuFragPage == null) {
                        return ;
                }
                leftMenuFragPage.setData();
        }

        /**
         * The page registers itself with EventBus when its view is made; it stops receiving
         * events here.
         */
        @Override
        public void onDestroy() {
                super.onDestroy();
                // The page is null when the view was never created, so there is nothing to
                // unregister.
                if (leftMenuFragPage != null) {
                        EventBus.getDefault().unregister(leftMenuFragPage);
                }
        }
}
