/*
 * Gives access to the program's modules as one list.
 */
package unnamed;

import java.util.List;

/**
 * The modules of the program.
 */
public interface ModuleList
{
    List<Module> modules();
}
