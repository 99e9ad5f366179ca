/*
 * Stand-in for Mobile Ads' request settings: a copy of what an sm2 collected.
 */
package d.b.b.a.e.a;

import java.util.ArrayList;
import java.util.List;

public class tm2 {

    public final List<String> d;

    public tm2(sm2 builder) {
        this.d = new ArrayList<>(builder.d);
    }
}
