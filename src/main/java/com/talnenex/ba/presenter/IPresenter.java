/*
 * Presenter contract for binding a view controller, loading data and releasing the view.
 */
package com.talnenex.ba.presenter;

import com.talnenex.ba.view.base.IViewController;

public interface IPresenter {
    void loadData();

    void attachView(IViewController viewController);

    void detachView();
}
