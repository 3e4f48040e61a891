/*
 * Background timer that every three seconds asks App whether an update is due. When it is, and no
 * MainActivity.basicUpdateAsyncTask is pending or running, it posts update() to the UI thread of
 * the linked activity. link and unlink swap or clear the activity reference, so a recreated
 * activity can take over the same running thread. While no activity is linked, due updates are
 * skipped. An interrupt ends the loop.
 */
package com.solderex.stocks.data;

import android.os.AsyncTask;

import com.solderex.stocks.App;
import com.solderex.stocks.activity.MainActivity;

import java.util.concurrent.TimeUnit;

public class BasicTimerThread extends Thread {
    public static final String TAG = BasicTimerThread.class.getSimpleName();
    private MainActivity mActivity;

    public BasicTimerThread(MainActivity activity) {
        mActivity = activity;
    }

    public void link(MainActivity activity) {
        mActivity = activity;
    }

    public void unlink() {
        mActivity = null;
    }

    @Override
    public void run() {
        try {
            while (true) {
                TimeUnit.SECONDS.sleep(3);
                if (App.isReadyForUpdate(System.currentTimeMillis())) {
                    if (MainActivity.basicUpdateAsyncTask == null
                            || (MainActivity.basicUpdateAsyncTask.getStatus()
                            != AsyncTask.Status.RUNNING &&
                            MainActivity.basicUpdateAsyncTask.getStatus()
                                    != AsyncTask.Status.PENDING)) {
                        // mActivity is read here and again inside the Runnable, because unlink may
                        // run between posting and execution. The second null check keeps update
                        // from reaching a detached activity.
                        final MainActivity activity = mActivity;
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MainActivity current = mActivity;
                                    if (current != null) {
                                        current.update();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } catch (InterruptedException e) {
            // interruption stops the timer
            return;
        }
    }
}
