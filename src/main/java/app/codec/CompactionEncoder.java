/*
 * Turns raw bytes, decimal digit runs and text into base-900 codeword characters appended to a
 * caller's StringBuilder. Text is first mapped to values below 30 under a submode that switches on
 * ASCII letter case and on two lookup alphabets, then packed two values per codeword. The final
 * submode is returned so a later call can continue from it. The lookup tables are built once in
 * the static initializer and shared by all calls.
 */
package app.codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Compaction encoder for text, byte and numeric modes.
 */
public final class CompactionEncoder {

    public static final byte[] primaryAlphabet = {};
    public static final byte[] secondaryAlphabet = {};

    /**
     * Maps a character code below 128 to its position in primaryAlphabet, or to -1 when it is
     * absent; only positive alphabet entries are indexed, and a later duplicate overwrites an
     * earlier position.
     */
    public static final byte[] primaryIndex = new byte[128];
    public static final byte[] secondaryIndex = new byte[128];
    public static final Charset latin1Charset = StandardCharsets.ISO_8859_1;

    static {
        Arrays.fill(primaryIndex, (byte) -1);
        for (int i = 0; i < primaryAlphabet.length; i++) {
            if (primaryAlphabet[i] > 0) {
                primaryIndex[primaryAlphabet[i]] = (byte) i;
            }
        }
        Arrays.fill(secondaryIndex, (byte) -1);
        for (int i = 0; i < secondaryAlphabet.length; i++) {
            if (secondaryAlphabet[i] > 0) {
                secondaryIndex[secondaryAlphabet[i]] = (byte) i;
            }
        }
    }

    /**
     * Encode byte mode text.
     */
    public static void appendEncodedBytes(
            int byteCount, int totalBytes,
            StringBuilder sb, byte[] bytes) {

        // Byte mode latch
        if (byteCount == 1 && totalBytes == 0) {
            // One of three latch codewords is chosen: the first for a single byte when totalBytes
            // is zero, the second when byteCount is a multiple of 6, and otherwise the third, so
            // 12 bytes use the second.
            sb.append('Α');
        } else if (byteCount % 6 == 0) {
            sb.append('Μ');
        } else {
            sb.append('΅');
        }

        // Base-900 conversion (6 bytes -> 5 codewords)
        int i = 0;

        if (byteCount >= 6) {
            char[] group = new char[5];

            // Each full group of 6 bytes is read as a 48-bit big-endian number and written as 5
            // base-900 digits, most significant first; 900^5 exceeds 2^48, so five digits always
            // suffice. With 8 bytes, one group gives 5 codewords.
            while ((byteCount - i) >= 6) {
                long value = 0;

                for (int j = 0; j < 6; j++) {
                    value = (value << 8) + (bytes[i + j] & 0xFF);
                }

                for (int j = 0; j < 5; j++) {
                    group[j] = (char) (value % 900);
                    value /= 900;
                }

                for (int j = 4; j >= 0; j--) {
                    sb.append(group[j]);
                }

                i += 6;
            }
        }

        // Remaining bytes
        for (; i < byteCount; ++i) {
            // Bytes outside a full group are written one codeword each, masked to 0..255 so
            // negative bytes do not sign-extend; with 8 bytes, the last 2 end up here.
            sb.append((char) (bytes[i] & 0xFF));
        }
    }

    /**
     * Encode numeric sequence in blocks of 44 digits.
     */
    public static void appendBase900Digits(
            int start, int length,
            String digits, StringBuilder sb) {

        StringBuilder temp = new StringBuilder(length / 3 + 1);
        BigInteger big900 = BigInteger.valueOf(900);
        BigInteger zero = BigInteger.valueOf(0);

        for (int i = 0; i < length; i += 44) {
            temp.setLength(0);
            int len = Math.min(44, length - i);

            // The leading 1 keeps leading zeros: the digits 007 become 1007, whose remainders 107
            // and then 1 are written in reverse as 1, 107. Chunks cover at most 44 digits, so 50
            // digits give chunks of 44 and 6.
            BigInteger value = new BigInteger("1" + digits.substring(start + i, start + i + len));

            do {
                temp.append((char) value.mod(big900).intValue());
                value = value.divide(big900);
            } while (!value.equals(zero));

            for (int j = temp.length() - 1; j >= 0; j--) {
                sb.append(temp.charAt(j));
            }
        }
    }

