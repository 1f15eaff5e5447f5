// Stand-in for the ad SDK's full-screen content callback; a() to e() are empty and c(error) reports a failure to show.
package adcore;

import a1.b_2;

public abstract class FullScreenContentCallback {
    public void a() {
    }

    public void b() {
    }

    public void c(b_2 adError) {
    }

    public void d() {
    }

    public void e() {
    }
}
