// Stand-in for the ad SDK's load error (a kind of ad error); with no ad network every load ends in one.
package a1;

public class l_2 extends b_2 {
}
