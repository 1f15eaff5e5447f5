// Stand-in for the ad SDK's ad error.
package a1;

public class b_2 {
}
