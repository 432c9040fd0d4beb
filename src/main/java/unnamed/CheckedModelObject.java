package unnamed;

/** A model object made by its id whose invariants are checked. */
public interface CheckedModelObject {
}
