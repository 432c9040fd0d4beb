/*
 * Receives a drag's enter, over, exit and drop in turn, always with the drag's data set, and can
 * cancel data still being made for a drop.
 */
package unnamed;

/** Follows a drag over the program and adds the data other applications need to the drag's data set. */
public interface DragDataExporter {
    void onDragEnter(DragDataSet incomingData);

    void onDragOver(DragDataSet incomingData, double x, double y);

    void onDragExit(DragDataSet incomingData);

    void onDrop(DragDataSet incomingData);

    /** Cancels the making of dropped data; true when there was some to cancel. */
    boolean cancelBounce();
}
