/*
 * Maps one character to a short text code through a single static lookup, with no fields, no
 * shared state and no required call order. Every printable ASCII character except space, plus a
 * long chosen set of Latin, Greek, Cyrillic and Vietnamese letters, punctuation and currency
 * signs, yields a four-digit lowercase hexadecimal string. Space yields a special fixed text
 * instead, and any character without a case yields the empty string. Nothing here throws or
 * substitutes a fallback, so a caller that walks a string must call once per char and handle the
 * empty result itself.
 */
package com.talrevex.utils;

/**
 * Holds only a static method and declares no constructor, so Java supplies a public no-argument
 * one. An instance can be created but adds nothing, since the lookup keeps no per-object state.
 */
public class PrintCharacterUtil {

    // Returns the Arial glyph id (as a hex string) for the given character, or "" if it has none
    public static String GetArialCharacter(char c) {
        // The local starts unassigned, and every branch, the default included, sets it before its
        // break. Java's definite-assignment check therefore proves it is set at the return. A new
        // case that breaks without assigning it would fail to compile instead of returning a stale
        // value.
        String copyParameter;
        // The switch compares the char value exactly: matching is case-sensitive, does no Unicode
        // normalization and sees only one UTF-16 code unit. A precomposed 'é' (U+00E9) hits its
        // own case, but the same letter written as 'e' plus the combining acute U+0301 takes two
        // calls, giving "0048" for the 'e' and "" for the mark. A character above U+FFFF cannot
        // arrive as one char, and each surrogate half falls to the default. javac rejects
        // duplicate case labels, so each character can appear only once below.
        switch (c) {
            // Space is the one key whose result is not a four-digit hex code. It returns this
            // fixed text, a signed number between '>' and '<'. Code that parses every result as
            // hexadecimal, or assumes a length of four, has to test for space first.
            case ' ':
                copyParameter = "> -300 <";
                break;
            // From '!' (0x21) to '~' (0x7E) the codes run without a gap, each 0x1D (29) below the
            // character value. So '!' gives 0x21 - 0x1D = 0x04, "0004"; 'A' (0x41) gives 0x24,
            // "0024"; and '~' (0x7E) gives 0x61, "0061". A new or edited ASCII entry can be
            // checked against this rule. The pattern stops at '~', and the cases after it follow
            // no single formula.
            case '!':
                copyParameter = "0004";
                break;
            // In a char literal the double quote may be written with or without the backslash;
            // both forms denote 0x22 and give "0005" (0x22 - 0x1D). The single-quote and backslash
            // cases do need their escapes, '\'' and '\\', or the literal does not compile.
            case '\"':
                copyParameter = "0005";
                break;
            case '#':
                copyParameter = "0006";
                break;
            case '$':
                copyParameter = "0007";
                break;
            case '%':
                copyParameter = "0008";
                break;
            case '&':
                copyParameter = "0009";
                break;
            case '\'':
                copyParameter = "000a";
                break;
            case '(':
                copyParameter = "000b";
                break;
            case ')':
                copyParameter = "000c";
                break;
            case '*':
                copyParameter = "000d";
                break;
            case '+':
                copyParameter = "000e";
                break;
            case ',':
                copyParameter = "000f";
                break;
            case '-':
                copyParameter = "0010";
                break;
            case '.':
                copyParameter = "0011";
                break;
            case '/':
                copyParameter = "0012";
                break;
            // Digits '0' (0x30) to '9' (0x39) map to "0013" through "001c" under the minus-0x1D
            // rule. For example '7' is 0x37 - 0x1D = 0x1A, printed as "001a" in lowercase with
            // leading zeros. Every hex result in the method is zero-padded to four digits. Even
            // the highest code, "1086" for the manat sign near the end, still fits in four digits.
            case '0':
                copyParameter = "0013";
                break;
            case '1':
                copyParameter = "0014";
                break;
            case '2':
                copyParameter = "0015";
                break;
            case '3':
                copyParameter = "0016";
                break;
            case '4':
                copyParameter = "0017";
                break;
            case '5':
                copyParameter = "0018";
                break;
            case '6':
                copyParameter = "0019";
                break;
            case '7':
                copyParameter = "001a";
                break;
            case '8':
                copyParameter = "001b";
                break;
            case '9':
                copyParameter = "001c";
                break;
            case ':':
                copyParameter = "001d";
                break;
            case ';':
                copyParameter = "001e";
                break;
            case '<':
                copyParameter = "001f";
                break;
            case '=':
                copyParameter = "0020";
                break;
            case '>':
                copyParameter = "0021";
                break;
            case '?':
                copyParameter = "0022";
                break;
            case '@':
                copyParameter = "0023";
                break;
            // Upper-case 'A' to 'Z' (0x41 to 0x5A) give "0024" to "003d", and lower-case 'a' to
            // 'z' (0x61 to 0x7A) give "0044" to "005d". Both ranges obey the same 0x1D offset, so
            // each lower-case code sits exactly 0x20 above its capital. For example, 'Q' is 0x51 -
            // 0x1D = 0x34, "0034", and 'q' is 0x71 - 0x1D = 0x54, "0054".
            case 'A':
                copyParameter = "0024";
                break;
            case 'B':
                copyParameter = "0025";
                break;
            case 'C':
                copyParameter = "0026";
                break;
            case 'D':
                copyParameter = "0027";
                break;
            case 'E':
                copyParameter = "0028";
                break;
            case 'F':
                copyParameter = "0029";
                break;
            case 'G':
                copyParameter = "002a";
                break;
            case 'H':
                copyParameter = "002b";
                break;
            case 'I':
                copyParameter = "002c";
                break;
            case 'J':
                copyParameter = "002d";
                break;
            case 'K':
                copyParameter = "002e";
                break;
            case 'L':
                copyParameter = "002f";
                break;
            case 'M':
                copyParameter = "0030";
                break;
            case 'N':
                copyParameter = "0031";
                break;
            case 'O':
                copyParameter = "0032";
                break;
            case 'P':
                copyParameter = "0033";
                break;
            case 'Q':
                copyParameter = "0034";
                break;
            case 'R':
                copyParameter = "0035";
                break;
            case 'S':
                copyParameter = "0036";
                break;
            case 'T':
                copyParameter = "0037";
                break;
            case 'U':
                copyParameter = "0038";
                break;
            case 'V':
                copyParameter = "0039";
                break;
            case 'W':
                copyParameter = "003a";
                break;
            case 'X':
                copyParameter = "003b";
                break;
            case 'Y':
                copyParameter = "003c";
                break;
            case 'Z':
                copyParameter = "003d";
                break;
            case '[':
                copyParameter = "003e";
                break;
            // The backslash key must be written '\\', because a lone backslash would start an
            // escape sequence and break the literal. Its code "003f" is 0x5C - 0x1D, in line with
            // the rest of the ASCII run.
            case '\\':
                copyParameter = "003f";
                break;
            case ']':
                copyParameter = "0040";
                break;
            case '^':
                copyParameter = "0041";
                break;
            case '_':
                copyParameter = "0042";
                break;
            case '`':
                copyParameter = "0043";
                break;
            case 'a':
                copyParameter = "0044";
                break;
            case 'b':
                copyParameter = "0045";
                break;
            case 'c':
                copyParameter = "0046";
                break;
            case 'd':
                copyParameter = "0047";
                break;
            case 'e':
                copyParameter = "0048";
                break;
            case 'f':
                copyParameter = "0049";
                break;
            case 'g':
                copyParameter = "004a";
                break;
            case 'h':
                copyParameter = "004b";
                break;
            case 'i':
                copyParameter = "004c";
                break;
            case 'j':
                copyParameter = "004d";
                break;
            case 'k':
                copyParameter = "004e";
                break;
            case 'l':
                copyParameter = "004f";
                break;
            case 'm':
                copyParameter = "0050";
                break;
            case 'n':
                copyParameter = "0051";
                break;
            case 'o':
                copyParameter = "0052";
                break;
            case 'p':
                copyParameter = "0053";
                break;
            case 'q':
                copyParameter = "0054";
                break;
            case 'r':
                copyParameter = "0055";
                break;
            case 's':
                copyParameter = "0056";
                break;
            case 't':
                copyParameter = "0057";
                break;
            case 'u':
                copyParameter = "0058";
                break;
            case 'v':
                copyParameter = "0059";
                break;
            case 'w':
                copyParameter = "005a";
                break;
            case 'x':
                copyParameter = "005b";
                break;
            case 'y':
                copyParameter = "005c";
                break;
            case 'z':
                copyParameter = "005d";
                break;
            case '{':
                copyParameter = "005e";
                break;
            case '|':
                copyParameter = "005f";
                break;
            case '}':
                copyParameter = "0060";
                break;
            // '~' closes the ASCII run. DEL (0x7F) and the control characters, including tab, line
            // feed and carriage return, have no case and return the empty string. Line breaks and
            // tabs in a caller's text therefore produce no code here and have to be dealt with
            // outside this method.
            case '~':
                copyParameter = "0061";
                break;
            // The Latin-1 Supplement cases start at '¡' (U+00A1). The no-break space U+00A0 has no
            // case and returns the empty string, not the space text. From here on, codes do not
            // follow character order: '¡' gives "00a3" while the next character '¢' gives "0084".
            // Each entry in this block has to be read from its own case.
            case '¡':
                copyParameter = "00a3";
                break;
            case '¢':
                copyParameter = "0084";
                break;
            case '£':
                copyParameter = "0085";
                break;
            case '¤':
                copyParameter = "035e";
                break;
            case '¥':
                copyParameter = "0096";
                break;
            case '¦':
                copyParameter = "00e6";
                break;
            case '§':
                copyParameter = "0086";
                break;
            case '¨':
                copyParameter = "008e";
                break;
            case '©':
                copyParameter = "008b";
                break;
            case 'ª':
                copyParameter = "009d";
                break;
            case '«':
                copyParameter = "00a9";
                break;
            case '¬':
                copyParameter = "00a4";
                break;
            // The soft hyphen U+00AD, which falls between '¬' and '®', has no case and returns the
            // empty string.
            case '®':
                copyParameter = "008a";
                break;
            case '¯':
                copyParameter = "0100";
                break;
            case '°':
                copyParameter = "0083";
                break;
            case '±':
                copyParameter = "0093";
                break;
            // '¹', '²' and '³' give "00ef", "00f0" and "00f1". In code order the superscript one
            // comes first, even though its character (U+00B9) is later than the other two (U+00B2,
            // U+00B3). Sorting by code therefore does not match sorting by character for these
            // keys.
            case '²':
                copyParameter = "00f0";
                break;
            case '³':
                copyParameter = "00f1";
                break;
            case '´':
                copyParameter = "008d";
                break;
            // The micro sign 'µ' (U+00B5) is a separate key from the Greek small mu 'μ' (U+03BC)
            // further down. They give "0097" and "021d", so two visually identical characters
            // yield different codes depending on which one the text holds.
            case 'µ':
                copyParameter = "0097";
                break;
            case '¶':
                copyParameter = "0088";
                break;
            case '·':
                copyParameter = "01dc";
                break;
            case '¸':
                copyParameter = "00dc";
                break;
            case '¹':
                copyParameter = "00ef";
                break;
            case 'º':
                copyParameter = "009e";
                break;
            case '»':
                copyParameter = "00aa";
                break;
            // The fractions are also out of character order: '¼' (U+00BC) gives "00f3", '½'
            // (U+00BD) gives "00f2", and '¾' (U+00BE) gives "00f4".
            case '¼':
                copyParameter = "00f3";
                break;
            case '½':
                copyParameter = "00f2";
                break;
            case '¾':
                copyParameter = "00f4";
                break;
            case '¿':
                copyParameter = "00a2";
                break;
            // From 'À' (U+00C0) on, the accented capitals draw on three separate code runs. 'Ä',
            // 'Å', 'Ç', 'É', 'Ñ', 'Ö' and 'Ü' take "0062" to "0068", directly after the last ASCII
            // code. 'À', 'Ã' and 'Õ' take "00ac" to "00ae". The remaining ones fall between "00c6"
            // and "00d4", for example 'Á' "00c8" and 'Ê' "00c7".
            case 'À':
                copyParameter = "00ac";
                break;
            case 'Á':
                copyParameter = "00c8";
                break;
            case 'Â':
                copyParameter = "00c6";
                break;
            case 'Ã':
                copyParameter = "00ad";
                break;
            case 'Ä':
                copyParameter = "0062";
                break;
            case 'Å':
                copyParameter = "0063";
                break;
            // 'Æ' ("0090") and 'Ø' ("0091") sit exactly 0x10 below their small forms, 'æ' ("00a0")
            // and 'ø' ("00a1"). This is one of the few places in the Latin-1 cases where capital
            // and small codes are linked by a fixed step.
            case 'Æ':
                copyParameter = "0090";
                break;
            case 'Ç':
                copyParameter = "0064";
                break;
            case 'È':
                copyParameter = "00ca";
                break;
            case 'É':
                copyParameter = "0065";
                break;
            case 'Ê':
                copyParameter = "00c7";
                break;
            case 'Ë':
                copyParameter = "00c9";
                break;
            case 'Ì':
                copyParameter = "00ce";
                break;
            case 'Í':
                copyParameter = "00cb";
                break;
            case 'Î':
                copyParameter = "00cc";
                break;
            case 'Ï':
                copyParameter = "00cd";
                break;
            case 'Ð':
                copyParameter = "00e7";
                break;
            case 'Ñ':
                copyParameter = "0066";
                break;
            case 'Ò':
                copyParameter = "00d1";
                break;
            case 'Ó':
                copyParameter = "00cf";
                break;
            case 'Ô':
                copyParameter = "00d0";
                break;
            case 'Õ':
                copyParameter = "00ae";
                break;
            case 'Ö':
                copyParameter = "0067";
                break;
            // The multiplication sign U+00D7 sits among the capital letters but has its own case
            // with "00ee". The division sign further down gives "00b7", so the two operators are
            // not close in code.
            case '×':
                copyParameter = "00ee";
                break;
            case 'Ø':
                copyParameter = "0091";
                break;
            case 'Ù':
                copyParameter = "00d4";
                break;
            case 'Ú':
                copyParameter = "00d2";
                break;
            case 'Û':
                copyParameter = "00d3";
                break;
            case 'Ü':
                copyParameter = "0068";
                break;
            case 'Ý':
                copyParameter = "00e9";
                break;
            case 'Þ':
                copyParameter = "00eb";
                break;
            case 'ß':
                copyParameter = "0089";
                break;
            // The small accented letters from 'à' to 'ü' mostly use the run "0069" to "0081",
            // ordered by neither character value nor their capitals. 'á' (U+00E1) gives "0069" and
            // 'à' (U+00E0) gives "006a", so within a vowel group the acute form usually precedes
            // the grave. Likewise 'é' is "0070" and 'è' "0071", and 'ä' is "006c" while 'ã' is
            // "006d". Adding one to a neighbour's code therefore gives the wrong result for these
            // letters.
            case 'à':
                copyParameter = "006a";
                break;
            case 'á':
                copyParameter = "0069";
                break;
            case 'â':
                copyParameter = "006b";
                break;
            case 'ã':
                copyParameter = "006d";
                break;
            case 'ä':
                copyParameter = "006c";
                break;
            case 'å':
                copyParameter = "006e";
                break;
            case 'æ':
                copyParameter = "00a0";
                break;
            case 'ç':
                copyParameter = "006f";
                break;
            case 'è':
                copyParameter = "0071";
                break;
            case 'é':
                copyParameter = "0070";
                break;
            case 'ê':
                copyParameter = "0072";
                break;
            case 'ë':
                copyParameter = "0073";
                break;
            case 'ì':
                copyParameter = "0075";
                break;
            case 'í':
                copyParameter = "0074";
                break;
            case 'î':
                copyParameter = "0076";
                break;
            case 'ï':
                copyParameter = "0077";
                break;
            case 'ð':
                copyParameter = "00e8";
                break;
            case 'ñ':
                copyParameter = "0078";
                break;
            case 'ò':
                copyParameter = "007a";
                break;
            case 'ó':
                copyParameter = "0079";
                break;
            case 'ô':
                copyParameter = "007b";
                break;
            case 'õ':
                copyParameter = "007d";
                break;
            case 'ö':
                copyParameter = "007c";
                break;
            case '÷':
                copyParameter = "00b7";
                break;
            case 'ø':
                copyParameter = "00a1";
                break;
            case 'ù':
                copyParameter = "007f";
                break;
            case 'ú':
                copyParameter = "007e";
                break;
            case 'û':
                copyParameter = "0080";
                break;
            case 'ü':
                copyParameter = "0081";
                break;
            case 'ý':
                copyParameter = "00ea";
                break;
            case 'þ':
                copyParameter = "00ec";
                break;
            // 'ÿ' ends Latin-1 with "00b9". Its capital 'Ÿ' (U+0178) appears in the Latin
            // Extended-A cases and takes the next code, "00ba". This pair stays adjacent in code
            // even though the two characters are far apart in Unicode.
            case 'ÿ':
                copyParameter = "00b9";
                break;
            // Latin Extended-A starts here at U+0100. Capital and small pairs mostly get
            // consecutive codes, capital first: 'Ā' "0196" and 'ā' "0197", 'Ą' "0104" and 'ą'
            // "0105". The pairs come from separate runs, roughly "00e0" to "012a" and "018a" to
            // "01d5". The code for a new pair therefore cannot be derived from its Unicode
            // position.
            case 'Ā':
                copyParameter = "0196";
                break;
            case 'ā':
                copyParameter = "0197";
                break;
            case 'Ă':
                copyParameter = "0102";
                break;
            case 'ă':
                copyParameter = "0103";
                break;
            case 'Ą':
                copyParameter = "0104";
                break;
            case 'ą':
                copyParameter = "0105";
                break;
            case 'Ć':
                copyParameter = "00fb";
                break;
            case 'ć':
                copyParameter = "00fc";
                break;
            case 'Ĉ':
                copyParameter = "0198";
                break;
            case 'ĉ':
                copyParameter = "0199";
                break;
            case 'Ċ':
                copyParameter = "019a";
                break;
            case 'ċ':
                copyParameter = "019b";
                break;
            case 'Č':
                copyParameter = "00fd";
                break;
            case 'č':
                copyParameter = "00fe";
                break;
            case 'Ď':
                copyParameter = "0106";
                break;
            case 'ď':
                copyParameter = "0107";
                break;
            // 'Đ' and 'đ' do not follow the adjacent-pair pattern. The capital gives "0108" and
            // the small letter "00ff", which are 0x108 - 0xFF = 9 apart, so neither code can be
            // reached from the other by adding or subtracting one.
            case 'Đ':
                copyParameter = "0108";
                break;
            case 'đ':
                copyParameter = "00ff";
                break;
            case 'Ē':
                copyParameter = "019c";
                break;
            case 'ē':
                copyParameter = "019d";
                break;
            case 'Ĕ':
                copyParameter = "019e";
                break;
            case 'ĕ':
                copyParameter = "019f";
                break;
            case 'Ė':
                copyParameter = "01a0";
                break;
            case 'ė':
                copyParameter = "01a1";
                break;
            case 'Ę':
                copyParameter = "0109";
                break;
            case 'ę':
                copyParameter = "010a";
                break;
            case 'Ě':
                copyParameter = "010b";
                break;
            case 'ě':
                copyParameter = "010c";
                break;
            case 'Ĝ':
                copyParameter = "01a2";
                break;
            case 'ĝ':
                copyParameter = "01a3";
                break;
            case 'Ğ':
                copyParameter = "00f6";
                break;
            case 'ğ':
                copyParameter = "00f7";
                break;
            case 'Ġ':
                copyParameter = "01a4";
                break;
            case 'ġ':
                copyParameter = "01a5";
                break;
            case 'Ģ':
                copyParameter = "01a6";
                break;
            case 'ģ':
                copyParameter = "01a7";
                break;
            case 'Ĥ':
                copyParameter = "01a8";
                break;
            case 'ĥ':
                copyParameter = "01a9";
                break;
            case 'Ħ':
                copyParameter = "01aa";
                break;
            case 'ħ':
                copyParameter = "01ab";
                break;
            case 'Ĩ':
                copyParameter = "01ac";
                break;
            case 'ĩ':
                copyParameter = "01ad";
                break;
            case 'Ī':
                copyParameter = "01ae";
                break;
            case 'ī':
                copyParameter = "01af";
                break;
            case 'Ĭ':
                copyParameter = "01b0";
                break;
            case 'ĭ':
                copyParameter = "01b1";
                break;
            case 'Į':
                copyParameter = "01b2";
                break;
            case 'į':
                copyParameter = "01b3";
                break;
            // Dotted capital 'İ' (U+0130) and dotless small 'ı' (U+0131) are their own keys, with
            // unrelated codes "00f8" and "00d5". ASCII 'I' and 'i' keep "002c" and "004c". Text
            // using these letters therefore gets different codes from text using the ASCII pair.
            case 'İ':
                copyParameter = "00f8";
                break;
            case 'ı':
                copyParameter = "00d5";
                break;
            case 'Ĳ':
                copyParameter = "018a";
                break;
            case 'ĳ':
                copyParameter = "018b";
                break;
            case 'Ĵ':
                copyParameter = "01b4";
                break;
            case 'ĵ':
                copyParameter = "01b5";
                break;
            case 'Ķ':
                copyParameter = "01b6";
                break;
            case 'ķ':
                copyParameter = "01b7";
                break;
            case 'ĸ':
                copyParameter = "01b8";
                break;
            case 'Ĺ':
                copyParameter = "010d";
                break;
            case 'ĺ':
                copyParameter = "010e";
                break;
            case 'Ļ':
                copyParameter = "01b9";
                break;
            case 'ļ':
                copyParameter = "01ba";
                break;
            case 'Ľ':
                copyParameter = "010f";
                break;
            case 'ľ':
                copyParameter = "0110";
                break;
            case 'Ŀ':
                copyParameter = "0111";
                break;
            case 'ŀ':
                copyParameter = "0112";
                break;
            // 'Ł', 'ł', 'Š', 'š', 'Ž' and 'ž' share the consecutive codes "00e0" to "00e5",
            // although their characters are spread from U+0141 to U+017E. The 'Š' and 'Ž' cases
            // further down complete this run.
            case 'Ł':
                copyParameter = "00e0";
                break;
            case 'ł':
                copyParameter = "00e1";
                break;
            case 'Ń':
                copyParameter = "0113";
                break;
            case 'ń':
                copyParameter = "0114";
                break;
            case 'Ņ':
                copyParameter = "01bb";
                break;
            case 'ņ':
                copyParameter = "01bc";
                break;
            case 'Ň':
                copyParameter = "0115";
                break;
            case 'ň':
                copyParameter = "0116";
                break;
            case 'ŉ':
                copyParameter = "018c";
                break;
            case 'Ŋ':
                copyParameter = "01bd";
                break;
            case 'ŋ':
                copyParameter = "01be";
                break;
            case 'Ō':
                copyParameter = "01bf";
                break;
            case 'ō':
                copyParameter = "01c0";
                break;
            case 'Ŏ':
                copyParameter = "01c1";
                break;
            case 'ŏ':
                copyParameter = "01c2";
                break;
            case 'Ő':
                copyParameter = "0117";
                break;
            case 'ő':
                copyParameter = "0118";
                break;
            case 'Œ':
                copyParameter = "00af";
                break;
            case 'œ':
                copyParameter = "00b0";
                break;
            case 'Ŕ':
                copyParameter = "0119";
                break;
            case 'ŕ':
                copyParameter = "011a";
                break;
            case 'Ŗ':
                copyParameter = "01c3";
                break;
            case 'ŗ':
                copyParameter = "01c4";
                break;
            case 'Ř':
                copyParameter = "011b";
                break;
            case 'ř':
                copyParameter = "011c";
                break;
            case 'Ś':
                copyParameter = "011d";
                break;
            case 'ś':
                copyParameter = "011e";
                break;
            case 'Ŝ':
                copyParameter = "01c5";
                break;
            case 'ŝ':
                copyParameter = "01c6";
                break;
            case 'Ş':
                copyParameter = "00f9";
                break;
            case 'ş':
                copyParameter = "00fa";
                break;
            case 'Š':
                copyParameter = "00e2";
                break;
            case 'š':
                copyParameter = "00e3";
                break;
            case 'Ţ':
                copyParameter = "011f";
                break;
            case 'ţ':
                copyParameter = "0120";
                break;
            case 'Ť':
                copyParameter = "0121";
                break;
            case 'ť':
                copyParameter = "0122";
                break;
            case 'Ŧ':
                copyParameter = "01c7";
                break;
            case 'ŧ':
                copyParameter = "01c8";
                break;
            case 'Ũ':
                copyParameter = "01c9";
                break;
            case 'ũ':
                copyParameter = "01ca";
                break;
            case 'Ū':
                copyParameter = "01cb";
                break;
            case 'ū':
                copyParameter = "01cc";
                break;
            case 'Ŭ':
                copyParameter = "01cd";
                break;
            case 'ŭ':
                copyParameter = "01ce";
                break;
            case 'Ů':
                copyParameter = "0123";
                break;
            case 'ů':
                copyParameter = "0124";
                break;
            case 'Ű':
                copyParameter = "0125";
                break;
            case 'ű':
                copyParameter = "0126";
                break;
            case 'Ų':
                copyParameter = "01cf";
                break;
            case 'ų':
                copyParameter = "01d0";
                break;
            case 'Ŵ':
                copyParameter = "01d1";
                break;
            case 'ŵ':
                copyParameter = "01d2";
                break;
            case 'Ŷ':
                copyParameter = "01d3";
                break;
            case 'ŷ':
                copyParameter = "01d4";
                break;
            case 'Ÿ':
                copyParameter = "00ba";
                break;
            case 'Ź':
                copyParameter = "0127";
                break;
            case 'ź':
                copyParameter = "0128";
                break;
            case 'Ż':
                copyParameter = "0129";
                break;
            case 'ż':
                copyParameter = "012a";
                break;
            case 'Ž':
                copyParameter = "00e4";
                break;
            case 'ž':
                copyParameter = "00e5";
                break;
            // The long s 'ſ' (U+017F) is the last Latin Extended-A key. It gives "01d5", the top
            // of the "018a" to "01d5" run that many pairs in this block use.
            case 'ſ':
                copyParameter = "01d5";
                break;
            // The Latin 'Ə' (U+018F) returns "0524", the same string returned by the Cyrillic 'Ә'
            // (U+04D8) further down. The result alone cannot tell these two characters apart, so
            // any reverse table built from these pairs must allow one code to map to two keys.
            case 'Ə':
                copyParameter = "0524";
                break;
            case 'ƒ':
                copyParameter = "00a6";
                break;
            // The horn letters 'Ơ', 'ơ', 'Ư' and 'ư' take "046a" to "046d". Their tone-marked
            // forms appear as separate precomposed keys in the Vietnamese run near the end, which
            // spans "04a4" to "04fb". A horn letter with a tone mark resolves only when it is
            // written as one precomposed character.
            case 'Ơ':
                copyParameter = "046a";
                break;
            case 'ơ':
                copyParameter = "046b";
                break;
            case 'Ư':
                copyParameter = "046c";
                break;
            case 'ư':
                copyParameter = "046d";
                break;
            case 'ǰ':
                copyParameter = "06e5";
                break;
            case 'Ǻ':
                copyParameter = "01d6";
                break;
            case 'ǻ':
                copyParameter = "01d7";
                break;
            case 'Ǽ':
                copyParameter = "01d8";
                break;
            case 'ǽ':
                copyParameter = "01d9";
                break;
            case 'Ǿ':
                copyParameter = "01da";
                break;
            case 'ǿ':
                copyParameter = "01db";
                break;
            // The comma-below letters 'Ș', 'ș', 'Ț' and 'ț' (U+0218 to U+021B) give "0707" to
            // "070a" in order. The look-alike cedilla forms 'Ş', 'ş', 'Ţ' and 'ţ' above give
            // "00f9", "00fa", "011f" and "0120". Which code a caller gets depends on which of the
            // two Unicode forms its text uses.
            case 'Ș':
                copyParameter = "0707";
                break;
            case 'ș':
                copyParameter = "0708";
                break;
            case 'Ț':
                copyParameter = "0709";
                break;
            case 'ț':
                copyParameter = "070a";
                break;
            case 'ȷ':
                copyParameter = "0b0f";
                break;
            // The spacing modifiers 'ˆ' (U+02C6) and '˜' (U+02DC) are separate keys from ASCII '^'
            // and '~'. The modifiers give "00d6" and "00d7", while the ASCII forms give "0041" and
            // "0061". '˚' (U+02DA) gives "00db".
            case 'ˆ':
                copyParameter = "00d6";
                break;
            case '˚':
                copyParameter = "00db";
                break;
            case '˜':
                copyParameter = "00d7";
                break;
            // Greek begins with the tonos marks U+0384 and U+0385. Most Greek keys fall in the run
            // "01ef" to "022b" in character order. A few letters instead take codes from "012b" to
            // "0133": capital 'Γ', 'Θ', 'Φ' and small 'α', 'δ', 'ε', 'σ', 'τ', 'φ'. Small 'π'
            // takes "028c". For example 'Β' is "01fa", the next capital 'Γ' drops to "012b", and
            // 'Δ' resumes at "01fb".
            case '΄':
                copyParameter = "01ef";
                break;
            case '΅':
                copyParameter = "01f0";
                break;
            case 'Ά':
                copyParameter = "01f1";
                break;
            case 'Έ':
                copyParameter = "01f2";
                break;
            case 'Ή':
                copyParameter = "01f3";
                break;
            case 'Ί':
                copyParameter = "01f4";
                break;
            case 'Ό':
                copyParameter = "01f5";
                break;
            case 'Ύ':
                copyParameter = "01f6";
                break;
            case 'Ώ':
                copyParameter = "01f7";
                break;
            case 'ΐ':
                copyParameter = "01f8";
                break;
            case 'Α':
                copyParameter = "01f9";
                break;
            case 'Β':
                copyParameter = "01fa";
                break;
            case 'Γ':
                copyParameter = "012b";
                break;
            case 'Δ':
                copyParameter = "01fb";
                break;
            case 'Ε':
                copyParameter = "01fc";
                break;
            case 'Ζ':
                copyParameter = "01fd";
                break;
            case 'Η':
                copyParameter = "01fe";
                break;
            case 'Θ':
                copyParameter = "012c";
                break;
            case 'Ι':
                copyParameter = "01ff";
                break;
            case 'Κ':
                copyParameter = "0200";
                break;
            case 'Λ':
                copyParameter = "0201";
                break;
            case 'Μ':
                copyParameter = "0202";
                break;
            case 'Ν':
                copyParameter = "0203";
                break;
            case 'Ξ':
                copyParameter = "0204";
                break;
            case 'Ο':
                copyParameter = "0205";
                break;
            case 'Π':
                copyParameter = "0206";
                break;
            case 'Ρ':
                copyParameter = "0207";
                break;
            // Capital 'Σ' has the single code "0208", but the small letter has two keys: final 'ς'
            // (U+03C2) gives "0222" and ordinary 'σ' (U+03C3) gives "0131". No final-form choice
            // is made here; the caller's text decides which one is looked up.
            case 'Σ':
                copyParameter = "0208";
                break;
            case 'Τ':
                copyParameter = "0209";
                break;
            case 'Υ':
                copyParameter = "020a";
                break;
            case 'Φ':
                copyParameter = "012d";
                break;
            case 'Χ':
                copyParameter = "020b";
                break;
            case 'Ψ':
                copyParameter = "020c";
                break;
            // 'Ω' here is the Greek capital omega U+03A9, giving "020d". No other omega-like
            // character has a case, so any other look-alike returns the empty string.
            case 'Ω':
                copyParameter = "020d";
                break;
            case 'Ϊ':
                copyParameter = "020e";
                break;
            case 'Ϋ':
                copyParameter = "020f";
                break;
            case 'ά':
                copyParameter = "0210";
                break;
            case 'έ':
                copyParameter = "0211";
                break;
            case 'ή':
                copyParameter = "0212";
                break;
            case 'ί':
                copyParameter = "0213";
                break;
            case 'ΰ':
                copyParameter = "0214";
                break;
            case 'α':
                copyParameter = "012e";
                break;
            case 'β':
                copyParameter = "0215";
                break;
            case 'γ':
                copyParameter = "0216";
                break;
            case 'δ':
                copyParameter = "012f";
                break;
            case 'ε':
                copyParameter = "0130";
                break;
            case 'ζ':
                copyParameter = "0217";
                break;
            case 'η':
                copyParameter = "0218";
                break;
            case 'θ':
                copyParameter = "0219";
                break;
            case 'ι':
                copyParameter = "021a";
                break;
            case 'κ':
                copyParameter = "021b";
                break;
            case 'λ':
                copyParameter = "021c";
                break;
            // Greek 'μ' (U+03BC) gives "021d", while the micro sign 'µ' in the Latin-1 cases gives
            // "0097". The two look the same but are different keys.
            case 'μ':
                copyParameter = "021d";
                break;
            case 'ν':
                copyParameter = "021e";
                break;
            case 'ξ':
                copyParameter = "021f";
                break;
            case 'ο':
                copyParameter = "0220";
                break;
            case 'π':
                copyParameter = "028c";
                break;
            case 'ρ':
                copyParameter = "0221";
                break;
            case 'ς':
                copyParameter = "0222";
                break;
            case 'σ':
                copyParameter = "0131";
                break;
            case 'τ':
                copyParameter = "0132";
                break;
            case 'υ':
                copyParameter = "0223";
                break;
            case 'φ':
                copyParameter = "0133";
                break;
            case 'χ':
                copyParameter = "0224";
                break;
            case 'ψ':
                copyParameter = "0225";
                break;
            case 'ω':
                copyParameter = "0226";
                break;
            case 'ϊ':
                copyParameter = "0227";
                break;
            case 'ϋ':
                copyParameter = "0228";
                break;
            case 'ό':
                copyParameter = "0229";
                break;
            case 'ύ':
                copyParameter = "022a";
                break;
            case 'ώ':
                copyParameter = "022b";
                break;
            // The symbol variants 'ϑ', 'ϒ' and 'ϖ' (U+03D1, U+03D2, U+03D6) are distinct keys from
            // 'θ', 'Υ' and 'π'. They take "08a1", "08a2" and "08a6", so their codes step exactly
            // as their character values do, by 1 and then 4.
            case 'ϑ':
                copyParameter = "08a1";
                break;
            case 'ϒ':
                copyParameter = "08a2";
                break;
            case 'ϖ':
                copyParameter = "08a6";
                break;
            // Cyrillic opens with 'Ѐ' (U+0400), which takes "08c7" from a separate high run. The
            // rest of U+0401 to U+040F take "022c" to "0239" in order, except 'Ѝ' (U+040D), which
            // is moved out to "08c8". So 'Ќ' "0237" is followed directly in code by 'Ў' "0238".
            case 'Ѐ':
                copyParameter = "08c7";
                break;
            case 'Ё':
                copyParameter = "022c";
                break;
            case 'Ђ':
                copyParameter = "022d";
                break;
            case 'Ѓ':
                copyParameter = "022e";
                break;
            case 'Є':
                copyParameter = "022f";
                break;
            case 'Ѕ':
                copyParameter = "0230";
                break;
            case 'І':
                copyParameter = "0231";
                break;
            case 'Ї':
                copyParameter = "0232";
                break;
            case 'Ј':
                copyParameter = "0233";
                break;
            case 'Љ':
                copyParameter = "0234";
                break;
            case 'Њ':
                copyParameter = "0235";
                break;
            case 'Ћ':
                copyParameter = "0236";
                break;
            case 'Ќ':
                copyParameter = "0237";
                break;
            case 'Ѝ':
                copyParameter = "08c8";
                break;
            case 'Ў':
                copyParameter = "0238";
                break;
            case 'Џ':
                copyParameter = "0239";
                break;
            // The 64 basic letters from 'А' (U+0410) to 'я' (U+044F) form one gapless run, where
            // code = character value minus 0x1D6. So 'А' is 0x410 - 0x1D6 = 0x23A, "023a"; 'Ж' is
            // 0x416 - 0x1D6 = 0x240, "0240"; and 'Я' is 0x42F - 0x1D6 = 0x259, "0259". The small
            // letters therefore sit 0x20 above their capitals, as in Unicode.
            case 'А':
                copyParameter = "023a";
                break;
            case 'Б':
                copyParameter = "023b";
                break;
            case 'В':
                copyParameter = "023c";
                break;
            case 'Г':
                copyParameter = "023d";
                break;
            case 'Д':
                copyParameter = "023e";
                break;
            case 'Е':
                copyParameter = "023f";
                break;
            case 'Ж':
                copyParameter = "0240";
                break;
            case 'З':
                copyParameter = "0241";
                break;
            case 'И':
                copyParameter = "0242";
                break;
            case 'Й':
                copyParameter = "0243";
                break;
            case 'К':
                copyParameter = "0244";
                break;
            case 'Л':
                copyParameter = "0245";
                break;
            case 'М':
                copyParameter = "0246";
                break;
            case 'Н':
                copyParameter = "0247";
                break;
            case 'О':
                copyParameter = "0248";
                break;
            case 'П':
                copyParameter = "0249";
                break;
            case 'Р':
                copyParameter = "024a";
                break;
            case 'С':
                copyParameter = "024b";
                break;
            case 'Т':
                copyParameter = "024c";
                break;
            case 'У':
                copyParameter = "024d";
                break;
            case 'Ф':
                copyParameter = "024e";
                break;
            case 'Х':
                copyParameter = "024f";
                break;
            case 'Ц':
                copyParameter = "0250";
                break;
            case 'Ч':
                copyParameter = "0251";
                break;
            case 'Ш':
                copyParameter = "0252";
                break;
            case 'Щ':
                copyParameter = "0253";
                break;
            case 'Ъ':
                copyParameter = "0254";
                break;
            case 'Ы':
                copyParameter = "0255";
                break;
            case 'Ь':
                copyParameter = "0256";
                break;
            case 'Э':
                copyParameter = "0257";
                break;
            case 'Ю':
                copyParameter = "0258";
                break;
            case 'Я':
                copyParameter = "0259";
                break;
            // Small 'а' (U+0430) continues straight on from 'Я': 0x430 - 0x1D6 = 0x25A, "025a". It
            // differs from the Latin 'a' ("0044") even though the two look alike, so mixed-script
            // text yields codes from both runs.
            case 'а':
                copyParameter = "025a";
                break;
            case 'б':
                copyParameter = "025b";
                break;
            case 'в':
                copyParameter = "025c";
                break;
            case 'г':
                copyParameter = "025d";
                break;
            case 'д':
                copyParameter = "025e";
                break;
            case 'е':
                copyParameter = "025f";
                break;
            case 'ж':
                copyParameter = "0260";
                break;
            case 'з':
                copyParameter = "0261";
                break;
            case 'и':
                copyParameter = "0262";
                break;
            case 'й':
                copyParameter = "0263";
                break;
            case 'к':
                copyParameter = "0264";
                break;
            case 'л':
                copyParameter = "0265";
                break;
            case 'м':
                copyParameter = "0266";
                break;
            case 'н':
                copyParameter = "0267";
                break;
            case 'о':
                copyParameter = "0268";
                break;
            case 'п':
                copyParameter = "0269";
                break;
            case 'р':
                copyParameter = "026a";
                break;
            case 'с':
                copyParameter = "026b";
                break;
            case 'т':
                copyParameter = "026c";
                break;
            case 'у':
                copyParameter = "026d";
                break;
            case 'ф':
                copyParameter = "026e";
                break;
            case 'х':
                copyParameter = "026f";
                break;
            case 'ц':
                copyParameter = "0270";
                break;
            case 'ч':
                copyParameter = "0271";
                break;
            case 'ш':
                copyParameter = "0272";
                break;
            case 'щ':
                copyParameter = "0273";
                break;
            case 'ъ':
                copyParameter = "0274";
                break;
            case 'ы':
                copyParameter = "0275";
                break;
            case 'ь':
                copyParameter = "0276";
                break;
            case 'э':
                copyParameter = "0277";
                break;
            case 'ю':
                copyParameter = "0278";
                break;
            case 'я':
                copyParameter = "0279";
                break;
            // Small 'ѐ' and 'ѝ' (U+0450, U+045D) follow their capitals into the high run with
            // "08c9" and "08ca". The other letters from U+0451 to U+045F continue the main run
            // with "027a" to "0287". 'Ґ' and 'ґ' (U+0490, U+0491) take the next two codes, "0288"
            // and "0289".
            case 'ѐ':
                copyParameter = "08c9";
                break;
            case 'ё':
                copyParameter = "027a";
                break;
            case 'ђ':
                copyParameter = "027b";
                break;
            case 'ѓ':
                copyParameter = "027c";
                break;
            case 'є':
                copyParameter = "027d";
                break;
            case 'ѕ':
                copyParameter = "027e";
                break;
            case 'і':
                copyParameter = "027f";
                break;
            case 'ї':
                copyParameter = "0280";
                break;
            case 'ј':
                copyParameter = "0281";
                break;
            case 'љ':
                copyParameter = "0282";
                break;
            case 'њ':
                copyParameter = "0283";
                break;
            case 'ћ':
                copyParameter = "0284";
                break;
            case 'ќ':
                copyParameter = "0285";
                break;
            case 'ѝ':
                copyParameter = "08ca";
                break;
            case 'ў':
                copyParameter = "0286";
                break;
            case 'џ':
                copyParameter = "0287";
                break;
            // From 'Ѡ' (U+0460) to '҂' (U+0482) the codes rise with the characters from "08cb",
            // with a constant offset of 0x46B. There is one skip: 'ѽ' (U+047D) gives 0x47D + 0x46B
            // = 0x8E8, but 'Ѿ' (U+047E) gives "08ea" instead of 0x8E9. Every key from there to '҂'
            // is one above the offset. No case in this stretch yields "08e9".
            case 'Ѡ':
                copyParameter = "08cb";
                break;
            case 'ѡ':
                copyParameter = "08cc";
                break;
            case 'Ѣ':
                copyParameter = "08cd";
                break;
            case 'ѣ':
                copyParameter = "08ce";
                break;
            case 'Ѥ':
                copyParameter = "08cf";
                break;
            case 'ѥ':
                copyParameter = "08d0";
                break;
            case 'Ѧ':
                copyParameter = "08d1";
                break;
            case 'ѧ':
                copyParameter = "08d2";
                break;
            case 'Ѩ':
                copyParameter = "08d3";
                break;
            case 'ѩ':
                copyParameter = "08d4";
                break;
            case 'Ѫ':
                copyParameter = "08d5";
                break;
            case 'ѫ':
                copyParameter = "08d6";
                break;
            case 'Ѭ':
                copyParameter = "08d7";
                break;
            case 'ѭ':
                copyParameter = "08d8";
                break;
            case 'Ѯ':
                copyParameter = "08d9";
                break;
            case 'ѯ':
                copyParameter = "08da";
                break;
            case 'Ѱ':
                copyParameter = "08db";
                break;
            case 'ѱ':
                copyParameter = "08dc";
                break;
            case 'Ѳ':
                copyParameter = "08dd";
                break;
            case 'ѳ':
                copyParameter = "08de";
                break;
            case 'Ѵ':
                copyParameter = "08df";
                break;
            case 'ѵ':
                copyParameter = "08e0";
                break;
            case 'Ѷ':
                copyParameter = "08e1";
                break;
            case 'ѷ':
                copyParameter = "08e2";
                break;
            case 'Ѹ':
                copyParameter = "08e3";
                break;
            case 'ѹ':
                copyParameter = "08e4";
                break;
            case 'Ѻ':
                copyParameter = "08e5";
                break;
            case 'ѻ':
                copyParameter = "08e6";
                break;
            case 'Ѽ':
                copyParameter = "08e7";
                break;
            case 'ѽ':
                copyParameter = "08e8";
                break;
            case 'Ѿ':
                copyParameter = "08ea";
                break;
            case 'ѿ':
                copyParameter = "08eb";
                break;
            case 'Ҁ':
                copyParameter = "08ec";
                break;
            case 'ҁ':
                copyParameter = "08ed";
                break;
            case '҂':
                copyParameter = "08ee";
                break;
            // U+0483 to U+0489 have no case, so those Cyrillic combining marks return the empty
            // string. 'Ҋ' (U+048A) resumes with "08f5", which leaves a gap after '҂' "08ee".
            case 'Ҋ':
                copyParameter = "08f5";
                break;
            case 'ҋ':
                copyParameter = "08f6";
                break;
            case 'Ҍ':
                copyParameter = "08f7";
                break;
            case 'ҍ':
                copyParameter = "08f8";
                break;
            case 'Ҏ':
                copyParameter = "08f9";
                break;
            case 'ҏ':
                copyParameter = "08fa";
                break;
            case 'Ґ':
                copyParameter = "0288";
                break;
            case 'ґ':
                copyParameter = "0289";
                break;
            // From 'Ғ' (U+0492) to 'ө' (U+04E9), one set of letters shares the gapless run "0510"
            // to "0527", in character order and pair by pair: 'Ғ', 'Җ', 'Қ', 'Ҝ', 'Ң', 'Ү', 'Ұ',
            // 'Ҳ', 'Ҹ', 'Һ', 'Ә', 'Ө' and their small forms. Most other letters in this range use
            // the high run from "08fb" upward. 'Ҕ' therefore gives "08fb" although its neighbour
            // 'ғ' gives "0511".
            case 'Ғ':
                copyParameter = "0510";
                break;
            case 'ғ':
                copyParameter = "0511";
                break;
            case 'Ҕ':
                copyParameter = "08fb";
                break;
            case 'ҕ':
                copyParameter = "08fc";
                break;
            case 'Җ':
                copyParameter = "0512";
                break;
            case 'җ':
                copyParameter = "0513";
                break;
            case 'Ҙ':
                copyParameter = "08fd";
                break;
            case 'ҙ':
                copyParameter = "08fe";
                break;
            case 'Қ':
                copyParameter = "0514";
                break;
            case 'қ':
                copyParameter = "0515";
                break;
            case 'Ҝ':
                copyParameter = "0516";
                break;
            case 'ҝ':
                copyParameter = "0517";
                break;
            case 'Ҟ':
                copyParameter = "08ff";
                break;
            case 'ҟ':
                copyParameter = "0900";
                break;
            case 'Ҡ':
                copyParameter = "0901";
                break;
            case 'ҡ':
                copyParameter = "0902";
                break;
            case 'Ң':
                copyParameter = "0518";
                break;
            case 'ң':
                copyParameter = "0519";
                break;
            case 'Ҥ':
                copyParameter = "0903";
                break;
            case 'ҥ':
                copyParameter = "0904";
                break;
            case 'Ҧ':
                copyParameter = "0905";
                break;
            case 'ҧ':
                copyParameter = "0906";
                break;
            case 'Ҩ':
                copyParameter = "0907";
                break;
            case 'ҩ':
                copyParameter = "0908";
                break;
            case 'Ҫ':
                copyParameter = "0909";
                break;
            case 'ҫ':
                copyParameter = "090a";
                break;
            case 'Ҭ':
                copyParameter = "090b";
                break;
            case 'ҭ':
                copyParameter = "090c";
                break;
            case 'Ү':
                copyParameter = "051a";
                break;
            case 'ү':
                copyParameter = "051b";
                break;
            case 'Ұ':
                copyParameter = "051c";
                break;
            case 'ұ':
                copyParameter = "051d";
                break;
            case 'Ҳ':
                copyParameter = "051e";
                break;
            case 'ҳ':
                copyParameter = "051f";
                break;
            case 'Ҵ':
                copyParameter = "090d";
                break;
            case 'ҵ':
                copyParameter = "090e";
                break;
            case 'Ҷ':
                copyParameter = "090f";
                break;
            case 'ҷ':
                copyParameter = "0910";
                break;
            case 'Ҹ':
                copyParameter = "0520";
                break;
            case 'ҹ':
                copyParameter = "0521";
                break;
            case 'Һ':
                copyParameter = "0522";
                break;
            case 'һ':
                copyParameter = "0523";
                break;
            case 'Ҽ':
                copyParameter = "0911";
                break;
            case 'ҽ':
                copyParameter = "0912";
                break;
            case 'Ҿ':
                copyParameter = "0913";
                break;
            case 'ҿ':
                copyParameter = "0914";
                break;
            // Capital 'Ӏ' (U+04C0) gives "0915" and is a separate key from ASCII 'I' and 'l',
            // which it resembles. Its small form 'ӏ' (U+04CF) comes later and takes "0d06" from
            // another run.
            case 'Ӏ':
                copyParameter = "0915";
                break;
            case 'Ӂ':
                copyParameter = "0916";
                break;
            case 'ӂ':
                copyParameter = "0917";
                break;
            case 'Ӄ':
                copyParameter = "0918";
                break;
            case 'ӄ':
                copyParameter = "0919";
                break;
            case 'Ӆ':
                copyParameter = "091a";
                break;
            case 'ӆ':
                copyParameter = "091b";
                break;
            case 'Ӈ':
                copyParameter = "091c";
                break;
            case 'ӈ':
                copyParameter = "091d";
                break;
            case 'Ӊ':
                copyParameter = "091e";
                break;
            case 'ӊ':
                copyParameter = "091f";
                break;
            case 'Ӌ':
                copyParameter = "0920";
                break;
            case 'ӌ':
                copyParameter = "0921";
                break;
            case 'Ӎ':
                copyParameter = "0922";
                break;
            case 'ӎ':
                copyParameter = "0923";
                break;
            // The small letter 'ӏ' gives "0d06" instead of "0924". The neighbours 'ӎ' "0923" and
            // 'Ӑ' "0925" leave "0924" unused. Its "0d06" begins the run that 'Ӻ' to 'ӿ' and 'Ԑ' to
            // 'ԓ' continue further down.
            case 'ӏ':
                copyParameter = "0d06";
                break;
            case 'Ӑ':
                copyParameter = "0925";
                break;
            case 'ӑ':
                copyParameter = "0926";
                break;
            case 'Ӓ':
                copyParameter = "0927";
                break;
            case 'ӓ':
                copyParameter = "0928";
                break;
            case 'Ӕ':
                copyParameter = "0929";
                break;
            case 'ӕ':
                copyParameter = "092a";
                break;
            case 'Ӗ':
                copyParameter = "092b";
                break;
            case 'ӗ':
                copyParameter = "092c";
                break;
            case 'Ә':
                copyParameter = "0524";
                break;
            case 'ә':
                copyParameter = "0525";
                break;
            case 'Ӛ':
                copyParameter = "092d";
                break;
            case 'ӛ':
                copyParameter = "092e";
                break;
            case 'Ӝ':
                copyParameter = "092f";
                break;
            case 'ӝ':
                copyParameter = "0930";
                break;
            case 'Ӟ':
                copyParameter = "0931";
                break;
            case 'ӟ':
                copyParameter = "0932";
                break;
            case 'Ӡ':
                copyParameter = "0933";
                break;
            case 'ӡ':
                copyParameter = "0934";
                break;
            case 'Ӣ':
                copyParameter = "0935";
                break;
            case 'ӣ':
                copyParameter = "0936";
                break;
            case 'Ӥ':
                copyParameter = "0937";
                break;
            case 'ӥ':
                copyParameter = "0938";
                break;
            case 'Ӧ':
                copyParameter = "0939";
                break;
            case 'ӧ':
                copyParameter = "093a";
                break;
            case 'Ө':
                copyParameter = "0526";
                break;
            case 'ө':
                copyParameter = "0527";
                break;
            case 'Ӫ':
                copyParameter = "093b";
                break;
            case 'ӫ':
                copyParameter = "093c";
                break;
            case 'Ӭ':
                copyParameter = "093d";
                break;
            case 'ӭ':
                copyParameter = "093e";
                break;
            case 'Ӯ':
                copyParameter = "093f";
                break;
            case 'ӯ':
                copyParameter = "0940";
                break;
            case 'Ӱ':
                copyParameter = "0941";
                break;
            case 'ӱ':
                copyParameter = "0942";
                break;
            case 'Ӳ':
                copyParameter = "0943";
                break;
            case 'ӳ':
                copyParameter = "0944";
                break;
            case 'Ӵ':
                copyParameter = "0945";
                break;
            case 'ӵ':
                copyParameter = "0946";
                break;
            // 'Ӷ' and 'ӷ' jump to "0bf2" and "0bf3", and 'Ӹ' and 'ӹ' return to the high run with
            // "0947" and "0948". The following 'Ӻ' to 'ӿ' continue the run begun by 'ӏ', giving
            // "0d07" to "0d0c".
            case 'Ӷ':
                copyParameter = "0bf2";
                break;
            case 'ӷ':
                copyParameter = "0bf3";
                break;
            case 'Ӹ':
                copyParameter = "0947";
                break;
            case 'ӹ':
                copyParameter = "0948";
                break;
            case 'Ӻ':
                copyParameter = "0d07";
                break;
            case 'ӻ':
                copyParameter = "0d08";
                break;
            case 'Ӽ':
                copyParameter = "0d09";
                break;
            case 'ӽ':
                copyParameter = "0d0a";
                break;
            case 'Ӿ':
                copyParameter = "0d0b";
                break;
            case 'ӿ':
                copyParameter = "0d0c";
                break;
            // 'Ԁ' (U+0500) picks up the high run right after 'ӹ' "0948". It gives "0949", and the
            // keys through 'ԏ' (U+050F) follow in order up to "0958".
            case 'Ԁ':
                copyParameter = "0949";
                break;
            case 'ԁ':
                copyParameter = "094a";
                break;
            case 'Ԃ':
                copyParameter = "094b";
                break;
            case 'ԃ':
                copyParameter = "094c";
                break;
            case 'Ԅ':
                copyParameter = "094d";
                break;
            case 'ԅ':
                copyParameter = "094e";
                break;
            case 'Ԇ':
                copyParameter = "094f";
                break;
            case 'ԇ':
                copyParameter = "0950";
                break;
            case 'Ԉ':
                copyParameter = "0951";
                break;
            case 'ԉ':
                copyParameter = "0952";
                break;
            case 'Ԋ':
                copyParameter = "0953";
                break;
            case 'ԋ':
                copyParameter = "0954";
                break;
            case 'Ԍ':
                copyParameter = "0955";
                break;
            case 'ԍ':
                copyParameter = "0956";
                break;
            case 'Ԏ':
                copyParameter = "0957";
                break;
            case 'ԏ':
                copyParameter = "0958";
                break;
            // 'Ԑ' to 'ԓ' (U+0510 to U+0513) carry the run that began with 'ӏ' "0d06" on from
            // "0d0d" to "0d10". They are the last Cyrillic keys; later Cyrillic code points return
            // the empty string.
            case 'Ԑ':
                copyParameter = "0d0d";
                break;
            case 'ԑ':
                copyParameter = "0d0e";
                break;
            case 'Ԓ':
                copyParameter = "0d0f";
                break;
            case 'ԓ':
                copyParameter = "0d10";
                break;
            // Latin Extended Additional begins at U+1E00. Before the Vietnamese set, only 'Ḁ'/'ḁ'
            // ("097f"/"0980") and 'Ḿ'/'ḿ' ("09bd"/"09be") have cases. Their code gap 0x9BD - 0x97F
            // = 0x3E equals the character gap U+1E3E - U+1E00 = 0x3E.
            case 'Ḁ':
                copyParameter = "097f";
                break;
            case 'ḁ':
                copyParameter = "0980";
                break;
            case 'Ḿ':
                copyParameter = "09bd";
                break;
            case 'ḿ':
                copyParameter = "09be";
                break;
            // 'Ẁ', 'ẁ', 'Ẃ', 'ẃ', 'Ẅ' and 'ẅ' (U+1E80 to U+1E85) give "01dd" to "01e2" in order.
            // This continues the low run just after 'ǿ' "01db" and '·' "01dc", and 'Ỳ'/'ỳ' further
            // down extend it to "01e4".
            case 'Ẁ':
                copyParameter = "01dd";
                break;
            case 'ẁ':
                copyParameter = "01de";
                break;
            case 'Ẃ':
                copyParameter = "01df";
                break;
            case 'ẃ':
                copyParameter = "01e0";
                break;
            case 'Ẅ':
                copyParameter = "01e1";
                break;
            case 'ẅ':
                copyParameter = "01e2";
                break;
            // From 'Ạ' (U+1EA0) to 'ự' (U+1EF1), the 82 precomposed letters form one gapless run,
            // where code = character value minus 0x19FC. So 'Ạ' is 0x1EA0 - 0x19FC = 0x4A4,
            // "04a4"; 'Ế' is 0x1EBE - 0x19FC = 0x4C2, "04c2"; and 'ự' is 0x1EF1 - 0x19FC = 0x4F5,
            // "04f5".
            case 'Ạ':
                copyParameter = "04a4";
                break;
            case 'ạ':
                copyParameter = "04a5";
                break;
            case 'Ả':
                copyParameter = "04a6";
                break;
            case 'ả':
                copyParameter = "04a7";
                break;
            case 'Ấ':
                copyParameter = "04a8";
                break;
            case 'ấ':
                copyParameter = "04a9";
                break;
            case 'Ầ':
                copyParameter = "04aa";
                break;
            case 'ầ':
                copyParameter = "04ab";
                break;
            case 'Ẩ':
                copyParameter = "04ac";
                break;
            case 'ẩ':
                copyParameter = "04ad";
                break;
            case 'Ẫ':
                copyParameter = "04ae";
                break;
            case 'ẫ':
                copyParameter = "04af";
                break;
            case 'Ậ':
                copyParameter = "04b0";
                break;
            case 'ậ':
                copyParameter = "04b1";
                break;
            case 'Ắ':
                copyParameter = "04b2";
                break;
            case 'ắ':
                copyParameter = "04b3";
                break;
            case 'Ằ':
                copyParameter = "04b4";
                break;
            case 'ằ':
                copyParameter = "04b5";
                break;
            case 'Ẳ':
                copyParameter = "04b6";
                break;
            case 'ẳ':
                copyParameter = "04b7";
                break;
            case 'Ẵ':
                copyParameter = "04b8";
                break;
            case 'ẵ':
                copyParameter = "04b9";
                break;
            case 'Ặ':
                copyParameter = "04ba";
                break;
            case 'ặ':
                copyParameter = "04bb";
                break;
            case 'Ẹ':
                copyParameter = "04bc";
                break;
            case 'ẹ':
                copyParameter = "04bd";
                break;
            case 'Ẻ':
                copyParameter = "04be";
                break;
            case 'ẻ':
                copyParameter = "04bf";
                break;
            case 'Ẽ':
                copyParameter = "04c0";
                break;
            case 'ẽ':
                copyParameter = "04c1";
                break;
            case 'Ế':
                copyParameter = "04c2";
                break;
            case 'ế':
                copyParameter = "04c3";
                break;
            case 'Ề':
                copyParameter = "04c4";
                break;
            case 'ề':
                copyParameter = "04c5";
                break;
            case 'Ể':
                copyParameter = "04c6";
                break;
            case 'ể':
                copyParameter = "04c7";
                break;
            case 'Ễ':
                copyParameter = "04c8";
                break;
            case 'ễ':
                copyParameter = "04c9";
                break;
            case 'Ệ':
                copyParameter = "04ca";
                break;
            case 'ệ':
                copyParameter = "04cb";
                break;
            case 'Ỉ':
                copyParameter = "04cc";
                break;
            case 'ỉ':
                copyParameter = "04cd";
                break;
            case 'Ị':
                copyParameter = "04ce";
                break;
            case 'ị':
                copyParameter = "04cf";
                break;
            case 'Ọ':
                copyParameter = "04d0";
                break;
            case 'ọ':
                copyParameter = "04d1";
                break;
            case 'Ỏ':
                copyParameter = "04d2";
                break;
            case 'ỏ':
                copyParameter = "04d3";
                break;
            case 'Ố':
                copyParameter = "04d4";
                break;
            case 'ố':
                copyParameter = "04d5";
                break;
            case 'Ồ':
                copyParameter = "04d6";
                break;
            case 'ồ':
                copyParameter = "04d7";
                break;
            case 'Ổ':
                copyParameter = "04d8";
                break;
            case 'ổ':
                copyParameter = "04d9";
                break;
            case 'Ỗ':
                copyParameter = "04da";
                break;
            case 'ỗ':
                copyParameter = "04db";
                break;
            case 'Ộ':
                copyParameter = "04dc";
                break;
            case 'ộ':
                copyParameter = "04dd";
                break;
            case 'Ớ':
                copyParameter = "04de";
                break;
            case 'ớ':
                copyParameter = "04df";
                break;
            case 'Ờ':
                copyParameter = "04e0";
                break;
            case 'ờ':
                copyParameter = "04e1";
                break;
            case 'Ở':
                copyParameter = "04e2";
                break;
            case 'ở':
                copyParameter = "04e3";
                break;
            case 'Ỡ':
                copyParameter = "04e4";
                break;
            case 'ỡ':
                copyParameter = "04e5";
                break;
            case 'Ợ':
                copyParameter = "04e6";
                break;
            case 'ợ':
                copyParameter = "04e7";
                break;
            case 'Ụ':
                copyParameter = "04e8";
                break;
            case 'ụ':
                copyParameter = "04e9";
                break;
            case 'Ủ':
                copyParameter = "04ea";
                break;
            case 'ủ':
                copyParameter = "04eb";
                break;
            case 'Ứ':
                copyParameter = "04ec";
                break;
            case 'ứ':
                copyParameter = "04ed";
                break;
            case 'Ừ':
                copyParameter = "04ee";
                break;
            case 'ừ':
                copyParameter = "04ef";
                break;
            case 'Ử':
                copyParameter = "04f0";
                break;
            case 'ử':
                copyParameter = "04f1";
                break;
            case 'Ữ':
                copyParameter = "04f2";
                break;
            case 'ữ':
                copyParameter = "04f3";
                break;
            case 'Ự':
                copyParameter = "04f4";
                break;
            case 'ự':
                copyParameter = "04f5";
                break;
            // 'Ỳ' and 'ỳ' (U+1EF2, U+1EF3) break the run and take "01e3" and "01e4", next to the
            // 'Ẁ' group. 'Ỵ' (U+1EF4) then resumes at "04f6", two below what the earlier formula
            // gives (0x1EF4 - 0x19FC = 0x4F8). From 'Ỵ' through 'ỹ' the offset becomes 0x19FE, so
            // 'ỹ' (U+1EF9) gives 0x4FB.
            case 'Ỳ':
                copyParameter = "01e3";
                break;
            case 'ỳ':
                copyParameter = "01e4";
                break;
            case 'Ỵ':
                copyParameter = "04f6";
                break;
            case 'ỵ':
                copyParameter = "04f7";
                break;
            case 'Ỷ':
                copyParameter = "04f8";
                break;
            case 'ỷ':
                copyParameter = "04f9";
                break;
            case 'Ỹ':
                copyParameter = "04fa";
                break;
            case 'ỹ':
                copyParameter = "04fb";
                break;
            // 'Ὅ' (U+1F4D) is the only Greek Extended key and gives "0a5c". Every other polytonic
            // Greek letter returns the empty string.
            case 'Ὅ':
                copyParameter = "0a5c";
                break;
            // The General Punctuation cases start here. These dashes and quotes are separate keys
            // from their ASCII look-alikes: en dash '–' gives "00b1" and em dash '—' gives "00b2",
            // while '-' gives "0010". Curly '‘' and '’' give "00b5" and "00b6", while the straight
            // apostrophe gives "000a".
            case '–':
                copyParameter = "00b1";
                break;
            case '—':
                copyParameter = "00b2";
                break;
            case '‘':
                copyParameter = "00b5";
                break;
            case '’':
                copyParameter = "00b6";
                break;
            case '‚':
                copyParameter = "00c3";
                break;
            // The double curly quotes '“' and '”' (U+201C, U+201D) give "00b3" and "00b4". These
            // are lower than the single quotes' "00b5" and "00b6", although the singles come first
            // in Unicode. The low quotes '‚' and '„' give "00c3" and "00c4".
            case '“':
                copyParameter = "00b3";
                break;
            case '”':
                copyParameter = "00b4";
                break;
            case '„':
                copyParameter = "00c4";
                break;
            case '•':
                copyParameter = "0101";
                break;
            case '…':
                copyParameter = "00ab";
                break;
            case '‹':
                copyParameter = "00bd";
                break;
            case '›':
                copyParameter = "00be";
                break;
            // The fraction slash '⁄' (U+2044) gives "00bb" and is a separate key from ASCII '/',
            // which gives "0012".
            case '⁄':
                copyParameter = "00bb";
                break;
            // '⁴' (U+2074) is the only superscript digit from this block with a case, giving
            // "0ebe". '⁰' and '⁵' to '⁹' return the empty string, while '¹', '²' and '³' come from
            // the Latin-1 cases.
            case '⁴':
                copyParameter = "0ebe";
                break;
            case '₣':
                copyParameter = "00f5";
                break;
            // The lira sign '₤' (U+20A4) gives "01e7" and is a separate key from the pound sign
            // '£' (U+00A3), which gives "0085". Each currency sign from U+20A3 on has its own
            // code, and there is no shared step between them.
            case '₤':
                copyParameter = "01e7";
                break;
            case '₦':
                copyParameter = "0b02";
                break;
            case '₧':
                copyParameter = "0137";
                break;
            case '₨':
                copyParameter = "0b03";
                break;
            case '₩':
                copyParameter = "0b04";
                break;
            case '₪':
                copyParameter = "02c0";
                break;
            case '₫':
                copyParameter = "047e";
                break;
            case '€':
                copyParameter = "00bc";
                break;
            case '₱':
                copyParameter = "0b11";
                break;
            // The codes of the last currency signs do not follow character order. '₼' (U+20BC)
            // gives "1086", the largest code in the method, while '₽' (U+20BD), one character
            // later, gives "1064".
            case '₹':
                copyParameter = "0d60";
                break;
            case '₺':
                copyParameter = "0f93";
                break;
            case '₼':
                copyParameter = "1086";
                break;
            case '₽':
                copyParameter = "1064";
                break;
            // The numero sign '№' (U+2116) gives "028b", which sits between 'ґ' "0289" and Greek
            // 'π' "028c" in code.
            case '№':
                copyParameter = "028b";
                break;
            // The minus sign '−' (U+2212) gives "00ed" and is a separate key from the ASCII
            // hyphen-minus '-', which gives "0010".
            case '−':
                copyParameter = "00ed";
                break;
            // Any char without a case lands here. That includes control characters, the no-break
            // space, the soft hyphen, surrogate halves and every code point outside the listed
            // ones. A miss is reported only through the empty result, never through an exception.
            // The literal is a constant, so a miss creates no new object.
            default:
                copyParameter = "";
                break;
        }
        // The method has a single exit after the switch, so this local is the only way a result
        // leaves. The result is never null, because every branch, the default included, assigns a
        // string literal.
        return copyParameter;
    }

}