    /**
     * Encode text with mixed-case latch compaction.
     */
    public static int encodeText(
            String text, int start, int length,
            StringBuilder sb, int initialSubmode) {

        StringBuilder tmpSb = new StringBuilder(length);
        int submode = initialSubmode;
        int idx = 0;

        // Each pass handles the character at idx. A continue inside the switch handles the same
        // character again under the new submode without advancing idx. One character is always
        // read before idx is checked, so length must be positive.
        while (true) {
            char ch = text.charAt(start + idx);
            int ch_id;

            switch (submode) {
            case 0:
                if (isUpperOrSpace(ch)) {
                    if (ch == 32) {
                        tmpSb.append((char) 26);
                    } else {
                        tmpSb.append((char) (ch - 65));
                    }
                } else if (isLowerOrSpace(ch)) {
                    submode = 1;
                    tmpSb.append((char) 27);
                    continue;
                } else {
                    if ((ch_id = primaryIndex[ch]) != -1) {
                        submode = 2;
                        tmpSb.append((char) 28);
                        continue;
                    } else {
                        // A character missing from primaryIndex is written as 29 followed by its
                        // secondaryIndex position, and the submode is left unchanged.
                        tmpSb.append((char) 29);
                        tmpSb.append((char) secondaryIndex[ch]);
                    }
                }
                break;

            case 1:
                if (isLowerOrSpace(ch)) {
                    if (ch == 32) {
                        tmpSb.append((char) 26);
                    } else {
                        tmpSb.append((char) (ch - 97));
                    }
                } else if (isUpperOrSpace(ch)) {
                    // In submode 1, an uppercase letter is written as 27 followed by its value and
                    // the submode stays 1, so only this one character is affected.
                    tmpSb.append((char) 27);
                    tmpSb.append((char) (ch - 65));
                } else {
                    if ((ch_id = primaryIndex[ch]) != -1) {
                        tmpSb.append((char) 28);
                        submode = 2;
                        continue;
                    } else {
                        tmpSb.append((char) 29);
                        tmpSb.append((char) secondaryIndex[ch]);
                    }
                }
                break;

            case 2:
                if ((ch_id = primaryIndex[ch]) != -1) {
                    tmpSb.append((char) ch_id);
                } else if (isUpperOrSpace(ch)) {
                    tmpSb.append((char) 28);
                    submode = 0;
                    continue;
                } else if (isLowerOrSpace(ch)) {
                    tmpSb.append((char) 27);
                    submode = 1;
                    continue;
                } else if (start + idx + 1 < length && secondaryIndex[text.charAt(start + idx + 1)] != -1) {
                    tmpSb.append((char) 25);
                    submode = 3;
                    continue;
                } else {
                    tmpSb.append((char) 29);
                    tmpSb.append((char) secondaryIndex[ch]);
                }
                break;

            default:
                if ((ch_id = secondaryIndex[ch]) != -1) {
                    tmpSb.append((char) ch_id);
                } else {
                    // Leaving submode 3 writes 29 and returns to submode 0, where the same
                    // character is handled again.
                    submode = 0;
                    tmpSb.append((char) 29);
                    continue;
                }
            }

            if ((++idx) < length) {
                continue;
            }

            // Pack characters into codewords (2 chars -> 1 codeword)
            int len = tmpSb.length();
            char codeword = 0;

            // Values are packed in pairs as first * 30 + second, so the values 7 and 4 give 214.
            for (int i = 0; i < len; i++) {
                if (i % 2 != 0) {
                    codeword = (char) (tmpSb.charAt(i) + codeword * 30);
                    sb.append(codeword);
                } else {
                    codeword = tmpSb.charAt(i);
                }
            }

            if (len % 2 != 0) {
                // An odd count pads the last value with 29, so a trailing 11 becomes 359.
                sb.append((char) (codeword * 30 + 29));
            }

            return submode;
        }
    }

    public static boolean isLowerOrSpace(char ch) {
        return ch == 32 || (ch >= 97 && ch <= 122);
    }

    public static boolean isUpperOrSpace(char ch) {
        return ch == 32 || (ch >= 65 && ch <= 90);
    }
}
