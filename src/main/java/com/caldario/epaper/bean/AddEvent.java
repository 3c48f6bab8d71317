package com.caldario.epaper.bean;

/**
 * Posted on the bus when a book was added to the bookcase (event 1).
 */
public class AddEvent {
    private final int event;

    public AddEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
