/*
 * Stand-in for Mobile Ads' client singleton (j); f reads flags, which are their defaults here.
 */
package d.b.b.a.e.a;

public class ik2 {

    public static final ik2 j = new ik2();

    public final FlagReader f = new FlagReader();

    public static class FlagReader {

        public <T> T a(x<T> flag) {
            return flag.a;
        }
    }
}
