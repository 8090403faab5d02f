// Stand-in for Glide's RequestOptions (an AAR): the default options a RequestManager starts from.
package com.bumptech.glide.request;

public class RequestOptions {
    public RequestOptions() {
    }
}
