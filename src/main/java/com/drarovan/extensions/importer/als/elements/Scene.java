/*
 * Binds to the scene at the given index in the scene bank, sets its title from the scene id, and
 * applies a color from a ColorIndex child.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.Color;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

public class Scene extends XmlElement {

    public Scene(final ParseContext context, final int index, final String sceneId) {
        super(context);
        this.scene = getSceneBank().getScene(index);
        if (sceneId != null) {
            // A null id leaves the title untouched. An empty id becomes a single space.
            scene.setTitle(sceneId.isEmpty() ? " " : sceneId);
        }
    }

    @Override
    public void onStartElement(final String name, final Attributes atts) throws IOException {
        super.onStartElement(name, atts);

        if (name.equalsIgnoreCase("ColorIndex")) {
            final int value = readInt(atts, "Value");
            final boolean validColor = isColorValid(value);
            final Color sceneColor = colorForIndex(value);
            // An index that isColorValid rejects sets the null color, although colorForIndex is
            // called for every value.
            scene.setColor(validColor ? sceneColor : Color.nullColor());
        }
    }

    private final com.drarovan.extension.api.project.Scene scene;
}
