/*
 * Builds PDF source as strings: content-stream operators that place text, filled boxes and images,
 * page dictionaries, image XObject headers and stream wrappers, plus text-wrapping helpers and
 * small file readers. Text flows from WriteSentences through SplitStringToLines into ReverseLine,
 * which encodes each word with AddWord and PrintCharacterUtil.GetArialCharacter and separates
 * words with a TJ spacing value. Lines that would fall below y 70 come back as leftover in a
 * TextObject, and IsPageChange checks against the same limit. Image objects are written in steps:
 * a header, then the image bytes, then EndWritePhotoContent, with the byte count stored separately
 * by WritePhotoLength as object objectNumber plus 1, the object each header's /Length refers to.
 * Page dictionaries reference the content object, resources object 2 or font object 3, and carry a
 * literal $PARENT marker and a trailing @ that nothing here resolves.
 */
package com.talrevex.utils;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.selnovel.Model.Dictio;
import com.selnovel.Model.Person;
import com.selnovel.Model.Round;
import com.selnovel.Model.Site;
import com.talrevex.helperUtils.TextObject;
import com.selnovel.selnovel.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class PrintUtil {

    /**
     * Hashes the string form of a fresh random UUID with SHA-256 and returns the digest as
     * lowercase hex, so each call gives a new 64-character id.
     */
    public static String GetIdHash() {
        String password = String.valueOf(UUID.randomUUID());
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {

        }
        byte[] hashedBytes = null;
        try {
            hashedBytes = md.digest(password.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
        // BigInteger drops leading zero bytes, so the width of twice the byte count (64) pads them
        // back; a digest starting 0x00 0x1f would otherwise print only 62 characters. Signum 1
        // keeps the value positive, so no minus sign appears.
        return String.format("%0"+(hashedBytes.length*2)+"x", new BigInteger(1, hashedBytes));
    }

    /**
     * Returns a PDF cm operator that scales the unit square to a 152 by 114 cell and moves it into
     * a 3-column, 5-row grid numbered left to right, top to bottom. Columns sit at x 50, 222, 394
     * (step 172) and rows at y 620 down to 84 (step 134). For example, counter 5 is column (5-1)%3
     * = 1 and row (5-1)/3 = 1, giving x 222 and y 486. Counters outside 1 to 15 keep 1000, 1000.
     */
    public static String GetImagePageLocation(int ImageCounter) {
        int eka = 1000;
        int toka = 1000;
        switch (ImageCounter) {
            case 1:
                eka = 50;
                toka = 620;
                break;
            case 2:
                eka = 222;
                toka = 620;
                break;
            case 3:
                eka = 394;
                toka = 620;
                break;
            case 4:
                eka = 50;
                toka = 486;
                break;
            case 5:
                eka = 222;
                toka = 486;
                break;
            case 6:
                eka = 394;
                toka = 486;
                break;
            case 7:
                eka = 50;
                toka = 352;
                break;
            case 8:
                eka = 222;
                toka = 352;
                break;
            case 9:
                eka = 394;
                toka = 352;
                break;
            case 10:
                eka = 50;
                toka = 218;
                break;
            case 11:
                eka = 222;
                toka = 218;
                break;
            case 12:
                eka = 394;
                toka = 218;
                break;
            case 13:
                eka = 50;
                toka = 84;
                break;
            case 14:
                eka = 222;
                toka = 84;
                break;
            case 15:
                eka = 394;
                toka = 84;
                break;
        }

        // Builds, for counter 5, the string "152 0 0 114 222 486 cm" plus a newline, meaning width
        // 152, no skew, height 114, then the translation.
        StringBuilder sb = new StringBuilder();
        sb.append("152");
        sb.append(" 0 0 ");
        sb.append("114");  // korkeus
        sb.append(" ");
        sb.append(String.valueOf(eka));
        sb.append(" ");
        sb.append(String.valueOf(toka));
        sb.append(" cm\n");
        return sb.toString();
    }

    /**
     * Returns the text anchor for the same 15-cell grid as GetImagePageLocation. Each x is the
     * image x plus 62 (50 to 112), and each y lies just below the image y (620 to 605, 352 to
     * 336). Counter 8, for example, gives (284, 336). Counters outside 1 to 15 return (1000,
     * 1000).
     */
    public static Pair<Integer, Integer> GetImageTextLocation(int ImageCounter) {
        int eka = 1000;
        int toka = 1000;
        switch (ImageCounter) {
            case 1:
                eka = 112;
                toka = 605;
                break;
            case 2:
                eka = 284;
                toka = 605;
                break;
            case 3:
                eka = 456;
                toka = 605;
                break;
            case 4:
                eka = 112;
                toka = 471;
                break;
            case 5:
                eka = 284;
                toka = 471;
                break;
            case 6:
                eka = 456;
                toka = 471;
                break;
            case 7:
                eka = 112;
                toka = 336;
                break;
            case 8:
                eka = 284;
                toka = 336;
                break;
            case 9:
                eka = 456;
                toka = 336;
                break;
            case 10:
                eka = 112;
                toka = 203;
                break;
            case 11:
                eka = 284;
                toka = 203;
                break;
            case 12:
                eka = 456;
                toka = 203;
                break;
            case 13:
                eka = 112;
                toka = 69;
                break;
            case 14:
                eka = 284;
                toka = 69;
                break;
            case 15:
                eka = 456;
                toka = 69;
                break;
        }
        return new Pair<>(eka, toka);
    }
    /**
     * Formats the current local time as a PDF date string: "D:" followed by year, month, day,
     * hour, minute and second, then a fixed -08'00' offset that is appended whatever the device's
     * time zone is.
     */
    public static String GetDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date resultdate = new Date();
        return "D:" + sdf.format(resultdate) + "-08'00'";
    }
    /**
     * Collapses whitespace, splits the text into words, then packs the words into lines with
     * GetLongWordList; see that method for how max is applied.
     */
    public static ArrayList<String> SplitStringToWords(String text, int max) {
        text = TakeOutDoubleSpaces(text);
        ArrayList<String> wordList = GetWordsList(text);
        return GetLongWordList(wordList, max);
    }

    /**
     * Cuts text into consecutive chunks of maxLength characters, with the last chunk holding the
     * remainder; maxLength must be positive. For example, "abcdefghij" with 4 gives "abcd",
     * "efgh", "ij", and the ceiling division (10+3)/4 = 3 sizes the list exactly. Empty text gives
     * an empty list.
     */
    public static ArrayList<String> SplitByMax(String text, int maxLength){

        ArrayList<String> ret = new ArrayList<>((text.length() + maxLength-1) / maxLength);

        for (int start = 0; start < text.length(); start += maxLength) {
            ret.add(text.substring(start, Math.min(text.length(), start + maxLength)));
        }
        return ret;
    }

    /**
     * The pattern \s+ also matches tabs and line breaks, so these become single spaces too.
     * Leading or trailing whitespace is reduced to one space, not removed.
     */
    public static String TakeOutDoubleSpaces(String Input) {
        // Remove the duplicate spaces. And replace it with a single space.
        return Input.replaceAll("\\s+", " ");
    }
    /**
     * Splits on single spaces and drops empty parts, so a leading space or doubled spaces produce
     * no empty words.
     */
    public static ArrayList<String> GetWordsList(String Input) {
        ArrayList<String> Sanat = new ArrayList<>();
        String[] parts = Input.split(" ");
        for (String part : parts) {
            if (part.length() > 0)
                Sanat.add(part);
        }
        return Sanat;
    }
    /**
     * Greedily packs words into lines, keeping a word on the current line only while line length
     * plus word length is strictly below max; the joining space is not counted. Words of max
     * characters or more are cut by SplitByMax and their pieces packed the same way. A line
     * flushed because the next word did not fit gets a trailing space first. For example, with max
     * 10, "abc", "defg", "hij" give "abc defg " (8+3 is not below 10) and then "hij".
     */
    public static ArrayList<String> GetLongWordList(ArrayList<String> singlewords, int max) {
        ArrayList<String> wordslist = new ArrayList<>();
        String tline = "";
        for (String word : singlewords) {
            if (tline.length() + word.length() < max) {
                if (tline != "")
                    tline += " ";
                tline += word;
            } else {
                // A word that fits on a line of its own starts the next line; longer words go to
                // the splitting branch below.
                if (word.length() < max) {
                    if (tline.length() > 0) {
                        if (tline != "")
                            tline += " ";
                        wordslist.add(tline);
                        tline = "";
                    }
                    tline += word;
                } else {
                    if (tline.length() > 0) {
                        if (tline != "")
                            tline += " ";
                        wordslist.add(tline);
                        tline = "";
                    }
                    // Pieces of an overlong word are each shorter than max, but a piece can still
                    // join the tail of the previous line when the lengths allow.
                    ArrayList<String> newList = SplitByMax(word, max);
                    for (String subword: newList) {
                        if(tline.length()+subword.length() < max) {
                            if (tline != "")
                                tline += " ";
                            tline += subword;
                        }
                        else  {
                            // A pending line made only of whitespace collapses to a single space
                            // and is still added here; only an empty line is skipped.
                            String s = TakeOutDoubleSpaces(tline);
                            if(s.length() > 0) {
                                wordslist.add(tline);
                            }
                            tline = "";
                            tline += subword;
                        }
                    }
                }
            }
        }
        // Flushes the last line, which never gets a trailing space because no later word forced it
        // out.
        if (tline.length() > 0) {
            String s = TakeOutDoubleSpaces(tline);
            if(s.length() > 0)
                wordslist.add(tline);
        }
        return wordslist;
    }
    /**
     * Converts each character with PrintCharacterUtil.GetArialCharacter and wraps the joined codes
     * in angle brackets, the delimiters PDF uses for a hexadecimal string inside a TJ array. If
     * every code is empty, the result stays empty, so no empty "<>" is produced.
     */
    public static String AddWord(String sana) {
        String w = "";
        for (char kirjaini : sana.toCharArray()) {
            String koodi = PrintCharacterUtil.GetArialCharacter(kirjaini);
            w += koodi;
        }
        if (w.length() > 0)
            w = "<" + w + ">";
        return w;
    }
    /**
     * Same per-character conversion as AddWord, but returns the codes without the angle brackets.
     */
    public static String AddCharacter(String kirjain) {
        String w = "";
        for (char kirjaini : kirjain.toCharArray()) {
            String koodi = PrintCharacterUtil.GetArialCharacter(kirjaini);
            w += koodi;
        }
        return w;
    }
    /**
     * Builds the body of a TJ array, keeping the words in their original order: each word becomes
     * an AddWord string, and words are separated by -300, which in a TJ array moves the next
     * glyphs right by 0.3 of the font size. Splitting on periods puts the periods back. With
     * DotLast true, every non-empty segment ends with a period when the input contains one. With
     * DotLast false, every segment but the last by index does. For example, "Hi. Yo" gives "Hi."
     * and " Yo", or "Hi." and " Yo." with DotLast true.
     */
    public static String ReverseLine(String sanat, boolean DotLast) {
        // split drops trailing empty segments, so "A." yields only "A"; with DotLast false that
        // sole segment is last by index and its period is not restored.
        List<String> dots = new ArrayList<>(new ArrayList<>(Arrays.asList(sanat.split("\\."))));
        // A string made only of periods splits into nothing, so the whole input is used as one
        // segment.
        if (dots.size() == 0)
            dots.add(sanat);
        String lineString = "";
        int i = 0;
        for (String r : dots) {
            if (r.length() > 0) {
                i++;
                ArrayList<String> lista = new ArrayList<String>();
                String s = r ;

                if (!DotLast) {
                    if (sanat.indexOf(".") >= 0 && i < dots.size())
                        s += ".";
                }
                else {
                    if (sanat.indexOf(".") >= 0)
                        s += ".";
                }
                // A segment that starts with a space, such as " Yo.", splits into an empty first
                // word; it encodes to nothing but still counts, so a -300 gap comes before "Yo.".
                // Segments with no leading space are joined with no gap.
                for(String a : s.split(" ")) {
                    lista.add(a);
                }
                int j = 0;
                for (String sana : lista) {
                    j++;
                    if (j > 1) {
                        lineString += " -300 ";
                    }
                    lineString += AddWord(sana);
                }

            }
        }
        return lineString;
    }
    /**
     * Wraps the text with SplitStringToLines and appends each line's TJ body, with periods
     * restored, directly after the previous one, with no separator between lines.
     */
    public static String WriteSentence(String sAlkuun, int max) {
        ArrayList<String> lista = SplitStringToLines(sAlkuun, max);
        String rivi = "";
        for (String l : lista) {
            rivi += ReverseLine(l, true);
        }
        return rivi;
    }
    /**
     * Greedily wraps text, adding a word while line length plus word length is at most max; the
     * joining space is not counted, so a line can reach max+1 characters. A word too long for an
     * empty line is cut into max-character pieces. All pieces but the last are emitted, and the
     * last starts the current line. A too-long word that follows text starts a new line whole,
     * without being cut. With max 4, "ab cdefgh" gives "ab", "cdefgh", while "cdefgh" alone gives
     * "cdef", "gh".
     */
    public static ArrayList<String> SplitStringToLines(String sAlkuun, int max) {
        ArrayList<String> lista = new ArrayList<String>();
        // Consecutive spaces split into empty strings, which always fit and add an extra space to
        // the current line.
        String[] arr =  sAlkuun.split(" ");
        String rivi = "";
        for (String a : arr) {
            if (max >= rivi.length() + a.length())
            {
                if (rivi.length() > 0)
                    rivi += " ";
                rivi +=a;
            }
            else {
                if (rivi.length() > 0) {
                    lista.add(rivi);
                    rivi = a;
                }
                else{
                    String s = "";
                    int i = 0;
                    for (char ch : a.toCharArray()) {
                        if (s.length() + 1 <= max) {
                            s += a.substring(i, i + 1);
                            i++;

                        }
                        else {
                            lista.add(s);
                            s = a.substring(i, i + 1);
                            i++;
                        }
                    }
                    rivi = s;
                }
            }
        }
        if (rivi.length() > 0)
            lista.add(rivi);
        return lista;
    }
    /**
     * Convenience overload that always restores periods after every segment (tdot true).
     */
    public static TextObject WriteSentences(int alkux2, int aloitusY2, String rivit, int tfontsize, int maxmerkitrivi) {
        return  WriteSentences(alkux2, aloitusY2, rivit, tfontsize, maxmerkitrivi, true);
    }
    /**
     * Emits one BT to ET text object per wrapped line, in font F141 at size tfontsize with no
     * extra character spacing and black fill. A 1 0 0 1 x y text matrix places each line, and y
     * drops by tfontsize+2 per line. Lines whose y is below 70 are not drawn but are joined with
     * spaces into the leftover text. For example, from y 100 at size 16, lines go at 100 and 82, a
     * third would be at 64 and becomes leftover, and the returned height is 46.
     */
    public static TextObject WriteSentences(int alkux, int aloitusY, String rivit, int tfontsize, int maxmerkitrivi, boolean tdot) {
        double x = alkux;
        double y = aloitusY;
        TextObject txto = new TextObject();
        StringBuilder sb = new StringBuilder();
        StringBuilder lo = new StringBuilder();
        Double newY = y;
        int rivitr = 0;

        ArrayList<String> textarr  = PrintUtil.SplitStringToLines(rivit,maxmerkitrivi);
        for (String tr: textarr) {
            // Lines below the bottom margin are returned as leftover text
            if(newY < 70)
            {
                lo.append(tr);
                lo.append(" ");
            }
            else {

                sb.append("BT\n");
                sb.append("/");
                sb.append("F141");
                sb.append(" ");
                sb.append(String.valueOf(tfontsize));
                sb.append(" Tf\n");
                sb.append("0");
                sb.append(" Tc\n");
                sb.append("0.0 g\n");
                sb.append("1 0 0 1 ");
                // Locale.US forces a period as the decimal separator; a comma locale would print
                // 20,000, which PDF would read as a different operand.
                sb.append(String.format(Locale.US, "%.3f",x));
                sb.append(" ");
                sb.append(String.format(Locale.US, "%.3f",newY) + " Tm [");
                sb.append(PrintUtil.ReverseLine(tr, tdot));
                sb.append("] TJ\n");
                sb.append("ET\n");
                rivitr++;
            }
            // y also steps down for leftover lines, so the returned height is where the next line
            // after all of them would go.
            newY -= (tfontsize + 2);
        }
        txto.setContent(sb.toString());
        txto.setLeftOver(lo.toString());
        txto.setHeightCoord(newY);
        return txto;
    }
    /**
     * Draws a rectangle at x, y with width xleve and height ylev, stroked in gray 0.62 and filled
     * with the gray level given by sisus, which is written three times as the r, g and b fill
     * components. The B operator fills and then strokes. sisus is inserted verbatim, so it must be
     * a number such as "0.9".
     */
    public static String CreateTextBox(Double x, Double y, Double xleve, Double ylev, String sisus) {
        StringBuilder sb = new StringBuilder();
        sb.append("0.62 0.62 0.62 RG");
        sb.append("\n");
        sb.append(sisus);
        sb.append(" ");
        sb.append(sisus);
        sb.append(" ");
        sb.append(sisus);
        sb.append(" rg");
        sb.append("\n");
        sb.append(String.format(Locale.US, "%.3f",x));
        sb.append(" ");
        sb.append(String.format(Locale.US, "%.3f",y));
        sb.append(" ");
        sb.append(String.format(Locale.US, "%.3f",xleve));
        sb.append(" ");
        sb.append(String.format(Locale.US, "%.3f",ylev));
        sb.append(" ");
        sb.append("re");
        sb.append("\n");
        sb.append("B\n");
        sb.append("\n");
        return sb.toString();
    }
    /**
     * Predicts whether rows more lines, each fontsize+2 high, would take y below 70, the same
     * limit and step WriteSentences uses. For example, y 100 with 2 rows at size 16 reaches 64, so
     * it returns true.
     */
    public static boolean IsPageChange(Double y, int rows, int  fontsize) {
        Double uusiY = y;
        uusiY = uusiY - (fontsize + 2) * rows;

        if (uusiY < 70) {
            return true;
        }
        else
        {return false;}
    }
    /**
     * Wraps a content stream in an indirect object. Length is the string's character count, which
     * matches the written byte count only when every character encodes to one byte.
     */
    public static String PageChangeBuffer(String sb,int objectNumber) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(String.valueOf(objectNumber));
        buffer.append(" 0 obj\n<</Length ");
        buffer.append(String.valueOf(sb.length()));
        buffer.append(">>\nstream\n");
        buffer.append(sb);
        buffer.append("endstream\n");
        buffer.append("endobj\n");
        return buffer.toString();
    }
    /**
     * Writes the body of an A4 portrait page dictionary (595 by 842 points) whose content is
     * object objectNumber and whose resources are object 2. There is no "N 0 obj" header, yet the
     * result ends with endobj and @. No newline follows the $PARENT marker here, unlike
     * WriteWidePages.
     */
    public static String WritePagePages(int objectNumber) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("<< /Type /Page\n");
        buffer.append("$PARENT");
        buffer.append("/MediaBox [0 0 595 842]\n");
        buffer.append("/Contents ");
        buffer.append(String.valueOf(objectNumber));
        buffer.append(" 0 R\n");
        buffer.append("/Resources 2 0 R\n");
        buffer.append(">>\n");
        buffer.append("endobj\n");
        buffer.append("@");
        return buffer.toString();
    }
    /**
     * Landscape version of WritePagePages (842 by 595 points), with a newline after the $PARENT
     * marker.
     */
    public static String WriteWidePages(int objectNumber) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("<< /Type /Page\n");
        buffer.append("$PARENT");
        buffer.append("\n");
        buffer.append("/MediaBox [0 0 842 595]\n");
        buffer.append("/Contents ");
        buffer.append(String.valueOf(objectNumber));
        buffer.append(" 0 R\n");
        buffer.append("/Resources 2 0 R\n");
        buffer.append(">>\n");
        buffer.append("endobj\n");
        buffer.append("@");
        return buffer.toString();
    }
    /**
     * Portrait page with inline resources: font F141 points to object 3, and each Dictio adds /Im
     * followed by its key, mapped to the object named by its value. For example, key 2 with value
     * 15 adds " /Im2 15 0 R". The XObject dictionary is written only when the list is non-empty,
     * and every image name drawn by WriteImage on this page must appear here.
     */
    public static String WritePagePages(int objectNumber, ArrayList<Dictio> resIds) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("<< /Type /Page\n");
        buffer.append("$PARENT");
        buffer.append("/MediaBox [0 0 595 842]\n");
        buffer.append("/Contents ");
        buffer.append(String.valueOf(objectNumber));
        buffer.append(" 0 R\n");
        buffer.append("/Resources << /ProcSet [/PDF/Text/ImageC]");

        if (resIds.size() > 0)
            buffer.append("\n/XObject <<");
        for(Dictio resId : resIds) {
            buffer.append(" /Im");
            buffer.append(String.valueOf(resId.getKey()));
            buffer.append(" ");
            buffer.append(String.valueOf(resId.getValue()));
            buffer.append(" 0 R");
        }
        if( resIds.size() > 0)
            buffer.append(">>");

        buffer.append("\n/Font <</F141 3 0 R>>\n>>\n");
        buffer.append(">>\n");
        buffer.append("endobj\n");
        buffer.append("@");
        return buffer.toString();
    }
    /**
     * Draws image XObject /Im plus imgNumber scaled to 260 by 195, with its lower-left corner at
     * x-35 and y-195+8. The q and Q pair keeps the cm scaling from affecting later drawing. It
     * returns y-195 as the next position, without the +8. For example, x 100 and y 500 give "260 0
     * 0 195 65 313 cm" and return 305.
     */
    public static Pair<String, Double> WriteImage(Double x, Double y, int imgNumber) {
        int h = 195;
        int w = 260;
        StringBuilder buf = new StringBuilder();
        Double newY = y - h;
        buf.append("q\n");
        buf.append(String.valueOf(w));
        buf.append(" 0 0 ");
        buf.append(String.valueOf(h));
        buf.append(" ");
        buf.append(String.format("%.0f",x - 35));
        buf.append(" ");
        // intValue truncates any fraction of y before the offsets are applied.
        buf.append(String.valueOf(y.intValue() - h + 8));
        buf.append(" cm\n");
        buf.append("/Im");
        buf.append(String.valueOf(imgNumber));
        buf.append(" Do\n");
        buf.append("Q\n");
        return new Pair<String, Double>(buf.toString(), newY);
    }

    /**
     * Opens image object /Im0 as a 234 by 190 JPEG (DCTDecode) in 8-bit RGB and starts its stream.
     * The image bytes, EndWritePhotoContent, and a WritePhotoLength object numbered objectNumber+1
     * must follow, since /Length points there.
     */
    public static String WriteTRLogo(int objectNumber) {
        StringBuilder buf = new StringBuilder();
        buf.append(String.valueOf(objectNumber));
        buf.append(" 0 obj<</Name /Im0 ");
        buf.append("/Type /XObject\n");
        buf.append("/Subtype /Image\n");
        buf.append("/Width ");
        buf.append("234");
        buf.append("\n");
        buf.append("/Height ");
        buf.append("190");
        buf.append("\n");
        buf.append("/Length ");
        buf.append(String.valueOf(objectNumber+1));
        buf.append(" 0 R\n");
        buf.append("/Filter /DCTDecode\n");
        buf.append("/ColorSpace /DeviceRGB\n");
        buf.append("/BitsPerComponent 8\n");
        buf.append(">>\nstream\n");
        return buf.toString();
    }
    /**
     * Same stream header as WriteTRLogo, except the image is named /Im plus imgNumber, so
     * WritePagePages with resources can map that name to this object.
     */
    public static String WritePhotoContent(int objectNumber, int imgNumber) {
        int w = 234;
        int h = 190;
        StringBuilder buf = new StringBuilder();
        buf.append(String.valueOf(objectNumber));
        buf.append(" 0 obj\n<</Name /Im");
        buf.append(String.valueOf(imgNumber));
        buf.append(" ");
        buf.append("/Type /XObject\n");
        buf.append("/Subtype /Image\n");
        buf.append("/Width ");
        buf.append(String.valueOf(w));
        buf.append("\n");
        buf.append("/Height ");
        buf.append(String.valueOf(h));
        buf.append("\n");
        buf.append("/Length ");
        // Like WriteTRLogo, Length points at objectNumber plus 1, which must hold the byte count
        // of the stream.
        buf.append(String.valueOf(objectNumber + 1));
        buf.append(" 0 R\n");
        buf.append("/Filter /DCTDecode\n");
        buf.append("/ColorSpace /DeviceRGB\n");
        buf.append("/BitsPerComponent 8\n");
        buf.append(">>\nstream\n");
        return buf.toString();
    }
    /**
     * The leading newline separates the binary image data from the endstream keyword.
     */
    public static String EndWritePhotoContent() {
        StringBuilder buf = new StringBuilder();
        buf.append("\nendstream\n");
        buf.append("endobj\n");
        return buf.toString();
    }

    /**
     * Draws a cell stroked black and filled gray 0.62. Positions is placed verbatim before re, so
     * it must be four space-separated numbers, x y width height, as WriteWarningPageTopBoxes
     * passes.
     */
    public static String TableGrayBox(String Positions) {
        //x;y;w;h;
        StringBuilder buf = new StringBuilder();
        buf.append("0.0 0.0 0.0 RG\n");
        buf.append("0.62 0.62 0.62 rg\n");
        buf.append(Positions);
        buf.append(" re\n");
        buf.append("B\n");
        return buf.toString();
    }

    /**
     * Same as TableGrayBox but with a white fill.
     */
    public static String TableWhiteBox(String Positions) {
        //x;y;w;h;
        StringBuilder buf = new StringBuilder();
        buf.append("0.0 0.0 0.0 RG\n");
        buf.append("1.0 1.0 1.0 rg\n");
        buf.append(Positions);
        buf.append(" re\n");
        buf.append("B\n");
        return buf.toString();
    }
    /**
     * Same as TableGrayBox but with a lighter gray fill of 0.83.
     */
    public static String TableDarkBox(String Positions) {
        //x;y;w;h;
        StringBuilder buf = new StringBuilder();
        buf.append("0.0 0.0 0.0 RG\n");
        buf.append("0.83 0.83 0.83 rg\n");
        buf.append(Positions);
        buf.append(" re\n");
        buf.append("B\n");
        return buf.toString();
    }
    /**
     * Opens an image object /Im plus imageNumber, 1216 by 912, and leaves its dictionary open.
     * WriteImgStartContent with the same objectNumber must follow to add the remaining keys, close
     * the dictionary and start the stream.
     */
    public static String CreateImg(int objectNumber, int imageNumber) {
       StringBuilder picb = new StringBuilder();
        picb.append(String.valueOf(objectNumber));
        picb.append(" 0 obj\n<</Name /Im");
        picb.append(String.valueOf(imageNumber));
        picb.append(" ");
        picb.append("/Type /XObject\n");
        picb.append("/Subtype /Image\n");
        picb.append("/Width ");
        picb.append("1216");
        picb.append("\n");
        picb.append("/Height ");
        picb.append("912");
        picb.append("\n");
        return picb.toString();
    }
    public static String WriteImgStartContent(int objectNumber) {
        StringBuilder picb = new StringBuilder();
        picb.append("/Length ");
        // The length object is expected right after this image object, at objectNumber plus 1.
        picb.append(String.valueOf(objectNumber + 1));
        picb.append(" 0 R\n");
        picb.append("/Filter /DCTDecode\n");
        picb.append("/ColorSpace /DeviceRGB\n");
        picb.append("/BitsPerComponent 8\n");
        picb.append(">>\nstream\n");
        return picb.toString();
    }
    /**
     * Draws the header table in absolute coordinates that fit the 842-point width of a
     * WriteWidePages page. There are three 20-high rows at y 567, 547 and 527, pairing gray label
     * cells with white value cells. On the third row one white cell runs from 160 to 840. Below
     * them, a 25-high row at y 495 holds five dark cells that exactly tile x 10 to 840 (10+40,
     * 50+300, 350+250, 600+180, 780+60).
     */
    public static String WriteWarningPageTopBoxes() {
        StringBuilder boxes = new StringBuilder();
        //Pienet laatikot vasemmalle
        String positions = "10 567 150 20";
        boxes.append(TableGrayBox(positions));
        positions = "10 547 150 20";
        boxes.append(TableGrayBox(positions));
        positions = "10 527 150 20";
        boxes.append(TableGrayBox(positions));

        positions = "160 567 280 20";
        boxes.append(TableWhiteBox(positions));
        positions = "160 547 280 20";
        boxes.append(TableWhiteBox(positions));
        positions = "160 527 680 20";
        boxes.append(TableWhiteBox(positions));

        positions = "440 567 150 20";
        boxes.append(TableGrayBox(positions));
        positions = "440 547 150 20";
        boxes.append(TableGrayBox(positions));
        positions = "590 567 250 20";
        boxes.append(TableWhiteBox(positions));
        positions = "590 547 250 20";
        boxes.append(TableWhiteBox(positions));

        positions = "10 495 40 25";
        boxes.append(TableDarkBox(positions));
        positions = "50 495 300 25";
        boxes.append(TableDarkBox(positions));
        positions = "350 495 250 25";
        boxes.append(TableDarkBox(positions));
        positions = "600 495 180 25";
        boxes.append(TableDarkBox(positions));
        positions = "780 495 60 25";
        boxes.append(TableDarkBox(positions));
        return boxes.toString();
    }

    /**
     * Fills the cells drawn by WriteWarningPageTopBoxes, placing each text about 10 points right
     * of its cell's x and 3 points above the cell's bottom edge; header texts sit 3 to 6 points in
     * and at y 503. Only each TextObject's content is used, and leftover text is discarded. Labels
     * and values share a row by y: at 530 the ADDRESS string pairs with the site address built as
     * "address, postcode postoffice", and at 550 MEASUREMENT pairs with the site number.
     */
    public static String WriteWarningPageTopTexts(Site site, Person person, Round round, Context context) {
        StringBuilder texts = new StringBuilder();
        TextObject objects;
        String box = "";
        int maxcharsperrow = 60;
        int baseFont = 16;
        //Laatikon teksti
        box = context.getString(R.string.CANCEL_ORDER_TEXT);
        objects = WriteSentences(20, 570, box, baseFont, maxcharsperrow);
        texts.append(objects.getContent());
        box = context.getString(R.string.ADDRESS);
        objects = WriteSentences(20, 530, box, baseFont, maxcharsperrow);
        texts.append(objects.getContent());
        box = context.getString(R.string.MEASUREMENT);
        objects = WriteSentences(20, 550, box, baseFont, maxcharsperrow);
        texts.append(objects.getContent());

        box = site.getName();
        objects = WriteSentences(170, 570, box, baseFont, maxcharsperrow);
        texts.append(objects.getContent());
        box = site.getAddress();
        box += ", ";
        box += site.getPostCode();
        box += " ";
        box += site.getPostOffice();
        objects = WriteSentences(170, 530, box, baseFont, maxcharsperrow);
        texts.append(objects.getContent());
        box = site.getNumber();
        objects = WriteSentences(170, 550, box, baseFont, maxcharsperrow);
        texts.append(objects.getContent());
        box = context.getString(R.string.No);
        objects = WriteSentences(450, 570, box, baseFont, maxcharsperrow);
        texts.append(objects.getContent());

        box = context.getString(R.string.CORRECT_ITEMS);
        objects = WriteSentences(450, 550, box, baseFont, maxcharsperrow);
        texts.append(objects.getContent());

        box = person.getName();
        objects = WriteSentences(600, 570, box, baseFont, maxcharsperrow);
        texts.append(objects.getContent());
        // The round's date string is parsed by TimeUtil and reformatted in the long form for the
        // context.
        Date dat = TimeUtil.ParseDate(round.getDate());
        box = TimeUtil.GetLongFormatDate(dat, context);
        objects = WriteSentences(600, 550, box, baseFont, maxcharsperrow);
        texts.append(objects.getContent());

        box = context.getString(R.string.HOME_TOPIC_HOW_TO_GET_STARTED);
        objects = WriteSentences(13, 503, box, baseFont, maxcharsperrow);
        texts.append(objects.getContent());
        box = context.getString(R.string.DATABASE);
        objects = WriteSentences(56, 503, box, baseFont, maxcharsperrow);
        texts.append(objects.getContent());
        box = context.getString(R.string.LEVELS);
        objects = WriteSentences(356, 503, box, baseFont, maxcharsperrow);
        texts.append(objects.getContent());
        box = context.getString(R.string.CLEAR);
        objects = WriteSentences(606, 503, box, baseFont, maxcharsperrow);
        texts.append(objects.getContent());
        box = context.getString(R.string.EMPLOYER_REP);
        objects = WriteSentences(783, 503, box, baseFont, maxcharsperrow);
        texts.append(objects.getContent());

        return texts.toString();
    }

    /**
     * Writes an indirect object holding only an integer, the target of a header's /Length
     * reference; objectNumber must be the image object's number plus 1, and length its byte count.
     */
    public static String WritePhotoLength(int objectNumber, long length) {
        StringBuilder bflen = new StringBuilder();
        bflen.append(String.valueOf(objectNumber));
        bflen.append(" 0 obj\n");
        bflen.append(String.valueOf(length));
        bflen.append("\nendobj\n");
        return bflen.toString();
    }

    /**
     * Wraps img in a stream object with the length given directly, unlike the image headers that
     * refer to a separate length object.
     */
    public static String WriteImgResult(String img, int objectNumber, int length) {
        StringBuilder imgBuf = new StringBuilder();
        imgBuf.append(String.valueOf(objectNumber));
        imgBuf.append(" 0 obj\n<</Length ");
        imgBuf.append(String.valueOf(length));
        imgBuf.append(">>\n");
        imgBuf.append("stream\n");
        imgBuf.append(img);
        imgBuf.append("endstream\n");
        imgBuf.append("endobj\n");
        return imgBuf.toString();
    }

    /**
     * Reads an app-private file through Reads. Any exception is logged and an empty string is
     * returned, so a missing file looks the same as an empty one.
     */
    public static String ReadFile(Context context, String tiedosto) {
        String teksti = "";
        try {
            teksti = Reads(context, tiedosto);
        }
        catch (Exception esket){
            Log.d("PROBLEM", "READING FILE " + esket.toString());
        }
        return teksti;
    }
    /**
     * Reads an asset file in the given charset. readLine strips line endings and lines are
     * appended with nothing between them, so a multi-line file comes back as one joined line.
     * After an IOException it returns whatever was read so far, and the finally block closes the
     * reader on both paths.
     */
    public static String ReadAssetFile (String tiedosto, Context portti, String charset) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(portti.getAssets().open(tiedosto), charset));
            // do reading, usually loop until end of file reading
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                //process line
                builder.append(mLine);
            }
        } catch (IOException e) {
            //log the exception
            Log.d("PROBLEM", "READING FILE " + e.toString());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    //log the exception
                    Log.d("PROBLEM", "READING FILE " + e.toString());
                }
            }
        }
        return  builder.toString();
    }
    /**
     * Reads the raw resource R.raw.roboto in the given charset, joining lines without separators
     * and handling errors exactly as ReadAssetFile does.
     */
    public static String ReadRaw(String tiedosto, Context portti, String charset) {
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(
                        new InputStreamReader(portti.getResources().openRawResource(R.raw.roboto), charset));
                // do reading, usually loop until end of file reading
                String mLine;
                while ((mLine = reader.readLine()) != null) {
                    //process line
                    builder.append(mLine);
                }
            } catch (IOException e) {
                //log the exception
                Log.d("PROBLEM", "READING FILE " + e.toString());
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        //log the exception
                        Log.d("PROBLEM", "READING FILE " + e.toString());
                    }
                }
            }
            return  builder.toString();
        }
    /**
     * Opens the file in the app's private storage with the platform default charset, logs each
     * line and joins lines without separators. A missing file throws an IOException
     * (FileNotFoundException) to the caller.
     */
    public static String Reads(Context context,String filename)throws IOException {
        FileInputStream fis = context.openFileInput(filename);
        InputStreamReader isr = new InputStreamReader(fis);
        BufferedReader bufferedReader = new BufferedReader(isr);
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            Log.d("LINE", line);
            sb.append(line);
        }
        return sb.toString();
    }
    /**
     * Replaces every occurrence of find in place. After each replacement the search resumes past
     * the inserted text, so a replacement that contains find is not replaced again. For example,
     * "aXa" with "a" replaced by "aa" becomes "aaXaa" in two steps.
     */
    public static void ReplaceAll(StringBuilder sb, String find, String replace) {
        int index = sb.indexOf(find);
        while (index != -1)
        {
            sb.replace(index, index + find.length(), replace);
            index += replace.length();
            index = sb.indexOf(find, index);
        }
    }
}
