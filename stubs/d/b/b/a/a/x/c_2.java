/*
 * Stand-in for Mobile Ads' OnInitializationCompleteListener.
 */
package d.b.b.a.a.x;

public interface c_2 {

    void a(b_2 status);
}
