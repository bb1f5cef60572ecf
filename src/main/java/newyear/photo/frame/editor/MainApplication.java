/*
 * Installs multidex support as soon as the base context is attached, then at creation turns
 * logging off and sets up the toast and preference helpers once with the application context.
 */
package newyear.photo.frame.editor;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import newyear.common.AppLog;
import newyear.common.PrefUtils;
import newyear.common.ToastUtils;

public class MainApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.setEnabled(false);
        AppLog.d("RUN", "GlobalApplication");
        ToastUtils.init(getApplicationContext());
        PrefUtils.init(getApplicationContext());
    }

}
