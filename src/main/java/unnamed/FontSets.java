/*
 * Builds one Node per folder under the resource root's Fonts folder, sorted by path. Each Node
 * gets that folder's .ttf and .otf file names, sorted and given as paths relative to the root.
 */
package unnamed;

import com.drarovan.graphics.FontFile;
import com.drarovan.graphics.Node;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The font sets installed with the program: each folder under its Fonts folder is one, its font
 * files (.ttf, .otf) in name order. This repository installs none.
 */
public final class FontSets {
    private FontSets() {
    }

    public static List<Node> all() {
        final Localizer app = Localizer.instance();
        final File fonts = new File(app.getFileSystem().getRoot(), "Fonts");
        final List<Node> sets = new ArrayList<>();
        final File[] folders = fonts.listFiles(File::isDirectory);
        // listFiles returns null when Fonts is missing or can't be read, so having no font sets
        // gives an empty list.
        if (folders == null) {
            return sets;
        }
        Arrays.sort(folders);
        for (final File folder : folders) {
            // The suffix test is case-sensitive, so a file named with .TTF is left out.
            final String[] names = folder.list((dir, name) -> name.endsWith(".ttf") || name.endsWith(".otf"));
            Arrays.sort(names);
            final List<FontFile> sources = new ArrayList<>();
            for (final String name : names) {
                sources.add(new FontFile("Fonts/" + folder.getName() + "/" + name));
            }
            sets.add(new Node(folder.getName(), fonts.getParentFile().toPath(), sources, app.getScreen().getFonts()));
        }
        return sets;
    }
}
