/*
 * Tests the parcel creator for the three-field entity `a` by writing parcels and reading them back
 * from position 0 with `createFromParcel`. The first case round-trips two ints and a file
 * descriptor. The second checks a null descriptor, the skipping of an unknown field id, an
 * exception when a field runs past the object's end, and the array from `newArray`.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.data.a;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data entity's parcel form, written under field ids 1-3 and read back. */
@RunWith(RobolectricTestRunner.class)
public class DataEntityCreatorTest {
	private final DataEntityCreator creator = new DataEntityCreator();

	private a readBack(Parcel parcel) {
		// Writing leaves the position at the end of the data, so without this rewind the read
		// would start past everything written.
		parcel.setDataPosition(0);
		return (a) creator.createFromParcel(parcel);
	}

	@Test
	public void entityRoundTripsThroughParcel() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "entity.bin");
		// The descriptor wraps a real file so that the one read back can be checked by its
		// contents.
		Files.write(file.toPath(), "entity data".getBytes());
		ParcelFileDescriptor written = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		Parcel parcel = Parcel.obtain();
		DataEntityCreator.writeEntity(new a(7, written, -3), parcel, 0);
		written.close(); // Robolectric lets only one of the two descriptors work at a time

		a back = readBack(parcel);
		assertEquals(7, back.a);
		assertEquals(-3, back.c);
		try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(back.b)) {
			assertEquals("entity data", new String(in.readAllBytes()));
		}
		// The read must consume exactly the bytes written, no more and no fewer.
		assertEquals(parcel.dataSize(), parcel.dataPosition());
	}

	@Test
	public void nullDescriptorUnknownFieldOverrunAndArray() {
		Parcel parcel = Parcel.obtain();
		DataEntityCreator.writeEntity(new a(1, null, 2), parcel, 0);
		a back = readBack(parcel);
		assertNull(back.b);
		assertEquals(1, back.a);
		assertEquals(2, back.c);

		// field 7 is unknown; its payload looks like a field 1 and must be skipped whole
		parcel = Parcel.obtain();
		int start = ParcelWriter.beginObjectHeader(parcel);
		ParcelWriter.writeInt(parcel, 1, 5);
		parcel.writeInt(ParcelWriter.fieldHeader(7, 8));
		// If the reader parsed this as field 1 rather than skipping it, `a` would come back as 123
		// instead of 5.
		ParcelWriter.writeInt(parcel, 1, 123);
		ParcelWriter.writeInt(parcel, 3, 6);
		ParcelWriter.finishObjectHeader(parcel, start);
		back = readBack(parcel);
		assertEquals(5, back.a);
		assertEquals(6, back.c);

		// field 7 declares 8 bytes, but the object ends 4 bytes into it (more data follows)
		Parcel overrun = Parcel.obtain();
		start = ParcelWriter.beginObjectHeader(overrun);
		overrun.writeInt(ParcelWriter.fieldHeader(7, 8));
		overrun.writeInt(0);
		ParcelWriter.finishObjectHeader(overrun, start);
		// This trailing int puts parcel data past the object's end, so the exception has to come
		// from the object's declared length and not from the parcel running out.
		overrun.writeInt(0);
		assertThrows(ParcelParseException.class, () -> readBack(overrun));

		Object[] array = creator.newArray(3);
		assertArrayEquals(new a[3], array);
		// The runtime type must be `a[]`, not `Object[]`.
		assertEquals(a[].class, array.getClass());
	}
}
