package app.http;

/**
 * A response handed to a ResponseCallback.
 */
public class HttpResponse {
    public final Object body;

    public HttpResponse(Object body) {
        this.body = body;
    }
}
