/*
 * Builds a curve document either in memory (create, then addPoint) or from a clip file (open, then
 * load). write() turns it into text, and verify() checks that write followed by read gives back
 * the same kind and points. read and write share one text format, so a change to one needs the
 * same change in the other.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A curve document of a kind: its points (time, value), in the order they were added. Its clip
 * file (.bwautomation) is UTF-8 text: the kind's label on the first line, then a point a line,
 * "time value".
 */
public final class DocumentRoundTrip
{
    private CurveKind kind;
    private final List<double[]> points = new ArrayList<>();
    private FileEntry file;

    private DocumentRoundTrip(final CurveKind kind)
    {
        this.kind = kind;
    }

    public static DocumentRoundTrip create(final CurveKind kind)
    {
        return new DocumentRoundTrip(kind);
    }

    /** The document of the clip file; load reads it. */
    public static DocumentRoundTrip open(final FileEntry file)
    {
        // The kind stays null until load() succeeds. verify() needs the file, so only documents
        // made by open can be verified.
        final DocumentRoundTrip document = new DocumentRoundTrip(null);
        document.file = file;
        return document;
    }

    public CurveKind getKind()
    {
        return kind;
    }

    /** Adds a point: value (0..1) at time. */
    public void addPoint(final double time, final double value)
    {
        // There is no range check here: a value outside 0..1 is stored, but verify() then fails
        // because read() rejects the line that write() produced for it.
        points.add(new double[] { time, value });
    }

    List<double[]> getPoints()
    {
        // Returns the live list rather than a copy, so callers see later additions and loads.
        return points;
    }

    /** Reads the kind and the points from the file; an IOException names the file and the line it cannot read. */
    public void load() throws IOException
    {
        try (InputStream in = file.openInputStream()) {
            // The whole file is read into memory before parsing, and try-with-resources closes the
            // stream even when parsing throws.
            read(in.readAllBytes(), file.getName());
        }
    }

    private void read(final byte[] data, final String name) throws IOException
    {
        // Splits on \n only; a trailing \r from Windows line endings is removed by strip() further
        // down.
        final String[] lines = new String(data, StandardCharsets.UTF_8).split("\n");
        kind = null;
        // If several kinds share the label, the last one in values() order wins.
        for (final CurveKind candidate : CurveKind.values())
            if (candidate.getLabel().equals(lines[0].strip()))
                kind = candidate;
        if (kind == null)
            throw new IOException(name + " is not a clip file: no curve kind is called \"" + lines[0].strip() + "\"");
        // Points are cleared only after the header is accepted; a failure on a later line keeps
        // the points read before it.
        points.clear();
        for (int i = 1; i < lines.length; i++) {
            if (lines[i].isBlank())
                continue;
            // Words are split on single spaces, so a line with two spaces between the numbers
            // gives an empty word, which fails to parse.
            final String[] words = lines[i].strip().split(" ");
            try {
                // The value is parsed before the word count is checked. A line with one word
                // throws ArrayIndexOutOfBoundsException, which the catch below turns into the same
                // IOException as the other errors.
                final double value = Double.parseDouble(words[1]);
                if (words.length != 2 || value < 0 || value > 1)
                    throw new IllegalArgumentException("a point is a time and a value from 0 to 1");
                addPoint(Double.parseDouble(words[0]), value);
            } catch (final RuntimeException e) {
                throw new IOException(name + ", line " + (i + 1) + ": cannot read \"" + lines[i] + "\" (" + e.getMessage() + ")", e);
            }
        }
    }

    /** The clip file's text of the document. */
    public byte[] write()
    {
        final StringBuilder text = new StringBuilder(kind.getLabel()).append('\n');
        for (final double[] point : points)
            text.append(point[0]).append(' ').append(point[1]).append('\n');
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Writes the document and reads it back: an IOException tells where what was read differs from what was loaded. */
    public void verify() throws IOException
    {
        final DocumentRoundTrip back = new DocumentRoundTrip(null);
        back.read(write(), file.getName() + " as written");
        // back.kind cannot be null here, because read() throws first when no kind matches.
        if (back.kind != kind || back.points.size() != points.size())
            throw new IOException(file.getName() + " reads back as " + back.points.size() + " " + back.kind.getLabel()
                + " points, not " + points.size() + " " + kind.getLabel() + " points");
        // Point indexes in this message are zero-based, unlike the line numbers in read errors.
        for (int i = 0; i < points.size(); i++)
            if (!java.util.Arrays.equals(back.points.get(i), points.get(i)))
                throw new IOException(file.getName() + ": point " + i + " reads back as " + java.util.Arrays.toString(back.points.get(i)));
    }
}
