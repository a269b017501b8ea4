package events;

/** An avatar in a chat tapped: the current user's own (isSelf) or the other's. */
public class UserIconClickEvent {
    public final boolean isSelf;

    public UserIconClickEvent(boolean isSelf) {
        this.isSelf = isSelf;
    }
}
