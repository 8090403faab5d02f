// Stand-in for Firebase Messaging's component registrar (AAR-only): the messaging instance it
// makes for the container.
package com.google.firebase.messaging;

import components.Emitter;
import components.Publisher;

public final class FirebaseMessagingRegistrar {
    public static Object a(Publisher publisher, Emitter emitter) {
        return FirebaseMessaging.getInstance();
    }
}
