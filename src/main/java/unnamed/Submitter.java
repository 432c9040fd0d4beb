/*
 * submit takes the target address, an enabled flag and the request.
 */
package unnamed;

import com.drarovan.base.async.AsyncRequest;

/** Sends requests to an address (see SubmitOperation). */
public interface Submitter {
    void submit(String address, boolean enabled, AsyncRequest request);
}
