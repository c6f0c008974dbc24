package cn.talvafen.lib.basic.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class FileUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File write(String name, byte[] bytes) throws IOException {
        File file = new File(folder.getRoot(), name);
        FileUtil.createFile(file);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void extensionComesFromTheNameAfterTheLastSlash() {
        assertEquals("gif", FileUtil.getExtension("/a.b/c.GIF"));
        assertNull(FileUtil.getExtension("/a.b/c"));
        assertNull(FileUtil.getExtension("/a/c."));
    }

    @Test
    public void fileTypeReadsTheHeaderBeforeTheExtension() throws IOException {
        File gif = write("picture.jpg", "GIF89a....".getBytes());
        File png = write("plain.png", new byte[]{1, 2, 3});
        assertEquals("image/gif", FileUtil.getFileType(gif.getPath()));
        assertEquals("image/png", FileUtil.getFileType(png.getPath()));
        assertEquals("", FileUtil.getFileType(folder.getRoot() + "/missing"));
    }

    @Test
    public void contentUrisAndLocalFilesAreToldApart() throws IOException {
        File file = write("voice.aac", new byte[]{0});
        assertTrue(FileUtil.isContentUri("content://media/1"));
        assertTrue(FileUtil.isContentUri(new File("content://media/1").getPath()));
        assertTrue(FileUtil.isLocalFile(file.getPath()));
        assertFalse(FileUtil.isLocalFile("https://host/voice.aac"));
        assertFalse(FileUtil.isLocalFile(folder.getRoot() + "/gone.aac"));
    }

    @Test
    public void folderSizeCountsNestedFilesAndDeleteFolderEmptiesIt() throws IOException {
        write("a", new byte[1000]);
        write("sub/b", new byte[536]);
        assertEquals(1536, FileUtil.getFolderSize(folder.getRoot()));
        assertEquals("1.50KB", FileUtil.formatFileSize(1536));
        assertEquals("0B", FileUtil.formatFileSize(0));

        FileUtil.deleteFolder(folder.getRoot());
        assertEquals(0, folder.getRoot().listFiles().length);
        assertTrue(folder.getRoot().exists());
    }
}
