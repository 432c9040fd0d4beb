/*
 * A single query for what a holder has selected, or null when nothing is.
 */
package unnamed;

/** An object that holds a selection: what is selected in it now, or null. */
public interface ImportTrackHolderC {
  Object getSelected();
}
