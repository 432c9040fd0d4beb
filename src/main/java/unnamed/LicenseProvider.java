/*
 * LicenseScope.permits calls isLicensed on every check rather than caching the answer.
 */
package unnamed;

/**
 * The program's licence: whether it is licensed or a trial, its name, and the minimum licence
 * level this part of the application needs. loadLicense asks for the licence again.
 */
public interface LicenseProvider
{
    int getMinimumLevel();

    boolean isLicensed();

    boolean isTrial();

    String getLicenseName();

    void loadLicense();
}
