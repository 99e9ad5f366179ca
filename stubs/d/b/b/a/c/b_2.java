/*
 * Stand-in for Mobile Ads' ObjectWrapper: wraps an object (a) to hand it to the service.
 */
package d.b.b.a.c;

public class b_2<T> {

    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
