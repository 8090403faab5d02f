package lib.hpp.base.net.model;

import java.io.Serializable;

/**
 * One notice of the notification centre: its message id and its HTML content.
 */
public class NotiItem implements Serializable {
    public String messageId;
    public String content;
}
