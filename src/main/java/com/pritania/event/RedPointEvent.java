package com.pritania.event;

/**
 * Whether the rank has something new.
 */
public class RedPointEvent {
    /**
     * Fixed at construction; a change of state needs a new event.
     */
    public final boolean show;

    public RedPointEvent(boolean show) {
        this.show = show;
    }
}
