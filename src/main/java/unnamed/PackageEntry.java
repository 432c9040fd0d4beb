/*
 * Ties one package id to at most one ManagedPackage. The id is fixed at construction. setPackage
 * checks each candidate against the id filter before storing it, and null clears the binding
 * without any check.
 */
package unnamed;

import com.drarovan.flt.packaging.manager.ManagedPackage;

/**
 * The registry's entry for one package id. It holds the package once the manager has one with
 * that id; until then it holds none.
 */
public class PackageEntry
{
    /** Which package ids an entry stands for. */
    public interface IdFilter
    {
        boolean accepts(String id);
    }

    private final String id;
    private ManagedPackage pkg;

    public PackageEntry(final String id)
    {
        this.id = id;
    }

    /** Accepts the entry's own id only. */
    public IdFilter getIdFilter()
    {
        return id::equals;
    }

    public ManagedPackage getPackage()
    {
        return pkg;
    }

    /** Binds the entry to the package of its id; a package of another id is refused. */
    public void setPackage(final ManagedPackage pkg)
    {
        // The filter is id.equals, so a package whose id differs or is null is refused. For
        // example, an entry for "a" accepts only a package whose id is "a".
        if (pkg != null && !getIdFilter().accepts(pkg.getId()))
        {
            throw new IllegalArgumentException("Package " + pkg.getId() + " does not belong to entry " + id);
        }
        this.pkg = pkg;
    }
}
