package unnamed;

/** How content is inserted: as a reference to the original or as a copy of it. */
public enum ClipInsertOption {
    AS_REFERENCE,
    AS_COPY
}
