package unnamed;

/**
 * What a value-target property of a binding accepts when it is set by its wider setter (see
 * com.drarovan.flt.widget.theme.AbstractParamBinding); only a ValueTarget is valid there.
 */
public interface ValueRef
{
}
