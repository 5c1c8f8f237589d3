/*
 * Writes t and z objects into an Android Parcel and reads them back under Robolectric. The tests
 * check the field values, an id that is passed over, a corrupted object that is refused, and a
 * descriptor that still reaches its file.
 */
package com.google.android.gms.wearable.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.internal.safeparcel.a$a;
import com.google.android.gms.common.internal.safeparcel.b_2;
import com.google.android.gms.wearable.c;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void tSurvivesParcelSkipsUnknownIdsAndRefusesOverread() {
        Parcel parcel = Parcel.obtain();
        // Two objects share one parcel, and the second read must start where the first one ended.
        // So each read has to consume exactly what its write produced.
        new t(7, -3, new c[] {new c(11), new c(12)}).writeToParcel(parcel, 0);
        new t(1, 2, null).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        t copy = t.CREATOR.a(parcel);
        assertEquals(7, copy.a);
        assertEquals(-3, copy.b);
        assertEquals(2, copy.c.length);
        assertEquals(12, copy.c[1].a);
        t second = t.CREATOR.a(parcel);
        assertEquals(2, second.b);
        assertNull(second.c);

        // An id y doesn't know sits between its fields and is passed over.
        parcel = Parcel.obtain();
        int start = b_2.D(parcel);
        b_2.c(parcel, 1, 5);
        // The value 99 under id 9 must land in neither field: a stays 5, and b takes 6 from id 2.
        b_2.c(parcel, 9, 99);
        b_2.c(parcel, 2, 6);
        b_2.H(parcel, start);
        parcel.setDataPosition(0);
        copy = t.CREATOR.a(parcel);
        assertEquals(5, copy.a);
        assertEquals(6, copy.b);

        // An object that claims to end inside its first field.
        parcel.setDataPosition(start);
        // Overwrites the int at position start with 4. The read must then throw a$a: a normal
        // return hits fail(), and any other exception also fails the test.
        parcel.writeInt(4);
        parcel.setDataPosition(0);
        try {
            t.CREATOR.a(parcel);
            fail();
        } catch (a$a expected) {
            // refused
        }
    }

    @Test
    public void zSurvivesParcelWithItsDescriptor() throws Exception {
        File file = folder.newFile();
        ParcelFileDescriptor descriptor =
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
        Parcel parcel = Parcel.obtain();
        new z(4, 8, descriptor).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        z copy = z.CREATOR.createFromParcel(parcel);
        assertEquals(4, copy.a);
        assertEquals(8, copy.b);
        // The bytes are written through the copy's descriptor but read from the original file, so
        // both must refer to the same file. The new temp file starts empty, so exactly these three
        // bytes are expected.
        try (FileOutputStream out = new FileOutputStream(copy.c.getFileDescriptor())) {
            out.write(new byte[] {1, 2, 3});
        }
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));
    }
}
