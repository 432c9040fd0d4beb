/*
 * Checks how MultiSampleMap reads sample zones from an Ableton Live set. Each test gzips a small
 * XML document holding MultiSamplePart elements, parses it through a ParseContext bound to a fake
 * project and an .als path, and then inspects the parts that were read. The .als path matters
 * because sample files are looked for below its folder.
 */
package com.drarovan.extensions.importer.als.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.drarovan.extension.api.project.file.SampleReference;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.Attributes;
import unnamed.ParseContext;

class SampleZonesReadTest {

    /** Reads the set's MultiSampleMap elements, found beside the .als file, as a sampler device would. */
    private static MultiSampleMap read(final File als, final String zones) throws IOException {
        // The XML is gzip-compressed before parsing because ParseContext.parse is given the
        // compressed byte stream, the form a saved set has.
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(("<Ableton><LiveSet><MultiSampleMap><SampleParts>" + zones
                + "</SampleParts></MultiSampleMap></LiveSet></Ableton>").getBytes(StandardCharsets.UTF_8));
        }
        final ParseContext context = new ParseContext(new FakeProject(), als);
        final MultiSampleMap map = new MultiSampleMap(context);
        // The root handler only registers the prepared map when the MultiSampleMap element opens,
        // so the parts read inside it end up on the object this method returns.
        context.parse(new ByteArrayInputStream(bytes.toByteArray()), new XmlElement(context) {
            @Override
            public void onStartElement(final String elementName, final Attributes attributes) {
                if (elementName.equals("MultiSampleMap"))
                    context().register(map);
            }
        });
        return map;
    }

    @Test
    void findsEachZoneSampleOnDiskOrKeepsItsRelativePath(@TempDir final Path project) throws IOException {
        final Path kick = Files.createDirectories(project.resolve("Samples/Imported")).resolve("kick.wav");
        Files.write(kick, new byte[] { 1 });
        // There are three zones: one with a key range and the real absolute path, one whose saved
        // path /elsewhere/kick.wav does not exist, and one with only a relative path to a file
        // that is not on disk.
        final MultiSampleMap map = read(project.resolve("Set.als").toFile(), """
            <MultiSamplePart><KeyRange><Min Value="36"/><Max Value="47"/></KeyRange><SampleRef><FileRef>
              <Path Value="%s"/></FileRef></SampleRef></MultiSamplePart>
            <MultiSamplePart><SampleRef><FileRef><Name Value="kick.wav"/><Path Value="/elsewhere/kick.wav"/>
              </FileRef></SampleRef></MultiSamplePart>
            <MultiSamplePart><SampleRef><FileRef><Name Value="snare.wav"/>
              <RelativePath><RelativePathElement Dir="Samples"/><RelativePathElement Dir="Drums"/></RelativePath>
              </FileRef><DefaultDuration Value="88200"/><DefaultSampleRate Value="44100"/></SampleRef>
            </MultiSamplePart>""".formatted(kick));

        final List<MultiSamplePart> parts = map.getParts();
        assertEquals(3, parts.size());
        assertEquals(36, parts.get(0).getKeyRangeMin());
        assertEquals(kick.toFile(), parts.get(0).getSampleRef().getFile());
        // Not at its saved path: found by name below the set's folder.
        assertEquals(kick.toFile(), parts.get(1).getSampleRef().getFile());

        // snare.wav is not on disk, so no file is resolved. 88200 samples at 44100 Hz give the
        // 2.0-second duration, and the reference keeps the bare name plus a search path built from
        // the RelativePathElement directories.
        final SampleRef snare = parts.get(2).getSampleRef();
        assertNull(snare.getFile());
        assertEquals(2.0, snare.getDurationSeconds());
        final SampleReference reference = snare.getSampleReference();
        assertEquals("snare.wav", reference.relativePath());
        assertEquals(List.of("Samples/Drums/snare.wav"), reference.searchPaths());
    }

    @Test
    void aZoneGivesEachSettingItsOwnValue(@TempDir final Path project) throws IOException {
        // Each checked setting has a distinct value, so a getter that read the wrong element would
        // break the list comparison.
        final MultiSamplePart zone = (MultiSamplePart) read(project.resolve("Set.als").toFile(), """
            <MultiSamplePart><IsActive Value="false"/><TuneScale Value="50"/><Panorama Value="-0.5"/>
              <Volume Value="0.7"/><SustainLoop><Start Value="10"/><End Value="20"/><Crossfade Value="3"/>
              <Mode Value="1"/></SustainLoop></MultiSamplePart>""").getParts().getFirst();
        // List.equals compares element by element with equals, so the boxed types matter: 50 must
        // come back as an Integer and -0.5 as a Double for the lists to match.
        assertEquals(List.of(false, 50, -0.5, 0.7, 10, 20), List.of(zone.getActive(), zone.getTuneScale(),
            zone.getPanorama(), zone.getVolume(), zone.getSustainLoopStart(), zone.getSustainLoopEnd()));
    }
}
