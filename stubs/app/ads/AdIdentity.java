// Stand-in for UltraLad's app.ads.AdIdentity (the com.ultralad ad SDK, not rebuilt): names the ad unit of a request.
package app.ads;

public class AdIdentity {
    private final String adUnitId;
    private boolean active;

    public AdIdentity(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Marks a request made for an ad that is to be shown now. */
    public void setActive(boolean active) {
        this.active = active;
    }
}
