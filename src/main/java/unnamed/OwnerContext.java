package unnamed;

/** The context an owner gives the sources it holds. */
public interface OwnerContext {
}
