/*
 * Turns one Java char into the string a print command uses to select that character's glyph, using
 * a single static lookup that keeps no state. A caller passes each character of its text in turn.
 * It gets back a four-character code made of 0-9 and a-f, a special value for the space, or an
 * empty string when the table has no entry. The table covers printable ASCII, Latin-1, Latin
 * Extended-A, Greek, Cyrillic, Vietnamese letters, typographic punctuation and a set of currency
 * signs. The result depends only on the argument, so the same char always gives the same string.
 */
package com.selnovel.utils;

/**
 * Declares no fields and only the one static method, so callers use it without creating an
 * instance. No constructor is declared, so the implicit public one still allows an instance, but
 * that instance offers nothing beyond the static call.
 */
public class PrintCharacterUtil {
    // Maps a character to the Arial glyph index used in printer commands; unknown characters map to ""
    public static String GetArialCharacter(char chr){
        // Starts as an empty string so the returned value is never null. Each case below
        // overwrites it with a literal, and the default branch sets the same empty value again. A
        // caller can therefore test the result with isEmpty() to find characters that have no
        // glyph, with no null check needed.
        String strcommand="";
        // A switch on a char compares the 16-bit UTF-16 code unit, not a full Unicode code point.
        // A character outside the Basic Multilingual Plane arrives as two surrogate halves,
        // neither half has a case, and each gives an empty string. Java rejects duplicate case
        // labels at compile time, so each character can appear only once here. Adding a character
        // that already has a case will not compile, so it cannot silently shadow the earlier
        // entry.
        switch (chr)
        {
            // The space is the one entry whose value is not four characters from 0-9 and a-f. It
            // is eight characters and includes angle brackets, a minus sign and digits. Code that
            // concatenates results or parses them as fixed-width indices must treat this value
            // separately, and changing it changes every printed space. Other whitespace such as
            // tab, newline and carriage return has no case and returns an empty string, and so
            // does the non-breaking space U+00A0.
            case ' ':
                strcommand = "> -300 <";
                break;
            // From '!' (U+0021) to '~' (U+007E) the values follow one rule: read as hexadecimal,
            // each value equals the character code minus 0x1D, which is 29. For example, '!' is
            // 0x21, and 0x21 - 0x1D = 0x04, giving "0004". '~' is 0x7E, which gives 0x61, written
            // "0061". Every case is still written out literally, so a new entry in this range must
            // keep the same offset to match its neighbours.
            case '!':
                strcommand = "0004";
                break;
            case '"':
                strcommand = "0005";
                break;
            case '#':
                strcommand = "0006";
                break;
            case '$':
                strcommand = "0007";
                break;
            case '%':
                strcommand = "0008";
                break;
            case '&':
                strcommand = "0009";
                break;
            // The apostrophe needs the escape because a bare quote would end the char literal,
            // while the double quote just above needs none inside single quotes. The value keeps
            // the offset rule: 0x27 - 0x1D = 0x0A, written with a lowercase letter as "000a".
            case '\'':
                strcommand = "000a";
                break;
            case '(':
                strcommand = "000b";
                break;
            case ')':
                strcommand = "000c";
                break;
            case '*':
                strcommand = "000d";
                break;
            case '+':
                strcommand = "000e";
                break;
            case ',':
                strcommand = "000f";
                break;
            // Only the ASCII hyphen-minus maps to this value. The en dash U+2013, the em dash
            // U+2014 and the minus sign U+2212 each have their own case near the end of the
            // switch, with different values. Text that mixes these characters therefore prints
            // each one with its own glyph rather than all as this one.
            case '-':
                strcommand = "0010";
                break;
            case '.':
                strcommand = "0011";
                break;
            case '/':
                strcommand = "0012";
                break;
            // Digits run in order: '0' (0x30) gives 0x13 and '9' (0x39) gives 0x1C, a block of ten
            // consecutive values. Superscript digits are not in this block. Of those, only U+00B9,
            // U+00B2, U+00B3 and U+2074 have cases, and their values are unrelated to these.
            case '0':
                strcommand = "0013";
                break;
            case '1':
                strcommand = "0014";
                break;
            case '2':
                strcommand = "0015";
                break;
            case '3':
                strcommand = "0016";
                break;
            case '4':
                strcommand = "0017";
                break;
            case '5':
                strcommand = "0018";
                break;
            case '6':
                strcommand = "0019";
                break;
            case '7':
                strcommand = "001a";
                break;
            case '8':
                strcommand = "001b";
                break;
            case '9':
                strcommand = "001c";
                break;
            case ':':
                strcommand = "001d";
                break;
            case ';':
                strcommand = "001e";
                break;
            case '<':
                strcommand = "001f";
                break;
            case '=':
                strcommand = "0020";
                break;
            case '>':
                strcommand = "0021";
                break;
            case '?':
                strcommand = "0022";
                break;
            case '@':
                strcommand = "0023";
                break;
            // Capital letters run from 'A' (0x41 - 0x1D = 0x24, "0024") to 'Z' (0x5A - 0x1D =
            // 0x3D, "003d"). The lookup is case-sensitive: 'A' and 'a' are separate cases with
            // different values, and no case folding happens before the switch.
            case 'A':
                strcommand = "0024";
                break;
            case 'B':
                strcommand = "0025";
                break;
            case 'C':
                strcommand = "0026";
                break;
            case 'D':
                strcommand = "0027";
                break;
            case 'E':
                strcommand = "0028";
                break;
            case 'F':
                strcommand = "0029";
                break;
            case 'G':
                strcommand = "002a";
                break;
            case 'H':
                strcommand = "002b";
                break;
            case 'I':
                strcommand = "002c";
                break;
            case 'J':
                strcommand = "002d";
                break;
            case 'K':
                strcommand = "002e";
                break;
            case 'L':
                strcommand = "002f";
                break;
            case 'M':
                strcommand = "0030";
                break;
            case 'N':
                strcommand = "0031";
                break;
            case 'O':
                strcommand = "0032";
                break;
            case 'P':
                strcommand = "0033";
                break;
            case 'Q':
                strcommand = "0034";
                break;
            case 'R':
                strcommand = "0035";
                break;
            case 'S':
                strcommand = "0036";
                break;
            case 'T':
                strcommand = "0037";
                break;
            case 'U':
                strcommand = "0038";
                break;
            case 'V':
                strcommand = "0039";
                break;
            case 'W':
                strcommand = "003a";
                break;
            case 'X':
                strcommand = "003b";
                break;
            case 'Y':
                strcommand = "003c";
                break;
            case 'Z':
                strcommand = "003d";
                break;
            case '[':
                strcommand = "003e";
                break;
            // The backslash needs the escape inside a char literal; without it, the closing quote
            // would be escaped and the literal would not compile. Its value, 0x5C - 0x1D = 0x3F,
            // keeps the run between '[' and ']' unbroken.
            case '\\':
                strcommand = "003f";
                break;
            case ']':
                strcommand = "0040";
                break;
            case '^':
                strcommand = "0041";
                break;
            case '_':
                strcommand = "0042";
                break;
            case '`':
                strcommand = "0043";
                break;
            // Small letters from 'a' (0x61, giving 0x44) to 'z' (0x7A, giving 0x5D) use the same
            // offset of 0x1D. Values in this block use lowercase letters such as "004a". A new
            // entry written with uppercase letters would produce a different string, which matters
            // to any caller that compares results.
            case 'a':
                strcommand = "0044";
                break;
            case 'b':
                strcommand = "0045";
                break;
            case 'c':
                strcommand = "0046";
                break;
            case 'd':
                strcommand = "0047";
                break;
            case 'e':
                strcommand = "0048";
                break;
            case 'f':
                strcommand = "0049";
                break;
            case 'g':
                strcommand = "004a";
                break;
            case 'h':
                strcommand = "004b";
                break;
            case 'i':
                strcommand = "004c";
                break;
            case 'j':
                strcommand = "004d";
                break;
            case 'k':
                strcommand = "004e";
                break;
            case 'l':
                strcommand = "004f";
                break;
            case 'm':
                strcommand = "0050";
                break;
            case 'n':
                strcommand = "0051";
                break;
            case 'o':
                strcommand = "0052";
                break;
            case 'p':
                strcommand = "0053";
                break;
            case 'q':
                strcommand = "0054";
                break;
            case 'r':
                strcommand = "0055";
                break;
            case 's':
                strcommand = "0056";
                break;
            case 't':
                strcommand = "0057";
                break;
            case 'u':
                strcommand = "0058";
                break;
            case 'v':
                strcommand = "0059";
                break;
            case 'w':
                strcommand = "005a";
                break;
            case 'x':
                strcommand = "005b";
                break;
            case 'y':
                strcommand = "005c";
                break;
            case 'z':
                strcommand = "005d";
                break;
            case '{':
                strcommand = "005e";
                break;
            case '|':
                strcommand = "005f";
                break;
            case '}':
                strcommand = "0060";
                break;
            // '~' ends the printable ASCII run at "0061". DEL (U+007F), the control characters
            // below the space and U+0080 to U+009F have no cases. They fall through to the default
            // and return empty strings rather than glyph codes.
            case '~':
                strcommand = "0061";
                break;
            // From here on the values have no arithmetic relationship with the character code. In
            // Latin-1, for instance, U+00A1 gives "00a3" while U+00A2 gives "0084". Each entry
            // must therefore be read as written rather than computed.
            case '\u00a1':
                strcommand = "00a3";
                break;
            case '\u00a2':
                strcommand = "0084";
                break;
            case '\u00a3':
                strcommand = "0085";
                break;
            case '\u00a4':
                strcommand = "035e";
                break;
            case '\u00a5':
                strcommand = "0096";
                break;
            case '\u00a6':
                strcommand = "00e6";
                break;
            case '\u00a7':
                strcommand = "0086";
                break;
            case '\u00a8':
                strcommand = "008e";
                break;
            case '\u00a9':
                strcommand = "008b";
                break;
            case '\u00aa':
                strcommand = "009d";
                break;
            case '\u00ab':
                strcommand = "00a9";
                break;
            // U+00AC is followed directly by U+00AE: the soft hyphen U+00AD has no case, so it
            // returns an empty string. U+00A0 at the start of this block is also absent, so a
            // non-breaking space does not pick up the regular space entry.
            case '\u00ac':
                strcommand = "00a4";
                break;
            case '\u00ae':
                strcommand = "008a";
                break;
            case '\u00af':
                strcommand = "0100";
                break;
            case '\u00b0':
                strcommand = "0083";
                break;
            case '\u00b1':
                strcommand = "0093";
                break;
            case '\u00b2':
                strcommand = "00f0";
                break;
            case '\u00b3':
                strcommand = "00f1";
                break;
            case '\u00b4':
                strcommand = "008d";
                break;
            case '\u00b5':
                strcommand = "0097";
                break;
            case '\u00b6':
                strcommand = "0088";
                break;
            case '\u00b7':
                strcommand = "01dc";
                break;
            case '\u00b8':
                strcommand = "00dc";
                break;
            case '\u00b9':
                strcommand = "00ef";
                break;
            case '\u00ba':
                strcommand = "009e";
                break;
            case '\u00bb':
                strcommand = "00aa";
                break;
            case '\u00bc':
                strcommand = "00f3";
                break;
            case '\u00bd':
                strcommand = "00f2";
                break;
            case '\u00be':
                strcommand = "00f4";
                break;
            case '\u00bf':
                strcommand = "00a2";
                break;
            // Accented capitals from U+00C0 to U+00DE each have their own entry, with scattered
            // values. U+00C4 gives "0062", U+00C5 "0063" and U+00C7 "0064", but U+00C0 gives
            // "00ac" and U+00C1 "00c8". No decomposition into a base letter plus an accent is
            // done, so an accented letter missing from the table does not fall back to its plain
            // form.
            case '\u00c0':
                strcommand = "00ac";
                break;
            case '\u00c1':
                strcommand = "00c8";
                break;
            case '\u00c2':
                strcommand = "00c6";
                break;
            case '\u00c3':
                strcommand = "00ad";
                break;
            case '\u00c4':
                strcommand = "0062";
                break;
            case '\u00c5':
                strcommand = "0063";
                break;
            case '\u00c6':
                strcommand = "0090";
                break;
            case '\u00c7':
                strcommand = "0064";
                break;
            case '\u00c8':
                strcommand = "00ca";
                break;
            case '\u00c9':
                strcommand = "0065";
                break;
            case '\u00ca':
                strcommand = "00c7";
                break;
            case '\u00cb':
                strcommand = "00c9";
                break;
            case '\u00cc':
                strcommand = "00ce";
                break;
            case '\u00cd':
                strcommand = "00cb";
                break;
            case '\u00ce':
                strcommand = "00cc";
                break;
            case '\u00cf':
                strcommand = "00cd";
                break;
            case '\u00d0':
                strcommand = "00e7";
                break;
            case '\u00d1':
                strcommand = "0066";
                break;
            case '\u00d2':
                strcommand = "00d1";
                break;
            case '\u00d3':
                strcommand = "00cf";
                break;
            case '\u00d4':
                strcommand = "00d0";
                break;
            case '\u00d5':
                strcommand = "00ae";
                break;
            case '\u00d6':
                strcommand = "0067";
                break;
            // The multiplication sign U+00D7 sits among the capital letters with a case of its
            // own. The division sign U+00F7 sits among the small letters in the same way. Both
            // arithmetic signs from this block are therefore covered.
            case '\u00d7':
                strcommand = "00ee";
                break;
            case '\u00d8':
                strcommand = "0091";
                break;
            case '\u00d9':
                strcommand = "00d4";
                break;
            case '\u00da':
                strcommand = "00d2";
                break;
            case '\u00db':
                strcommand = "00d3";
                break;
            case '\u00dc':
                strcommand = "0068";
                break;
            case '\u00dd':
                strcommand = "00e9";
                break;
            case '\u00de':
                strcommand = "00eb";
                break;
            case '\u00df':
                strcommand = "0089";
                break;
            // Small accented letters U+00E0 to U+00FF mostly fall between "0069" and "0081", but
            // not in code-point order. U+00E0 gives "006a" and U+00E1 gives "0069", so the first
            // two are swapped. A formula that replaced these cases would break such pairs.
            case '\u00e0':
                strcommand = "006a";
                break;
            case '\u00e1':
                strcommand = "0069";
                break;
            case '\u00e2':
                strcommand = "006b";
                break;
            case '\u00e3':
                strcommand = "006d";
                break;
            case '\u00e4':
                strcommand = "006c";
                break;
            case '\u00e5':
                strcommand = "006e";
                break;
            case '\u00e6':
                strcommand = "00a0";
                break;
            case '\u00e7':
                strcommand = "006f";
                break;
            case '\u00e8':
                strcommand = "0071";
                break;
            case '\u00e9':
                strcommand = "0070";
                break;
            case '\u00ea':
                strcommand = "0072";
                break;
            case '\u00eb':
                strcommand = "0073";
                break;
            case '\u00ec':
                strcommand = "0075";
                break;
            case '\u00ed':
                strcommand = "0074";
                break;
            case '\u00ee':
                strcommand = "0076";
                break;
            case '\u00ef':
                strcommand = "0077";
                break;
            case '\u00f0':
                strcommand = "00e8";
                break;
            case '\u00f1':
                strcommand = "0078";
                break;
            case '\u00f2':
                strcommand = "007a";
                break;
            case '\u00f3':
                strcommand = "0079";
                break;
            case '\u00f4':
                strcommand = "007b";
                break;
            case '\u00f5':
                strcommand = "007d";
                break;
            case '\u00f6':
                strcommand = "007c";
                break;
            case '\u00f7':
                strcommand = "00b7";
                break;
            case '\u00f8':
                strcommand = "00a1";
                break;
            case '\u00f9':
                strcommand = "007f";
                break;
            case '\u00fa':
                strcommand = "007e";
                break;
            case '\u00fb':
                strcommand = "0080";
                break;
            case '\u00fc':
                strcommand = "0081";
                break;
            case '\u00fd':
                strcommand = "00ea";
                break;
            case '\u00fe':
                strcommand = "00ec";
                break;
            // U+00FF ends Latin-1. Its value "00b9" is far from those of the neighbouring small
            // letters, which again shows that each value belongs to its character rather than
            // following from its position.
            case '\u00ff':
                strcommand = "00b9";
                break;
            // Latin Extended-A, U+0100 to U+017F, has a case for every code point. Capital and
            // small forms usually sit on adjacent values; for example, U+0100 gives "0196" and
            // U+0101 gives "0197". The pairs are spread over several separate bands of values.
            case '\u0100':
                strcommand = "0196";
                break;
            case '\u0101':
                strcommand = "0197";
                break;
            // For U+0102 to U+0105 the returned string equals the code point written as four
            // lowercase hex digits. Their neighbours do not follow this, so it cannot be extended
            // into a rule.
            case '\u0102':
                strcommand = "0102";
                break;
            case '\u0103':
                strcommand = "0103";
                break;
            case '\u0104':
                strcommand = "0104";
                break;
            case '\u0105':
                strcommand = "0105";
                break;
            case '\u0106':
                strcommand = "00fb";
                break;
            case '\u0107':
                strcommand = "00fc";
                break;
            case '\u0108':
                strcommand = "0198";
                break;
            case '\u0109':
                strcommand = "0199";
                break;
            case '\u010a':
                strcommand = "019a";
                break;
            case '\u010b':
                strcommand = "019b";
                break;
            case '\u010c':
                strcommand = "00fd";
                break;
            case '\u010d':
                strcommand = "00fe";
                break;
            case '\u010e':
                strcommand = "0106";
                break;
            case '\u010f':
                strcommand = "0107";
                break;
            case '\u0110':
                strcommand = "0108";
                break;
            case '\u0111':
                strcommand = "00ff";
                break;
            case '\u0112':
                strcommand = "019c";
                break;
            case '\u0113':
                strcommand = "019d";
                break;
            case '\u0114':
                strcommand = "019e";
                break;
            case '\u0115':
                strcommand = "019f";
                break;
            case '\u0116':
                strcommand = "01a0";
                break;
            case '\u0117':
                strcommand = "01a1";
                break;
            case '\u0118':
                strcommand = "0109";
                break;
            case '\u0119':
                strcommand = "010a";
                break;
            case '\u011a':
                strcommand = "010b";
                break;
            case '\u011b':
                strcommand = "010c";
                break;
            case '\u011c':
                strcommand = "01a2";
                break;
            case '\u011d':
                strcommand = "01a3";
                break;
            case '\u011e':
                strcommand = "00f6";
                break;
            case '\u011f':
                strcommand = "00f7";
                break;
            case '\u0120':
                strcommand = "01a4";
                break;
            case '\u0121':
                strcommand = "01a5";
                break;
            case '\u0122':
                strcommand = "01a6";
                break;
            case '\u0123':
                strcommand = "01a7";
                break;
            case '\u0124':
                strcommand = "01a8";
                break;
            case '\u0125':
                strcommand = "01a9";
                break;
            case '\u0126':
                strcommand = "01aa";
                break;
            case '\u0127':
                strcommand = "01ab";
                break;
            case '\u0128':
                strcommand = "01ac";
                break;
            case '\u0129':
                strcommand = "01ad";
                break;
            case '\u012a':
                strcommand = "01ae";
                break;
            case '\u012b':
                strcommand = "01af";
                break;
            case '\u012c':
                strcommand = "01b0";
                break;
            case '\u012d':
                strcommand = "01b1";
                break;
            case '\u012e':
                strcommand = "01b2";
                break;
            case '\u012f':
                strcommand = "01b3";
                break;
            case '\u0130':
                strcommand = "00f8";
                break;
            // The dotless small i U+0131 and the dotted capital I U+0130 each have their own
            // entry, distinct from ASCII 'i' and 'I' in the first block. Text that uses them
            // prints their own glyphs, not the ASCII ones.
            case '\u0131':
                strcommand = "00d5";
                break;
            case '\u0132':
                strcommand = "018a";
                break;
            case '\u0133':
                strcommand = "018b";
                break;
            case '\u0134':
                strcommand = "01b4";
                break;
            case '\u0135':
                strcommand = "01b5";
                break;
            case '\u0136':
                strcommand = "01b6";
                break;
            case '\u0137':
                strcommand = "01b7";
                break;
            case '\u0138':
                strcommand = "01b8";
                break;
            case '\u0139':
                strcommand = "010d";
                break;
            case '\u013a':
                strcommand = "010e";
                break;
            case '\u013b':
                strcommand = "01b9";
                break;
            case '\u013c':
                strcommand = "01ba";
                break;
            case '\u013d':
                strcommand = "010f";
                break;
            case '\u013e':
                strcommand = "0110";
                break;
            case '\u013f':
                strcommand = "0111";
                break;
            case '\u0140':
                strcommand = "0112";
                break;
            case '\u0141':
                strcommand = "00e0";
                break;
            case '\u0142':
                strcommand = "00e1";
                break;
            case '\u0143':
                strcommand = "0113";
                break;
            case '\u0144':
                strcommand = "0114";
                break;
            case '\u0145':
                strcommand = "01bb";
                break;
            case '\u0146':
                strcommand = "01bc";
                break;
            case '\u0147':
                strcommand = "0115";
                break;
            case '\u0148':
                strcommand = "0116";
                break;
            case '\u0149':
                strcommand = "018c";
                break;
            case '\u014a':
                strcommand = "01bd";
                break;
            case '\u014b':
                strcommand = "01be";
                break;
            case '\u014c':
                strcommand = "01bf";
                break;
            case '\u014d':
                strcommand = "01c0";
                break;
            case '\u014e':
                strcommand = "01c1";
                break;
            case '\u014f':
                strcommand = "01c2";
                break;
            case '\u0150':
                strcommand = "0117";
                break;
            case '\u0151':
                strcommand = "0118";
                break;
            case '\u0152':
                strcommand = "00af";
                break;
            case '\u0153':
                strcommand = "00b0";
                break;
            case '\u0154':
                strcommand = "0119";
                break;
            case '\u0155':
                strcommand = "011a";
                break;
            case '\u0156':
                strcommand = "01c3";
                break;
            case '\u0157':
                strcommand = "01c4";
                break;
            case '\u0158':
                strcommand = "011b";
                break;
            case '\u0159':
                strcommand = "011c";
                break;
            case '\u015a':
                strcommand = "011d";
                break;
            case '\u015b':
                strcommand = "011e";
                break;
            case '\u015c':
                strcommand = "01c5";
                break;
            case '\u015d':
                strcommand = "01c6";
                break;
            case '\u015e':
                strcommand = "00f9";
                break;
            case '\u015f':
                strcommand = "00fa";
                break;
            case '\u0160':
                strcommand = "00e2";
                break;
            case '\u0161':
                strcommand = "00e3";
                break;
            case '\u0162':
                strcommand = "011f";
                break;
            case '\u0163':
                strcommand = "0120";
                break;
            case '\u0164':
                strcommand = "0121";
                break;
            case '\u0165':
                strcommand = "0122";
                break;
            case '\u0166':
                strcommand = "01c7";
                break;
            case '\u0167':
                strcommand = "01c8";
                break;
            case '\u0168':
                strcommand = "01c9";
                break;
            case '\u0169':
                strcommand = "01ca";
                break;
            case '\u016a':
                strcommand = "01cb";
                break;
            case '\u016b':
                strcommand = "01cc";
                break;
            case '\u016c':
                strcommand = "01cd";
                break;
            case '\u016d':
                strcommand = "01ce";
                break;
            case '\u016e':
                strcommand = "0123";
                break;
            case '\u016f':
                strcommand = "0124";
                break;
            case '\u0170':
                strcommand = "0125";
                break;
            case '\u0171':
                strcommand = "0126";
                break;
            case '\u0172':
                strcommand = "01cf";
                break;
            case '\u0173':
                strcommand = "01d0";
                break;
            case '\u0174':
                strcommand = "01d1";
                break;
            case '\u0175':
                strcommand = "01d2";
                break;
            case '\u0176':
                strcommand = "01d3";
                break;
            case '\u0177':
                strcommand = "01d4";
                break;
            case '\u0178':
                strcommand = "00ba";
                break;
            case '\u0179':
                strcommand = "0127";
                break;
            case '\u017a':
                strcommand = "0128";
                break;
            case '\u017b':
                strcommand = "0129";
                break;
            case '\u017c':
                strcommand = "012a";
                break;
            case '\u017d':
                strcommand = "00e4";
                break;
            case '\u017e':
                strcommand = "00e5";
                break;
            // U+017F ends Latin Extended-A. Below, only selected characters from Latin Extended-B
            // and later blocks have cases. Code points between the listed ones, such as U+0180 to
            // U+018E, return an empty string.
            case '\u017f':
                strcommand = "01d5";
                break;
            // U+018F returns "0524", the same string the Cyrillic U+04D8 returns further down.
            // Because of this pair, a result cannot always be turned back into a single character.
            case '\u018f':
                strcommand = "0524";
                break;
            case '\u0192':
                strcommand = "00a6";
                break;
            // U+01A0, U+01A1, U+01AF and U+01B0 are the letters with horn. Together with the
            // precomposed letters from U+1EA0 onward, they are needed for Vietnamese text. Their
            // values "046a" to "046d" lie in a band separate from the later run "04a4" to "04fb".
            case '\u01a0':
                strcommand = "046a";
                break;
            case '\u01a1':
                strcommand = "046b";
                break;
            case '\u01af':
                strcommand = "046c";
                break;
            case '\u01b0':
                strcommand = "046d";
                break;
            case '\u01f0':
                strcommand = "06e5";
                break;
            // U+01FA to U+01FF take the six consecutive values "01d6" to "01db", in the same order
            // as their code points.
            case '\u01fa':
                strcommand = "01d6";
                break;
            case '\u01fb':
                strcommand = "01d7";
                break;
            case '\u01fc':
                strcommand = "01d8";
                break;
            case '\u01fd':
                strcommand = "01d9";
                break;
            case '\u01fe':
                strcommand = "01da";
                break;
            case '\u01ff':
                strcommand = "01db";
                break;
            // The comma-below letters U+0218 to U+021B take the consecutive values "0707" to
            // "070a". The cedilla forms U+015E, U+015F, U+0162 and U+0163 are separate characters
            // with their own entries above. No substitution is made between the two forms, so each
            // prints as the form the text uses.
            case '\u0218':
                strcommand = "0707";
                break;
            case '\u0219':
                strcommand = "0708";
                break;
            case '\u021a':
                strcommand = "0709";
                break;
            case '\u021b':
                strcommand = "070a";
                break;
            case '\u0237':
                strcommand = "0b0f";
                break;
            // Only three spacing modifier letters have entries: U+02C6, U+02DA and U+02DC. Others
            // such as U+02C7 or U+02D8 have no case and return an empty string.
            case '\u02c6':
                strcommand = "00d6";
                break;
            case '\u02da':
                strcommand = "00db";
                break;
            case '\u02dc':
                strcommand = "00d7";
                break;
            // Greek starts with the tonos marks U+0384 and U+0385, followed by the accented
            // capitals. U+0387 has no case and returns an empty string; U+038B and U+038D are
            // unassigned in Unicode and are also absent.
            case '\u0384':
                strcommand = "01ef";
                break;
            case '\u0385':
                strcommand = "01f0";
                break;
            case '\u0386':
                strcommand = "01f1";
                break;
            case '\u0388':
                strcommand = "01f2";
                break;
            case '\u0389':
                strcommand = "01f3";
                break;
            case '\u038a':
                strcommand = "01f4";
                break;
            case '\u038c':
                strcommand = "01f5";
                break;
            case '\u038e':
                strcommand = "01f6";
                break;
            case '\u038f':
                strcommand = "01f7";
                break;
            case '\u0390':
                strcommand = "01f8";
                break;
            // Capital Alpha U+0391 and Beta U+0392 continue the accented-capital run at "01f9" and
            // "01fa". The run then rises one step per letter, except at Gamma, Theta and Phi,
            // which take values from a separate band.
            case '\u0391':
                strcommand = "01f9";
                break;
            case '\u0392':
                strcommand = "01fa";
                break;
            // Capital Gamma gives "012b", Theta "012c" and Phi "012d". Small alpha, delta,
            // epsilon, sigma, tau and phi take "012e" to "0133". All of these lie outside the main
            // Greek run that starts at "01ef". Small pi lies outside both, at "028c".
            case '\u0393':
                strcommand = "012b";
                break;
            case '\u0394':
                strcommand = "01fb";
                break;
            case '\u0395':
                strcommand = "01fc";
                break;
            case '\u0396':
                strcommand = "01fd";
                break;
            case '\u0397':
                strcommand = "01fe";
                break;
            case '\u0398':
                strcommand = "012c";
                break;
            case '\u0399':
                strcommand = "01ff";
                break;
            case '\u039a':
                strcommand = "0200";
                break;
            case '\u039b':
                strcommand = "0201";
                break;
            case '\u039c':
                strcommand = "0202";
                break;
            case '\u039d':
                strcommand = "0203";
                break;
            case '\u039e':
                strcommand = "0204";
                break;
            case '\u039f':
                strcommand = "0205";
                break;
            case '\u03a0':
                strcommand = "0206";
                break;
            case '\u03a1':
                strcommand = "0207";
                break;
            // U+03A2 is unassigned in Unicode, so no case lies between Rho and Sigma. The final
            // small sigma U+03C2 has its own entry below, so both sigma forms print.
            case '\u03a3':
                strcommand = "0208";
                break;
            case '\u03a4':
                strcommand = "0209";
                break;
            case '\u03a5':
                strcommand = "020a";
                break;
            case '\u03a6':
                strcommand = "012d";
                break;
            case '\u03a7':
                strcommand = "020b";
                break;
            case '\u03a8':
                strcommand = "020c";
                break;
            case '\u03a9':
                strcommand = "020d";
                break;
            // The capitals with dialytika, U+03AA and U+03AB, and the accented small letters
            // U+03AC to U+03B0 extend the same run, from "020e" to "0214".
            case '\u03aa':
                strcommand = "020e";
                break;
            case '\u03ab':
                strcommand = "020f";
                break;
            case '\u03ac':
                strcommand = "0210";
                break;
            case '\u03ad':
                strcommand = "0211";
                break;
            case '\u03ae':
                strcommand = "0212";
                break;
            case '\u03af':
                strcommand = "0213";
                break;
            case '\u03b0':
                strcommand = "0214";
                break;
            case '\u03b1':
                strcommand = "012e";
                break;
            case '\u03b2':
                strcommand = "0215";
                break;
            case '\u03b3':
                strcommand = "0216";
                break;
            case '\u03b4':
                strcommand = "012f";
                break;
            case '\u03b5':
                strcommand = "0130";
                break;
            case '\u03b6':
                strcommand = "0217";
                break;
            case '\u03b7':
                strcommand = "0218";
                break;
            case '\u03b8':
                strcommand = "0219";
                break;
            case '\u03b9':
                strcommand = "021a";
                break;
            case '\u03ba':
                strcommand = "021b";
                break;
            case '\u03bb':
                strcommand = "021c";
                break;
            case '\u03bc':
                strcommand = "021d";
                break;
            case '\u03bd':
                strcommand = "021e";
                break;
            case '\u03be':
                strcommand = "021f";
                break;
            case '\u03bf':
                strcommand = "0220";
                break;
            // Small pi returns "028c" and breaks the run between omicron "0220" and rho "0221".
            // The letters on either side of pi therefore keep consecutive values even though pi
            // does not.
            case '\u03c0':
                strcommand = "028c";
                break;
            case '\u03c1':
                strcommand = "0221";
                break;
            case '\u03c2':
                strcommand = "0222";
                break;
            case '\u03c3':
                strcommand = "0131";
                break;
            case '\u03c4':
                strcommand = "0132";
                break;
            case '\u03c5':
                strcommand = "0223";
                break;
            case '\u03c6':
                strcommand = "0133";
                break;
            case '\u03c7':
                strcommand = "0224";
                break;
            case '\u03c8':
                strcommand = "0225";
                break;
            case '\u03c9':
                strcommand = "0226";
                break;
            case '\u03ca':
                strcommand = "0227";
                break;
            case '\u03cb':
                strcommand = "0228";
                break;
            case '\u03cc':
                strcommand = "0229";
                break;
            case '\u03cd':
                strcommand = "022a";
                break;
            case '\u03ce':
                strcommand = "022b";
                break;
            // The symbol variants U+03D1, U+03D2 and U+03D6 take values from a later band, "08a1"
            // to "08a6". The gap between their values matches the gap between their code points:
            // D1 to D6 is five, and A1 to A6 is five.
            case '\u03d1':
                strcommand = "08a1";
                break;
            case '\u03d2':
                strcommand = "08a2";
                break;
            case '\u03d6':
                strcommand = "08a6";
                break;
            // Cyrillic begins here. U+0400, U+040D, U+0450 and U+045D take values from the band
            // "08c7" to "08ca", while their neighbours use the band "022c" to "0287". Runs of
            // consecutive values therefore skip over these four letters.
            case '\u0400':
                strcommand = "08c7";
                break;
            case '\u0401':
                strcommand = "022c";
                break;
            case '\u0402':
                strcommand = "022d";
                break;
            case '\u0403':
                strcommand = "022e";
                break;
            case '\u0404':
                strcommand = "022f";
                break;
            case '\u0405':
                strcommand = "0230";
                break;
            case '\u0406':
                strcommand = "0231";
                break;
            case '\u0407':
                strcommand = "0232";
                break;
            case '\u0408':
                strcommand = "0233";
                break;
            case '\u0409':
                strcommand = "0234";
                break;
            case '\u040a':
                strcommand = "0235";
                break;
            case '\u040b':
                strcommand = "0236";
                break;
            case '\u040c':
                strcommand = "0237";
                break;
            case '\u040d':
                strcommand = "08c8";
                break;
            case '\u040e':
                strcommand = "0238";
                break;
            case '\u040f':
                strcommand = "0239";
                break;
            // The basic Cyrillic capitals start a run of 64 consecutive values through U+044F.
            // Read as hexadecimal, each value is the code point minus 0x1D6. For example, U+0410
            // gives 0x410 - 0x1D6 = 0x23A, written "023a", and U+044F gives 0x279, written "0279".
            case '\u0410':
                strcommand = "023a";
                break;
            case '\u0411':
                strcommand = "023b";
                break;
            case '\u0412':
                strcommand = "023c";
                break;
            case '\u0413':
                strcommand = "023d";
                break;
            case '\u0414':
                strcommand = "023e";
                break;
            case '\u0415':
                strcommand = "023f";
                break;
            case '\u0416':
                strcommand = "0240";
                break;
            case '\u0417':
                strcommand = "0241";
                break;
            case '\u0418':
                strcommand = "0242";
                break;
            case '\u0419':
                strcommand = "0243";
                break;
            case '\u041a':
                strcommand = "0244";
                break;
            case '\u041b':
                strcommand = "0245";
                break;
            case '\u041c':
                strcommand = "0246";
                break;
            case '\u041d':
                strcommand = "0247";
                break;
            case '\u041e':
                strcommand = "0248";
                break;
            case '\u041f':
                strcommand = "0249";
                break;
            case '\u0420':
                strcommand = "024a";
                break;
            case '\u0421':
                strcommand = "024b";
                break;
            case '\u0422':
                strcommand = "024c";
                break;
            case '\u0423':
                strcommand = "024d";
                break;
            case '\u0424':
                strcommand = "024e";
                break;
            case '\u0425':
                strcommand = "024f";
                break;
            case '\u0426':
                strcommand = "0250";
                break;
            case '\u0427':
                strcommand = "0251";
                break;
            case '\u0428':
                strcommand = "0252";
                break;
            case '\u0429':
                strcommand = "0253";
                break;
            case '\u042a':
                strcommand = "0254";
                break;
            case '\u042b':
                strcommand = "0255";
                break;
            case '\u042c':
                strcommand = "0256";
                break;
            case '\u042d':
                strcommand = "0257";
                break;
            case '\u042e':
                strcommand = "0258";
                break;
            case '\u042f':
                strcommand = "0259";
                break;
            // Small letters U+0430 to U+044F follow the same minus-0x1D6 rule as the capitals.
            // Each small letter's value is therefore exactly 0x20 above its capital's: U+0410
            // gives "023a" and U+0430 gives "025a".
            case '\u0430':
                strcommand = "025a";
                break;
            case '\u0431':
                strcommand = "025b";
                break;
            case '\u0432':
                strcommand = "025c";
                break;
            case '\u0433':
                strcommand = "025d";
                break;
            case '\u0434':
                strcommand = "025e";
                break;
            case '\u0435':
                strcommand = "025f";
                break;
            case '\u0436':
                strcommand = "0260";
                break;
            case '\u0437':
                strcommand = "0261";
                break;
            case '\u0438':
                strcommand = "0262";
                break;
            case '\u0439':
                strcommand = "0263";
                break;
            case '\u043a':
                strcommand = "0264";
                break;
            case '\u043b':
                strcommand = "0265";
                break;
            case '\u043c':
                strcommand = "0266";
                break;
            case '\u043d':
                strcommand = "0267";
                break;
            case '\u043e':
                strcommand = "0268";
                break;
            case '\u043f':
                strcommand = "0269";
                break;
            case '\u0440':
                strcommand = "026a";
                break;
            case '\u0441':
                strcommand = "026b";
                break;
            case '\u0442':
                strcommand = "026c";
                break;
            case '\u0443':
                strcommand = "026d";
                break;
            case '\u0444':
                strcommand = "026e";
                break;
            case '\u0445':
                strcommand = "026f";
                break;
            case '\u0446':
                strcommand = "0270";
                break;
            case '\u0447':
                strcommand = "0271";
                break;
            case '\u0448':
                strcommand = "0272";
                break;
            case '\u0449':
                strcommand = "0273";
                break;
            case '\u044a':
                strcommand = "0274";
                break;
            case '\u044b':
                strcommand = "0275";
                break;
            case '\u044c':
                strcommand = "0276";
                break;
            case '\u044d':
                strcommand = "0277";
                break;
            case '\u044e':
                strcommand = "0278";
                break;
            case '\u044f':
                strcommand = "0279";
                break;
            case '\u0450':
                strcommand = "08c9";
                break;
            // U+0451 to U+045C continue right after the basic alphabet, with "027a" to "0285".
            // U+045D breaks off to "08ca", and U+045E and U+045F resume at "0286" and "0287".
            case '\u0451':
                strcommand = "027a";
                break;
            case '\u0452':
                strcommand = "027b";
                break;
            case '\u0453':
                strcommand = "027c";
                break;
            case '\u0454':
                strcommand = "027d";
                break;
            case '\u0455':
                strcommand = "027e";
                break;
            case '\u0456':
                strcommand = "027f";
                break;
            case '\u0457':
                strcommand = "0280";
                break;
            case '\u0458':
                strcommand = "0281";
                break;
            case '\u0459':
                strcommand = "0282";
                break;
            case '\u045a':
                strcommand = "0283";
                break;
            case '\u045b':
                strcommand = "0284";
                break;
            case '\u045c':
                strcommand = "0285";
                break;
            case '\u045d':
                strcommand = "08ca";
                break;
            case '\u045e':
                strcommand = "0286";
                break;
            case '\u045f':
                strcommand = "0287";
                break;
            // The historic letters from U+0460 to U+0482 take values from "08cb" upward. The run
            // has a gap: U+047D gives "08e8" and U+047E gives "08ea", so one value is skipped
            // between them.
            case '\u0460':
                strcommand = "08cb";
                break;
            case '\u0461':
                strcommand = "08cc";
                break;
            case '\u0462':
                strcommand = "08cd";
                break;
            case '\u0463':
                strcommand = "08ce";
                break;
            case '\u0464':
                strcommand = "08cf";
                break;
            case '\u0465':
                strcommand = "08d0";
                break;
            case '\u0466':
                strcommand = "08d1";
                break;
            case '\u0467':
                strcommand = "08d2";
                break;
            case '\u0468':
                strcommand = "08d3";
                break;
            case '\u0469':
                strcommand = "08d4";
                break;
            case '\u046a':
                strcommand = "08d5";
                break;
            case '\u046b':
                strcommand = "08d6";
                break;
            case '\u046c':
                strcommand = "08d7";
                break;
            case '\u046d':
                strcommand = "08d8";
                break;
            case '\u046e':
                strcommand = "08d9";
                break;
            case '\u046f':
                strcommand = "08da";
                break;
            case '\u0470':
                strcommand = "08db";
                break;
            case '\u0471':
                strcommand = "08dc";
                break;
            case '\u0472':
                strcommand = "08dd";
                break;
            case '\u0473':
                strcommand = "08de";
                break;
            case '\u0474':
                strcommand = "08df";
                break;
            case '\u0475':
                strcommand = "08e0";
                break;
            case '\u0476':
                strcommand = "08e1";
                break;
            case '\u0477':
                strcommand = "08e2";
                break;
            case '\u0478':
                strcommand = "08e3";
                break;
            case '\u0479':
                strcommand = "08e4";
                break;
            case '\u047a':
                strcommand = "08e5";
                break;
            case '\u047b':
                strcommand = "08e6";
                break;
            case '\u047c':
                strcommand = "08e7";
                break;
            case '\u047d':
                strcommand = "08e8";
                break;
            case '\u047e':
                strcommand = "08ea";
                break;
            case '\u047f':
                strcommand = "08eb";
                break;
            case '\u0480':
                strcommand = "08ec";
                break;
            case '\u0481':
                strcommand = "08ed";
                break;
            case '\u0482':
                strcommand = "08ee";
                break;
            // U+0483 to U+0489 have no case, so they return an empty string. The table resumes at
            // U+048A.
            case '\u048a':
                strcommand = "08f5";
                break;
            case '\u048b':
                strcommand = "08f6";
                break;
            case '\u048c':
                strcommand = "08f7";
                break;
            case '\u048d':
                strcommand = "08f8";
                break;
            case '\u048e':
                strcommand = "08f9";
                break;
            case '\u048f':
                strcommand = "08fa";
                break;
            case '\u0490':
                strcommand = "0288";
                break;
            case '\u0491':
                strcommand = "0289";
                break;
            // From U+048A to U+04FF the values switch between two bands. Some letters, such as
            // U+0492 and U+0493, give "0510" and "0511", while others, such as U+0494 and U+0495,
            // give "08fb" and "08fc". Capital and small forms of one letter stay on adjacent
            // values within whichever band they use.
            case '\u0492':
                strcommand = "0510";
                break;
            case '\u0493':
                strcommand = "0511";
                break;
            case '\u0494':
                strcommand = "08fb";
                break;
            case '\u0495':
                strcommand = "08fc";
                break;
            case '\u0496':
                strcommand = "0512";
                break;
            case '\u0497':
                strcommand = "0513";
                break;
            case '\u0498':
                strcommand = "08fd";
                break;
            case '\u0499':
                strcommand = "08fe";
                break;
            case '\u049a':
                strcommand = "0514";
                break;
            case '\u049b':
                strcommand = "0515";
                break;
            case '\u049c':
                strcommand = "0516";
                break;
            case '\u049d':
                strcommand = "0517";
                break;
            case '\u049e':
                strcommand = "08ff";
                break;
            case '\u049f':
                strcommand = "0900";
                break;
            case '\u04a0':
                strcommand = "0901";
                break;
            case '\u04a1':
                strcommand = "0902";
                break;
            case '\u04a2':
                strcommand = "0518";
                break;
            case '\u04a3':
                strcommand = "0519";
                break;
            case '\u04a4':
                strcommand = "0903";
                break;
            case '\u04a5':
                strcommand = "0904";
                break;
            case '\u04a6':
                strcommand = "0905";
                break;
            case '\u04a7':
                strcommand = "0906";
                break;
            case '\u04a8':
                strcommand = "0907";
                break;
            case '\u04a9':
                strcommand = "0908";
                break;
            case '\u04aa':
                strcommand = "0909";
                break;
            case '\u04ab':
                strcommand = "090a";
                break;
            case '\u04ac':
                strcommand = "090b";
                break;
            case '\u04ad':
                strcommand = "090c";
                break;
            case '\u04ae':
                strcommand = "051a";
                break;
            case '\u04af':
                strcommand = "051b";
                break;
            case '\u04b0':
                strcommand = "051c";
                break;
            case '\u04b1':
                strcommand = "051d";
                break;
            case '\u04b2':
                strcommand = "051e";
                break;
            case '\u04b3':
                strcommand = "051f";
                break;
            case '\u04b4':
                strcommand = "090d";
                break;
            case '\u04b5':
                strcommand = "090e";
                break;
            case '\u04b6':
                strcommand = "090f";
                break;
            case '\u04b7':
                strcommand = "0910";
                break;
            case '\u04b8':
                strcommand = "0520";
                break;
            case '\u04b9':
                strcommand = "0521";
                break;
            case '\u04ba':
                strcommand = "0522";
                break;
            case '\u04bb':
                strcommand = "0523";
                break;
            case '\u04bc':
                strcommand = "0911";
                break;
            case '\u04bd':
                strcommand = "0912";
                break;
            case '\u04be':
                strcommand = "0913";
                break;
            case '\u04bf':
                strcommand = "0914";
                break;
            case '\u04c0':
                strcommand = "0915";
                break;
            case '\u04c1':
                strcommand = "0916";
                break;
            case '\u04c2':
                strcommand = "0917";
                break;
            case '\u04c3':
                strcommand = "0918";
                break;
            case '\u04c4':
                strcommand = "0919";
                break;
            case '\u04c5':
                strcommand = "091a";
                break;
            case '\u04c6':
                strcommand = "091b";
                break;
            case '\u04c7':
                strcommand = "091c";
                break;
            case '\u04c8':
                strcommand = "091d";
                break;
            case '\u04c9':
                strcommand = "091e";
                break;
            case '\u04ca':
                strcommand = "091f";
                break;
            case '\u04cb':
                strcommand = "0920";
                break;
            case '\u04cc':
                strcommand = "0921";
                break;
            case '\u04cd':
                strcommand = "0922";
                break;
            case '\u04ce':
                strcommand = "0923";
                break;
            // U+04CF gives "0d06", far from its neighbours U+04CE ("0923") and U+04D0 ("0925").
            // Like the other exceptions, this entry has to be kept as written when the block is
            // edited.
            case '\u04cf':
                strcommand = "0d06";
                break;
            case '\u04d0':
                strcommand = "0925";
                break;
            case '\u04d1':
                strcommand = "0926";
                break;
            case '\u04d2':
                strcommand = "0927";
                break;
            case '\u04d3':
                strcommand = "0928";
                break;
            case '\u04d4':
                strcommand = "0929";
                break;
            case '\u04d5':
                strcommand = "092a";
                break;
            case '\u04d6':
                strcommand = "092b";
                break;
            case '\u04d7':
                strcommand = "092c";
                break;
            // U+04D8 returns "0524", the same string as the Latin U+018F above, so both characters
            // print the same glyph.
            case '\u04d8':
                strcommand = "0524";
                break;
            case '\u04d9':
                strcommand = "0525";
                break;
            case '\u04da':
                strcommand = "092d";
                break;
            case '\u04db':
                strcommand = "092e";
                break;
            case '\u04dc':
                strcommand = "092f";
                break;
            case '\u04dd':
                strcommand = "0930";
                break;
            case '\u04de':
                strcommand = "0931";
                break;
            case '\u04df':
                strcommand = "0932";
                break;
            case '\u04e0':
                strcommand = "0933";
                break;
            case '\u04e1':
                strcommand = "0934";
                break;
            case '\u04e2':
                strcommand = "0935";
                break;
            case '\u04e3':
                strcommand = "0936";
                break;
            case '\u04e4':
                strcommand = "0937";
                break;
            case '\u04e5':
                strcommand = "0938";
                break;
            case '\u04e6':
                strcommand = "0939";
                break;
            case '\u04e7':
                strcommand = "093a";
                break;
            case '\u04e8':
                strcommand = "0526";
                break;
            case '\u04e9':
                strcommand = "0527";
                break;
            case '\u04ea':
                strcommand = "093b";
                break;
            case '\u04eb':
                strcommand = "093c";
                break;
            case '\u04ec':
                strcommand = "093d";
                break;
            case '\u04ed':
                strcommand = "093e";
                break;
            case '\u04ee':
                strcommand = "093f";
                break;
            case '\u04ef':
                strcommand = "0940";
                break;
            case '\u04f0':
                strcommand = "0941";
                break;
            case '\u04f1':
                strcommand = "0942";
                break;
            case '\u04f2':
                strcommand = "0943";
                break;
            case '\u04f3':
                strcommand = "0944";
                break;
            case '\u04f4':
                strcommand = "0945";
                break;
            case '\u04f5':
                strcommand = "0946";
                break;
            // U+04F6 and U+04F7 use "0bf2" and "0bf3", and U+04FA to U+04FF use "0d07" to "0d0c".
            // The last rows of this block thus come from two further bands.
            case '\u04f6':
                strcommand = "0bf2";
                break;
            case '\u04f7':
                strcommand = "0bf3";
                break;
            case '\u04f8':
                strcommand = "0947";
                break;
            case '\u04f9':
                strcommand = "0948";
                break;
            case '\u04fa':
                strcommand = "0d07";
                break;
            case '\u04fb':
                strcommand = "0d08";
                break;
            case '\u04fc':
                strcommand = "0d09";
                break;
            case '\u04fd':
                strcommand = "0d0a";
                break;
            case '\u04fe':
                strcommand = "0d0b";
                break;
            case '\u04ff':
                strcommand = "0d0c";
                break;
            // Cyrillic Supplement has cases only from U+0500 to U+0513. The first sixteen map to
            // "0949" to "0958" and the last four to "0d0d" to "0d10". Characters from U+0514
            // onward have no case and return an empty string.
            case '\u0500':
                strcommand = "0949";
                break;
            case '\u0501':
                strcommand = "094a";
                break;
            case '\u0502':
                strcommand = "094b";
                break;
            case '\u0503':
                strcommand = "094c";
                break;
            case '\u0504':
                strcommand = "094d";
                break;
            case '\u0505':
                strcommand = "094e";
                break;
            case '\u0506':
                strcommand = "094f";
                break;
            case '\u0507':
                strcommand = "0950";
                break;
            case '\u0508':
                strcommand = "0951";
                break;
            case '\u0509':
                strcommand = "0952";
                break;
            case '\u050a':
                strcommand = "0953";
                break;
            case '\u050b':
                strcommand = "0954";
                break;
            case '\u050c':
                strcommand = "0955";
                break;
            case '\u050d':
                strcommand = "0956";
                break;
            case '\u050e':
                strcommand = "0957";
                break;
            case '\u050f':
                strcommand = "0958";
                break;
            case '\u0510':
                strcommand = "0d0d";
                break;
            case '\u0511':
                strcommand = "0d0e";
                break;
            case '\u0512':
                strcommand = "0d0f";
                break;
            case '\u0513':
                strcommand = "0d10";
                break;
            // Latin Extended Additional has only a few entries before the Vietnamese range. They
            // are A and a with ring below, M and m with acute, and the W forms U+1E80 to U+1E85,
            // which run from "01dd" to "01e2".
            case '\u1e00':
                strcommand = "097f";
                break;
            case '\u1e01':
                strcommand = "0980";
                break;
            case '\u1e3e':
                strcommand = "09bd";
                break;
            case '\u1e3f':
                strcommand = "09be";
                break;
            case '\u1e80':
                strcommand = "01dd";
                break;
            case '\u1e81':
                strcommand = "01de";
                break;
            case '\u1e82':
                strcommand = "01df";
                break;
            case '\u1e83':
                strcommand = "01e0";
                break;
            case '\u1e84':
                strcommand = "01e1";
                break;
            case '\u1e85':
                strcommand = "01e2";
                break;
            // The Vietnamese precomposed letters U+1EA0 to U+1EF1 map to one unbroken run. Read as
            // hexadecimal, each value is the code point minus 0x19FC. So U+1EA0 gives 0x4A4
            // ("04a4") and U+1EF1 gives 0x4F5 ("04f5").
            case '\u1ea0':
                strcommand = "04a4";
                break;
            case '\u1ea1':
                strcommand = "04a5";
                break;
            case '\u1ea2':
                strcommand = "04a6";
                break;
            case '\u1ea3':
                strcommand = "04a7";
                break;
            case '\u1ea4':
                strcommand = "04a8";
                break;
            case '\u1ea5':
                strcommand = "04a9";
                break;
            case '\u1ea6':
                strcommand = "04aa";
                break;
            case '\u1ea7':
                strcommand = "04ab";
                break;
            case '\u1ea8':
                strcommand = "04ac";
                break;
            case '\u1ea9':
                strcommand = "04ad";
                break;
            case '\u1eaa':
                strcommand = "04ae";
                break;
            case '\u1eab':
                strcommand = "04af";
                break;
            case '\u1eac':
                strcommand = "04b0";
                break;
            case '\u1ead':
                strcommand = "04b1";
                break;
            case '\u1eae':
                strcommand = "04b2";
                break;
            case '\u1eaf':
                strcommand = "04b3";
                break;
            case '\u1eb0':
                strcommand = "04b4";
                break;
            case '\u1eb1':
                strcommand = "04b5";
                break;
            case '\u1eb2':
                strcommand = "04b6";
                break;
            case '\u1eb3':
                strcommand = "04b7";
                break;
            case '\u1eb4':
                strcommand = "04b8";
                break;
            case '\u1eb5':
                strcommand = "04b9";
                break;
            case '\u1eb6':
                strcommand = "04ba";
                break;
            case '\u1eb7':
                strcommand = "04bb";
                break;
            // Within the Vietnamese run, capital and small forms alternate on even and odd code
            // points, and the values alternate in the same way. For example, U+1EB8 gives "04bc"
            // and U+1EB9 gives "04bd".
            case '\u1eb8':
                strcommand = "04bc";
                break;
            case '\u1eb9':
                strcommand = "04bd";
                break;
            case '\u1eba':
                strcommand = "04be";
                break;
            case '\u1ebb':
                strcommand = "04bf";
                break;
            case '\u1ebc':
                strcommand = "04c0";
                break;
            case '\u1ebd':
                strcommand = "04c1";
                break;
            case '\u1ebe':
                strcommand = "04c2";
                break;
            case '\u1ebf':
                strcommand = "04c3";
                break;
            case '\u1ec0':
                strcommand = "04c4";
                break;
            case '\u1ec1':
                strcommand = "04c5";
                break;
            case '\u1ec2':
                strcommand = "04c6";
                break;
            case '\u1ec3':
                strcommand = "04c7";
                break;
            case '\u1ec4':
                strcommand = "04c8";
                break;
            case '\u1ec5':
                strcommand = "04c9";
                break;
            case '\u1ec6':
                strcommand = "04ca";
                break;
            case '\u1ec7':
                strcommand = "04cb";
                break;
            case '\u1ec8':
                strcommand = "04cc";
                break;
            case '\u1ec9':
                strcommand = "04cd";
                break;
            case '\u1eca':
                strcommand = "04ce";
                break;
            case '\u1ecb':
                strcommand = "04cf";
                break;
            case '\u1ecc':
                strcommand = "04d0";
                break;
            case '\u1ecd':
                strcommand = "04d1";
                break;
            case '\u1ece':
                strcommand = "04d2";
                break;
            case '\u1ecf':
                strcommand = "04d3";
                break;
            case '\u1ed0':
                strcommand = "04d4";
                break;
            case '\u1ed1':
                strcommand = "04d5";
                break;
            case '\u1ed2':
                strcommand = "04d6";
                break;
            case '\u1ed3':
                strcommand = "04d7";
                break;
            case '\u1ed4':
                strcommand = "04d8";
                break;
            case '\u1ed5':
                strcommand = "04d9";
                break;
            case '\u1ed6':
                strcommand = "04da";
                break;
            case '\u1ed7':
                strcommand = "04db";
                break;
            case '\u1ed8':
                strcommand = "04dc";
                break;
            case '\u1ed9':
                strcommand = "04dd";
                break;
            case '\u1eda':
                strcommand = "04de";
                break;
            case '\u1edb':
                strcommand = "04df";
                break;
            case '\u1edc':
                strcommand = "04e0";
                break;
            case '\u1edd':
                strcommand = "04e1";
                break;
            case '\u1ede':
                strcommand = "04e2";
                break;
            case '\u1edf':
                strcommand = "04e3";
                break;
            case '\u1ee0':
                strcommand = "04e4";
                break;
            case '\u1ee1':
                strcommand = "04e5";
                break;
            case '\u1ee2':
                strcommand = "04e6";
                break;
            case '\u1ee3':
                strcommand = "04e7";
                break;
            case '\u1ee4':
                strcommand = "04e8";
                break;
            case '\u1ee5':
                strcommand = "04e9";
                break;
            case '\u1ee6':
                strcommand = "04ea";
                break;
            case '\u1ee7':
                strcommand = "04eb";
                break;
            case '\u1ee8':
                strcommand = "04ec";
                break;
            case '\u1ee9':
                strcommand = "04ed";
                break;
            case '\u1eea':
                strcommand = "04ee";
                break;
            case '\u1eeb':
                strcommand = "04ef";
                break;
            case '\u1eec':
                strcommand = "04f0";
                break;
            case '\u1eed':
                strcommand = "04f1";
                break;
            case '\u1eee':
                strcommand = "04f2";
                break;
            case '\u1eef':
                strcommand = "04f3";
                break;
            case '\u1ef0':
                strcommand = "04f4";
                break;
            case '\u1ef1':
                strcommand = "04f5";
                break;
            // U+1EF2 and U+1EF3 leave the Vietnamese run for "01e3" and "01e4", just after the W
            // forms' band. U+1EF4 to U+1EF9 then resume the run at "04f6", exactly where U+1EF1
            // stopped at "04f5".
            case '\u1ef2':
                strcommand = "01e3";
                break;
            case '\u1ef3':
                strcommand = "01e4";
                break;
            case '\u1ef4':
                strcommand = "04f6";
                break;
            case '\u1ef5':
                strcommand = "04f7";
                break;
            case '\u1ef6':
                strcommand = "04f8";
                break;
            case '\u1ef7':
                strcommand = "04f9";
                break;
            case '\u1ef8':
                strcommand = "04fa";
                break;
            case '\u1ef9':
                strcommand = "04fb";
                break;
            // U+1F4D is the one character from Greek Extended with a case. Every other polytonic
            // Greek letter returns an empty string.
            case '\u1f4d':
                strcommand = "0a5c";
                break;
            // General punctuation starts here: dashes, curly single and double quotes, the low
            // quotes, bullet, ellipsis, single angle quotes and fraction slash. The straight ASCII
            // quotes stay in the first block, so text in either quote style prints.
            case '\u2013':
                strcommand = "00b1";
                break;
            case '\u2014':
                strcommand = "00b2";
                break;
            case '\u2018':
                strcommand = "00b5";
                break;
            case '\u2019':
                strcommand = "00b6";
                break;
            case '\u201a':
                strcommand = "00c3";
                break;
            case '\u201c':
                strcommand = "00b3";
                break;
            case '\u201d':
                strcommand = "00b4";
                break;
            case '\u201e':
                strcommand = "00c4";
                break;
            case '\u2022':
                strcommand = "0101";
                break;
            case '\u2026':
                strcommand = "00ab";
                break;
            case '\u2039':
                strcommand = "00bd";
                break;
            case '\u203a':
                strcommand = "00be";
                break;
            case '\u2044':
                strcommand = "00bb";
                break;
            // Superscript four is the only character from U+2070 to U+209F with a case. The other
            // superscript and subscript digits in that range return an empty string.
            case '\u2074':
                strcommand = "0ebe";
                break;
            // The currency signs from U+20A3 to U+20BD are listed selectively. U+20A5, U+20AD to
            // U+20B0 and others in the range have no case and return an empty string.
            case '\u20a3':
                strcommand = "00f5";
                break;
            case '\u20a4':
                strcommand = "01e7";
                break;
            case '\u20a6':
                strcommand = "0b02";
                break;
            case '\u20a7':
                strcommand = "0137";
                break;
            case '\u20a8':
                strcommand = "0b03";
                break;
            // U+20A9 to U+20AC show how unrelated neighbours can be. U+20AA gives "02c0", U+20AB
            // gives "047e", near the band of the letters with horn, and the euro U+20AC gives
            // "00bc", near the Latin-1 band.
            case '\u20a9':
                strcommand = "0b04";
                break;
            case '\u20aa':
                strcommand = "02c0";
                break;
            case '\u20ab':
                strcommand = "047e";
                break;
            case '\u20ac':
                strcommand = "00bc";
                break;
            case '\u20b1':
                strcommand = "0b11";
                break;
            case '\u20b9':
                strcommand = "0d60";
                break;
            case '\u20ba':
                strcommand = "0f93";
                break;
            case '\u20bc':
                strcommand = "1086";
                break;
            case '\u20bd':
                strcommand = "1064";
                break;
            // The numero sign U+2116 and the minus sign U+2212 are the last two entries. The minus
            // sign differs from ASCII '-' and gives "00ed" rather than "0010".
            case '\u2116':
                strcommand = "028b";
                break;
            case '\u2212':
                strcommand = "00ed";
                break;
            // Any char without a case ends up here, including control characters, unlisted letters
            // and each half of a surrogate pair. Because this returns an empty string rather than
            // throwing, concatenating the results for a whole string adds nothing for unlisted
            // characters.
            default:
                strcommand = "";
                break;
        }
        // Every path assigns a non-null literal before this point, so the result is never null. It
        // is either empty or one of the table's strings.
        return strcommand;
    }
}
