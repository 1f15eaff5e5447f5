/*
 * Binds the generic load callback to InterstitialAd results and adds no members.
 */
package app.ads;

import adcore.AdLoadCallback;

public abstract class InterstitialLoadCallback extends AdLoadCallback<InterstitialAd>
{
}
