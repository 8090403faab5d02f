package com.samsung.sds.uma.client.devkit.util;

/**
 * The server address of one UMA operation: base URL, request and response paths and their
 * optional query parameters.
 */
public class NetworkMessage {
    private final String baseUrl;
    private final String requestPath;
    private final String responsePath;
    private String requestParam;
    private String responseParam;

    public NetworkMessage(String baseUrl, String requestPath, String responsePath) {
        this.baseUrl = baseUrl;
        this.requestPath = requestPath;
        this.responsePath = responsePath;
    }

    public String getBaseUrl() { return baseUrl; }
    public String getRequestPath() { return requestPath; }
    public String getResponsePath() { return responsePath; }
    public String getRequestParam() { return requestParam; }
    public String getResponseParam() { return responseParam; }
    public void setRequestParam(String requestParam) { this.requestParam = requestParam; }
    public void setResponseParam(String responseParam) { this.responseParam = responseParam; }
}
