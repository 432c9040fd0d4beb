/*
 * Streams a HAR log as JSON into a StringWriter through a Jackson generator. The constructor
 * writes the opening object and log header, then opens the entries array; each addEntry serializes
 * one entry and flushes; closeHar ends the array and closes the generator. Calls must follow that
 * order: construct, add entries, then close.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.smartbear.har.creator.HarStreamWriter;
import com.smartbear.har.model.HarBrowser;
import com.smartbear.har.model.HarCreator;
import com.smartbear.har.model.HarEntry;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

public class HarJsonWriter implements HarStreamWriter
{
    private final JsonGenerator generator;

    HarJsonWriter(StringWriter out, String version, HarCreator creator, HarBrowser browser,
            List pages, String comment, boolean prettyPrint) throws IOException {
        generator = new JsonFactory().
        createGenerator( out);
        // NON_NULL inclusion omits null properties inside serialized creator, browser, pages and
        // entries.
        ObjectMapper objectMapper = new ObjectMapper().setSerializationInclusion( Include.NON_NULL);
        generator.setCodec( objectMapper);
        if (prettyPrint) {
            generator.useDefaultPrettyPrinter();
        }
        generator.writeStartObject();
        writeLog( version, creator, browser, pages, comment);
        generator.writeFieldName( "entries");
        generator.writeStartArray();
    }

    private void writeLog(String version, HarCreator creator, HarBrowser browser,
        List pages, String comment) throws IOException {
        // The log object is left open here, so the entries array that follows is nested inside
        // log.
        generator.writeFieldName( "log");
        generator.writeStartObject();
        // Comment, browser and pages are written only when non-null; creator and version are
        // always written.
        if (comment != null) {
            generator.writeFieldName( "comment");
            generator.writeObject( comment);
        }
        if (browser != null) {
            generator.writeFieldName( "browser");
            generator.writeObject( browser);
        }
        if (pages != null) {
            generator.writeFieldName( "pages");
            generator.writeObject( pages);
        }
        generator.writeFieldName( "creator");
        generator.writeObject( creator);
        generator.writeFieldName( "version");
        generator.writeObject( version);
    }

    @Override
    public void addEntry( HarEntry entry) throws IOException {
        generator.writeObject( entry);
        // Flushing pushes each entry into the StringWriter, so its text holds every entry written
        // so far.
        generator.flush();
    }

    @Override
    public void closeHar() throws IOException {
        // Only the array and one object are ended here; generator.close() completes the still-open
        // outer object under Jackson's default auto-close setting.
        generator.writeEndArray();
        generator.writeEndObject();
        generator.close();
    }
}
