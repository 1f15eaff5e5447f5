// Stand-in for the ad SDK's ad request (built with new AdRequest.a_2().g()); it carries no targeting data.
package adcore;

public class AdRequest {
    /** The data a load hands to the loader; the stand-in has none of its own, so it is the request itself. */
    public Object getRequestData() {
        return this;
    }

    /** Builder. */
    public static class a_2 {
        public AdRequest g() {
            return new AdRequest();
        }
    }
}
