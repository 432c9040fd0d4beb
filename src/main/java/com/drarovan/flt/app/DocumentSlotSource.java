/*
 * Exposes a Document through SlotSourceBase: its clip value and length are asked of the document's
 * arrangement, and the document is bound to each ModelRef assigned to this source. The model given
 * to the base class is the document itself, so getDocument and getModel return the same object.
 */
package com.drarovan.flt.app;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.Arrangement;
import com.drarovan.ramona.core.ClipValue;
import com.drarovan.ramona.core.ModelRef;

import unnamed.FloatMainApp;
import unnamed.SlotSourceBase;
import unnamed.ModelBinder;

class DocumentSlotSource extends SlotSourceBase
{
    public DocumentSlotSource(final StudioApp app, final Document document) {
        super(app, document, app.sessionId(), 5);
    }

    public Document getDocument() {
        return (Document)super.getModel();
    }

    @Override
    protected void onAssigned(final ModelRef modelRef, final boolean assigned) {
        super.onAssigned(modelRef, assigned);
        if (assigned) {
            // Binding follows the base handling and happens only on assignment; an unassignment
            // reaches only the base class.
            ModelBinder.bind(modelRef, this.getDocument());
        }
    }

    @Override
    protected ClipValue computeValue() {
        final Document document = this.getDocument();
        final Arrangement arrangement = document.arrangement();
        assert FloatMainApp.ensure(arrangement != null);
        // Without an arrangement the value falls back to ClipValue.OFF and the length to 0.
        if (arrangement == null) {
            return ClipValue.OFF;
        }
        return arrangement.clipValueOf(document);
    }

    @Override
    protected long computeLength() {
        final Document document = this.getDocument();
        final Arrangement arrangement = document.arrangement();
        assert FloatMainApp.ensure(arrangement != null);
        if (arrangement == null) {
            return 0L;
        }
        return arrangement.lengthOf(document);
    }

    @Override
    public ModelRef getModel() {
        return this.getDocument();
    }
}
