// Stand-in for com.google.firebase.perf.metrics.Trace from the firebase-perf library, which is
// not served here. start and stop only log; nothing is measured or sent.
package com.google.firebase.perf.metrics;

import android.util.Log;

public class Trace {

    private static final String TAG = "Trace";

    private final String name;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        Log.d(TAG, "start " + name);
    }

    public void stop() {
        Log.d(TAG, "stop " + name);
    }
}
