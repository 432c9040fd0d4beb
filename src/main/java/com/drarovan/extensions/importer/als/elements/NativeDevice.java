/*
 * Wraps a built-in device that the factory creates from a UUID, and maps document parameter paths
 * to parse elements tied to the device's typed parameters. Subclasses call the register methods.
 * Each one creates a float, boolean or enum parse element named after the last path segment and
 * stores it under the full path. During parsing, an element whose name equals a stored path is
 * registered with the context in place of the base handling. The device instance is created in the
 * constructor, before any register call can look up parameters.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.BooleanParameter;
import com.drarovan.extension.api.project.parameter.DoubleParameter;
import com.drarovan.extension.api.project.parameter.Unit;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.DoubleUnaryOperator;
import java.util.function.IntUnaryOperator;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

public class NativeDevice extends Device {

    /**
     * The instance must exist before the register methods run, because they all cast
     * deviceInstance and query it.
     */
    public NativeDevice(final ParseContext context, final UUID deviceId) throws IOException {
        super(context);

        this.uuid = deviceId;
        this.deviceInstance = factory().createNativeDevice(uuid);
    }

    /**
     * The map key is the full path, for example "Filter/Frequency". The element's own name is only
     * "Frequency". Registering the same path again replaces the earlier entry.
     */
    protected void registerFloatParameter(final String als, final String deviceParamId, final Unit unit)
        throws IOException {
        final FloatParameter param =
            new FloatParameter(context(), lastPathSegment(als), findDoubleParameter(deviceParamId), unit);

        parameters.put(als, param);
    }

    /**
     * Same as registerFloatParameter, except that the curve is set on the element before it is
     * stored.
     */
    protected void registerFloatParameterWithCurve(final String als, final String param, final Unit unit,
        final DoubleUnaryOperator curve) throws IOException {
        final FloatParameter floatParameter =
            new FloatParameter(context(), lastPathSegment(als), findDoubleParameter(param), unit);
        floatParameter.setCurve(curve);
        parameters.put(als, floatParameter);
    }

    /**
     * The exceptionValue is handed unchanged to the BoolParameter element.
     */
    protected void registerBoolParameter(final String als, final String param, final boolean exceptionValue)
        throws IOException {
        final BoolParameter boolParam =
            new BoolParameter(context(), lastPathSegment(als), findBooleanParameter(param), exceptionValue);
        parameters.put(als, boolParam);
    }

    /**
     * The host enum parameter is looked up by id on the device instance, and the int operator is
     * handed to the EnumParameter element.
     */
    protected void registerEnumParameter(final String als, final String param, final IntUnaryOperator intUnaryOperator)
        throws IOException {
        final EnumParameter enumParameter =
            new EnumParameter(context(), lastPathSegment(als),
                ((com.drarovan.extension.api.project.mixer.NativeDevice) deviceInstance).getEnumParameter(param),
                intUnaryOperator);
        parameters.put(als, enumParameter);
    }

    /**
     * Example: "Filter/Frequency" gives "Frequency". A string with no slash is returned whole, and
     * a trailing slash, as in "Filter/", gives "".
     */
    private String lastPathSegment(final String parameterId) {
        final int lastIndexOf = parameterId.lastIndexOf("/");
        if (lastIndexOf != -1) {
            return parameterId.substring(lastIndexOf + 1);
        }
        return parameterId;
    }

    /**
     * Sets a host parameter value directly on the instance, without going through a parse element.
     */
    protected void setParameterValue(final String id, final double value, final Unit unit) throws IOException {
        ((com.drarovan.extension.api.project.mixer.NativeDevice) deviceInstance).getDoubleParameter(id)
            .setValue(value, unit);
    }

    @Override
    public void onStartElement(final String name, final Attributes atts) throws IOException {
        // The match is exact and case-sensitive, unlike the equalsIgnoreCase checks elsewhere. A
        // matched element goes straight to its parameter and returns, so super.onStartElement never
        // sees it.
        for (final Map.Entry<String, XmlElement> entry : ((Map<String, XmlElement>) parameters).entrySet()) {
            if (entry.getKey().equals(name)) {
                // The same element is registered again each time an element of that name appears.
                context().register(entry.getValue());
                return;
            }
        }
        super.onStartElement(name, atts);
    }

    @Override
    public void finish() throws IOException {
        super.finish();
    }

    public DoubleParameter findDoubleParameter(final String paramId) throws IOException {
        return ((com.drarovan.extension.api.project.mixer.NativeDevice) deviceInstance).getDoubleParameter(paramId);
    }

    public BooleanParameter findBooleanParameter(final String id) throws IOException {
        return ((com.drarovan.extension.api.project.mixer.NativeDevice) deviceInstance).getBooleanParameter(id);
    }

    private final UUID uuid;
    /**
     * A raw map from full document path to parse element, filled only by the register methods and
     * searched linearly in onStartElement.
     */
    protected final Map parameters = new HashMap<String, XmlElement>();
}
