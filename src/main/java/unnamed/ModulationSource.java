package unnamed;

/**
 * Second level of the generated document-object classes (see LayerRef); an object that can be the
 * source a parameter refers to.
 */
public abstract class ModulationSource extends LayerRef implements SourceRef
{
    public abstract ModulationSource copyModulationSource();

    public abstract ModulationSource getModulationSource();

    public abstract ModeRef getModeRef();

    public abstract ModeRef getMode();
}
