/*
 * initView builds a new PwdPage on the hosting activity and returns its root view. The fragment
 * keeps no reference to the page.
 */
package com.peldavan.freightdriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldavan.freightdriver.page.fragment.PwdPage;

public class ChangePwdFrag extends BaseFragment {
        @Override
        public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                return new PwdPage(mActivity).getRootView();
        }
}
