/*
 * Builds the pieces of a PDF document as plain strings: content-stream operators for text, boxes
 * and images, indirect objects, and page dictionaries. It also wraps and encodes text and reads
 * files for the caller. Text goes from SplitStringToLines to ReverseLine, where AddWord encodes
 * each word, and WriteSentences wraps every resulting line in its own BT/ET block. An embedded
 * JPEG is written as a header from WritePhotoContent, WriteTRLogo or CreateImg plus
 * WriteImgStartContent, then the raw bytes, then EndWritePhotoContent, then WritePhotoLength for
 * object number plus one. Every method is static and keeps no shared state.
 */
package com.selnovel.utils;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.selnovel.Model.Dictio;
import com.selnovel.Model.Person;
import com.selnovel.Model.Round;
import com.selnovel.Model.Site;
import com.selnovel.helperUtils.TextObject;
import com.selnovel.selnovel.R;
import com.talrevex.utils.TimeUtil;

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
	 * Hashes a fresh random UUID with SHA-256, so each call gives a new value. The format width is
	 * hash.length*2, so a 32-byte digest becomes "%064x" and leading zero bytes still yield all 64
	 * lowercase hex digits.
	 */
	public static String GetIdHash()
	{
		String id=String.valueOf(UUID.randomUUID());
		MessageDigest digest=null;
		try {
			digest = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
		}
		byte[] hash=null;
		try {
			hash = digest.digest(id.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
		}

		return String.format("%0" + (hash.length*2) + 'x', new BigInteger(1, hash));
	}
	/**
	 * Maps slots 1 to 15 onto a grid of three columns and five rows: x is 50, 222 or 394 (steps of
	 * 172) and y runs from 620 down to 84 (steps of 134). The result is a cm operator that scales
	 * the unit image to 152x114 and moves it there; slot 5 gives "152 0 0 114 222 486 cm\n". Any
	 * other counter keeps 1000,1000, which lies outside the 595-wide page box.
	 */
	public static String GetImagePageLocation(int ImageCounter)
	{
		int y=1000;
		int x=1000;
		switch (ImageCounter)
		{
			case 1:
				x=50;
				y=620;
				break;
			case 2:
				x=222;
				y=620;
				break;
			case 3:
				x=394;
				y=620;
				break;
			case 4:
				x=50;
				y=486;
				break;
			case 5:
				x=222;
				y=486;
				break;
			case 6:
				x=394;
				y=486;
				break;
			case 7:
				x=50;
				y=352;
				break;
			case 8:
				x=222;
				y=352;
				break;
			case 9:
				x=394;
				y=352;
				break;
			case 10:
				x=50;
				y=218;
				break;
			case 11:
				x=222;
				y=218;
				break;
			case 12:
				x=394;
				y=218;
				break;
			case 13:
				x=50;
				y=84;
				break;
			case 14:
				x=222;
				y=84;
				break;
			case 15:
				x=394;
				y=84;
				break;
		}
		return "152 0 0 114 "+
				String.valueOf(x)+" "+String.valueOf(y)+" "+"cm\n";
	}

	/**
	 * Caption position for the same 15 slots: x is the image's x plus 62, and y is 15 below the
	 * image's y (16 below for slots 7 to 9). Counters outside 1 to 15 return (1000,1000).
	 */
	public static Pair<Integer,Integer> GetImageTextLocation(int ImageCounter)
	{
		int y=1000;
		int x=1000;
		switch (ImageCounter)
		{
			case 1:
				x=112;
				y=605;
				break;
			case 2:
				x=284;
				y=605;
				break;
			case 3:
				x=456;
				y=605;
				break;
			case 4:
				x=112;
				y=471;
				break;
			case 5:
				x=284;
				y=471;
				break;
			case 6:
				x=456;
				y=471;
				break;
			case 7:
				x=112;
				y=336;
				break;
			case 8:
				x=284;
				y=336;
				break;
			case 9:
				x=456;
				y=336;
				break;
			case 10:
				x=112;
				y=203;
				break;
			case 11:
				x=284;
				y=203;
				break;
			case 12:
				x=456;
				y=203;
				break;
			case 13:
				x=112;
				y=69;
				break;
			case 14:
				x=284;
				y=69;
				break;
			case 15:
				x=456;
				y=69;
				break;
		}
		return new Pair<>(x, y);
	}
	public static String GetDate()
	{
		// Builds a PDF date string such as "D:20240101120000-08'00'"; the offset suffix is a fixed
		// literal, not taken from the device time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		Date date = new Date();
		String resultDate ="D:"+ sdf.format(date)+"-08'00'";
		return resultDate;
	}

	public static ArrayList<String> SplitStringToWords(String text, int MaxCharacters)
	{
		// Collapses whitespace, splits the text into words, then packs the words into chunks
		// shorter than MaxCharacters.
		return GetLongWordList(GetWordsList(TakeOutDoubleSpaces(text)),MaxCharacters);
	}
	/**
	 * Cuts text into pieces of exactly max characters, with only the last piece shorter; "abcdefg"
	 * with max 3 gives "abc","def","g". The capacity is the ceiling of length/max, so max must be
	 * positive.
	 */
	public static ArrayList<String> SplitByMax(String text, int max){
		ArrayList<String> ret = new ArrayList<String>((text.length() + max - 1) / max);

		for (int start = 0; start < text.length(); start += max) {
			ret.add(text.substring(start, Math.min(text.length(), start + max)));
		}
		return ret;
	}
	public static String TakeOutDoubleSpaces(String input)
	{
		// Any run of whitespace, including tabs and newlines, becomes one space; leading and
		// trailing runs become a single space and are not removed.
		return input.replaceAll("\\s+"," ");
	}
	public static ArrayList<String> GetWordsList(String text)
	{

		ArrayList<String> words=new ArrayList<String>();
		// Splitting on single spaces yields empty strings wherever a space leads the text; the
		// length check drops them.
		String[] sentence=text.split(" ");
		for(String word:sentence)
		{
			if(word.length()>0)
			{
				words.add(word);
			}
		}
		return words;
	}
	/**
	 * Packs words greedily into chunks. A word is added only while buff plus the word stays
	 * strictly below MaxCharacters, and the joining space is not counted. With max 6,
	 * "aa","bbb","c" gives "aa bbb " and "c". A chunk closed early by a word that does not fit
	 * gets a trailing space before it is stored.
	 */
	public static ArrayList<String> GetLongWordList(ArrayList<String> list,int MaxCharacters)
	{

		ArrayList<String> resultList=new ArrayList<String>();
		String buff="";
		for(String item:list)
		{
			if(buff.length()+item.length()<MaxCharacters)
			{
				if(buff!="")
				{
					buff+=" ";
				}
				buff+=item;
			}
			else if(item.length()<MaxCharacters&&buff.length()>0)
			{
				if(buff!="")
				{
					buff+=" ";
				}
				resultList.add(buff);
				buff="";
				buff+=item;
			}
			else
			{
				// A word of MaxCharacters or more first closes any open chunk, then is cut with
				// SplitByMax and its pieces are packed in turn.
				if(buff.length()>0)
				{
					if(buff!="")
					{
						buff+=" ";
					}
					resultList.add(buff);
					buff="";
				}
				ArrayList<String> words=SplitByMax(item, MaxCharacters);
				for(String word:words)
				{
					if(buff.length()+word.length()<MaxCharacters)
					{
						if(buff!="")
						{
							buff+=" ";
						}
						buff+=word;
					}
					else
					{
						if(TakeOutDoubleSpaces(buff).length()>0)
						{
							resultList.add(buff);
						}
						buff="";
						buff+=word;
					}
				}
			}
		}
		// Stores whatever is still buffered after the last word, so the final partial chunk is not
		// lost.
		if(buff.length()>0)
		{
			if(TakeOutDoubleSpaces(buff).length()>0) {
				resultList.add(buff);
			}
		}
		return resultList;
	}
	public static String AddWord(String word)
	{
		// Encoded characters wrapped as a PDF hex string
		String w="";
		// Each character is mapped on its own by PrintCharacterUtil.GetArialCharacter and the
		// codes are joined in order. An empty word gives "" and not "<>".
		for( char c : word.toCharArray() )
		{
			String coded=PrintCharacterUtil.GetArialCharacter(c);
			w+=coded;
		}
		if(w.length()>0)
		{
			return "<"+w+">";
		}
		else
		{
			return "";
		}
	}

	/**
	 * Same encoding as AddWord but without the angle brackets, for callers that frame the hex
	 * string themselves.
	 */
	public static String AddCharacter(String word)
	{
		String w="";
		for( char c : word.toCharArray() ) {
			String coded = PrintCharacterUtil.GetArialCharacter(c);
			w += coded;
		}
		if(w.length()>0)
		{
			return w;
		}
		else
		{
			return "";
		}
	}
	public static String ReverseLine(String item, boolean LastDot)
	{
		List<String> SentenceList=new ArrayList<>(new ArrayList<String>(Arrays.asList(item.split("."))));
		if(SentenceList.size()==0)
		{
			SentenceList.add(item);
		}
		String lineString="";
		int sentenceCount=0;
		for(String s:SentenceList)
		{
			if(s.length()>0) {
				sentenceCount++;
				ArrayList<String> words = new ArrayList<>();
				String current = "";
				current += s;
				if (!LastDot) {
					if (item.indexOf(".") >= 0 && sentenceCount < SentenceList.size()) {
						current += ".";
					}
				} else {
					if (item.indexOf(".") >= 0 && sentenceCount < SentenceList.size()) {
						current += ".";
					}
				}
				// Words come from splitting on single spaces, so a double space gives an empty
				// word, which AddWord encodes as nothing.
				String[] sentence = current.split(" ");
				for (String a : sentence) {

					words.add(a);
				}
				int count = 0;
				for (String word : words) {
					count++;
					if (count > 1) {
						// In a TJ array a negative number moves the next glyph right by that many
						// thousandths of the font size; at size 16, -300 gives a 4.8-point word
						// gap.
						lineString += " -300 ";
					}
					lineString += AddWord(word);
				}
			}
		}
		return lineString;
	}

	/**
	 * Encodes every wrapped line and joins them with no separator, so the result belongs in one TJ
	 * array.
	 */
	public static String WriteSentence(String sentence,int CharacterCount)
	{
		ArrayList<String> lines=SplitStringToLines(sentence,CharacterCount);
		String coded="";
		for(String line:lines)
		{
			coded+=ReverseLine(line,true);
		}
		return coded;
	}

	/**
	 * Greedy line wrap. The joining space is not counted, so a line can reach length+1 characters:
	 * with length 10, "hello world" stays on one 11-character line.
	 */
	public static ArrayList<String> SplitStringToLines(String item, int length)
	{
		ArrayList<String> lines=new ArrayList<String>();
		String[] arr=item.split(" ");
		String line="";
		for(String a:arr)
		{
			if(length>=((line.length())+(a.length())))
			{
				if(line.length()>0)
				{
					line+=" ";
				}
				line+=a;
			}
			else
			{
				if(line.length()>0)
				{
					// A word that does not fit on a non-empty line starts the next line whole and
					// is not cut.
					lines.add(line);
					line=a;
				}
				else
				{
					// A word too long for an empty line is cut into length-sized pieces; all but
					// the last go into lines, and the last becomes the open line so later words
					// can follow it.
					String word="";
					int i=0;
					for(char c:a.toCharArray())
					{
						if(word.length()+1<=length) {
							word += a.substring(i, i + 1);
							i++;
						}
						else
						{
							lines.add(word);
							word=a.substring(i, i + 1);
							i++;
						}
					}
					line=word;
				}
			}
		}
		if(line.length()>0)
		{
			lines.add(line);
		}
		return lines;
	}

	/**
	 * Same as the six-argument overload with lastDot set to true.
	 */
	public static TextObject WriteSentences(int xCoord, int yCoord, String text, int fontsize, int maxRowLen)
	{
		return WriteSentences(xCoord, yCoord, text, fontsize, maxRowLen, true);
	}

	/**
	 * Each line gets its own BT/ET block with font /F141 at fontsize, placed by a Tm translation
	 * at x and the current baseline, and the baseline drops by fontsize+2 after every line. Lines
	 * whose baseline would fall below 70 go into leftOver, each followed by a space, for the
	 * caller to put on the next page. With y 100 and fontsize 16, lines go at 100 and 82, the
	 * third goes to leftOver, and heightCoord ends at 46.
	 */
	public static TextObject WriteSentences(int xCoord, int yCoord, String text, int fontsize, int maxRowLen, boolean lastDot)
	{
		double x = xCoord;
		double y = yCoord;
		TextObject textObject = new TextObject();
		StringBuilder sb = new StringBuilder();
		StringBuilder lo = new StringBuilder();
		Double newY = y;
		int rows = 0;
		int maxLen = maxRowLen;
		ArrayList<String> rowItems = SplitStringToLines(text, maxLen);
		for (String line : rowItems)
		{
			if (newY < 70)
			{
				lo.append(line);
				lo.append(" ");
			}
			else
			{
				sb.append("BT\n");
				sb.append("/F141 " + String.valueOf(fontsize) + " Tf\n");
				sb.append("0 Tc\n");
				sb.append("0.0 g\n");
				// Locale.US keeps a dot as the decimal mark, since PDF numbers do not accept a
				// comma.
				sb.append("1 0 0 1 " + String.format(Locale.US, "%.3f", x));
				sb.append(" ");
				sb.append(String.format(Locale.US, "%.3f", newY) + " Tm [");
				sb.append(ReverseLine(line, lastDot));
				sb.append("] TJ\n");
				sb.append("ET\n");
				rows++;
			}
			newY = newY -(fontsize+2);
		}
		textObject.setContent(sb.toString());
		textObject.setLeftOver(lo.toString());
		textObject.setHeightCoord(newY);
		return textObject;
	}


	/**
	 * Draws a rectangle with a 0.62 gray outline and fills it with color repeated as its R, G and
	 * B, so color must be one number such as "0.9". B fills and strokes the path that re builds
	 * from x, y, width and height.
	 */
	public static String CreateTextBox(Double x,Double y,Double width,Double height, String color)
	{
		String sb="";
		sb+="0.62 0.62 0.62 RG\n";
		sb+=color+" ";
		sb+=color+" ";
		sb+=color;
		sb+=" rg\n";
		sb+=String.format(Locale.US, "%.3f",  x) +" ";
		sb+=String.format(Locale.US, "%.3f",  y) +" ";
		sb+=String.format(Locale.US, "%.3f",  width) +" ";
		sb+=String.format(Locale.US, "%.3f",  height) +" ";
		sb+="re\n";
		sb+="B\n\n";
		return  sb;
	}

	/**
	 * Uses the same line height (fontsize+2) and bottom limit (70) as WriteSentences: y 200 with 8
	 * rows of size 16 gives 56, so a page change is needed.
	 */
	public static boolean IsPageChange(Double y, int rows, int fontsize)
	{
		Double newHeight = y - (fontsize+2) * rows;
		return (newHeight < 70);
	}

	/**
	 * Wraps content in a numbered stream object. Length is the char count, which equals the byte
	 * count only when every char is written as one byte.
	 */
	public static String PageChangeBuffer(String sb, int objectNumber)
	{
		String sbString = "";
		sbString += String.valueOf(objectNumber);
		sbString += " 0 obj\n<</Length ";
		sbString += String.valueOf(sb.length());
		sbString += ">>\nstream\n";
		sbString += sb;
		sbString += "endstream\nendobj\n";
		return sbString;
	}

	/**
	 * A portrait A4 page dictionary (595x842 points) with no "N 0 obj" header, so the caller must
	 * put one in front. "$PARENT" is left as literal text, and "@" follows endobj as a marker
	 * after the object.
	 */
	public static String WritePagePages(int objectNumber)
	{
		String text="";
		text +="<< /Type /Page\n";
		text +="$PARENT";
		text +="/MediaBox [0 0 595 842]\n";
		text +="/Contents "+ String.valueOf(objectNumber) +" 0 R\n";
		text +="/Resources 2 0 R\n";
		text +=">>\n";
		text +="endobj\n";
		text+="@";
		return text;
	}

	/**
	 * The landscape (842x595) form of the page dictionary, with a line break after "$PARENT" that
	 * the portrait form does not have.
	 */
	public static String WriteWidePages(int objectNumber)
	{
		String text="";
		text +="<< /Type /Page\n";
		text +="$PARENT";
		text +="\n/MediaBox [0 0 842 595]\n";
		text +="/Contents "+ String.valueOf(objectNumber) +" 0 R\n";
		text +="/Resources 2 0 R\n";
		text +=">>\n";
		text +="endobj\n";
		text+="@";
		return text;
	}
	/**
	 * Writes resources inline rather than pointing at object 2. Each Dictio turns into an XObject
	 * entry, so key 1 with value 12 gives " /Im1 12 0 R", and the XObject dictionary is left out
	 * when the list is empty. The font /F141 always refers to object 3.
	 */
	public static String WritePagePages(int objectNumber, ArrayList<Dictio> imageObjects)
	{
		String text="";
		text +="<< /Type /Page\n";
		text +="$PARENT";
		text +="/MediaBox [0 0 595 842]\n";
		text +="/Contents "+ String.valueOf(objectNumber) +" 0 R\n";
		text+="/Resources << /ProcSet [/PDF/Text/ImageC]";
		if(imageObjects.size()>0) {
			text += "\n/XObject <<";
		}
		for (Dictio item:imageObjects)
		{
			text+=" /Im"+String.valueOf(item.getKey());
			text+=" "+String.valueOf(item.getValue())+" 0 R";
		}
		if(imageObjects.size()>0) {
			text += ">>";
		}

		text+="\n/Font <</F141 3 0 R>>\n>>\n";
		text +=">>\n";
		text +="endobj\n";
		text+="@";
		return text;
	}

	/**
	 * Draws /Im<imgNumber> at 260x195 inside q/Q, so the cm scaling affects only this image. x is
	 * moved 35 left and the bottom sits 187 below y; x 100, y 500 gives "260 0 0 195 65 313 cm".
	 * The returned y is 195 below the input, ready for the next item.
	 */
	public static Pair<String,Double> WriteImage(Double x,Double y,int imgNumber)
	{
		int imgHeight=195;
		int imgWidth=260;
		String sb="";
		double newY=y-imgHeight;
		sb+="q\n";
		sb+=String.valueOf(imgWidth);
		sb+=" 0 0 ";
		sb+=String.valueOf(imgHeight);
		sb+=" ";
		sb+=String.format("%.0f", x-35);
		sb+=" ";
		sb+=String.valueOf(y.intValue()-imgHeight+8);
		sb+=" cm\n";
		sb+="/Im";
		sb+=String.valueOf(imgNumber);
		sb+=" Do\n";
		sb+="Q\n";
		return new Pair<>(sb,newY);
	}


	/**
	 * Opens the header of a 234x190 JPEG (DCTDecode) image named /Im0; the caller appends the raw
	 * bytes and then EndWritePhotoContent.
	 */
	public static String WriteTRLogo(int objectNumber)
	{
		String sb="";
		sb+=String.valueOf(objectNumber);
		sb+=" 0 obj<</Name /Im0 ";
		sb+="/Type /XObject\n";
		sb+="/Subtype /Image\n";
		sb+="/Width 234\n";
		sb+="/Height 190\n";
		// The length is an indirect reference to object objectNumber + 1, written afterwards with
		// WritePhotoLength. The caller must keep that object number free.
		sb+="/Length "+String.valueOf(objectNumber+1)+" 0 R\n";
		sb+="/Filter /DCTDecode\n";
		sb+="/ColorSpace /DeviceRGB\n";
		sb+="/BitsPerComponent 8\n";
		sb+=">>\n";
		sb+="stream\n";

		return  sb;
	}

	/**
	 * Same 234x190 JPEG header as WriteTRLogo but with a chosen /Im name; its /Length refers to
	 * object objectNumber+1, which WritePhotoLength must later define with the byte count.
	 */
	public static String WritePhotoContent(int objectNumber,int imgNumber)
	{
		int imgWidth=234;
		int imgHeight=190;
		String sb="";
		sb+=String.valueOf(objectNumber);
		sb+=" 0 obj\n<</Name /Im";
		sb+=String.valueOf(imgNumber);
		sb+=" /Type /XObject\n";
		sb+="/Subtype /Image\n";
		sb+="/Width ";
		sb+=String.valueOf(imgWidth);
		sb+="\n";
		sb+="/Height ";
		sb+=String.valueOf(imgHeight);
		sb+="\n";
		sb+="/Length ";
		sb+=String.valueOf(objectNumber+1);
		sb+=" 0 R\n";
		sb+="/Filter /DCTDecode\n";
		sb+="/ColorSpace /DeviceRGB\n";
		sb+="/BitsPerComponent 8\n";
		sb+=">>\n";
		sb+="stream\n";

		return  sb;
	}

	public static String EndWritePhotoContent()
	{
		String sb="";
		// The newline before endstream marks the end of line, so it is not counted in the image
		// length.
		sb+="\nendstream\n";
		sb+="endobj\n";

		return  sb;
	}

	/**
	 * Each table box draws a black outline and fills location, given as "x y width height"; only
	 * the fill gray differs: 0.62 here, white in TableWhiteBox, 0.83 in TableDarkBox.
	 */
	public static String TableGrayBox(String location)
	{
		String sb="";
		sb+="0.0 0.0 0.0 RG\n";
		sb+="0.62 0.62 0.62 rg\n";
		sb+=location;
		sb+=" re\n";
		sb+="B\n";

		return  sb;
	}

	public static String TableWhiteBox(String location)
	{
		String sb="";
		sb+="0.0 0.0 0.0 RG\n";
		sb+="1.0 1.0 1.0 rg\n";
		sb+=location;
		sb+=" re\n";
		sb+="B\n";
		return  sb;
	}

	public static String TableDarkBox(String location)
	{
		String sb="";
		sb+="0.0 0.0 0.0 RG\n";
		sb+="0.83 0.83 0.83 rg\n";
		sb+=location;
		sb+=" re\n";
		sb+="B\n";
		return  sb;
	}

	/**
	 * Opens an image header for 1216x912 pixels but leaves the dictionary open, so
	 * WriteImgStartContent must follow with the same objectNumber to add the length, filter and
	 * stream keyword.
	 */
	public static String CreateImg(int objectNumber,int imageNumber)
	{
		String sb="";
		sb+=String.valueOf(objectNumber);
		sb+=" 0 obj\n<</Name /Im";
		sb+=String.valueOf(imageNumber);
		sb+=" /Type /XObject\n";
		sb+="/Subtype /Image\n";
		sb+="/Width 1216\n";
		sb+="/Height 912\n";

		return  sb;
	}





	public static String WriteImgStartContent(int objectNumber)
	{
		String sb="";
		// Same rule: object objectNumber + 1 must later hold this stream's byte length.
		sb+="/Length "+ String.valueOf(objectNumber+1)+" 0 R\n";
		sb+="/Filter /DCTDecode\n";
		sb+="/ColorSpace /DeviceRGB\n";
		sb+="/BitsPerComponent 8\n";
		sb+=">>\n";
		sb+="stream\n";

		return  sb;
	}

	/**
	 * Fixed layout for the 842-wide landscape page: three 20-high info rows at y 527, 547 and 567,
	 * where the bottom row's white box runs from x 160 to 840. Below them is a 25-high header row
	 * at y 495, whose columns are 40, 300, 250, 180 and 60 wide.
	 */
	public static String WriteWarningPageTopBoxes()
	{
		String sb="";
		//UP TABLE
		sb+=TableGrayBox("10 567 150 20");
		sb+=TableGrayBox("10 547 150 20");
		sb+=TableGrayBox("10 527 150 20");
		sb+=TableWhiteBox("160 567 280 20");
		sb+=TableWhiteBox("160 547 280 20");
		sb+=TableWhiteBox("160 527 680 20");
		sb+=TableGrayBox("440 567 150 20");
		sb+=TableGrayBox("440 547 150 20");
		sb+=TableWhiteBox("590 567 250 20");
		sb+=TableWhiteBox("590 547 250 20");
		//TABLE
		sb+=TableDarkBox("10 495 40 25");
		sb+=TableDarkBox("50 495 300 25");
		sb+=TableDarkBox("350 495 250 25");
		sb+=TableDarkBox("600 495 180 25");
		sb+=TableDarkBox("780 495 60 25");

		return  sb;
	}


	/**
	 * Places labels and values into the boxes drawn by WriteWarningPageTopBoxes; each baseline is
	 * 3 points above its box's bottom edge (570 in the box at 567). rowWidth 60 keeps short values
	 * on one line, and a longer value wraps 18 points lower, into the row below. The Context
	 * supplies the string resources and the date formatting.
	 */
	public static String WriteWarningPageTopTexts(Site site, Person person, Round round, Context context)
	{
		String sb="";
		//SITE INFORMATION
		int rowWidth=60;
		int fontSize=16;
		//LEFT BLOCKS
		String textItem=context.getString(R.string.CONSTRUCTION);
		TextObject textObject=PrintUtil.WriteSentences(20,570,textItem,fontSize,rowWidth);
		sb+=textObject.getContent();
		textItem=context.getString(R.string.ADDRESS);
		textObject=PrintUtil.WriteSentences(20,530,textItem,fontSize,rowWidth);
		sb+=textObject.getContent();

		textItem=context.getString(R.string.NUMBER);
		textObject=PrintUtil.WriteSentences(20,550,textItem,fontSize,rowWidth);
		sb+=textObject.getContent();
		//Site
		textItem=site.getName();
		textObject=PrintUtil.WriteSentences(170,570,textItem,fontSize,rowWidth);
		sb+=textObject.getContent();
		textItem=site.getAddress();
		textItem+=", ";
		textItem+=site.getPostCode();
		textItem+=" ";
		textItem+=site.getPostOffice();
		textObject=PrintUtil.WriteSentences(170,530,textItem,fontSize,rowWidth);
		sb+=textObject.getContent();
		textItem=site.getNumber();
		textObject=PrintUtil.WriteSentences(170,550,textItem,fontSize,rowWidth);
		sb+=textObject.getContent();

		//MIDDLE BLOCKS
		textItem=context.getString(R.string.PERSON);
		textObject=PrintUtil.WriteSentences(450,570,textItem,fontSize,rowWidth);
		sb+=textObject.getContent();

		textItem=context.getString(R.string.DATE);
		textObject=PrintUtil.WriteSentences(450,550,textItem,fontSize,rowWidth);
		sb+=textObject.getContent();
		//Person
		textItem=person.getName();
		textObject=PrintUtil.WriteSentences(600,570,textItem,fontSize,rowWidth);
		sb+=textObject.getContent();

		// The round's date string is parsed and reformatted through TimeUtil before it is drawn.
		textItem= TimeUtil.GetLongFormatDate(TimeUtil.ParseDate(round.getDate()),context);
		textObject=PrintUtil.WriteSentences(600,550,textItem,fontSize,rowWidth);
		sb+=textObject.getContent();
		//TABLE WRITING
		//SMALL SIZE
		textItem=context.getString(R.string.IMAGE);
		textObject=PrintUtil.WriteSentences(13,503,textItem,fontSize,rowWidth);
		sb+=textObject.getContent();
		//MID SIZE
		textItem=context.getString(R.string.DEVIATION);
		textObject=PrintUtil.WriteSentences(56,503,textItem,fontSize,rowWidth);
		sb+=textObject.getContent();
		//MID SIZE
		textItem=context.getString(R.string.LOCATION);
		textObject=PrintUtil.WriteSentences(356,503,textItem,fontSize,rowWidth);
		sb+=textObject.getContent();
		//MID SIZE
		textItem=context.getString(R.string.CONTACT);
		textObject=PrintUtil.WriteSentences(606,503,textItem,fontSize,rowWidth);
		sb+=textObject.getContent();
		//SMALL SIZE
		textItem=context.getString(R.string.FIXED);
		textObject=PrintUtil.WriteSentences(783,503,textItem,fontSize,rowWidth);
		sb+=textObject.getContent();
		return  sb;
	}
	/**
	 * Writes the numbered object that an image header's "/Length N 0 R" refers to; length must be
	 * the count of image bytes actually written.
	 */
	public static String WritePhotoLength(int objectNumber,long length)
	{
		String sb="";
		sb+=String.valueOf(objectNumber);
		sb+=" 0 obj\n";
		sb+=String.valueOf(length);
		sb+="\nendobj\n";

		return  sb;
	}
	/**
	 * Like PageChangeBuffer, but the caller supplies the length, so it can give a byte count that
	 * differs from the char count of text.
	 */
	public static String WriteImgResult(String text,int objectNumber,int bufLength)
	{
		String sb="";
		sb+=String.valueOf(objectNumber);
		sb+=" 0 obj\n<</Length ";
		sb+=String.valueOf(bufLength)+">>\n";
		sb+="stream\n";
		sb+=text;
		sb+="endstream\n";
		sb+="endobj\n";

		return  sb;
	}

	/**
	 * Any exception is logged and gives "", so a missing file and an empty file look the same to
	 * the caller.
	 */
	public static String ReadFile(Context context,String fileName){
		String ret = "";
		try {
			ret = Reads(context,fileName);
		} catch (Exception e) {
			Log.d("PROBLEM","READING FILE "+e.toString());
		}
		return ret;
	}
	/**
	 * Line breaks are dropped while lines are joined. An IOException, including an unknown
	 * encoding name, is logged and whatever was read so far is returned.
	 */
	public static String ReadAssetFile(String filename,Context context,String encoding)
	{
		BufferedReader reader = null;
		StringBuilder sb = new StringBuilder();
		String mLine;
		try {
			reader = new BufferedReader(
					new InputStreamReader( context.getAssets().open(filename),encoding));

			while ((mLine = reader.readLine()) != null) {
				sb.append(mLine);
			}
		} catch (IOException e) {
			//log the exception
			Log.d("PROBLEM","READING FILE "+e.toString());
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Log.d("PROBLEM","READING FILE "+e.toString());
				}
			}
		}
		return  sb.toString();
	}

	/**
	 * Reads the raw resource R.raw.roboto, dropping line breaks; failures are logged and give the
	 * text read so far.
	 */
	public static String ReadRaw(String filename,Context context,String encoding)
	{
		BufferedReader reader = null;
		StringBuilder sb = new StringBuilder();
		String mLine;
		try {
			reader = new BufferedReader(
					new InputStreamReader( context.getResources().openRawResource(R.raw.roboto),encoding));

			while ((mLine = reader.readLine()) != null) {
				sb.append(mLine);
			}
		} catch (IOException e) {
			//log the exception
			Log.d("PROBLEM","READING FILE "+e.toString());
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					//log the exception
					Log.d("PROBLEM","READING FILE "+e.toString());
				}
			}
		}
		return  sb.toString();
	}

	/**
	 * Opens a file in the app's private storage, so a missing file throws FileNotFoundException.
	 * It decodes with the platform default charset, logs every line and joins lines without their
	 * breaks.
	 */
	public static String Reads(Context context, String filename) throws IOException {
		FileInputStream fis = context.openFileInput(filename);
		InputStreamReader isr = new InputStreamReader(fis);
		BufferedReader bufferedReader = new BufferedReader(isr);
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = bufferedReader.readLine()) != null) {
			Log.d("LINE",line);
			sb.append(line);
		}
		return sb.toString();
	}

	/**
	 * Replaces in place, left to right. Searching again after the inserted text keeps a
	 * replacement that contains from from being matched again: "aa" with "a" to "aa" gives "aaaa"
	 * and stops.
	 */
	public static void ReplaceAll(StringBuilder builder, String from, String to)
	{
		int index = builder.indexOf(from);
		while (index != -1)
		{
			builder.replace(index, index + from.length(), to);
			index += to.length(); // Move to the end of the replacement
			index = builder.indexOf(from, index);
		}
	}



}
