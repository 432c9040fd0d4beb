package unnamed;

/**
 * The class whose assertion status AssertionFlags follows.
 */
class AssertingType
{
}
