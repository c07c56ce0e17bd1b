// Stand-in for the obfuscated Google Play services data entity com.google.android.gms.common.data.a; not the real class.
package com.google.android.gms.common.data;

import android.os.ParcelFileDescriptor;

/**
 * Plain holder for the three fields that unnamed.DataEntityCreator writes and reads.
 */
public class a {

	public int a;
	public ParcelFileDescriptor b;
	public int c;

	public a(int a, ParcelFileDescriptor b, int c) {
		this.a = a;
		this.b = b;
		this.c = c;
	}
}
