/*
 * Keeps the host activity from onAttach and takes the view from the subclass's initView. It
 * registers with the default EventBus only when some class between the subclass and this one
 * declares an @Subscribe method. eventRegistered records that this class did the registering, so
 * onDestroyView unregisters only what onCreateView registered, and a re-created view registers
 * again.
 */
package com.peldavan.freightdriver.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 所有 Fragment 的基类: 界面由 initView 提供。子类声明了 @Subscribe 方法时,
 * 在界面存在期间(onCreateView 到 onDestroyView)注册到 EventBus。
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    private boolean eventRegistered;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // isRegistered prevents EventBus from throwing on a second register, e.g. when a subclass
        // registered itself. In that case the flag stays false and unregistering is left to that
        // subclass.
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            eventRegistered = true;
        }
        return view;
    }

    /**
     * 子类的界面
     */
    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (eventRegistered) {
            EventBus.getDefault().unregister(this);
            eventRegistered = false;
        }
    }

    /**
     * 子类是否声明了 @Subscribe 方法(EventBus 不接受没有这种方法的对象)
     */
    private boolean hasSubscriber() {
        // getDeclaredMethods sees only one class, so the loop walks up to BaseFragment to find
        // subscribers declared in intermediate superclasses.
        for (Class<?> c = getClass(); c != BaseFragment.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
