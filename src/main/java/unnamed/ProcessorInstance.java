package unnamed;

/** One instance of a processor (see ProcessorFactory.createInstance). */
public interface ProcessorInstance {
    /** The result for these values of the processor's inputs, given in the order of its inputs. */
    Object process(Object... inputValues);
}
