/*
 * Stand-in for Mobile Ads' mediation adapter creator, handed to the service; there are no adapters.
 */
package d.b.b.a.e.a;

public class ya {
}
