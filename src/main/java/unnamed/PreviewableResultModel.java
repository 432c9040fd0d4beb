/*
 * A result row that reports whether it can be clicked to preview.
 */
package unnamed;

/** A result row that can preview its file: it is clickable. */
public interface PreviewableResultModel {
    boolean isClickable();
}
