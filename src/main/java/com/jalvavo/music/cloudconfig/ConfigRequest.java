/*
 * Retrofit endpoints for remote configuration: app settings, update info, awards and ad config,
 * each a POST with no body. The country and city endpoints substitute their argument into the
 * path, and each has a fixed "test" path as a separate method.
 */
package com.jalvavo.music.cloudconfig;

import com.jalvavo.music.module.awards.AwardsConfig;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ConfigRequest {

    @POST("20161215/config/config/{country}")
    Call<CloudConfig> getConfig(@Path("country") String countryCode);

    @POST("20161215/config/config/test")
    Call<CloudConfig> getTestConfig();

    @POST("20161215/config/update")
    Call<UpdateConfig> getUpdateConfig();

    @POST("20161215/config/update/test")
    Call<UpdateConfig> getTestUpdateConfig();

    @POST("20161215/config/award/{city}")
    Call<AwardsConfig> getAwardsConfig(@Path("city") String city);

    @POST("20161215/config/award/test")
    Call<AwardsConfig> getTestAwardsConfig();

    @POST("20161215/config/config_ad/{country}")
    Call<AdCloudConfig> getAdConfig(@Path("country") String countryCode);

    @POST("20161215/config/config_ad/test")
    Call<AdCloudConfig> getTestAdConfig();
}
