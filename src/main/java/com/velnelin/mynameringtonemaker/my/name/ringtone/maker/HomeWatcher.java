/*
 * Forwards the system's close-system-dialogs broadcast to one listener as a home-key or
 * recent-apps call, chosen by the broadcast's "reason" extra. The receiver is registered with the
 * context only between startWatch and stopWatch, so stopWatch has to follow a startWatch. The
 * listener is read on each broadcast, so it can be set or replaced while watching.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the home or recent-apps key closes the system dialogs, while watching.
 */
public class HomeWatcher {
    private final Context mContext;
    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener mListener;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // A broadcast without a reason, or one that arrives before a listener is set, is
            // dropped.
            if (mListener == null || reason == null) {
                return;
            }
            // Any reason other than these two strings is ignored.
            if (reason.equals("homekey")) {
                mListener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                mListener.onRecentAppPressed();
            }
        }
    };

    public HomeWatcher(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    public void startWatch() {
        mContext.registerReceiver(mReceiver, mFilter);
    }

    public void stopWatch() {
        mContext.unregisterReceiver(mReceiver);
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onRecentAppPressed();
    }
}
