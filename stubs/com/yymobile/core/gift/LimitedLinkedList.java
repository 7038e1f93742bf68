// Stand-in for the host's capped queue: adding beyond the limit drops the oldest.
package com.yymobile.core.gift;

import java.util.LinkedList;

public class LimitedLinkedList<E> extends LinkedList<E> {
    private final int maxSize;

    public LimitedLinkedList(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(E e) {
        super.add(e);
        while (size() > maxSize) {
            removeFirst();
        }
        return true;
    }
}
