/*
 * Gives access to one automation value on the clipboard through two descriptor accessors, a
 * factory and curve metadata. Three more accessors return its copy as a channel ref, as automation
 * data and as a model ref.
 */
package com.drarovan.flt.document.core.iface.clipboard.automation;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

import unnamed.AbstractAutomationData;
import unnamed.CurveSpec;
import unnamed.ValueFactory;

/**
 * A value of automation data on the clipboard (see unnamed.ObservableStringValue): its copy (held
 * by the model registry) and descriptor under one accessor per level of the model.
 */
public interface ClipboardValue extends AutomationContent
{
    // descriptors of the value
    ValueFactory getFactory();

    CurveSpec getMetadata();

    // copies of the value
    ChannelRef getMutable();

    AbstractAutomationData getAutomationData();

    ModelRef getSchema();
}
