/*
 * Stand-in for Mobile Ads' task that gives one initialisation listener the manager's status (h).
 */
package d.b.b.a.e.a;

import d.b.b.a.a.x.c_2;

public class ym2 implements Runnable {

    private final wm2 settingManager;
    private final c_2 listener;

    public ym2(wm2 settingManager, c_2 listener) {
        this.settingManager = settingManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(settingManager.h);
    }
}
