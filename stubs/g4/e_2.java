// Stand-in for the consent SDK's form error; the stand-ins never produce one.
package g4;

public class e_2 {
}
