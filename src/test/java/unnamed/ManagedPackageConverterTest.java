/*
 * Registers a package entry for a ManagedPackage, then checks that the converter maps the package
 * to that same entry instance and the entry back to the same package.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.drarovan.flt.packaging.manager.ManagedPackage;
import org.junit.jupiter.api.Test;

class ManagedPackageConverterTest
{
    @Test
    void convertsAPackageToItsRegisteredEntryAndBack()
    {
        final ManagedPackage pkg = new ManagedPackage("converter-test.package");
        // The registry is a shared instance, so the id is kept specific to this test.
        final PackageEntry entry = PackageEntryRegistry.getInstance().register(pkg.getId());
        entry.setPackage(pkg);
        final ManagedPackageConverter converter = new ManagedPackageConverter(new PackageConverters(), null);

        assertSame(entry, converter.convert(pkg));
        assertSame(pkg, converter.convertBack(entry));
    }
}
