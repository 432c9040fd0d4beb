/*
 * Holds one request address in a public final field set at construction.
 */
package unnamed;

/** Where requests are sent: its address (see SubmitOperation). */
public class Endpoint {
    public final String address;

    public Endpoint(final String address) {
        this.address = address;
    }
}
