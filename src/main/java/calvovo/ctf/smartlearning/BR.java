/*
 * Holds a single public int constant, _all, whose value is zero.
 */
package calvovo.ctf.smartlearning;

public class BR {
  public static final int _all = 0;
}
