/*
 * Hook run after validation; the raw map gathers the objects to amend from every post-checking
 * node.
 */
package com.drarovan.ramona.core;

import java.util.Map;

/**
 * A node that checks itself after the whole document was validated. It may put objects it wants
 * amended, with the reason, into the map all post-checks of one validation share.
 */
public interface PostCheck
{
    void postCheck(Map objectsToAmend);
}
