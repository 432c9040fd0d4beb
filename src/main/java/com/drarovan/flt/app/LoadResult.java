package com.drarovan.flt.app;

/**
 * What a document load hands its callback once the document is loaded.
 */
public interface LoadResult
{
}
