/*
 * Declares the contract only; each implementation decides the count, the names and the lane
 * shapes.
 */
package unnamed;

/** Offers a fixed set of named options, and the curve shape of a lane. */
public interface OptionProvider {
    boolean isEmpty();

    int getCount();

    String[] getOptionNames();

    CurveShape getCurveShape(LaneKey lane);
}
