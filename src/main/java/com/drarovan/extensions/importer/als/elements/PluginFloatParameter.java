/*
 * Links one plugin parameter in the document to the host plugin parameter with the same id. The
 * ParameterId is read, and the ParameterValue child is wrapped in a FloatParameter with no host
 * parameter. At finish, when both were seen, attaching that element to the plugin parameter is
 * scheduled in the SET_DEVICE_PARAMETERS phase, because the device instance only exists after the
 * device's own finish.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.Unit;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.Phase;
import unnamed.ParseContext;

public class PluginFloatParameter extends XmlElement {

    public PluginFloatParameter(final ParseContext context, final PluginDevice device) {
        super(context);
        this.device = device;
    }

    @Override
    public void onStartElement(final String name, final Attributes atts) throws IOException {
        super.onStartElement(name, atts);

        if (name.equalsIgnoreCase("ParameterValue")) {
            // The host parameter is left null here. The real target is attached later through
            // attachAutomatable.
            this.floatParameter = new FloatParameter(context(), "ParameterValue", null, Unit.NONE);
            context().register(floatParameter);
        } else if (name.equalsIgnoreCase("ParameterId")) {
            this.parameterId = readInt(atts, "Value");
        }
    }

    @Override
    public void finish() throws IOException {
        super.finish();
        // Skipped unless a ParameterId was read and a ParameterValue child was seen.
        if (this.parameterId != -1 && floatParameter != null) {
            this.schedule(() -> {
                floatParameter.attachAutomatable(device.getParameterWithId(parameterId));
            }, Phase.SET_DEVICE_PARAMETERS);

        }
    }

    /**
     * -1 marks that no ParameterId child was read.
     */
    private int parameterId = -1;
    private final PluginDevice device;
    private FloatParameter floatParameter;
}
