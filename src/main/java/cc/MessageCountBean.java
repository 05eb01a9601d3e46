package cc;

/** The unread message count (getUnreadMessageNumber). */
public class MessageCountBean {
}
