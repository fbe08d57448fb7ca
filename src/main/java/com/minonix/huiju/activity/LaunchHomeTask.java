/*
 * Runnable that LauncherActivity posts to call launchHome after the one-second splash delay.
 */
package com.minonix.huiju.activity;

class LaunchHomeTask implements Runnable {

    final LauncherActivity activity;

    LaunchHomeTask(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.launchHome();
    }
}
