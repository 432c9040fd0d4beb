/*
 * Reports license state by lazily fetching a result from the license SDK singleton and caching it
 * in one field. Every query goes through currentLicense, which loads on first use and falls back
 * to a NOT_PRESENT result when loading yields null. loadLicense and currentLicense are
 * synchronized on this object, so a load and a read never interleave.
 */
package unnamed;

/**
 * provides license status, name and checks for Minimum License Level
 * for this part of the application
 */
public class LicenseChecker implements LicenseProvider
{
    private com.drarovan.base.external_license.LicenseResult   license;

    @Override
    public int getMinimumLevel()
    {
        return 17;
    }
    
    @Override
    public boolean isLicensed()
    {
        return currentLicense().isValid();
    }
    
    @Override
    public boolean isTrial()
    {
        return currentLicense().isPresent();
    }
    
    @Override
    public String getLicenseName()
    {
        return currentLicense().getMessage();
    }
    
    @Override
    public synchronized void loadLicense()
    {
        this.license = com.drarovan.base.external_license.LicenseSdk.getInstance().alphaThetaLicense();
        assert AssertUtil.verify(this.license != null);
    }
    
    private synchronized com.drarovan.base.external_license.LicenseResult currentLicense()
    {
        if (this.license == null)
            this.loadLicense();
        if (this.license == null)
            return com.drarovan.base.external_license.LicenseResult.NOT_PRESENT;
        return this.license;
    }
    
    public void releaseLicense()
    {
        // Only a valid license triggers the perpetual-license notification; otherwise the method
        // returns without calling the SDK.
        if (!currentLicense().isValid())
            return;
        com.drarovan.base.external_license.LicenseSdk.getInstance().notifyPerpetualLicense();
    }
    
}
