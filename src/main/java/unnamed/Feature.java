package unnamed;

/**
 * A feature of the program; RekordboxBrowserFeature names one. Declares no members.
 */
public interface Feature
{
}
