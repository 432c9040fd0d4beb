package com.drarovan.base.serial;

import com.drarovan.base.io.BufferOptions;
import com.drarovan.base.io.TextReaders;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

import unnamed.BaseSerialCoreChecks;

/**
 * Text document formats serialize documents to character streams. These streams
 * are then mapped to byte streams using the format's character encoding.
 */
public abstract class TextDocumentFormat extends DocumentFormat {
    /**
     * This charset decodes on read and encodes on write, so a format reads back what it wrote.
     */
    private final Charset charset;

    protected TextDocumentFormat(Charset charset) {
        // Without assertions enabled, a null charset is not caught here.
        assert BaseSerialCoreChecks.check(charset != null);
        this.charset = charset;
    }

    public final Charset getCharset() {
        return this.charset;
    }

    @Override
    public DocumentReader createReader(final InputStream inputStream) {
        // New buffer options are created for each reader.
        return this.createReader(TextReaders.create(inputStream, this.charset, this.createBufferOptions()));
    }

    /**
     * Create the options used when reading.
     */
    protected abstract BufferOptions createBufferOptions();

    @Override
    public DocumentWriter createWriter(OutputStream outputStream) {
        // OutputStreamWriter buffers encoded bytes, so the returned writer must be flushed or
        // closed before the bytes reach the stream.
        return createWriter(new OutputStreamWriter(outputStream, charset));
    }

    public abstract DocumentReader createReader(final Reader reader);

    public abstract DocumentWriter createWriter(final Writer writer);
}
