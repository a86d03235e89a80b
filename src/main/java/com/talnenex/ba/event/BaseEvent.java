/*
 * Plain event carrier whose only state is a public, mutable type string.
 */
package com.talnenex.ba.event;

public class BaseEvent {
    public String type;
}
