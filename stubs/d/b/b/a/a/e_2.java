/*
 * Stand-in for Mobile Ads' AdRequest: builder a collects the settings in an sm2, and the request
 * keeps them as a tm2.
 */
package d.b.b.a.a;

import d.b.b.a.e.a.sm2;
import d.b.b.a.e.a.tm2;

public class e_2 {

    public final tm2 a;

    public e_2(a builder) {
        this.a = new tm2(builder.a);
    }

    public static class a {

        public final sm2 a = new sm2();
    }
}
