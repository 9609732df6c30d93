package com.torsatix.app.model;

import com.torsatix.app.data.EventEnum;

/**
 * An event a ViewModel posts to its screen; message is the text for TOAST and may be null.
 */
public class EventModel {
    private EventEnum eventEnum;
    private String message;

    public EventModel(EventEnum eventEnum, String message) {
        this.eventEnum = eventEnum;
        this.message = message;
    }

    public EventEnum getEventEnum() {
        return eventEnum;
    }

    public String getMessage() {
        return message;
    }
}
