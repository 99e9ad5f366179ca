/*
 * Stand-in for a Mobile Ads flag: a setting with its default value (a).
 */
package d.b.b.a.e.a;

public class x<T> {

    public final T a;

    public x(T a) {
        this.a = a;
    }
}
