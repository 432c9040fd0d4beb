package unnamed;
public final class RangeCheck {}
