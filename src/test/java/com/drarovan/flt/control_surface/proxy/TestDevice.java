package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.iface.Document;

import java.util.HashMap;
import java.util.Map;

import unnamed.Device;
import unnamed.DeviceParameter;
import unnamed.DeviceType;
import unnamed.EditorSelection;

/** A device of the given type in a document, with the parameters the test gives it. */
final class TestDevice implements Device {
    final Map<String, DeviceParameter> parameters = new HashMap<>();
    private final DeviceType type;
    private final Document document;
    private final EditorSelection editorSelection = new EditorSelection();

    TestDevice(DeviceType type, Document document) {
        this.type = type;
        this.document = document;
    }

    @Override
    public DeviceType deviceType() {
        return type;
    }

    @Override
    public Document document() {
        return document;
    }

    @Override
    public DeviceParameter parameter(String id) {
        return parameters.get(id);
    }

    @Override
    public EditorSelection editorSelection() {
        return editorSelection;
    }
}
