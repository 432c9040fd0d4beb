/*
 * Reads cue markers from a gzipped set and checks how unreadable input is refused. read parses
 * with an anonymous root element that, like LiveSet, registers a numbered Locator for each locator
 * element it meets. The markers then appear on the FakeProject's cue timeline.
 */
package com.drarovan.extensions.importer.als.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.io.InvalidFormatException;
import com.drarovan.extension.api.project.Project;
import com.drarovan.extension.api.project.timeline.CueMarker;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipException;
import org.junit.jupiter.api.Test;
import org.xml.sax.Attributes;
import unnamed.ParseContext;

class LiveSetReadTest {

    private static byte[] gzip(final String xml) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /** Reads a set, registering locators as LiveSet does. */
    private static Project read(final byte[] als) throws IOException {
        final Project project = new FakeProject();
        final ParseContext context = new ParseContext(project);
        context.parse(new ByteArrayInputStream(als), new XmlElement(context) {
            // Counts locators across the parse, so each gets the next index, 0 then 1.
            private int locatorIndex;

            @Override
            public void onStartElement(final String elementName, final Attributes attributes) {
                // Element names arrive as slash-joined paths below the LiveSet element, and this
                // match ignores case.
                if (elementName.equalsIgnoreCase("Locators/Locators/Locator"))
                    context().register(new Locator(context(), locatorIndex++));
            }
        });
        return project;
    }

    @Test
    void readsCueMarkersOfAGzippedSet() throws IOException {
        final Project project = read(gzip("""
                <?xml version="1.0" encoding="UTF-8"?>
                <Ableton MajorVersion="5"><LiveSet><Locators><Locators>
                  <Locator Id="0"><Time Value="16"/><Name Value="Chorus"/>
                    <Annotation><Name Value="not the title"/></Annotation></Locator>
                  <Locator Id="1"><Name Value="Outro"/></Locator>
                </Locators></Locators></LiveSet></Ableton>"""));

        final List<CueMarker> markers = project.getCueMarkers().getEvents();
        assertEquals(2, markers.size());
        // Only the locator's own Name is the title; the Name inside Annotation is not used.
        assertEquals("Chorus", markers.get(0).getTitle());
        assertEquals(16.0, markers.get(0).getTime());
        assertEquals("Outro", markers.get(1).getTitle());
        // The second locator has no Time element, so its time is 0.0.
        assertEquals(0.0, markers.get(1).getTime());
    }

    @Test
    void refusesFilesThatAreNotGzippedLiveSets() throws IOException {
        // Plain bytes fail at the gzip header with ZipException. A truncated document and a
        // document without a LiveSet both fail as InvalidFormatException.
        assertThrows(ZipException.class, () -> read("<Ableton/>".getBytes(StandardCharsets.UTF_8)));
        assertThrows(InvalidFormatException.class, () -> read(gzip("<Ableton><LiveSet>")));
        assertThrows(InvalidFormatException.class, () -> read(gzip("<Ableton><Other/></Ableton>")));
    }
}
