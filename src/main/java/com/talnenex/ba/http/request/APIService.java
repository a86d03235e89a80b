/*
 * Retrofit interface for the app's form-encoded POST endpoints covering account actions,
 * verification codes and content or record lookups. Retrofit creates the implementation, and the
 * base address comes from the Retrofit instance that does so. Each method returns an unexecuted
 * Call that the caller must execute or enqueue, and its body is parsed into ResponseData wrapping
 * the typed payload.
 */
package com.talnenex.ba.http.request;

import com.talnenex.ba.model.BannerModel;
import com.talnenex.ba.model.BreakRulesModel;
import com.talnenex.ba.model.HomeOilModel;
import com.talnenex.ba.model.ResponseData;
import com.talnenex.ba.model.TodayNewsModel;
import com.talnenex.ba.model.UserInfoModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService {
    /*用户登录*/
    @FormUrlEncoded
    @POST("v2/user/login")
    Call<ResponseData<UserInfoModel>> login(@Field("act") int act, @Field("phone") String phone, @Field("password") String password);

    /*注册*/
    @FormUrlEncoded
    @POST("v2/user/register")
    Call<ResponseData<UserInfoModel>> register(@Field("act") int act, @Field("phone") String phone,
                                               @Field("password") String password,
                                               @Field("veriCode") String veriCode,
                                               @Field("custRegType") String regType,
                                               @Field("channel") String channel);
    /*重置密码*/
    @FormUrlEncoded
    @POST("v2/user/forgotPassword")
    Call<ResponseData> resetPw(@Field("act") int act, @Field("phone") String phone,
                               @Field("password") String password,
                               @Field("veriCode") String veriCode);
    /*获取验证码*/
    @FormUrlEncoded
    @POST("v2/user/sendVerifyCode")
    Call<ResponseData<UserInfoModel>> getVeriCode(@Field("act") int act, @Field("phone") String phone,
                                                  @Field("type") String veriCode);

    /*获取轮播图*/
    @FormUrlEncoded
    @POST("v2/other/getBannerList")
    Call<ResponseData<List<BannerModel>>> getBanners(@Field("act") int act,
                                                     @Field("type") int type);

    /*查询今日油价*/
    @FormUrlEncoded
    @POST("v2/ali/todayoil")
    Call<ResponseData<List<HomeOilModel>>> getTodayOils(@Field("act") int act,
                                                        @Field("prov") String prov);

    /*查询今日新闻*/
    @FormUrlEncoded
    @POST("v2/ali/newsList")
    Call<ResponseData<TodayNewsModel>> getTodayNews(@Field("act") int act,
                                                    @Field("channelId") String channelId,
                                                    @Field("channelName") String channelName,
                                                    @Field("needContent") String needContent,
                                                    @Field("needHtml") String needHtml,
                                                    @Field("title") String title,
                                                    @Field("maxResult") int maxResult,
                                                    @Field("page") int page);

    /*查询违章记录*/
    @FormUrlEncoded
    @POST("v2/ali/condition")
    Call<ResponseData<BreakRulesModel>> searchBreakRules(@Field("act") int act,
                                                         @Field("engineno") String engineno,
                                                         @Field("lsprefix") String lsprefix,
                                                         @Field("lsnum") String lsnum,
                                                         @Field("frameno") String frameno,
                                                         @Field("iscity") String iscity,
                                                         @Field("lstype") String lstype);
    /*修改密码*/
    @FormUrlEncoded
    @POST("v2/user/editPassword")
    Call<ResponseData> modifyPw(@Field("custId") String custId, @Field("password") String password,
                               @Field("newPassword") String newPassword);
}
