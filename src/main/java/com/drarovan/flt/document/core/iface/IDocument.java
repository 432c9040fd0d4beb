package com.drarovan.flt.document.core.iface;

/** A document that lanes put their clips in: the model's document. */
public interface IDocument extends Document
{
}
