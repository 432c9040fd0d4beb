package com.drarovan.flt.widget.core.timeline;

/** The detail panel of a timeline: the editor of the clip shown below the arranger. */
public interface DetailPanel {
}
