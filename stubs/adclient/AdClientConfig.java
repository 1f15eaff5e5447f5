// Stand-in for the ad SDK's client config flags: every flag reads Boolean.FALSE, so interstitial loads run inline.
package adclient;

public class AdClientConfig {
    private static final AdClientConfig INSTANCE = new AdClientConfig();

    public static AdClientConfig getInstance() {
        return INSTANCE;
    }

    public Object a(Object key) {
        return Boolean.FALSE;
    }
}
