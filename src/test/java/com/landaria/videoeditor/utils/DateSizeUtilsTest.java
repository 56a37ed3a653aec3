/*
 * Tests DateSizeUtils formatting and file name checks, and that a VideoEntity keeps all five
 * fields through a Parcel.
 */
package com.landaria.videoeditor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateSizeUtilsTest {

    @Test
    public void sizesAndLengthsChangeUnit() {
        assertEquals("1023 B", DateSizeUtils.formatSize(1023));
        assertEquals("1.5 KB", DateSizeUtils.formatSize("1536"));
        // Units step by 1024: 1536 bytes give 1.5 KB, and 2L << 30 bytes give 2.0 GB. Sizes given
        // as numbers or as strings format the same way.
        assertEquals("2.0 GB", DateSizeUtils.formatSize(2L << 30));
        // 59_999 ms gives 00:59, so seconds are cut off, not rounded.
        assertEquals("00:59", DateSizeUtils.formatDuration(59_999));
        // 3725000 ms is 1 h 2 min 5 s; the hour field is added only when needed and isn't padded.
        assertEquals("1:02:05", DateSizeUtils.formatDuration("3725000"));
    }

    @Test
    public void extensionIsTheLastDotOfTheFileName() {
        assertEquals(".mp4", DateSizeUtils.getExtension("/a.b/clip.x.mp4"));
        // The dot in the folder "a.b" doesn't count, so a file name without a dot gives "".
        assertEquals("", DateSizeUtils.getExtension("/a.b/clip"));
    }

    @Test
    public void namesWithCharactersAFileNameCantHoldAreFlagged() {
        for (String name : new String[]{"a/b", "a\\b", "a:b", "a*b", "a?b", "a\"b", "a<b", "a>b", "a|b"}) {
            assertTrue(name, DateSizeUtils.hasForbiddenCharacter(name));
        }
        // Spaces, brackets, underscores and dots are all allowed.
        assertFalse(DateSizeUtils.hasForbiddenCharacter("my clip (2)_final.v2"));
    }

    @Test
    public void videoSurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        // Constructor order is path, name, size, duration, date, matched to the getters below.
        new VideoEntity("/v/a.mp4", "a", "10", "2000", "3000").writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the first written field.
        parcel.setDataPosition(0);
        VideoEntity video = VideoEntity.CREATOR.createFromParcel(parcel);
        assertEquals("/v/a.mp4 a 10 2000 3000", video.getPath() + " " + video.getName() + " " + video.getSize()
                + " " + video.getDuration() + " " + video.getDate());
    }
}
