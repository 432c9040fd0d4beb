/*
 * Supplies the Document that a bounce renders from and stores its running task on.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;

/** What a bounce renders from: the project, as the session it plays in. */
public interface BounceContext {
    Document getSession();
}
