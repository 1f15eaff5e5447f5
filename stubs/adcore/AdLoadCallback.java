// Stand-in for the ad SDK's load callback: a(error) on a failed load, b(ad) on a loaded ad; both do nothing unless overridden.
package adcore;

import a1.l_2;

public abstract class AdLoadCallback<T> {
    public void a(l_2 loadAdError) {
    }

    public void b(T ad) {
    }
}
