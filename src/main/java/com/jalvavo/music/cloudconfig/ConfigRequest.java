package com.jalvavo.music.cloudconfig;

import com.jalvavo.music.module.awards.AwardsConfig;

import e.b_2;
import e.c.o;
import e.c.s;

/**
 * Each config kind has a live call and a fixed test call. The live calls take a country code or
 * city for the braced path segment.
 */
public interface ConfigRequest {

    @o(a = "20161215/config/config/{country}")
    b_2<CloudConfig> getConfig(@s(a = "country") String countryCode);

    @o(a = "20161215/config/config/test")
    b_2<CloudConfig> getTestConfig();

    @o(a = "20161215/config/update")
    b_2<UpdateConfig> getUpdateConfig();

    @o(a = "20161215/config/update/test")
    b_2<UpdateConfig> getTestUpdateConfig();

    @o(a = "20161215/config/award/{city}")
    b_2<AwardsConfig> getAwardsConfig(@s(a = "city") String city);

    @o(a = "20161215/config/award/test")
    b_2<AwardsConfig> getTestAwardsConfig();

    @o(a = "20161215/config/config_ad/{country}")
    b_2<AdCloudConfig> getAdConfig(@s(a = "country") String countryCode);

    @o(a = "20161215/config/config_ad/test")
    b_2<AdCloudConfig> getTestAdConfig();
}
