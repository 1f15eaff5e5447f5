// Stand-in for the Play services API exception with which sign-in fails.
package f2;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
