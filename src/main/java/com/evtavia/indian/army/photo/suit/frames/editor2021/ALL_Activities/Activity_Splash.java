/*
 * Shows a full-screen splash that runs the ads SDK setup, cycles a logo through four frames once a
 * second and, after four seconds, opens StartActivity and finishes. Both timed tasks share one
 * Handler, and onDestroy empties its queue so neither fires after the activity is gone. Back
 * closes the task, and a denied permission under request code 100 closes the splash.
 */
package com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

import d.b.b.a.a.w.a;
import d.b.b.a.a.x.b_2;
import d.b.b.a.a.x.c_2;
import d.b.b.a.e.a.bn2;
import d.b.b.a.e.a.ik;
import d.b.b.a.e.a.ik2;
import d.b.b.a.e.a.k0;
import d.b.b.a.e.a.ra;
import d.b.b.a.e.a.tl2;
import d.b.b.a.e.a.wm2;
import d.b.b.a.e.a.x;
import d.b.b.a.e.a.ya;
import d.b.b.a.e.a.ym2;
import d.b.b.a.e.a.zm2;

public class Activity_Splash extends Activity {
    public ImageView logoImage;
    /** Runs the logo changes and the start of StartActivity; both are removed at destroy. */
    public Handler handler;
    /**
     * Cycled in order by the logo task, whose index wraps to 0 after the last entry, so the length
     * may change but must not be zero.
     */
    public int[] splashImages={R.drawable.p1,R.drawable.p2,R.drawable.p3,R.drawable.p4};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Mobile Ads SDK initialization
        c_2 initListener = new c_2() {
            @Override
            public void a(b_2 status) {
            }
        };
        wm2 settingManager = wm2.e();
        // Branches are chosen under the lock on settingManager.b: with d_4 set the listener is
        // only queued, with e set a() is called, and otherwise d_4 is set before setup, so later
        // calls that see it set take the first branch.
        synchronized (settingManager.b) {
            if (settingManager.d_4) {
                wm2.e().a_4.add(initListener);
            } else if (settingManager.e) {
                settingManager.a();
            } else {
                settingManager.d_4 = true;
                wm2.e().a_4.add(initListener);
                try {
                    if (ra.b == null) {
                        ra.b = new ra();
                    }
                    ra.b.a(this, null);
                    settingManager.d(this);
                    settingManager.c.z0(settingManager.new a(null));
                    settingManager.c.w4(new ya());
                    settingManager.c.initialize();
                    tl2 service = settingManager.c;
                    zm2 initTask = new zm2(settingManager, this);
                    service.d6(null, new d.b.b.a.c.b_2<>(initTask));
                    k0.a(this);
                    x<Boolean> initFlag = k0.R2;
                    // Only when the k0.R2 value is false and b() does not end in "0" are the
                    // message logged, h replaced and ym2 posted with the listener.
                    if (!ik2.j.f.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        a.A2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new bn2(settingManager);
                        ik.b.post(new ym2(settingManager, initListener));
                    }
                } catch (RemoteException e) {
                    // A RemoteException from any setup call is logged, and onCreate goes on to
                    // start the logo and timers anyway.
                    a.o2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }



        logoImage=findViewById(R.id.txtlogo);
        // Integer scaling gives 220/1080 of the width by 30/1920 of the height. A 1080x1920 screen
        // gives 220x30 px, and 720x1280 gives 146x20, as 158400/1080 truncates to 146.
        logoImage.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*220/1080,
                getResources().getDisplayMetrics().heightPixels*30/1920));

        handler = new Handler();

        handler.postDelayed(new Runnable() {
            int i=0;
            @Override
            public void run() {
                logoImage.setImageResource(splashImages[i]);
                i++;
                if(i>splashImages.length-1){
                    i=0;
                }
                // Reposts itself each second. finish() does not stop it; only the removal in
                // onDestroy does.
                handler.postDelayed(this, 1000);
            }
        }, 1000);

        // Runs once, four seconds after onCreate, and closes the splash so that back does not
        // return to it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent main=new Intent(Activity_Splash.this, StartActivity.class);
                startActivity(main);
                finish();
            }
        },4000);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity.
        finishAffinity();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first non-granted result finishes the splash and ends the loop. An empty
        // grantResults array, as on a cancelled request, leaves it open.
        if (requestCode == 100) {
            for (int i=0 ;i <grantResults.length;i++) {
                Log.e("Pr", permissions[i]+"  " + grantResults[i]);
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    this.finish();
                    return;
                }
            }

        }
    }


}
