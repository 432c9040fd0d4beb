package unnamed;

/** The type of what a processor computes (see ProcessorFactory.getResultType); null where it is not known. */
public interface ResultType {
}
