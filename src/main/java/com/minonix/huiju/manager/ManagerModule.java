/*
 * Base type for the app-wide singletons that App initializes with the application context.
 */
package com.minonix.huiju.manager;

import android.content.Context;

public abstract class ManagerModule {
   public abstract void init(Context context);
}
