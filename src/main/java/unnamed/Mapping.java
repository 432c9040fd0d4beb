/*
 * Model object holding a curve type that can be changed after construction; only code in the same
 * package can create one.
 */
package unnamed;

/**
 * How a parameter's control position (0 to 1) is spread over its value range.
 */
public class Mapping extends com.drarovan.ramona.core.ModelObject {
    CurveType scale;

    Mapping(CurveType scale) {
        this.scale = scale;
    }

    public void setScale(CurveType scale) {
        this.scale = scale;
    }
}
