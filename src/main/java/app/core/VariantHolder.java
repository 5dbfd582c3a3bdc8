/*
 * Packs several unrelated helpers into one class: each constructor records a kind tag and gives
 * the shared fields count, size, source and state a meaning for that kind, and each method casts
 * source or state back to the type that kind stored, so calling a method meant for another kind
 * fails at that cast. Kind 11 keeps a byte grid that setNeighbours fills, through setBitAt, from
 * the bits of a string's characters. Kind 10 holds a checked bloom-filter bitmap with its hash
 * count, bit length and an MD5 digest. Kinds 6 and 4 scan peeked bytes as 188-byte packets to find
 * the packet nearest a target timestamp.
 */
package app.core;

import constraints.ConstraintSnapshot;
import constraints.Styleables;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Base64;
import android.util.SparseArray;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.k3_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import bloom.BloomFilterException;

import com.google.protobuf.h0_2;

import entries.Entry;

import errors.DataException;
import errors.FormatException;
import errors.InputException;
import errors.ReadException;
import errors.SourceException;
import errors.StreamException;

import multitype.delegate.SeekInput;
import multitype.delegate.SeekResult;
import multitype.delegate.TimestampSeeker;

import items.Item;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import search.StreamInput;
import search.TimestampSearcher;

import insets.InsetsListener;
import insets.WindowInsetsInfo;

import packet.ByteArrays;
import packet.PacketBuffer;
import packet.TimestampConverter;

import scan.ByteConstants;
import scan.ByteScanner;
import scan.ClockConverter;

import clock.StreamTimestamps;

import timing.PacketTimestamps;

import widgets.IconLayout;

public final class VariantHolder implements TimestampSearcher, TimestampSeeker, InsetsListener {
	/**
	 * Fixed by the constructor; reset and toString branch on it, and it decides which casts the
	 * other methods can survive.
	 */
	public final int kind;
	/**
	 * Per-kind number: grid width for 11, hash count for 10, byte cap per search for 4 and 6, and
	 * the base top padding in onApplyInsets.
	 */
	public int count;
	/**
	 * Per-kind number: grid height for 11, bit length for 10, the value passed to the timestamp
	 * readers for 4 and 6, and the base height in onApplyInsets.
	 */
	public int size;
	public final Object source;
	/**
	 * Working object for the kind, such as the byte grid, MD5 digest, packet buffer, scanner,
	 * constraint snapshot or float array.
	 */
	public Object state;

	/**
	 * Builds a grid of count columns by size rows; for example length 21 and maxLength 21 give 441
	 * cells, all -1 so cells never written stay distinguishable from 0 and 1.
	 */
	public VariantHolder(String text, int length, int maxLength, int ignored) {
		this.kind = 11;
		this.source = text;
		this.count = length;
		this.size = maxLength;
		byte[] arr = new byte[length * this.size];
		this.state = arr;
		Arrays.fill(arr, (byte) -1);
	}

