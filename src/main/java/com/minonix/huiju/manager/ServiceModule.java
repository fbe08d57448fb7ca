/*
 * Singleton module that App registers; its init ignores the context and does nothing.
 */
package com.minonix.huiju.manager;

import android.content.Context;

public class ServiceModule extends ManagerModule{

    private static ServiceModule instance = new ServiceModule();

    private ServiceModule(){

    }

    public static ServiceModule getInstance(){
        return instance;
    }

    @Override
    public void init(Context context) {

    }
}
