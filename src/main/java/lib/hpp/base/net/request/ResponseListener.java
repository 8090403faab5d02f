package lib.hpp.base.net.request;

import lib.hpp.base.net.model.Response;

/**
 * Receives an old-server answer on the main thread; requestCode is the RequestCode's ordinal.
 */
public interface ResponseListener {
    void onResponse(int requestCode, Response response);
}
