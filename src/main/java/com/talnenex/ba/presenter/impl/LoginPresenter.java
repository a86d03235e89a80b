/*
 * Handles account actions against the user service: login, requesting a verification code,
 * registration, password reset and changing the login password. attachView must run first, because
 * it stores the view, derives the Context and builds mService, which every action uses. Each
 * action checks connectivity, and most of them first post a DATA_LOADING status with a message.
 * The action then registers its Retrofit call with CallManager and enqueues it. The callback
 * reports the outcome through onLoadingStatus with a message string, and on success it also passes
 * the result to updateView or updateViewWithTag. For login, registration, password reset and
 * password change, a failing return code goes to HandleRetCode.handler, while getVeriCode builds
 * its own message.
 */
package com.talnenex.ba.presenter.impl;

import android.content.Context;

import com.talnenex.ba.R;
import com.talnenex.ba.cache.preference.EntityCache;
import com.talnenex.ba.cache.preference.Session;
import com.talnenex.ba.constant.CodeStatus;
import com.talnenex.ba.constant.ReturnCode;
import com.talnenex.ba.http.BaseCallback;
import com.talnenex.ba.http.CallManager;
import com.talnenex.ba.http.HandleRetCode;
import com.talnenex.ba.http.Http;
import com.talnenex.ba.http.request.APIService;
import com.talnenex.ba.model.ResponseData;
import com.talnenex.ba.model.UserInfoModel;
import com.talnenex.ba.presenter.GeneralPresenter;
import com.talnenex.ba.utils.NetUtils;
import com.talnenex.ba.view.base.IViewController;

import retrofit2.Call;
import retrofit2.Response;

public class LoginPresenter extends GeneralPresenter {

    private IViewController mView;

    private Context mContext;

    /**
     * Built in attachView from Http.getUserService and null until then.
     */
    private APIService mService;

    private EntityCache<UserInfoModel> mUserInfoCache;

    @Override
    public void attachView(IViewController view) {
        this.mView = view;
        mContext = getContext(view);
        mUserInfoCache = new EntityCache<>(mContext, UserInfoModel.class);
        mService = Http.getUserService(mContext);
    }

    @Override
    public void detachView() {

    }

    @Override
    public Object getCacheData() {
        return null;
    }

