/*
 * Holds a fixed array of byte blocks with a cursor, and turns them into a scaled row grid that is
 * flipped top to bottom. Each block's data array is (size + 4) * 17 + 1 bytes, so size 3 gives 120
 * bytes, while blockSize records size * 17, which is 51.
 */
package app.codec;

import java.lang.reflect.Array;

/**
 * Block buffer for bitmap rendering.
 */
public final class BlockBuffer {

    public final ByteBlock[] blocks;
    public final int blockSize;
    public final int blockCount;
    public int currentIndex;

    public BlockBuffer(int count, int size) {
        blocks = new ByteBlock[count];
        for (int i = 0; i < count; i++) {
            blocks[i] = new ByteBlock((size + 4) * 17 + 1);
        }
        blockSize = size * 17;
        blockCount = count;
        // -1 means no block is selected, so currentBlock throws until currentIndex is set to a
        // valid index.
        currentIndex = -1;
    }

    public ByteBlock currentBlock() {
        return blocks[currentIndex];
    }

    /**
     * Expand blocks to row array for bitmap rendering.
     */
    public byte[][] expandRows(int scaleX, int scaleY) {
        byte[][] rows = (byte[][]) Array.newInstance(byte.class, blockCount * scaleY, blockSize * scaleX);

        for (int rowIdx = 0; rowIdx < rows.length; rowIdx++) {
            // Rows are filled from the bottom up: with 2 blocks and scaleY 2 there are 4 rows, and
            // rowIdx 0 and 1 both take block 0 and are stored at indices 3 and 2.
            int destIdx = rows.length - rowIdx - 1;
            byte[] rowData = blocks[rowIdx / scaleY].data;
            byte[] expandedRow = new byte[rowData.length * scaleX];

            for (int i = 0; i < expandedRow.length; i++) {
                expandedRow[i] = rowData[i / scaleX];
            }
            rows[destIdx] = expandedRow;
        }

        return rows;
    }
}
