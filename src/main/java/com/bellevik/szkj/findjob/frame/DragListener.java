/*
 * Callbacks for a panel opening, being dragged by a fraction, and closing.
 */
package com.bellevik.szkj.findjob.frame;

public interface DragListener {
    void open();

    void drag(float percent);

    void close();
}
