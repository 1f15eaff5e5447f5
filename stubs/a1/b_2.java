// Stand-in for the ad SDK's ad error: an error code and a message.
package a1;

public class b_2 {
    public final int code;
    public final String message;

    public b_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
