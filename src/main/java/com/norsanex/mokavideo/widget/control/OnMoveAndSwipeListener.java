package com.norsanex.mokavideo.widget.control;

/**
 * Drag and swipe callbacks for list items (ItemTouchHelper).
 */
public interface OnMoveAndSwipeListener {

    /**
     * The item at fromPosition was dragged onto toPosition; true when the move was made.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * The item at position was swiped away.
     */
    void onItemDismiss(int position);
}
