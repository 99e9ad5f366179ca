/*
 * Stand-in for Mobile Ads' InitializationStatus: what an initialisation listener is given. The app
 * reads nothing from it.
 */
package d.b.b.a.a.x;

public interface b_2 {
}
