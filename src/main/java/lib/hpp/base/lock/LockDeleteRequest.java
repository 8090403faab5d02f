package lib.hpp.base.lock;

import lib.hpp.base.net.model.Response;

/**
 * Request model of the lock-number deletion (REQ_LOCK_DEL); the session names the user, the body is empty.
 */
public class LockDeleteRequest extends Response {
}
