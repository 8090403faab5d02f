package app.binding;

import android.view.View;
import android.view.ViewGroup;

import app.dvkyun.flexhybridand.FlexWebView;

/**
 * Binding of the main web view screen as its web view client and close task reach it: the main
 * web view, the container that holds it and the sub web views, and the header shown over it
 * until the first page commits.
 */
public class WebViewBinding {
    public final View root;
    public final FlexWebView webView;
    public final ViewGroup container;
    public final ViewGroup webContent;
    public final Header header;

    public WebViewBinding(View root, FlexWebView webView, ViewGroup container, View headerView) {
        this.root = root;
        this.webView = webView;
        this.container = container;
        this.webContent = container;
        this.header = new Header(headerView);
    }

    public View getRoot() {
        return root;
    }

    /** The header layer over the web content. */
    public static final class Header {
        public final View headerView;

        public Header(View headerView) {
            this.headerView = headerView;
        }
    }
}
