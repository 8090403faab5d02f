package lib.hpp.base.security.model;

/**
 * Request model of the secure keypad's key (REQ_NFILTERKEY).
 */
public class NFilterKeyResponse extends lib.hpp.base.net.model.Response {
}
