package unnamed;

import java.util.List;

/** The configuration of a controller's settings item (see ConfiguredItem). */
public interface ItemConfig {
    String getKind();

    String getName();

    String getLabel();

    Color getColor();

    int getFlags();

    List<String> getOptions();
}
