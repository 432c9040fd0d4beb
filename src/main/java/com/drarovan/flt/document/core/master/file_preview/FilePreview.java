/*
 * One method gives the preview's data, typed only as Object.
 */
package com.drarovan.flt.document.core.master.file_preview;

/** The preview of a file in the browser: its items read the preview's data. */
public interface FilePreview
{
    Object getPreviewData();
}
