/*
 * Uses the root view of a PwdPage built on the host activity as this fragment's whole content.
 */
package com.peldavan.freightdriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldavan.freightdriver.page.fragment.PwdPage;

public class PwdFragment extends BaseFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new PwdPage(mActivity).getRootView();
    }
}
