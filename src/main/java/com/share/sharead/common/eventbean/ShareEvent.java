/*
 * Wraps one arbitrary object in a public field as an event payload.
 */
package com.share.sharead.common.eventbean;

public class ShareEvent {
    public Object object;

    public ShareEvent(Object object) {
        this.object = object;
    }
}
