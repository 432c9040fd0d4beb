package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.Unit;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ExecutionStage;
import unnamed.ProjectContext;

/**
 * A single plugin parameter. It pairs a ParameterId with a ParameterValue element.
 */
public class PluginFloatParameter extends XmlElement {

    public PluginFloatParameter(final ProjectContext context, final PluginDevice device) {
        super(context);
        this.device = device;
    }

    @Override
    public void startElement(final String name, final Attributes atts) throws IOException {
        super.startElement(name, atts);

        if (name.equalsIgnoreCase("ParameterValue")) {
            // It is built with no target parameter, so the value is applied only through
            // attachAutomatable.
            this.floatParameter = new FloatParameter(getContext(), "ParameterValue", null, Unit.NONE);
            getContext().pushElement(floatParameter);
        } else if (name.equalsIgnoreCase("ParameterId")) {
            this.parameterId = readInt(atts, "Value");
        }
    }

    @Override
    public void endElement() throws IOException {
        super.endElement();
        // -1 means no ParameterId was read. Both the id and the value element are needed.
        if (this.parameterId != -1 && floatParameter != null) {
            // This element ends before its PluginDevice does, and the device instance is only
            // created when the device ends, so the lookup waits for the SET_DEVICE_PARAMETERS
            // stage.
            this.schedule(() -> {
                floatParameter.attachAutomatable(device.getParameterWithId(parameterId));
            }, ExecutionStage.SET_DEVICE_PARAMETERS);

        }
    }

    private int parameterId = -1;
    private final PluginDevice device;
    private FloatParameter floatParameter;
}
