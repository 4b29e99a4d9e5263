package com.google.firebase.perf.network;

/** Stand-in for firebase-perf's FirebasePerfUrlConnection (not served here): no tracing, the connection is returned unchanged. */
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    public static Object instrument(Object connection) {
        return connection;
    }
}
