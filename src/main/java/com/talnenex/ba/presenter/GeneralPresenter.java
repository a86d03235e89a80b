/*
 * Abstract presenter base that supplies empty loadData hooks, an abstract cache accessor and a
 * helper that resolves a Context from a view controller. attachView and detachView from IPresenter
 * are left to subclasses.
 */
package com.talnenex.ba.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talnenex.ba.view.base.IViewController;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public abstract class GeneralPresenter<T> implements IPresenter {
    /**
     * Public and mutable, and it starts empty; nothing here adds to it, cancels it or clears it.
     */
    public List<Call> calls = new ArrayList<Call>();

    public GeneralPresenter() {
    }

    public void loadData() {
    }

    public void loadData(boolean isRefresh) {
    }

    public abstract T getCacheData();

    /**
     * A support Fragment yields its host activity, which is null while detached. A View yields its
     * own context, and a null or unrecognised controller yields null.
     */
    public Context getContext(IViewController iController) {
        if (iController != null) {
            if (iController instanceof Context) {
                return (Context) iController;
            } else if (iController instanceof Fragment) {
                return ((Fragment) iController).getActivity();
            } else if (iController instanceof Activity) {
                return (Activity) iController;
            } else if (iController instanceof View) {
                return ((View) iController).getContext();
            }
        }
        return null;
    }
}
