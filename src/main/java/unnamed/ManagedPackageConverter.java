/*
 * Maps a ManagedPackage to its PackageEntry wrapper and back. convert looks up the registry entry
 * for the package id, and convertBack returns the package that the entry holds.
 */
package unnamed;

import com.drarovan.flt.packaging.manager.ManagedPackage;

class ManagedPackageConverter extends ObjectConverter
{
   ManagedPackageConverter(PackageConverters owner, ConversionContext callback)
   {
      super(callback);
   }

   @Override
   public Object convertBack(Object obj)
   {
      return unwrap((PackageEntry)obj);
   }

   @Override
   public Object convert(Object obj)
   {
      return wrap((ManagedPackage)obj);
   }

   public PackageEntry wrap(ManagedPackage pkg)
   {
      final PackageEntry wrapper = PackageEntryRegistry.getInstance().getEntry(pkg.getId());
      assert FloatPackageManager.checkMajor(wrapper != null);
      assert FloatPackageManager.checkMajor(wrapper.getIdFilter().accepts(pkg.getId()));
      // The entry may not hold a package yet. If it does, it must be this same instance. These
      // checks are assertions only, so with assertions off a missing entry is returned as null.
      assert FloatPackageManager.checkMajor(wrapper.getPackage() == pkg || wrapper.getPackage() == null);
      return wrapper;
   }

   public ManagedPackage unwrap(PackageEntry wrapper)
   {
      final ManagedPackage pkg = wrapper.getPackage();
      assert FloatPackageManager.checkMajor(pkg != null);

      return pkg;
   }
}
