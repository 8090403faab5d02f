package lib.hpp.base.net.model;

/**
 * A request model with no fields of its own; the body is handed in as text.
 */
public class EmptyRequest extends lib.hpp.base.net.model.Response {
}
