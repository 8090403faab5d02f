// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (smallest version for the push SDK's
// device certification; the shared Firebase stand-in may hold more). No FCM service is reachable
// here, so the token request fails and callers go on without a token.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        final Exception error = new java.io.IOException("SERVICE_NOT_AVAILABLE");
        return new Task<String>() {
            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public String getResult() {
                throw new IllegalStateException(error);
            }

            @Override
            public Exception getException() {
                return error;
            }

            @Override
            public Task<String> addOnCompleteListener(OnCompleteListener<String> listener) {
                listener.onComplete(this);
                return this;
            }
        };
    }
}
