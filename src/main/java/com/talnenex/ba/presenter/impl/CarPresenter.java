/*
 * Looks up traffic break-rule records for a vehicle, using a plate prefix, a plate number and a
 * frame number, and reports the result to an attached view. attachView must run first, because it
 * stores the view, derives the Context from it and builds the service that searchCarInfo uses. A
 * search checks connectivity and shows a loading status. It then registers the Retrofit call with
 * CallManager and enqueues it. The callback turns each outcome into a single status for the view,
 * and on success it also passes the model to updateView.
 */
package com.talnenex.ba.presenter.impl;

import android.content.Context;

import com.talnenex.ba.R;
import com.talnenex.ba.constant.CodeStatus;
import com.talnenex.ba.constant.ReturnCode;
import com.talnenex.ba.http.BaseCallback;
import com.talnenex.ba.http.CallManager;
import com.talnenex.ba.http.HandleRetCode;
import com.talnenex.ba.http.Http;
import com.talnenex.ba.http.request.APIService;
import com.talnenex.ba.model.BreakRulesModel;
import com.talnenex.ba.model.ResponseData;
import com.talnenex.ba.presenter.GeneralPresenter;
import com.talnenex.ba.utils.NetUtils;
import com.talnenex.ba.view.base.IViewController;

import retrofit2.Call;
import retrofit2.Response;

public class CarPresenter extends GeneralPresenter {
    /**
     * Built in attachView from Http.getCircleService and null until then, so searchCarInfo must
     * not run before attachView.
     */
    private APIService mCircleService;

    private Context mContext;

    private IViewController mView;

    @Override
    public void attachView(IViewController view) {
        this.mView = view;
        mContext = getContext(view);
        mCircleService = Http.getCircleService(mContext);
    }

    @Override
    public void detachView() {
    }

    @Override
    public Object getCacheData() {
        return null;
    }

    /**
     * Only a reply that succeeds over HTTP, carries ReturnCode.SUCCESS and has non-null data
     * reaches updateView. Every other outcome ends in a status with the search_fail message,
     * except a failing return code, which goes to HandleRetCode.handler.
     */
    public void searchCarInfo(String lsprefix, String lsnum, String frameno) {
        if (!NetUtils.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_NET,
                    CodeStatus.Gegeneral.ERROR_NET, mContext.getString(R.string.no_net_work));
        } else {
            mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.DATA_LOADING,
                    CodeStatus.Gegeneral.DATA_LOADING, mContext.getString(R.string.search_loading));
            // The caller's three values fill the middle arguments in the order prefix, number,
            // frame number, and the remaining text arguments are sent as empty strings.
            Call<ResponseData<BreakRulesModel>> call = mCircleService.searchBreakRules(2002, "", lsprefix, lsnum, frameno, "", "");
            CallManager.add(call);
            call.enqueue(new BaseCallback<ResponseData<BreakRulesModel>>() {
                @Override
                public void onResponse(Call<ResponseData<BreakRulesModel>> call, Response<ResponseData<BreakRulesModel>> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        ResponseData<BreakRulesModel> res = response.body();
                        if (res.getRet() == ReturnCode.SUCCESS) {
                            BreakRulesModel rules = res.getData();
                            if (rules != null) {
                                mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.DATA_SUCCESS_FULL,
                                        CodeStatus.Gegeneral.DATA_SUCCESS_FULL, "");
                                mView.updateView(rules);
                            } else {
                                mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_DATA,
                                        CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.search_fail));
                            }
                        } else {
                            // Unlike every other outcome of this search, this branch makes no
                            // onLoadingStatus call of its own.
                            HandleRetCode.handler(mContext, res, true, mContext.getString(R.string.search_fail));
                        }
                    } else {
                        mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_DATA,
                                CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.search_fail));
                    }
                }

                @Override
                public void onFailure(Call<ResponseData<BreakRulesModel>> call, Throwable t) {
                    super.onFailure(call, t);
                    // Transport errors and exceptions raised while the call runs get the same
                    // ERROR_DATA status as an HTTP error, and only the offline check reports
                    // ERROR_NET.
                    mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_DATA,
                            CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.search_fail));
                }
            });
        }
    }
}
