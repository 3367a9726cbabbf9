/*
 * A doubly linked node with prev and next links, an int key and a LinkedList of values. toString
 * builds its text from the key alone.
 */
package net.sydalor.android.pools;

import java.util.LinkedList;

import net.sydalor.android.util.LogUtil2;

public final class LinkedEntry {
    public int key;
    public LinkedEntry next;
    public LinkedList values;
    public LinkedEntry prev;

    @Override
    public final String toString() {
        return LogUtil2.appendAndFinish(new StringBuilder("LinkedEntry(key: "), ")", this.key);
    }

}
