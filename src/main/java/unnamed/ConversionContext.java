package unnamed;

/**
 * What an ObjectConverter converts for: the side that hands it the objects.
 */
interface ConversionContext
{
}
