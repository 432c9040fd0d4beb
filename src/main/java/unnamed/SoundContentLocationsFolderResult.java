/*
 * Singleton class descriptor for LocationsFolderResult, registered under the name
 * "sound_content_locations_folder_result" with ResultClassBase.INSTANCE as its parent. It is
 * concrete and adds no fields.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.List;

public class SoundContentLocationsFolderResult extends ResultClassBase {

    private SoundContentLocationsFolderResult() {
        super("sound_content_locations_folder_result", 5037);
    }

    /**
     * The only instance, since the constructor is private.
     */
    public static final SoundContentLocationsFolderResult INSTANCE = new SoundContentLocationsFolderResult();

    @Override
    public void initialize() {
        this.setParent(ResultClassBase.INSTANCE);
    }

    @Override
    protected void collectFields(final List result) {
        // Only the inherited fields are collected.
        super.collectFields(result);
    }

    @Override
    public void postInitialize() {
        super.postInitialize();
    }

    @Override
    public Class<LocationsFolderResult> getInstanceClass() {
        return LocationsFolderResult.class;
    }

    protected LocationsFolderResult newInstance() {
        return new LocationsFolderResult();
    }

    @Override
    public boolean isAbstract() { return false; }

    @Override
    protected ModelRef createInstance() {
        return newInstance();
    }
}
