package com.drarovan.flt.packaging.manager;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Stand-in for the package server, which can't be had here. The packs it offers are the folders
 * of the local folder that the setting -Ddrarovan.package-server names: those under required/
 * are the packs every installation needs, those under optional/ the others. Without the setting it
 * offers none. Downloading a pack copies its folder.
 */
final class PackageServer {
    static final String SETTING = "drarovan.package-server";

    /** The names of the packs offered, the optional ones too when optional is set; in name order. */
    List<String> listPacks(final boolean optional) {
        final List<String> packs = new ArrayList<>(list("required"));
        if (optional)
            packs.addAll(list("optional"));
        return packs;
    }

    private static List<String> list(final String group) {
        final String root = System.getProperty(SETTING);
        final File[] folders = root == null ? null : new File(root, group).listFiles(File::isDirectory);
        return folders == null ? List.of() : Stream.of(folders).map(File::getName).sorted().toList();
    }

    /** Copies the pack's files into the folder target. */
    void download(final String pack, final Path target) throws IOException {
        final String root = System.getProperty(SETTING);
        Path source = Path.of(root, "required", pack);
        if (!Files.isDirectory(source))
            source = Path.of(root, "optional", pack);
        if (!Files.isDirectory(source))
            throw new IOException("The package server has no pack " + pack);
        final Path from = source;
        try (Stream<Path> files = Files.walk(from)) {
            files.forEach(file -> {
                try {
                    final Path to = target.resolve(from.relativize(file).toString());
                    if (Files.isDirectory(file))
                        Files.createDirectories(to);
                    else
                        Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                } catch (final IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        } catch (final UncheckedIOException e) {
            throw e.getCause();
        }
    }
}
