package unnamed;

/** Where dropped objects go: the document and the track they land on, or null for a new one. */
public record DropLocation(com.drarovan.flt.document.core.master.Document document, Object track) {
}
