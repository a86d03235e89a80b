/*
 * Carries comment text supplied at construction plus an untyped tag object; it does not extend
 * BaseEvent.
 */
package com.talnenex.ba.event;

public class CommentEvent {
    public CommentEvent(String data) {
        text = data;
    }

    public String text;

    public Object tag;
}
