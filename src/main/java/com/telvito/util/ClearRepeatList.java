package com.telvito.util;

import java.util.ArrayList;

/**
 * List that never holds the same element twice (by equals). add(e) ignores an element that is
 * already present; add(index, e) moves an element that is already present to index, so a queue
 * entry re-added at the head jumps the queue instead of being shown twice.
 */
public class ClearRepeatList<E> extends ArrayList<E> {

    @Override
    public boolean add(E e) {
        if (contains(e)) {
            return false;
        }
        return super.add(e);
    }

    @Override
    public void add(int index, E element) {
        int old = indexOf(element);
        if (old >= 0) {
            super.remove(old);
            // For [a, b, c], add(2, a) removes a, shifts the index to 1 and gives [b, a, c].
            if (old < index) {
                index--;
            }
        }
        // An out-of-range index is clamped instead of throwing.
        super.add(Math.max(0, Math.min(index, size())), element);
    }
}
