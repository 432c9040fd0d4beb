package unnamed;

/** The shape a value takes along a lane of an automation curve. */
public interface CurveShape {
}