	/**
	 * Runs the same checks as the kind-10 constructor first, so bad input surfaces as
	 * BloomFilterException, which sneakyThrow rethrows without a throws clause.
	 */
	public static VariantHolder createBloomFilter(h0_2 bitmap, int padding, int hashCount) {
		try {
			if (padding < 0 || padding >= 8) {
				throw new BloomFilterException("Invalid padding: " + padding);
			}
			if (hashCount < 0) {
				throw new BloomFilterException("Invalid hash count: " + hashCount);
			}
			if (bitmap.size() > 0 && hashCount == 0) {
				throw new BloomFilterException("Invalid hash count: " + hashCount);
			}
			if (bitmap.size() == 0 && padding != 0) {
				throw new BloomFilterException("Expected padding of 0 when bitmap length is 0, but got " + padding);
			}
			return new VariantHolder(bitmap, padding, hashCount);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final WindowInsetsInfo onApplyInsets(final View view, WindowInsetsInfo insets) {
		final int insetTop = insets.getInsets(7).top;
		// A negative size leaves the height alone; otherwise the height becomes size plus the top
		// inset.
		if (this.size >= 0) {
			final View v2 = (View) this.source;
			v2.getLayoutParams().height = this.size + insetTop;
			v2.setLayoutParams(v2.getLayoutParams());
		}
		final View v3 = (View) this.source;
		// Top padding is recomputed from count each time, so repeated calls do not accumulate:
		// count 16 with a top inset of 24 gives padding 40.
		v3.setPadding(v3.getPaddingLeft(), this.count + insetTop, v3.getPaddingRight(), v3.getPaddingBottom());
		return insets;
	}

	public final void setBitAt(int row, int col, int pos, int bit) {
		// Negative coordinates wrap around to the opposite edge of the grid.
		if (row < 0) {
			int rows = this.size;
			row += rows;
			// Wrapping a row also shifts the column: with size 10, row -1 becomes 9 and col
			// changes by 4 - (14 % 8) = -2.
			col += 4 - (rows + 4) % 8;
		}
		if (col < 0) {
			int cols = this.count;
			col += cols;
			row += 4 - (cols + 4) % 8;
		}
		// Bit 1 tests the character's 0x80 bit and bit 8 its 0x01 bit; the cell gets 1 or 0,
		// indexed row-major with count as the width.
		boolean b = (((CharSequence) this.source).charAt(pos) & (1 << (8 - bit))) != 0;
		((byte[]) this.state)[row * this.count + col] = (byte) (b ? 1 : 0);
	}

	/**
	 * Lays out the eight bits of the character at pos, most significant first, over rows row-2 to
	 * row and columns col-2 to col; coordinates that go negative rely on setBitAt's wrapping.
	 */
	public final void setNeighbours(final int row, final int col, final int pos) {
		this.setBitAt(row - 2, col - 2, pos, 1);
		this.setBitAt(row - 2, col - 1, pos, 2);
		this.setBitAt(row - 1, col - 2, pos, 3);
		this.setBitAt(row - 1, col - 1, pos, 4);
		this.setBitAt(row - 1, col, pos, 5);
		this.setBitAt(row, col - 2, pos, 6);
		this.setBitAt(row, col - 1, pos, 7);
		this.setBitAt(row, col, pos, 8);
	}

	@Override
	public final void reset() {
		// Only kind 4 holds a ByteScanner; every other kind is treated as holding a PacketBuffer.
		switch (this.kind) {
			case 4:
				final ByteScanner scanner = (ByteScanner) this.state;
				final byte[] f = ByteConstants.EMPTY;
				scanner.wrap(f, f.length);
				break;
			default:
				final PacketBuffer packetBuffer = (PacketBuffer) this.state;
				final byte[] f2 = ByteArrays.EMPTY;
				packetBuffer.wrap(f2, f2.length);
				break;
		}
	}

	@Override
	public final SeekResult findTimestamp(final SeekInput input, long targetTimestamp) throws EOFException, InterruptedIOException, ReadException, FormatException, StreamException, SourceException, DataException, InputException {
		final long position = input.getPosition();
		// Peeks at most count bytes, fewer near the end of input; the input position itself is not
		// advanced.
		final int min = (int) Math.min(this.count, input.getLength() - position);
		((PacketBuffer) this.state).resize(min);
		input.peekFully(((PacketBuffer) this.state).data, 0, min);
		final PacketBuffer packetBuffer = (PacketBuffer) this.state;
		final int limit = packetBuffer.limit;
		long lastPacketEnd = -1L;
		long lastPacketStart = -1L;
		// This value is the sentinel for no timestamp, both from the reader and for "none seen
		// yet".
		long lastTimestamp = -9223372036854775807L;
		// Walk whole 188-byte packets, each starting at a sync byte (71).
		while (packetBuffer.limit - packetBuffer.position >= 188) {
			final byte[] data = packetBuffer.data;
			int packetStart = packetBuffer.position;
			// The sync search may pass position by any amount, so the packetEnd check below stops
			// once no whole packet remains before limit.
			while (packetStart < limit && data[packetStart] != 71) {
				packetStart++;
			}
			final int packetEnd = packetStart + 188;
			if (packetEnd > limit) {
				break;
			}
			final long rawTimestamp = PacketTimestamps.readTimestamp(packetStart, this.size, packetBuffer);
			if (rawTimestamp != -9223372036854775807L) {
				final long timestamp = ((TimestampConverter) this.source).convert(rawTimestamp);
				if (timestamp > targetTimestamp) {
					if (lastTimestamp == -9223372036854775807L) {
						// The first timestamp found is already past the target, so the result
						// carries that timestamp and the window start.
						return new SeekResult(-1, timestamp, position);
					}
					return SeekResult.forPosition(position + lastPacketStart);
				}
				else if (100000L + timestamp > targetTimestamp) {
					return SeekResult.forPosition(position + packetStart);
				}
				lastTimestamp = timestamp;
				lastPacketStart = packetStart;
			}
			packetBuffer.setPosition(packetEnd);
			lastPacketEnd = packetEnd;
		}
		if (lastTimestamp != -9223372036854775807L) {
			// Every timestamp found was too early, so the result carries the latest one and the
			// offset just past the last whole packet.
			return new SeekResult(-2, lastTimestamp, position + lastPacketEnd);
		}
		return SeekResult.NO_RESULT;
	}

	@Override
	public final SeekResult searchTimestamp(final StreamInput input, long targetTimestamp) throws IOException {
		final long position = input.getPosition();
		final int min = (int) Math.min(this.count, input.getLength() - position);
		((ByteScanner) this.state).resize(min);
		input.peekFully(((ByteScanner) this.state).data, 0, min);
		final ByteScanner scanner = (ByteScanner) this.state;
		final int limit = scanner.limit;
		long lastPacketEnd = -1L;
		long lastPacketStart = -1L;
		long lastTimestamp = -9223372036854775807L;
		// Walk whole 188-byte packets, each starting at a sync byte (71).
		while (scanner.limit - scanner.position >= 188) {
			final byte[] data = scanner.data;
			int packetStart = scanner.position;
			while (packetStart < limit && data[packetStart] != 71) {
				packetStart++;
			}
			final int packetEnd = packetStart + 188;
			if (packetEnd > limit) {
				break;
			}
			final long rawTimestamp = StreamTimestamps.readTimestamp(packetStart, this.size, scanner);
			if (rawTimestamp != -9223372036854775807L) {
				final long timestamp = ((ClockConverter) this.source).convert(rawTimestamp);
				if (timestamp > targetTimestamp) {
					if (lastTimestamp == -9223372036854775807L) {
						return new SeekResult(-1, timestamp, position);
					}
					return SeekResult.forOffset(position + lastPacketStart);
				}
				else if (100000L + timestamp > targetTimestamp) {
					return SeekResult.forOffset(position + packetStart);
				}
				lastTimestamp = timestamp;
				lastPacketStart = packetStart;
			}
			scanner.setPosition(packetEnd);
			lastPacketEnd = packetEnd;
		}
		if (lastTimestamp != -9223372036854775807L) {
			return new SeekResult(-2, lastTimestamp, position + lastPacketEnd);
		}
		return SeekResult.NONE;
	}

	@Override
	public final String toString() {
		switch (this.kind) {
			default:
				return super.toString();
			case 10:
				// Only kind 10 has a custom form: hash count, bit length and the bitmap as Base64
				// without line wraps.
				return "BloomFilter{hashCount=" + this.count + ", size=" + this.size + ", bitmap=\"" + Base64.encodeToString(((h0_2) this.source).toByteArray(), 2) + "\"}";
		}
	}

	public VariantHolder(h0_2 bitmap, int padding, int hashCount) {
		this.kind = 10;
		if (padding < 0 || padding >= 8) {
			throw new IllegalArgumentException("Invalid padding: " + padding);
		}
		if (hashCount < 0) {
			throw new IllegalArgumentException("Invalid hash count: " + hashCount);
		}
		if (bitmap.size() > 0 && hashCount == 0) {
			throw new IllegalArgumentException("Invalid hash count: " + hashCount);
		}
		if (bitmap.size() == 0 && padding != 0) {
			throw new IllegalArgumentException("Expected padding of 0 when bitmap length is 0, but got " + padding);
		}
		this.source = bitmap;
		this.count = hashCount;
		// Bit length drops the unused padding bits of the last byte: 2 bytes with padding 3 give
		// 13.
		this.size = bitmap.size() * 8 - padding;
		MessageDigest instance;
		try {
			instance = MessageDigest.getInstance("MD5");
		}
		catch (NoSuchAlgorithmException cause) {
			// A missing MD5 provider becomes an unchecked failure, so construction never finishes
			// without a digest in state.
			throw new RuntimeException("Missing MD5 MessageDigest provider: ", cause);
		}
		this.state = instance;
	}

	public VariantHolder(int n, TimestampConverter source, int n2) {
		this.kind = 6;
		this.size = n;
		this.source = source;
		// count caps how many bytes each search peeks; size is passed through to PacketTimestamps.
		this.count = n2;
		this.state = new PacketBuffer();
	}

	public VariantHolder(int n, ClockConverter source, int n2) {
		this.kind = 4;
		this.size = n;
		this.source = source;
		this.count = n2;
		this.state = new ByteScanner();
	}

	public VariantHolder(final Context context, final XmlResourceParser xmlResourceParser) {
		this.kind = 1;
		this.source = new ArrayList();
		// count stays -1 unless the attribute at index 1 supplies a resource id.
		this.count = -1;
		final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), Styleables.STATE);
		for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
			final int index = obtainStyledAttributes.getIndex(i);
			if (index == 0) {
				this.size = obtainStyledAttributes.getResourceId(index, this.size);
			}
			else if (index == 1) {
				this.count = obtainStyledAttributes.getResourceId(index, this.count);
				final String resourceTypeName = context.getResources().getResourceTypeName(this.count);
				context.getResources().getResourceName(this.count);
				// Only a layout resource is inflated, with its ConstraintLayout's constraints
				// copied into a snapshot held in state; other resource types leave state null.
				if ("layout".equals(resourceTypeName)) {
					final ConstraintSnapshot snapshot = new ConstraintSnapshot();
					this.state = snapshot;
					snapshot.copyFrom((ConstraintLayout) LayoutInflater.from(context).inflate(this.count, null));
				}
			}
		}
		obtainStyledAttributes.recycle();
	}

	public VariantHolder(String name, int n2, int n3) {
		this.kind = 7;
		this.source = name;
		this.size = n2;
		this.count = n3;
		this.state = new float[16];
	}

	public VariantHolder(com.google.android.material.datepicker.m_2 datePicker, int n, View view, int n2) {
		this.kind = 8;
		this.state = datePicker;
		this.size = n;
		this.source = view;
		this.count = n2;
	}

	public VariantHolder(IconLayout owner, k3_2 attributes) {
		this.kind = 9;
		this.source = new SparseArray();
		this.state = owner;
		// size and count are both taken from the attributes argument, owner is kept in state, and
		// source starts as an empty SparseArray.
		this.size = attributes.i(28, 0);
		this.count = attributes.i(52, 0);
	}

	public VariantHolder(int capacity, int kind) {
		this.kind = kind;
		// Kind 5 gets an Entry array and any other kind an Item array; count starts at 0 for an
		// empty array.
		switch (kind) {

			default: {
				this.source = new Item[capacity];
				this.count = 0;
				break;
			}

			case 5: {
				this.source = new Entry[capacity];
				this.count = 0;
				break;
			}

		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, and the erased cast does nothing at
		// run time, so the original throwable propagates unchanged while callers write throw
		// sneakyThrow(...).
		throw (T) thrown;
	}
}
