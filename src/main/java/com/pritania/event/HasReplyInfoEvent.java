package com.pritania.event;

/**
 * Whether a reply is unread.
 */
public class HasReplyInfoEvent {
    /**
     * Fixed at construction; a change of state needs a new event.
     */
    public final boolean show;

    public HasReplyInfoEvent(boolean show) {
        this.show = show;
    }
}
