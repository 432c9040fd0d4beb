/*
 * One shared session object that gives browser panels the rekordbox library holder from StudioApp
 * and turns a browser's current location into bytes and back.
 */
package com.drarovan.flt.app;

import com.drarovan.base.rekordbox.library.RekordboxLibrary;
import com.drarovan.base.serial.SerializationException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import unnamed.BrowserLocation;
import unnamed.BrowserModel;
import unnamed.ObjectSetting;

/** The running program's session as the browser panels see it: the library and saved browser states. */
public final class AppSession {
    private static final AppSession INSTANCE = new AppSession();

    public static AppSession get() {
        return INSTANCE;
    }

    /** The rekordbox library, once loaded. */
    public ObjectSetting<RekordboxLibrary> rekordboxLibrary() {
        // Looked up through StudioApp on each call, not cached here.
        return StudioApp.instance().libraryHolder();
    }

    /** A browser's state: the name of its location. */
    public byte[] serializeBrowserState(final BrowserModel model) {
        // The current location's value must be a BrowserLocation, or the cast throws
        // ClassCastException; only its name is stored, as UTF-8.
        return ((BrowserLocation) model.getCurrentLocation().getValue()).name().getBytes(StandardCharsets.UTF_8);
    }

    public Object deserializeBrowserState(final byte[] state) throws IOException, SerializationException {
        // Gives back the decoded name as a String, which reverses serializeBrowserState's
        // encoding; this code throws none of the declared exceptions.
        return new String(state, StandardCharsets.UTF_8);
    }
}
