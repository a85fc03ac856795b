/*
 * Checks that the file type, extension and Korean type label come from the text after the last
 * dot, regardless of case. It also checks how folder names and readable sizes are made.
 */
package com.meldatra.andorid.framework.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileUtilTest {

	@Test
	public void typesExtensionsAndLabelsComeFromTheLastExtension() {
		assertEquals(FileUtil.FILE_TYPE_IMAGE, FileUtil.getFileType("Photo.JPEG"));
		assertEquals(FileUtil.FILE_TYPE_VIDEO, FileUtil.getFileType("trip.avi"));
		assertEquals(FileUtil.FILE_TYPE_DOC, FileUtil.getFileType("report.pdf"));
		// Only "gz" is looked at, so a tar archive counts as other, and so does a name with no
		// dot.
		assertEquals(FileUtil.FILE_TYPE_ETC, FileUtil.getFileType("backup.tar.gz"));
		assertEquals(FileUtil.FILE_TYPE_ETC, FileUtil.getFileType("README"));
		assertEquals("gz", FileUtil.getFileExtension("backup.tar.gz"));
		// A trailing dot gives an empty extension.
		assertEquals("", FileUtil.getFileExtension("name."));

		assertEquals("이미지", FileUtil.getFileTypeDetail("a.png"));
		assertEquals("동영상", FileUtil.getFileTypeDetail("a.wmv"));
		assertEquals("파워포인트", FileUtil.getFileTypeDetail("a.pptx"));
		assertEquals("기타", FileUtil.getFileTypeDetail("a.txt"));
	}

	@Test
	public void folderNamesAndSizeTexts() {
		assertEquals("sample", FileUtil.getFolderName("build/activity/sample"));
		assertEquals("/", FileUtil.getFolderName(null));
		// A null path, or one without a separator, gives the root "/".
		assertEquals("/", FileUtil.getFolderName("sample"));

		// Exactly 1024 bytes still shows in bytes; the K unit starts above it.
		assertEquals("1024byte", FileUtil.getFileSizeStr(1024));
		assertEquals("1.5K", FileUtil.getFileSizeStr(1536));
		// Sizes are cut, not rounded: 2047 / 1024 = 1.999 shows as 1.9K. Whole values drop the
		// decimal, so 2048 shows as 2K.
		assertEquals("1.9K", FileUtil.getFileSizeStr(2047));
		assertEquals("1.9M", FileUtil.getFileSizeStr(2097151));
		assertEquals("1.9G", FileUtil.getFileSizeStr(2147483647L));
		assertEquals("2K", FileUtil.getFileSizeStr("2048"));
		assertEquals("1.5M", FileUtil.getFileSizeStr(1572864));
		assertEquals("1.5G", FileUtil.getFileSizeStr(1610612736L));
		// Text that is not a number counts as zero bytes.
		assertEquals("0byte", FileUtil.getFileSizeStr("many"));
	}
}
