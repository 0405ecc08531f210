package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase Instance ID (outside code that can't be had here). There is no
 * registration server: the token is a random id made once per process, so every call in one run
 * returns the same token.
 */
public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    /**
     * New each run and never null; Firebase keeps its token across runs and may give null at
     * first.
     */
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
