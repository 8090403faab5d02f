/*
 * Process-wide client that queues IPC requests and returns tasks for their results. getInstance
 * lazily builds one instance, bound to the application context and a scheduled pool with one core
 * thread. enqueue adds each request to the current PlaybackController, and when that controller
 * refuses it, a fresh controller replaces it and takes the request.
 */
package app.messenger;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerIpcClient {
    public static MessengerIpcClient instance;
    public final Context appContext;
    public PlaybackController queue = new PlaybackController(this);
    /**
     * Next request id; it starts at 1 and is read and incremented under the client's monitor, as
     * ServiceTask does.
     */
    public int requestCounter = 1;
    public final ScheduledExecutorService scheduler;

    public MessengerIpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.scheduler = scheduledExecutorService;
        this.appContext = context.getApplicationContext();
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        MessengerIpcClient messengerIpcClient;
        synchronized (MessengerIpcClient.class) {
            if (instance == null) {
                instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new v5.NamedThreadFactory("MessengerIpcClient"))));
            }
            messengerIpcClient = instance;
        }
        return messengerIpcClient;
    }

    public final synchronized n6.ResultTask enqueue(PendingRequest pendingRequest) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String valueOf = String.valueOf(pendingRequest);
            StringBuilder sb = new StringBuilder(valueOf.length() + 7);
            sb.append("Queueing ");
            sb.append(valueOf);
            Log.d("MessengerIpcClient", sb.toString());
        }
        // A false result means the current controller takes no more requests; only then is it
        // replaced, and the request is added to the new one without checking the result.
        if (!this.queue.add(pendingRequest)) {
            this.queue = new PlaybackController(this);
            this.queue.add(pendingRequest);
        }
        return pendingRequest.completion.task;
    }
}
