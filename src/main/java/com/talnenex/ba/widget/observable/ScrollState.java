package com.talnenex.ba.widget.observable;

/**
 * Direction of the last scroll: UP when the content moved up (scroll position grew), DOWN when it
 * moved down, STOP when it did not move.
 */
public enum ScrollState {
    STOP, UP, DOWN
}
