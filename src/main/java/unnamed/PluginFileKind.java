/*
 * Three shared instances, each with its own extension list; getPrimaryNames returns that list, and
 * acceptsDirectory tells folders apart by kind.
 */
package unnamed;

/**
 * Plug-in files: VST2 libraries (.so, .dll), VST3 bundles (folders named .vst3, or a .vst3 file)
 * and CLAP files (.clap). Their plug-ins are read by the plug-in host (see PluginHost.scan).
 */
public final class PluginFileKind extends FileKind {
    /**
     * VST2 matches two extensions, so both .so and .dll files fit it.
     */
    public static final PluginFileKind VST2 = new PluginFileKind("so", "dll");
    public static final PluginFileKind VST3 = new PluginFileKind("vst3");
    public static final PluginFileKind CLAP = new PluginFileKind("clap");

    private final String[] extensions;

    private PluginFileKind(final String... extensions) {
        this.extensions = extensions;
    }

    @Override
    public String[] getPrimaryNames() {
        return extensions;
    }

    /** A VST3 bundle is a folder. */
    @Override
    public boolean acceptsDirectory(final FileEntry directory) {
        // Only VST3 accepts folders; the folder passed in is not examined.
        return this == VST3;
    }
}
