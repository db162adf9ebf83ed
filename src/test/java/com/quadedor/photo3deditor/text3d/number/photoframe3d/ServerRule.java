/*
 * Before each test, copies stubs/server/data into a fresh temporary folder, starts StubServer over
 * that copy and points both GetServices URLs at it. After the test, it stops the server and
 * deletes the folder. Tests may rewrite files under data, as one does with apps.json, without
 * changing the checked-in stubs.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.Service.GetServices;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import server.StubServer;

/** Test helper: runs stubs/server on a free port over a copy of its data folder and points GetServices at it. */
public class ServerRule extends ExternalResource {
    public final TemporaryFolder folder = new TemporaryFolder();
    public File data;
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        folder.create();
        data = folder.newFolder("data");
        Path from = new File("stubs/server/data").toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                // Resolving the relative path's string instead of the Path itself avoids mixing
                // paths from two file-system providers.
                Path to = data.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to);
                }
            }
        }
        // Port 0 lets the system choose a free port, which server.url then reports.
        server = StubServer.start(0, data);
        GetServices.moreAppsUrl = server.url("Get_More_App_Gcm");
        GetServices.stickerUrl = server.url("Get_Sticker");
    }

    @Override
    protected void after() {
        server.stop();
        folder.delete();
    }
}
