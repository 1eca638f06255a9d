/*
 * Holds one ad network entry as parsed from the server list: its platform type, keys, unit ids,
 * weight and port type, plus loader and validity state attached later. The Builder fills the
 * parsed fields, while name, platform class, loader, extra and validity are left to setters.
 * Natural ordering compares weights, so sorting a list puts heavier entries first.
 */
package com.zalvilor.android.adsdk.ads.mediator.platform;

import com.zalvilor.android.adsdk.ads.mediator.ad.AbstractAd;
import com.zalvilor.android.adsdk.ads.mediator.ad.AdLoader;

public class PlatformEntity extends PlatformFinder.BaseEntity implements Comparable {
    private int type;
    private String name;
    private String appKey;
    /**
     * The caller's unit id, copied into every entry parsed from one response.
     */
    private String hawkUnitId;
    private String unitId;
    private int weight;
    private Class platformClass;
    private int portType;
    private Object extra;
    private AdLoader adLoader;
    private AbstractAd adObject;
    /**
     * Stays false until setValid is called.
     */
    private boolean valid;

    @Override
    public int compareTo(Object o) {

        // The cast means comparing against anything but a PlatformEntity throws
        // ClassCastException.
        return compareWeight((PlatformEntity) o);
    }


    public int getWeight() {
        return weight;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }


    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getPortType() {
        return portType;
    }

    public void setPortType(int fuseType) {
        this.portType = fuseType;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    public void setAdLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    public AbstractAd getAdObject() {
        return adObject;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /** Sorts entries by descending weight. */
    public int compareWeight(PlatformEntity algEntity) {
        // For weights 5 and 3, the 5-entry compared with the 3-entry gives 3 - 5 = -2, so it sorts
        // ahead.
        return (algEntity).getWeight() - getWeight();
    }

    public Class getPlatformClass() {
        return platformClass;
    }

    public void setPlatformClass(Class platformClass) {
        this.platformClass = platformClass;
    }


    public String getHawkUnitId() {
        return hawkUnitId;
    }

    public void setHawkUnitId(String hawkUnitId) {
        this.hawkUnitId = hawkUnitId;
    }

    @Override
    public String toString() {
        // Leaves out extra, loader, ad object and validity.
        return "PlatFormAlgEntity{" +
                "id=" + type +
                ", name='" + name + '\'' +
                ", appKey='" + appKey + '\'' +
                ", hawkUnid='" + hawkUnitId + '\'' +
                ", unid='" + unitId + '\'' +
                ", weight=" + weight +
                ", platformClazz=" + platformClass +
                ", portType=" + portType +
                '}';
    }


    /**
     * Every with call writes into the single entity created in the constructor, and build returns
     * that same instance, so reusing a Builder after build changes the object already returned.
     */
    public static class Builder {
        private PlatformEntity entity;

        public Builder() {
            entity = new PlatformEntity();
        }

        public Builder withType(int type) {
            entity.setType(type);
            return this;
        }

        // Sets the entity's app key.
        public Builder withAppKey(String appKey) {
            entity.setAppKey(appKey);
            return this;
        }

        // Sets the entity's unit id.
        public Builder withUnitId(String unitId) {
            entity.setUnitId(unitId);
            return this;
        }

        public Builder withWeight(int weight) {
            entity.setWeight(weight);
            return this;
        }

        public Builder withHawkUnitId(String unitId) {
            entity.setHawkUnitId(unitId);
            return this;
        }


        public Builder withPortType(int fuseType) {
            entity.setPortType(fuseType);
            return this;
        }


        public PlatformEntity build() {
            return entity;
        }
    }

}
