// Stand-in for the consent SDK's request parameters (built with new d_2.a_2().b(false).a()).
package g4;

public class d_2 {
    /** Builder. */
    public static class a_2 {
        /** Sets the under-age-of-consent tag. */
        public a_2 b(boolean underAgeOfConsent) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
