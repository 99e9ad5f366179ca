/*
 * Stand-in for Mobile Ads' request settings builder: d lists the test device ids.
 */
package d.b.b.a.e.a;

import java.util.ArrayList;
import java.util.List;

public class sm2 {

    public final List<String> d = new ArrayList<>();
}
