package com.selnovel.utils;

import java.text.Normalizer;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the PDF objects that describe the report's /Arial Type0 font (Identity-H): the
 * CIDFontType2 descendant and the ToUnicode CMap. The 2-byte codes are the Arial glyph ids that
 * PrintCharacterUtil.GetArialCharacter produces, so both objects are derived from that table.
 * Every returned string is one complete indirect object in pure ASCII, so its byte count equals
 * its length in any charset.
 */
public class PrintFormatUtil {

    // Arial advance widths (1/1000 em) of the printable ASCII characters ' ' (0x20) to '~' (0x7E).
    private static final int[] ASCII_WIDTHS = {
            278, 278, 355, 556, 556, 889, 667, 191, 333, 333, 389, 584, 278, 333, 278, 278,
            556, 556, 556, 556, 556, 556, 556, 556, 556, 556, 278, 278, 584, 584, 584, 556,
            1015, 667, 667, 722, 722, 667, 611, 778, 722, 278, 500, 667, 556, 833, 722, 778,
            667, 778, 722, 667, 611, 722, 667, 944, 667, 667, 611, 278, 278, 278, 469, 556,
            333, 556, 556, 500, 556, 556, 278, 556, 556, 222, 222, 500, 222, 833, 556, 556,
            556, 556, 333, 500, 278, 556, 500, 722, 500, 500, 500, 334, 260, 334, 584};

    /**
     * /DW, the width of any code not listed in /W; 556 is also the width of the digits.
     */
    private static final int DEFAULT_WIDTH = 556;
    /**
     * A CMap allows at most 100 entries between beginbfchar and endbfchar.
     */
    private static final int ENTRIES_PER_BLOCK = 100;

    /**
     * Returns the CIDFontType2 descendant font as object objNum. It references the FontDescriptor
     * objNum + 2 and maps CIDs to glyph ids one to one.
     */
    public static String GetDescendant(int objNum) {
        // The caller must write the FontDescriptor as object objNum + 2, or the reference points
        // nowhere. The first call loads Tables, which runs GetArialCharacter on all 65,536 chars;
        // later calls reuse the text.
        return objNum + " 0 obj\n<</Type /Font /Subtype /CIDFontType2 /BaseFont /Arial\n"
                + "/CIDSystemInfo <</Registry (Adobe) /Ordering (Identity) /Supplement 0>>\n"
                + "/FontDescriptor " + (objNum + 2) + " 0 R\n"
                + "/CIDToGIDMap /Identity\n"
                + "/DW " + DEFAULT_WIDTH + "\n"
                + "/W " + Tables.WIDTHS + "\n"
                + ">>\nendobj\n";
    }

    /**
     * Returns the ToUnicode CMap stream as object objNum. It maps every code of
     * PrintCharacterUtil.GetArialCharacter back to its character; /Length is exact.
     */
    public static String GetToUniCode(int objNum) {
        String cmap = Tables.CMAP;
        // /Length counts the stream data only; cmap.length() equals its bytes since the CMap is
        // ASCII, and the newline before endstream is not counted.
        return objNum + " 0 obj\n<</Length " + cmap.length() + ">>\nstream\n"
                + cmap + "\nendstream\nendobj\n";
    }

    /** Built once, on first use: the code to character map and the text derived from it. */
    private static final class Tables {
        /**
         * Must come first: WIDTHS and CMAP both read CODES while they are built.
         */
        static final TreeMap<Integer, Character> CODES = buildCodes();
        static final String WIDTHS = buildWidths();
        static final String CMAP = buildCMap();

        // code -> char for every 4-hex-digit result; the space (CID 3) is not returned as a code.
        private static TreeMap<Integer, Character> buildCodes() {
            TreeMap<Integer, Character> codes = new TreeMap<Integer, Character>();
            // Put in first, so with the first-one-wins rule below no other character can take code
            // 3.
            codes.put(3, ' ');
            for (int c = 0; c <= 0xFFFF; c++) {
                char chr = (char) c;
                // A lone surrogate is not a character on its own.
                if (Character.isSurrogate(chr)) {
                    continue;
                }
                String hex = PrintCharacterUtil.GetArialCharacter(chr);
                if (hex.matches("[0-9a-fA-F]{4}")) {
                    int code = Integer.parseInt(hex, 16);
                    // Where two characters share a code, the first (lowest) one is kept.
                    if (!codes.containsKey(code)) {
                        codes.put(code, chr);
                    }
                }
            }
            return codes;
        }

