/*
 * Declares Retrofit endpoints for credit tasks: reading reward configuration, and reporting task
 * actions such as check-in, sharing, watching video, listening and friend wake-ups. Every method
 * returns an unexecuted Call carrying the raw ResponseBody, so the caller chooses synchronous or
 * asynchronous execution and parses the body itself. Most calls identify the user by a HiId plus
 * Token pair.
 */
package com.jalvavo.music.net.request.user;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TaskRequest {

  /**
   * The config endpoints send no form fields. The only variable part among them is a path segment,
   * as in getStores below.
   */
  @POST("20161215/config/credit_strategy/default")
  Call<ResponseBody> getTasks();

  @POST("20161215/config/credit_strategy/test")
  Call<ResponseBody> getTasksTest();

  /**
   * Retrofit substitutes city into the path and percent-encodes it, so a slash inside city is
   * encoded instead of adding a segment.
   */
  @POST("20161215/config/award/{city}")
  @Deprecated
  Call<ResponseBody> getStores(@Path("city") String city);

  @FormUrlEncoded
  @POST("Task/CheckIn")
  Call<ResponseBody> checkIn(@Field("HiId") String hiId, @Field("Token") String token);

  /**
   * Posts to the same endpoint as checkIn but adds a Date form field, so the two calls differ only
   * in their request body.
   */
  @FormUrlEncoded
  @POST("Task/CheckIn")
  Call<ResponseBody> checkInTest(@Field("HiId") String hiId, @Field("Token") String token, @Field("Date") String date);

  @FormUrlEncoded
  @POST("Task/NewbieGuide")
  Call<ResponseBody> addGuidePoints(@Field("HiId") String hiId, @Field("Token") String token);

  /**
   * This POST and the GET in checkPeriodicGold share the Task/GoldTimer path, and the HTTP method
   * tells them apart. The GET sends HiId and Token in the query string instead of a form body.
   */
  @FormUrlEncoded
  @POST("Task/GoldTimer")
  Call<ResponseBody> addPeriodicGold(@Field("HiId") String hiId, @Field("Token") String token);

  @GET("Task/GoldTimer")
  Call<ResponseBody> checkPeriodicGold(@Query("HiId") String hiId, @Query("Token") String token);

  @FormUrlEncoded
  @POST("Task/ExcitingVideo")
  Call<ResponseBody> excitingVideo(@Field("HiId") String hiId, @Field("Token") String token);

  /**
   * Counts is an int form field, which Retrofit sends as its decimal text, so 3 becomes Counts=3.
   */
  @FormUrlEncoded
  @POST("Task/ListenMusicVideo")
  Call<ResponseBody> listenMusic(@Field("HiId") String hiId, @Field("Token") String token, @Field("Counts") int counts);

  @FormUrlEncoded
  @POST("Task/NotificationRead")
  Call<ResponseBody> notificationRead(@Field("HiId") String hiId, @Field("Token") String token);

  @FormUrlEncoded
  @POST("Task/ShareApp")
  Call<ResponseBody> shareApp(@Field("HiId") String hiId, @Field("Token") String token);

  @FormUrlEncoded
  @POST("Task/ShareApp")
  Call<ResponseBody> shareAppTest(@Field("HiId") String hiId, @Field("Token") String token, @Field("Date") String date);

  @FormUrlEncoded
  @POST("Task/ShareContent")
  Call<ResponseBody> shareContent(@Field("HiId") String hiId, @Field("Token") String token);

  @FormUrlEncoded
  @POST("Task/ShareIncome")
  Call<ResponseBody> shareIncome(@Field("HiId") String hiId, @Field("Token") String token);

  /**
   * Only this WakeUp call carries SubId, a second id besides the caller's HiId. verifyWakeUpPost
   * sends a Key string instead, which the caller must supply.
   */
  @FormUrlEncoded
  @POST("Friends/WakeUp/Click")
  Call<ResponseBody> getWakeUpKey(@Field("HiId") String hiId, @Field("SubId") String id, @Field("Token") String token, @Field("Date") String date);

  @FormUrlEncoded
  @POST("Friends/WakeUp/GetCoins")
  Call<ResponseBody> verifyWakeUpPost(@Field("HiId") String hiId, @Field("Token") String token, @Field("Key") String key, @Field("Date") String date);

  /**
   * subPath is percent-encoded as a single segment, so a slash in it does not add a level. The
   * commodity/{city} path has its own method, getCommodityByCity.
   */
  @POST("20161215/config/{subPath}")
  @Deprecated
  Call<ResponseBody> getCommodityBySubPath(@Path("subPath") String subPath);

  @POST("20161215/config/commodity/{city}")
  @Deprecated
  Call<ResponseBody> getCommodityByCity(@Path("city") String city);
}
