/*
 * Runnable that logs, under the FLEXWEBVIEW tag, a url the web client refused. Client and view are
 * kept only for the null checks in run; the request passed in is not stored.
 */
package app.zendatix;

import android.util.Log;
import android.webkit.WebResourceRequest;

import app.dvkyun.flexhybridand.FlexWebView;

import kotlin.jvm.internal.Intrinsics;

public final class UnacceptableUrlLogger implements Runnable 
{
    public final FlexWebClient client;
    public final FlexWebView view;
    public final String url;
    
    public UnacceptableUrlLogger(FlexWebClient component, FlexWebView flexWebView, WebResourceRequest request, String str)
    {
        client = component;
        view = flexWebView;
        url = str;
    }
    
    @Override
    public final void run() 
    {
        Intrinsics.checkNotNullParameter(client, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        
        // String concatenation turns a null url into the text null, so the line is still logged.
        Log.e("FLEXWEBVIEW", String.valueOf("Unacceptable url called - " + url));
    }
}
