/*
 * Stand-in for Mobile Ads' initialisation status of a settings manager. The app reads nothing from
 * it.
 */
package d.b.b.a.e.a;

import d.b.b.a.a.x.b_2;

public class bn2 implements b_2 {

    public bn2(wm2 settingManager) {
    }
}
