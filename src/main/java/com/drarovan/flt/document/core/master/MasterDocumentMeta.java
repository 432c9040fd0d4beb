/*
 * Holds one shared description of the master document class, a name and the version of its stored
 * form, fixed when it is made and reached only through getInstance.
 */
package com.drarovan.flt.document.core.master;

/** What is stored about the master document class: its name and the version of its stored form. */
public final class MasterDocumentMeta {
    private static final MasterDocumentMeta INSTANCE = new MasterDocumentMeta("MasterDocument", 1);

    private final String name;
    private final int version;

    private MasterDocumentMeta(String name, int version) {
        this.name = name;
        this.version = version;
    }

    public static MasterDocumentMeta getInstance() {
        return INSTANCE;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }
}
