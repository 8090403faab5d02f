// Stand-in for the TMS push SDK's request configuration (net.api.ApiConfig): the shared queue its
// image requests run on and the Volley network its request queues use.
package net.api;

import com.android.volley.Network;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiConfig {
    public final ExecutorService requestQueue = Executors.newFixedThreadPool(2);

    /** The network the SDK's Volley queues use (HTTPS with the platform's socket factory). */
    public static Network createSslFactory() {
        return new BasicNetwork(new HurlStack());
    }

    public static final class Holder {
        public static final ApiConfig INSTANCE = new ApiConfig();
    }
}
