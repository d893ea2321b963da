/*
 * Lets a view holder react when the touch helper starts dragging it and when the interaction ends.
 */
package com.dordatec.gulfstream.controls;

public interface DragAndDropHandler {

    void drag();
    void drop();
}
