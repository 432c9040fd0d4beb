/*
 * Maps a numeric id to its controller node.
 */
package unnamed;

import com.drarovan.ramona.core.Controller;

/**
 * Finds the node with a given id.
 */
public interface NodeResolver
{
    Controller nodeById(int id);
}
