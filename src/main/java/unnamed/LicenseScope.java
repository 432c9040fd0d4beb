/*
 * Pairs audio settings with a product filter; permits reads the licence again on every call
 * through the application instance.
 */
package unnamed;

import com.drarovan.flt.app.StudioApp;

import java.util.function.Predicate;

/**
 * What a document is loaded for: the audio settings, and the products whose content it may hold.
 * A product is permitted only while the program's licence holds and the products predicate takes it.
 */
public final class LicenseScope {
    private final AudioSettings audioSettings;
    private final Predicate<String> products;

    public LicenseScope(AudioSettings audioSettings, Predicate<String> products) {
        this.audioSettings = audioSettings;
        this.products = products;
    }

    /** Whether content of the product may be loaded: the licence holds and the predicate takes it. */
    public boolean permits(String product) {
        // The && short-circuits, so without a licence the predicate is not consulted, and a null
        // predicate throws only once the licence holds.
        return StudioApp.instance().getLicenseProvider().isLicensed() && products.test(product);
    }
}
