/*
 * Builds drag data from a CRLF-separated URI list: the whole text goes in as one entry, then each
 * line becomes a file path.
 */
package com.drarovan.flt.widget.core.dnd;

import java.io.File;
import java.net.URI;

import unnamed.DragPayload;

/**
 * A text/uri-list (file uris, CRLF between them) as drag data: the list as a text entry, and each
 * file as a path, which the drag's own payload takes in once resolved.
 */
final class UriListPayload extends DragPayload {
    
    UriListPayload (final String uriList) {
        super(null);
        addEntry("text/uri-list", uriList);
        for (final String uri : uriList.split("\r\n")) {
            addPath(new File(URI.create(uri)));
        }
    }
}
