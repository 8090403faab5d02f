/*
 * Serves several roles in one class. As an encoder it writes a GIF drawable's raw source bytes to
 * a file, and as a transcoder it turns them into a byte resource; both read the decoder's data
 * through read-only views. The same int field acts as a switch that get uses to choose which flag
 * getter to read, and as an accumulator that updateHash mixes values into. Calling updateHash
 * therefore changes which branch a later get call takes.
 */
package app.gif;

import load.EncodeOptions;
import load.EncodeStrategy;
import load.ResourceEncoder;

import com.google.android.gms.internal.measurement.aa_2;
import com.google.android.gms.internal.measurement.bc_2;
import com.google.android.gms.internal.measurement.cc_2;
import com.google.android.gms.internal.measurement.da_2;
import com.google.android.gms.internal.measurement.ga_2;
import com.google.android.gms.internal.measurement.hc_2;
import com.google.android.gms.internal.measurement.ic_2;
import com.google.android.gms.internal.measurement.ja_2;
import com.google.android.gms.internal.measurement.ka_2;
import com.google.android.gms.internal.measurement.la_2;
import com.google.android.gms.internal.measurement.nc_2;
import com.google.android.gms.internal.measurement.ob_2;
import com.google.android.gms.internal.measurement.oc_2;
import com.google.android.gms.internal.measurement.pb_2;
import com.google.android.gms.internal.measurement.pc_2;
import com.google.android.gms.internal.measurement.sc_2;
import com.google.android.gms.internal.measurement.tc_2;
import com.google.android.gms.internal.measurement.uc_2;
import com.google.android.gms.internal.measurement.v9_2;
import com.google.android.gms.internal.measurement.x9_2;

import resource.Resource;

import flags.PartitionRegistry;
import flags.ImageEncoder;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import drawable.GifDrawable;

import interop.Interop;

import buffers.ByteBufferUtil;

import bytes.BytesResource;

public final class GifDrawableEncoder implements ResourceEncoder, transcode.Encoder, ImageEncoder, Interop {

	/**
	 * Starts at 1 with the no-arg constructor; get does not match 1, so it falls to the default
	 * branch.
	 */
	public int hash = 1;


	/**
	 * Holds no resources, so there is nothing to release.
	 */
	@Override
	public void dispose() {

	}


	@Override
	public boolean encode(Object data, File file, EncodeOptions options) {
		boolean written;
		GifDrawable drawable = (GifDrawable) ((Resource) data).get();
		try {
			// The read-only view shares the decoder's bytes but has its own position and limit, so
			// writing the file does not move the decoder's buffer.
			ByteBuffer buffer = drawable.state.loader.decoder.getData().asReadOnlyBuffer();
			ByteBufferUtil.toFile(buffer, file);
			written = true;
		} catch (IOException exc) {
			// Level 5 is Log.WARN; the message is logged only when that level is enabled for the
			// tag.
			if(android.util.Log.isLoggable("GifEncoder", 5)) {
				android.util.Log.w("GifEncoder","Failed to encode GIF drawable data", exc);
			}
			// The failure is reported through the false return value, and the exception is not
			// rethrown.
			written = false;
		}

		return written;
	}