        // Width of a character: its own ASCII width, else that of its base letter, else none (-1).
        private static int widthOf(char chr) {
            if (chr >= 0x20 && chr <= 0x7E) {
                // e.g. 'A' (0x41) reads index 0x21, width 667.
                return ASCII_WIDTHS[chr - 0x20];
            }
            // NFD splits a precomposed letter into its base and combining marks, e.g. 'é' into 'e'
            // and U+0301.
            String decomposed = Normalizer.normalize(String.valueOf(chr), Normalizer.Form.NFD);
            char base = decomposed.charAt(0);
            // A char that does not decompose, or whose base is not printable ASCII, gets no /W
            // entry and so takes /DW.
            if (decomposed.length() < 2 || base < 0x21 || base > 0x7E) {
                return -1;
            }
            // Accented i has the wider dotless i as its base glyph.
            return base == 'i' ? 278 : ASCII_WIDTHS[base - 0x20];
        }

        // /W array: one "first [w1 w2 ...]" run for each stretch of consecutive codes with a width.
        private static String buildWidths() {
            StringBuilder sb = new StringBuilder("[");
            int next = -1;
            // CODES iterates in ascending code order, which the run merging depends on.
            for (Map.Entry<Integer, Character> e : CODES.entrySet()) {
                int width = widthOf(e.getValue());
                // A skipped code breaks the run, as next is not advanced past it.
                if (width < 0) {
                    continue;
                }
                int code = e.getKey();
                if (code != next) {
                    // e.g. codes 36, 37 and 39 with widths 667, 667 and 722 give "[36 [667
                    // 667]\n39 [722]]".
                    sb.append(next < 0 ? "" : "]\n").append(code).append(" [");
                } else {
                    sb.append(' ');
                }
                sb.append(width);
                next = code + 1;
            }
            // With no width at all the result is "[]", an empty array.
            return sb.append(next < 0 ? "]" : "]]").toString();
        }

        // The CMap program, one bfchar block per 100 codes.
        private static String buildCMap() {
            StringBuilder sb = new StringBuilder();
            // The codespace makes every code two bytes, as Identity-H text uses.
            sb.append("/CIDInit /ProcSet findresource begin\n12 dict begin\nbegincmap\n")
                    .append("/CIDSystemInfo <</Registry (Adobe) /Ordering (UCS) /Supplement 0>> def\n")
                    .append("/CMapName /Adobe-Identity-UCS def\n/CMapType 2 def\n")
                    .append("1 begincodespacerange\n<0000> <FFFF>\nendcodespacerange\n");
            // left lets the last block state its real size, e.g. 250 codes give blocks of 100, 100
            // and 50.
            int left = CODES.size();
            int inBlock = 0;
            for (Map.Entry<Integer, Character> e : CODES.entrySet()) {
                if (inBlock == 0) {
                    sb.append(Math.min(left, ENTRIES_PER_BLOCK)).append(" beginbfchar\n");
                }
                sb.append('<').append(hex4(e.getKey())).append("> <")
                        .append(hex4(e.getValue())).append(">\n");
                left--;
                // A block closes when full or at the last code, so every beginbfchar gets its
                // endbfchar; CODES always holds the space, so at least one block is written.
                if (++inBlock == ENTRIES_PER_BLOCK || left == 0) {
                    sb.append("endbfchar\n");
                    inBlock = 0;
                }
            }
            sb.append("endcmap\nCMapName currentdict /CMap defineresource pop\nend\nend");
            return sb.toString();
        }

        private static String hex4(int value) {
            // OR with 0x10000 pads to four digits, e.g. 0x3 becomes "10003" and is cut to "0003".
            String hex = Integer.toHexString(0x10000 | value).toUpperCase(Locale.ROOT);
            return hex.substring(hex.length() - 4);
        }
    }
}
