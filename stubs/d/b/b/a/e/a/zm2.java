/*
 * Stand-in for Mobile Ads' initialisation task, which the service runs: it marks the manager
 * initialised and gives every queued listener the status. Nothing needs the context offline.
 */
package d.b.b.a.e.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import d.b.b.a.a.x.c_2;

public class zm2 implements Runnable {

    private final wm2 settingManager;

    public zm2(wm2 settingManager, Context context) {
        this.settingManager = settingManager;
    }

    @Override
    public void run() {
        List<c_2> listeners;
        synchronized (settingManager.b) {
            settingManager.d_4 = false;
            settingManager.e = true;
            settingManager.h = new bn2(settingManager);
            listeners = new ArrayList<>(settingManager.a_4);
            settingManager.a_4.clear();
        }
        for (c_2 listener : listeners) {
            listener.a(settingManager.h);
        }
    }
}
