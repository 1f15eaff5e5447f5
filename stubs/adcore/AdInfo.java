// Stand-in for the ad SDK's ad info type (returned by InterstitialAd.getFullScreenContentCallback()); it carries nothing.
package adcore;

public class AdInfo {
}
