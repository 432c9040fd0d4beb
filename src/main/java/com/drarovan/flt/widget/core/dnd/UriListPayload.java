package com.drarovan.flt.widget.core.dnd;

import unnamed.DragPayload;

/** A text/uri-list: the uris of files, one a line (CRLF between them), handed on as text. */
final class UriListPayload implements DragPayload {
    
    UriListPayload (final String uriList) {
        this.uriList = uriList;
    }
    
    @Override
    public boolean hasType (final Class<?> type) {
        return type == String.class;
    }
    
    @Override
    public <T> T get (final Class<T> type) {
        return hasType(type) ? type.cast(this.uriList) : null;
    }
    
    private final String uriList;
}
