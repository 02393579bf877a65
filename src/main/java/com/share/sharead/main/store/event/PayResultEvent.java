/*
 * Carries a single public boolean, isOk, given at construction, for payment results.
 */
package com.share.sharead.main.store.event;

public class PayResultEvent {
    public boolean isOk;

    public PayResultEvent(boolean isOk) {
        this.isOk = isOk;
    }
}
