package com.talnenex.ba.view.base;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 抽离需要和presenter 绑定的所有方法
 */
public interface IViewController {
    /**
     * loadview后初始化视图
     */
     void initView();


    /**
     * 初始化请求数据
     */
     void initData();


    /**
     * 根据各种值初始化presenter
     */
     void initPresenter();

    /**
     * @param inflater 视图加载器
     * @return 加载的视图
     */
    @Nullable
    View loadView(LayoutInflater inflater);

    /**
     * @param inflater 视图加载器
     * @param rootView 子类的视图
     * @return 加载的视图
     */
    @Nullable
    View loadView(LayoutInflater inflater, View rootView);

    //=========================网络请求pre共通回调方法 开始===================================
    /**
     * get请求更新视图
     *
     * @param data 统一的JsonObject
     * @param <T>  结果实体
     */
    <T> void updateView(T data);

    /**
     * get请求更新视图
     *
     * @param data 统一的JsonObject
     * @param <T>  结果实体
     * @param tag  请求tag
     */
    <T> void updateViewWithTag(T data, String tag);

    /**
     * get请求更新视图
     *
     * @param data        统一的JsonObject
     * @param <T>         结果实体
     * @param page        请求页码
     * @param tag         父次tag
     * @param isRefresh   刷新还是加载
     * @param hasLoadMore 是否加载更多
     * @param pageSize    每页数量
     */
    <T> void updateViewWithLoadMore(T data, int page, String tag, boolean isRefresh,
                                    boolean hasLoadMore, int pageSize);

    /**
     * get请求更新视图
     *
     * @param data  统一的JsonObject
     * @param <T>   结果实体
     * @param tag   父次tag
     * @param isTop 刷新还是加载
     */
    <T> void updateViewWithLoadMore(T data, boolean isTop, String tag);

    /**
     * 判断页面中有没有数据
     *
     * @return 是否有数据
     */
    boolean hasDataInPage();

    /**
     * 根据页面状态 加载对应loading要展示的隐藏内容内容
     * 子类复写，根据实际需要设置
     *
     * @param viewController 当前presenter对应的视图控制器
     * @param showLoading    是否显示loading状态
     * @param status         Loading状态
     * @param type           Loading回调业务类型
     */
    void onLoadingStatus(IViewController viewController, final boolean showLoading
            , int status, int type);

    /**
     * 根据页面状态 加载对应loading要展示的隐藏内容内容
     * 子类复写，根据实际需要设置
     *
     * @param viewController 当前presenter对应的视图控制器
     * @param showLoading    是否显示loading状态
     * @param status         Loading状态
     * @param type           Loading回调业务类型
     * @param result         Loading状态
     */
    void onLoadingStatus(IViewController viewController, final boolean showLoading
            , int status, int type, String result);

    /**
     * 根据页面状态 加载对应loading要展示的隐藏内容内容
     * 子类复写，根据实际需要设置
     *
     * @param viewController 当前presenter对应的视图控制器
     * @param showLoading    是否显示loading状态
     * @param status         Loading状态
     * @param type           Loading回调业务类型
     * @param result         Loading状态
     * @param isInstanceShow 是否是即使显示
     */
    void onLoadingStatus(IViewController viewController, final boolean showLoading
            , final int status, int type, String result, boolean isInstanceShow);

    /**
     * 根据页面状态 加载对应loading要展示的隐藏内容内容
     * 子类复写，根据实际需要设置
     *
     * @param viewController 当前presenter对应的视图控制器
     * @param showLoading    是否显示loading状态
     * @param status         Loading状态
     * @param type           Loading回调业务类型
     * @param result         Loading状态
     * @param isInstanceShow 是否是即使显示
     * @param isOutTouch     是否能外部点击
     */
    void onLoadingStatus(IViewController viewController, final boolean showLoading
            , final int status, int type, String result, boolean isInstanceShow, boolean isOutTouch);

    /**
     * 恢复默认的进度条
     */
    void hideLoading();

    /**
     * 显示进度条
     */
    void showLoading();

    /**
     * 根据返回的数据分页，
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
     void handlerByPage(int pageIndex, int pageSize);

    /**
     * 根据返回的数据分页，
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     * @param tag       请求tag
     */
     void handlerByPage(int pageIndex, int pageSize, String tag);

    /**
     * 根据返回的数据分页，
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     * @param isTop     刷新还是加载
     */
     void handlerByPage(int pageIndex, int pageSize,boolean isTop);

    /**
     * 根据返回的数据分页，
     *
     * @param pageIndex   页码
     * @param pageSize    每页数量
     * @param isTop       刷新还是加载
     * @param hasLoadMore 是否加载更多
     */
     void handlerByPage(int pageIndex, int pageSize, boolean isTop,boolean hasLoadMore);

    //=========================网络请求pre共通回调方法 完结===================================

}