	@Override
	public Object get() {
		Object result = null;
		// reading the registry field makes sure its class is initialized first
		List entries;
		// Values 6 through 27 each map to one getter; any other value, including 1, takes the
		// default branch. For example, hash 13 casts u() to int and returns it boxed as an
		// Integer.
		switch(this.hash) {
			case 6:
				entries = PartitionRegistry.entries;
				result = ((da_2)aa_2.b.get()).b();
				break;
			case 7:
				entries = PartitionRegistry.entries;
				result = ((hc_2)ic_2.b.get()).f();
				break;
			case 8:
				entries = PartitionRegistry.entries;
				result = ((hc_2)ic_2.b.get()).j();
				break;
			case 9:
				result = ((nc_2)oc_2.b.get()).c();
				break;
			case 10:
				entries = PartitionRegistry.entries;
				result = ((ob_2)pb_2.b.get()).c();
				break;
			case 11:
				entries = PartitionRegistry.entries;
				result = ((ka_2)la_2.b.get()).d();
				break;
			case 12:
				entries = PartitionRegistry.entries;
				result = ((x9_2)v9_2.b.get()).b();
				break;
			case 13:
				entries = PartitionRegistry.entries;
				result = (int)((da_2)aa_2.b.get()).u();
				break;
			case 14:
				entries = PartitionRegistry.entries;
				result = ((da_2)aa_2.b.get()).q();
				break;
			case 15:
				entries = PartitionRegistry.entries;
				result = ((ja_2)ga_2.b.get()).d();
				break;
			case 16:
				entries = PartitionRegistry.entries;
				result = ((da_2)aa_2.b.get()).c0();
				break;
			case 17:
				entries = PartitionRegistry.entries;
				result = ((da_2)aa_2.b.get()).p();
				break;
			case 18:
				entries = PartitionRegistry.entries;
				result = (int)((da_2)aa_2.b.get()).B();
				break;
			case 19:
				entries = PartitionRegistry.entries;
				result = ((bc_2)cc_2.b.get()).f();
				break;
			case 20:
				entries = PartitionRegistry.entries;
				result = (int)((da_2)aa_2.b.get()).j();
				break;
			case 21:
				entries = PartitionRegistry.entries;
				result = ((da_2)aa_2.b.get()).A();
				break;
			case 22:
				entries = PartitionRegistry.entries;
				result = (int)((da_2)aa_2.b.get()).y();
				break;
			case 23:
				entries = PartitionRegistry.entries;
				result = ((da_2)aa_2.b.get()).S();
				break;
			case 24:
				entries = PartitionRegistry.entries;
				result = ((hc_2)ic_2.b.get()).e();
				break;
			case 25:
				entries = PartitionRegistry.entries;
				result = ((da_2)aa_2.b.get()).b0();
				break;
			case 26:
				entries = PartitionRegistry.entries;
				result = ((hc_2)ic_2.b.get()).d();
				break;
			case 27:
				entries = PartitionRegistry.entries;
				result = ((tc_2)uc_2.b.get()).c();
				break;
			default:
				entries = PartitionRegistry.entries;
				result = ((sc_2)pc_2.b.get()).f();
				break;
		}
		return result;
	}

	@Override
	public int getHash() {
		return hash;
	}

	@Override
	public EncodeStrategy getEncodeStrategy(EncodeOptions options) {
		// Returns SOURCE whatever options are passed.
		return EncodeStrategy.SOURCE;
	}

	public void updateHash(Object val) {
		// Standard 31-multiplier mixing in which null adds 0. For example, hash 1 and a value
		// whose hashCode is 5 give 1*31+5 = 36, and int overflow wraps silently.
		this.hash = this.hash * 31 + (val == null ? 0 : val.hashCode());
	}

	/**
	 * The given value becomes the switch for get and the seed for updateHash.
	 */
	public GifDrawableEncoder(int hash) {
		this.hash = hash;
	}

	public GifDrawableEncoder() {
	}

	@Override
	public Resource transcode(Resource resource, EncodeOptions options) {
		GifDrawable gifDrawable = (GifDrawable) resource.get();
		ByteBuffer buffer = gifDrawable.state.loader.decoder.getData();
		ByteBuffer source = buffer.asReadOnlyBuffer();
		AtomicReference bufferRef = ByteBufferUtil.bufferRef;
		ByteBufferUtil.ArrayView view;
		// An ArrayView is built only for a writable buffer backed by an accessible array.
		if(!source.isReadOnly() && source.hasArray()) {
			view = new ByteBufferUtil.ArrayView(source.arrayOffset(), source.limit(), source.array());
		} else {
			view = null;
		}
		byte[] array;
		// the backing array is only reused when it covers exactly the buffer's data
		if(view != null && view.offset == 0 && view.limit == view.array.length) {
			array = source.array();
		} else {
			// Copies from index 0 up to the limit into a new array of exactly limit bytes;
			// resetting the position makes sure bytes before the current position are included.
			// For example, a limit of 1024 gives a 1024-byte array.
			ByteBuffer buffer2 = source.asReadOnlyBuffer();
			array = new byte[buffer2.limit()];
			((Buffer) buffer2).position(0);
			buffer2.get(array);
		}
		// The resulting byte array is wrapped as the transcoded resource.
		return new BytesResource(array);
	}
}
