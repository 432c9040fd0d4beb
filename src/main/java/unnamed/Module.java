/*
 * Names the resource set that holds a module's localized texts.
 */
package unnamed;

/**
 * A module of the program, as far as its localization goes: the resource set its texts are in.
 */
public interface Module
{
    String getResourceName();
}
