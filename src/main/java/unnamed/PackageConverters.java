package unnamed;

/**
 * The set of converters the package manager's objects go through; each converter is made for it.
 */
class PackageConverters
{
}
