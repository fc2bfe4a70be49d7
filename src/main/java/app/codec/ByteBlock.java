package app.codec;

/**
 * Byte block for internal use.
 */
public final class ByteBlock {

    public final byte[] data;
    public int position;

    public ByteBlock(int size) {
        data = new byte[size];
        position = 0;
    }
}
