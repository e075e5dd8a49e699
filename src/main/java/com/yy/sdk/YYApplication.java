/*
 * Forwards the application's lifecycle hooks to the RalleRen singleton: attach, create,
 * configuration change and terminate. onAppCreateAll runs whatever isMainProcess returns. The
 * other hooks run only when isMainProcess returns true.
 */
package com.yy.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.yy.sdk.log.Log;

public class YYApplication extends Application {


    private final String KEY_INIT_STATE = "RalleRen_INIT_STATE";


    /**
     * Returns true for any context, so each guarded hook below forwards to RalleRen.
     */
    private boolean isMainProcess(Context context) {
        return true;
    }


    @Override
    public void attachBaseContext(Context base) {
        // The base context is attached first, before RalleRen is given it.
        super.attachBaseContext(base);
        if (isMainProcess(base)) {
            RalleRen.getInstance().onAppAttachBaseContext(this, base);
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isMainProcess(this)) {
            RalleRen.getInstance().onAppConfigurationChanged(this, newConfig);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the process check and before onAppCreate, so its work comes first at
        // startup.
        RalleRen.getInstance().onAppCreateAll(this);
        if (isMainProcess(this)) {
            RalleRen.getInstance().onAppCreate(this);
        } else {
            Log.d("RalleRen", "application oncreate called in sub process. do not init again...");
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (isMainProcess(this)) {
            RalleRen.getInstance().onTerminate();
        }
    }
}