    /**
     * A login counts only when the reply succeeds over HTTP, carries ReturnCode.SUCCESS and has
     * non-null data. The user model is then handed to updateView right after the login_success
     * status.
     */
    public void login(String mPhone, String mpw) {
        if (!NetUtils.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_NET,
                    CodeStatus.Gegeneral.ERROR_NET, mContext.getString(R.string.no_net_work));
        } else {
            mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.DATA_LOADING,
                    CodeStatus.Gegeneral.DATA_LOADING, mContext.getString(R.string.login_loading));
            // The phone number and password are sent as given, and nothing is checked here.
            Call<ResponseData<UserInfoModel>> call = mService.login(1003, mPhone, mpw);
            CallManager.add(call);
            call.enqueue(new BaseCallback<ResponseData<UserInfoModel>>() {
                @Override
                public void onResponse(Call<ResponseData<UserInfoModel>> call, Response<ResponseData<UserInfoModel>> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        ResponseData<UserInfoModel> res = response.body();
                        if (res.getRet() == ReturnCode.SUCCESS) {
                            UserInfoModel userModel = res.getData();
                            if (userModel != null) {
                                mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.DATA_SUCCESS_FULL,
                                        CodeStatus.Gegeneral.DATA_SUCCESS_FULL,
                                        mContext.getString(R.string.login_success));
                                mView.updateView(userModel);
                            } else {
                                mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_DATA,
                                        CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.login_fail));
                            }
                        } else {
                            // For a failing return code, this presenter makes no onLoadingStatus
                            // call itself and passes login_fail to HandleRetCode.handler.
                            HandleRetCode.handler(mContext, res, true, mContext.getString(R.string.login_fail));
                        }
                    } else {
                        mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_DATA,
                                CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.login_fail));
                    }
                }

                @Override
                public void onFailure(Call<ResponseData<UserInfoModel>> call, Throwable t) {
                    super.onFailure(call, t);
                    // Exceptions and transport errors are reported with the same ERROR_DATA status
                    // and login_fail message as an HTTP error.
                    mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_DATA,
                            CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.login_fail));
                }
            });
        }
    }

    /**
     * Unlike login, registration and the password actions, no DATA_LOADING status is shown before
     * this request, and every result is reported with true as the second argument. The type string
     * goes to the service unchanged.
     */
    public void getVeriCode(String mPhone, String type) {
        if (!NetUtils.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_NET,
                    CodeStatus.Gegeneral.ERROR_NET, mContext.getString(R.string.no_net_work));
        } else {
            Call<ResponseData<UserInfoModel>> call = mService.getVeriCode(1003, mPhone, type);
            CallManager.add(call);
            call.enqueue(new BaseCallback<ResponseData<UserInfoModel>>() {
                @Override
                public void onResponse(Call<ResponseData<UserInfoModel>> call, Response<ResponseData<UserInfoModel>> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        ResponseData<UserInfoModel> res = response.body();
                        if (res.getRet() == ReturnCode.SUCCESS) {
                            UserInfoModel userModel = res.getData();
                            // Success still requires non-null data, even though the model is not
                            // passed on; null data is reported as get_code_error.
                            if (userModel != null) {
                                mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.DATA_SUCCESS_FULL,
                                        CodeStatus.Gegeneral.DATA_SUCCESS_FULL, "");
                            } else {
                                mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                                        CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.get_code_error));
                            }
                        } else {
                            String msg;
                            // Only FAIL_REMIND_1 shows the server's own text from getMsg, and
                            // every other failing return code falls back to the get_code_error
                            // string.
                            if (res.getRet() == ReturnCode.FAIL_REMIND_1) {
                                msg = res.getMsg();
                            } else {
                                msg = mContext.getString(R.string.get_code_error);
                            }
                            mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                                    CodeStatus.Gegeneral.ERROR_DATA, msg);
                        }
                    } else {
                        mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                                CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.get_code_error));
                    }
                }

                @Override
                public void onFailure(Call<ResponseData<UserInfoModel>> call, Throwable t) {
                    super.onFailure(call, t);
                    mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                            CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.get_code_error));
                }
            });
        }
    }

    /**
     * On success, this records the login way in Session, reports register_success and hands the
     * new user model to updateView. Null data or an HTTP error reports register_fail.
     */
    public void registerUser(final String phone, String password, String veriCode) {
        if (!NetUtils.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_NET,
                    CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.no_net_work));
        } else {
            mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.DATA_LOADING,
                    CodeStatus.Gegeneral.DATA_LOADING, mContext.getString(R.string.register_loading));
            // The phone number, password and verification code are sent as given, and the last two
            // arguments are fixed.
            Call<ResponseData<UserInfoModel>> call = mService.register(1002, phone, password, veriCode, "1", "");
            CallManager.add(call);
            call.enqueue(new BaseCallback<ResponseData<UserInfoModel>>() {
                @Override
                public void onResponse(Call<ResponseData<UserInfoModel>> call, Response<ResponseData<UserInfoModel>> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        ResponseData<UserInfoModel> res = response.body();
                        if (res.getRet() == ReturnCode.SUCCESS) {
                            UserInfoModel user = res.getData();
                            if (user != null) {
                                // Set before the view is notified, so code run from updateView
                                // already sees the new login way in Session.
                                Session.setLoginWay(4);
                                mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.DATA_SUCCESS_FULL,
                                        CodeStatus.Gegeneral.DATA_SUCCESS_FULL,
                                        mContext.getString(R.string.register_success));
                                mView.updateView(user);
                            } else {
                                mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_DATA,
                                        CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.register_fail));
                            }
                        } else {
                            HandleRetCode.handler(mContext, res, true, mContext.getString(R.string.register_fail));
                        }
                    } else {
                        mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_DATA,
                                CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.register_fail));
                    }
                }

                @Override
                public void onFailure(Call<ResponseData<UserInfoModel>> call, Throwable t) {
                    super.onFailure(call, t);
                    mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_DATA,
                            CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.register_fail));
                }
            });
        }
    }

    /**
     * The reply is read as a raw ResponseData, because only its return code is checked. On
     * success, updateView receives that code rather than a model.
     */
    public void forgotPw(String phone, String password, String veriCode) {
        if (!NetUtils.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_NET,
                    CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.no_net_work));
        } else {
            mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.DATA_LOADING,
                    CodeStatus.Gegeneral.DATA_LOADING, mContext.getString(R.string.reset_pw_loading));
            Call<ResponseData> call = mService.resetPw(1002, phone, password, veriCode);
            CallManager.add(call);
            call.enqueue(new BaseCallback<ResponseData>() {
                @Override
                public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        ResponseData res = response.body();
                        if (res.getRet() == ReturnCode.SUCCESS) {
                            mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.DATA_SUCCESS_FULL,
                                    CodeStatus.Gegeneral.DATA_SUCCESS_FULL,
                                    mContext.getString(R.string.modify_pw_success));
                            // The value passed always equals ReturnCode.SUCCESS, since this branch
                            // is entered only when getRet() matched it.
                            mView.updateView(res.getRet());
                        } else {
                            HandleRetCode.handler(mContext, res, true, mContext.getString(R.string.reset_pw_fail));
                        }
                    } else {
                        mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_DATA,
                                CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.reset_pw_fail));
                    }
                }

                @Override
                public void onFailure(Call<ResponseData> call, Throwable t) {
                    super.onFailure(call, t);
                    mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_DATA,
                            CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.reset_pw_fail));
                }
            });
        }
    }

    /**
     * Changes the password of the user whose id Session.getUserId returns, so a user id must
     * already be in Session when this is called.
     */
    public void modifyLoginPw(String oldPw, String newPw) {
        if (!NetUtils.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_NET,
                    CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.no_net_work));
        } else {
            mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.DATA_LOADING,
                    CodeStatus.Gegeneral.DATA_LOADING, mContext.getString(R.string.modify_login_loading));
            Call<ResponseData> call = mService.modifyPw(Session.getUserId(), oldPw, newPw);
            CallManager.add(call);
            call.enqueue(new BaseCallback<ResponseData>() {
                @Override
                public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        ResponseData res = response.body();
                        if (res.getRet() == ReturnCode.SUCCESS) {
                            mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.DATA_SUCCESS_FULL,
                                    CodeStatus.Gegeneral.DATA_SUCCESS_FULL,
                                    mContext.getString(R.string.modify_login_pw_success));
                            // The tag "modify_login_pw" lets the view tell this result apart from
                            // other updateViewWithTag payloads, and the payload is the success
                            // return code.
                            mView.updateViewWithTag(res.getRet(), "modify_login_pw");
                        } else {
                            HandleRetCode.handler(mContext, res, true, mContext.getString(R.string.modify_login_pw_fail));
                        }
                    } else {
                        mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_DATA,
                                CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.modify_login_pw_fail));
                    }
                }

                @Override
                public void onFailure(Call<ResponseData> call, Throwable t) {
                    super.onFailure(call, t);
                    // A transport failure is reported with ERROR_DATA and the modify_login_pw_fail
                    // message, just like an HTTP error.
                    mView.onLoadingStatus(mView, false, CodeStatus.Gegeneral.ERROR_DATA,
                            CodeStatus.Gegeneral.ERROR_DATA, mContext.getString(R.string.modify_login_pw_fail));
                }
            });
        }
    }
}
