/*
 * Collects one file reference's name, absolute path and relative location as its child elements
 * arrive, and hands them out afterwards. The relative location comes in one of two forms: a single
 * RelativePath value, or a list of RelativePathElement folders that are joined on request. isLocal
 * checks whether the absolute path names an existing regular file on this machine.
 */
package com.drarovan.extensions.importer.als.elements;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

/**
 * One reference to a file: its absolute Path on the machine that saved the set, its Name, and its
 * place relative to the project, either as a RelativePath value or as RelativePathElement folders.
 */
public class FileRef extends XmlElement {

    public FileRef(final ParseContext context) {
        super(context);
    }

    @Override
    public void onStartElement(final String name, final Attributes atts) throws IOException {
        super.onStartElement(name, atts);
        if (name.equalsIgnoreCase("Name")) {
            this.name = readString(atts, "Value");
        } else if (name.equalsIgnoreCase("Path")) {
            this.path = readString(atts, "Value");
        } else if (name.equalsIgnoreCase("RelativePath") && atts.getValue("Value") != null) {
            this.alternatePath = readString(atts, "Value");
        } else if (name.equalsIgnoreCase("RelativePath/RelativePathElement")) {
            // Folders are appended in document order, so "Samples" then "Drums" give getFolder
            // "Samples/Drums" and getLevel 2.
            folders.add(readString(atts, "Dir"));
        }
    }

    /** Whether the referenced file is on this machine at its absolute path. */
    public boolean isLocal() {
        // An empty path answers false without touching the file system; a directory at the path
        // also gives false, because isFile requires a regular file.
        return !path.isEmpty() && getFile().isFile();
    }

    public File getFile() {
        return new File(path);
    }

    public String getName() {
        return name;
    }

    /** The path relative to the project, as newer sets write it in one value. */
    public String getAlternatePath() {
        return alternatePath;
    }

    /** The folders of the relative path, as older sets write them, joined with "/". */
    public String getFolder() {
        return String.join("/", folders);
    }

    /** How many folder levels the relative path has. */
    public int getLevel() {
        return folders.size();
    }

    /**
     * The fields start empty, so a reference whose children never arrive yields "" rather than
     * null.
     */
    private String name = "";
    private String path = "";
    private String alternatePath = "";
    private final List<String> folders = new ArrayList<>();
}
