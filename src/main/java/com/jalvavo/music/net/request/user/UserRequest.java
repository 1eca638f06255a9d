/*
 * Declares Retrofit endpoints for account work: phone, Google and Facebook login, server config
 * and token refresh, profile and income queries, point exchange, phone and email binding, friend
 * invitations and notices. Each method yields a Call of raw ResponseBody for the caller to execute
 * and parse. Login calls send an AccessToken and Country, and most later calls identify the user
 * by HiId and Token. Several paths appear twice, once as a GET with query parameters and once as a
 * form POST.
 */
package com.jalvavo.music.net.request.user;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserRequest {

  @FormUrlEncoded
  @POST("Login/Phone")
  Call<ResponseBody> marniPhoneLogin(@Field("AccessToken") String accessToken, @Field("Country") String country, @Field("Code") String code);

  /**
   * This GET on Login/Phone sends AccessToken and Country as query parameters and has no Code.
   * Code is sent only in the form POST of marniPhoneLogin.
   */
  @GET("Login/Phone")
  Call<ResponseBody> getMarniPhoneCode(@Query("AccessToken") String accessToken, @Query("Country") String country);

  @FormUrlEncoded
  @POST("Login/google")
  Call<ResponseBody> marniGoogleLogin(@Field("AccessToken") String accessToken, @Field("Country") String country);

  @FormUrlEncoded
  @POST("Login/facebook")
  Call<ResponseBody> marniFacebookLogin(@Field("AccessToken") String accessToken, @Field("Country") String country);

  @GET("GetCfg")
  Call<ResponseBody> fetchSeverCfg();

  @GET("TokenRefresh")
  Call<ResponseBody> refreshToken(@Query("HiId") String hiid, @Query("Token") String token);

  @GET("PersonalInfo")
  Call<ResponseBody> getUserInfo(@Query("HiId") String hiId, @Query("Token") String token);

  @GET("Income/Query")
  Call<ResponseBody> getUserPoint(@Query("HiId") String hiId, @Query("Token") String token);

  /**
   * Page and Length are ints sent as decimal query values, so page 2 with length 20 produces
   * Page=2&Length=20.
   */
  @GET("Income/Detail")
  Call<ResponseBody> getScoreHistory(@Query("HiId") String hiId, @Query("Token") String token, @Query("Page") int page, @Query("Length") int length);

  /**
   * Posts the same five fields as the deprecated getExchange, plus AccountType and Account, to the
   * same Income/Exchange path.
   */
  @FormUrlEncoded
  @POST("Income/Exchange")
  Call<ResponseBody> getExchangeV2(@Field("HiId") String hiId, @Field("Token") String token, @Field("ProductId") String productId,
                                   @Field("Contact") String contact, @Field("Type") int type, @Field("AccountType") String accountType, @Field("Account") String account);

  @FormUrlEncoded
  @POST("Income/Exchange")
  @Deprecated
  Call<ResponseBody> getExchange(@Field("HiId") String hiId, @Field("Token") String token, @Field("ProductId") String productId,
                                 @Field("Contact") String contact, @Field("Type") int type);

  /**
   * The GET on Income/Exchange carries only HiId and Token, unlike the two form POSTs above.
   */
  @GET("Income/Exchange")
  Call<ResponseBody> getExchangeCheck(@Query("HiId") String hiId, @Query("Token") String token);

  @GET("Task/BindPhone")
  Call<ResponseBody> getPhoneCode(@Query("HiId") String hiId, @Query("Token") String token, @Query("Phone") String phone);

  /**
   * Date is posted together with the code and phone. getPhoneCode on the same path sends no Date,
   * while getEmailCode does send one.
   */
  @FormUrlEncoded
  @POST("Task/BindPhone")
  Call<ResponseBody> bindPhoneCode(@Field("HiId") String hiId, @Field("Token") String token, @Field("Code") String code,
                                   @Field("Phone") String phone, @Field("Date") String date);

  @GET("Task/BindEmail")
  Call<ResponseBody> getEmailCode(@Query("HiId") String hiId, @Query("Token") String token, @Query("Email") String email, @Query("Date") String date);

  @FormUrlEncoded
  @POST("Task/BindEmail")
  Call<ResponseBody> bindEmailCode(@Field("HiId") String hiId, @Field("Token") String token, @Field("Code") String code,
                                   @Field("Email") String email, @Field("Date") String date);

  @GET("Friends/WakeUpList")
  Call<ResponseBody> getFriendDirect(@Query("HiId") String hiId, @Query("Token") String token);

  @POST("Friends/InvitationList")
  Call<ResponseBody> getFriendsList(@Query("HiId") String hiId, @Query("Token") String token);

  @POST("Friends/InvitationList")
  Call<ResponseBody> getFriendsList(@Query("HiId") String hiId, @Query("Token") String token, @Query("Start") int start, @Query("Length") int length);

  @FormUrlEncoded
  @POST("Friends/Invite")
  Call<ResponseBody> inputInviteCode(@Field("HiId") String hiId, @Field("Token") String token, @Field("InstallCode") String installCode, @Field("Date") String date);

  /**
   * Both notice lists take the same Page and Length pair, unlike the Start offset used by the
   * friends list.
   */
  @GET("Notice/UnReadList")
  Call<ResponseBody> getLettersUnRead(@Query("HiId") String hiId, @Query("Token") String token, @Query("Page") int page, @Query("Length") int length);

  @GET("Notice/AllList")
  Call<ResponseBody> getLettersAll(@Query("HiId") String hiId, @Query("Token") String token, @Query("Page") int page, @Query("Length") int length);

  /**
   * getExchangeLetters and reportExchangeLetters both POST to Income/ExchangeRead and differ only
   * by the ExchangeId query value.
   */
  @POST("Income/ExchangeRead")
  @Deprecated
  Call<ResponseBody> getExchangeLetters(@Query("HiId") String hiId, @Query("Token") String token);

  /**
   * Marking a notice as read is done with a GET, and NoticeId travels in the query string.
   */
  @GET("Notice/Read")
  Call<ResponseBody> reportLettersRead(@Query("HiId") String hiId, @Query("Token") String token, @Query("NoticeId") String noticeId);

  @POST("Income/ExchangeRead")
  @Deprecated
  Call<ResponseBody> reportExchangeLetters(@Query("HiId") String hiId, @Query("Token") String token, @Query("ExchangeId") String exchangeId);
}
