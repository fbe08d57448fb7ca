/*
 * Sets up process-wide services once, when Android creates the application. onCreate turns logging
 * off and runs initialize. initialize loads the native library and configures the shared image
 * loader. It then records the screen size in AppPaths, registers three singleton managers in a map
 * and calls init on each with the application context. Last, it starts the push and statistics
 * services. The static instance and imageLoader fields are filled here for the rest of the app to
 * read.
 */
package com.minonix.huiju;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.minonix.common.AppPaths;
import com.minonix.common.log.Logger;
import com.minonix.common.support.NativeManagerJni;
import com.minonix.huiju.config.VersionInfo;
import com.minonix.huiju.manager.ManagerModule;
import com.minonix.huiju.manager.ServiceModule;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.manager.UserManager;

import java.util.HashMap;
import java.util.Map;

public class App extends Application {
    public static App instance;
    public static ImageLoader imageLoader;
    /**
     * One eighth of the VM heap limit in bytes, used as the image memory cache size; a 256 MB
     * limit gives 32 MB. The cast applies to maxMemory() before the division.
     */
    private static final int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory()) / 8;
    private Logger logger = Logger.forTag(App.class.getSimpleName());
    /**
     * Keyed by module class. Being a HashMap, the init loop below visits modules in no fixed
     * order, so no module's init may depend on another having run first.
     */
    private Map<Class<? extends ManagerModule>, ManagerModule> modules = new HashMap<Class<? extends ManagerModule>, ManagerModule>();

    private void initialize() {
        // While logging is enabled, StrictMode logs every thread and VM policy violation but does
        // not crash.
        if (Logger.enabled) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
        }
        // If the native library fails to load, the error is printed and startup continues.
        try {
            NativeManagerJni.loadLibrary(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        instance = this;
        imageLoader = ImageLoader.getInstance();

        // The disk cache is capped at 20 MB (20 * 1024 * 1024 bytes) and 300 files, and three
        // loader threads run at priority 5.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCache(new LruMemoryCache(memoryCacheSize))
                .threadPoolSize(3)
                .threadPriority(5)
                .diskCache(DefaultConfigurationFactory.createDiskCache(getApplicationContext(), DefaultConfigurationFactory.createFileNameGenerator(), 20 * 1024 * 1024, 300))
                .build();
        // init must run before imageLoader is used to display anything.
        imageLoader.init(config);


        modules.put(ServiceModule.class, ServiceModule.getInstance());
        modules.put(ShoppingCartManager.class, ShoppingCartManager.getInstance());
        modules.put(UserManager.class, UserManager.getInstance());

        // Screen size is stored before the modules are initialized, so a module that reads
        // AppPaths.displayWidth or displayHeight during init sees real values.
        initDisplayMetrics();
        for(Map.Entry<Class<? extends ManagerModule>, ManagerModule> entry: modules.entrySet()){
            entry.getValue().init(getApplicationContext());
        }

        PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");

        // Statistics debug output follows the same logging switch.
        StatService.setDebugOn(Logger.enabled);
        StatService.setAppChannel(this,VersionInfo.getChannel(getApplicationContext()),true);

    }

    private void initDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        d.getMetrics(dm);

        AppPaths.displayWidth = dm.widthPixels;
        AppPaths.displayHeight = dm.heightPixels;

        Logger.error("ui", "width:" + dm.widthPixels + " height:" + dm.heightPixels);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Logging is switched off before initialize runs, because initialize reads Logger.enabled
        // to decide on StrictMode and statistics debug mode.
        Logger.enabled = false;
        initialize();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(Logger.enabled){
            logger.debug("Application is onLowMemory...");
        }

    }
}
