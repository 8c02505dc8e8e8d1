/*
 * Checks FileUtil.copyFiles and FileUtil.deleteFiles against real files in a JUnit temporary
 * folder, which is emptied after every test. tree() builds the same small source tree for both
 * tests. The copy test requires that missing parent folders are created, empty folders are copied,
 * an existing target file is replaced, and a missing source creates nothing. The delete test
 * requires that deleting one file leaves its folder in place, deleting a folder removes everything
 * under it, and deleting a path that is already gone does not throw.
 */
package com.kunminx.mymusic.q_util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * 3000 characters of ASCII, so 3000 bytes, which checks that content longer than a few short
     * chunks arrives whole and in order.
     */
    private static final String LONG = "0123456789".repeat(300);

    /**
     * Builds src/a.txt holding "a", src/sub/b.txt holding LONG, and the empty folder src/empty,
     * then returns src.
     */
    private File tree() throws IOException {
        File src = tmp.newFolder("src");
        Files.writeString(new File(src, "a.txt").toPath(), "a");
        new File(src, "sub").mkdir();
        Files.writeString(new File(src, "sub/b.txt").toPath(), LONG);
        new File(src, "empty").mkdir();
        return src;
    }

    @Test
    public void copiesFilesFolderTreesAndEmptyFolders() throws IOException {
        File src = tree();
        // Neither out nor out/copy exists yet, so the copy itself has to create both.
        File copy = new File(tmp.getRoot(), "out/copy");
        FileUtil.copyFiles(src.getPath(), copy.getPath());
        assertEquals("a", Files.readString(new File(copy, "a.txt").toPath()));
        assertEquals(LONG, Files.readString(new File(copy, "sub/b.txt").toPath()));
        assertTrue(new File(copy, "empty").isDirectory());

        File over = new File(tmp.getRoot(), "x/y/over.txt");
        // The first copy fills over.txt with 3000 bytes under folders x/y that do not exist yet.
        // The second copy writes the single byte "a" over it, so reading back exactly "a" shows
        // the old content was truncated, not kept after or before the new byte.
        FileUtil.copyFiles(new File(src, "sub/b.txt").getPath(), over.getPath());
        FileUtil.copyFiles(new File(src, "a.txt").getPath(), over.getPath());
        assertEquals("a", Files.readString(over.toPath()));

        File never = new File(tmp.getRoot(), "never");
        // The source was never created; the only requirement is that no target appears and nothing
        // is thrown.
        FileUtil.copyFiles(new File(tmp.getRoot(), "missing").getPath(), never.getPath());
        assertFalse(never.exists());
    }

    @Test
    public void deletesAFileAFolderTreeAndIgnoresAMissingPath() throws IOException {
        File src = tree();
        File a = new File(src, "a.txt");
        FileUtil.deleteFiles(a.getPath());
        assertFalse(a.exists());
        assertTrue(src.exists());
        FileUtil.deleteFiles(src.getPath());
        assertFalse(src.exists());
        // src is already gone, so the test passes only if this second delete returns without an
        // exception.
        FileUtil.deleteFiles(src.getPath());
    }
}
