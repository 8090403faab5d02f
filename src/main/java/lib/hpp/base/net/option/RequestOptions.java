package lib.hpp.base.net.option;

/**
 * Options of one old-server request.
 */
public class RequestOptions {
    public boolean showProgress = true;
    public boolean showErrorDialog = true;
    public boolean useSession = true;
    public boolean cacheEnabled = true;

    public RequestOptions showProgress(boolean b) {
        showProgress = b;
        return this;
    }

    public RequestOptions showErrorDialog(boolean b) {
        showErrorDialog = b;
        return this;
    }

    public RequestOptions setCacheEnabled(boolean b) {
        cacheEnabled = b;
        return this;
    }

    public RequestOptions useSession(boolean b) {
        useSession = b;
        return this;
    }
}
