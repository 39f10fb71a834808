/*
 * Writes a PDF report for one inspection round into the app's files directory by hand. It emits
 * raw PDF objects one after another and records each object's byte offset, so that the
 * cross-reference table at the end can point to them. The output holds a summary page with
 * per-parameter plus and minus counts and totals, then warning table pages, then photo pages that
 * hold up to 15 images each. Page dictionaries are held in three StringBuilders with a "$PARENT"
 * placeholder and "@" separators. They are written only after all content, once the number of the
 * Pages object is known. The Pages object, Catalog, xref table and trailer follow them.
 */
package com.talrevex.utils;

import android.content.Context;
import android.util.Pair;

import com.selnovel.Model.Contact;
import com.selnovel.Model.Deviation;
import com.selnovel.Model.Location;
import com.selnovel.Model.Percentage;
import com.selnovel.Model.Person;
import com.selnovel.Model.Round;
import com.selnovel.Model.Site;
import com.selnovel.Model.Warning;
import com.talrevex.helperUtils.TextObject;
import com.selnovel.selnovel.R;
import com.selnovel.utils.PrintFormatUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class PrintReport
{
	/**
	 * Set anew on every report call and used for all lookups in that call.
	 */
	private Database db;

	/**
	 * Returns the bare file name on success, or an empty string if any exception escapes, so a
	 * partly written file can remain. The round's site, person, percentages, warnings and the
	 * photo files they name must exist for the output to be complete.
	 */
	public String PrintSafetyReports(Round round, boolean licensed, Context context)
		{
		try
			{
			db = new Database(context);

			// Fetch round details from the database
			Site tempSite = db.GetSite(round.getSite());
			Person tempPerson = db.GetPerson(round.getPerson());
			List<Percentage> percentageResult = db.GetRoundPercentages(round.getId());

			FileOutputStream fos = null;
			Double LastCoord;
			// Baseline y coordinate for the first warning row on each warning page; it is reset to
			// 470 after every page break.
			Double rows = 470.0d;


			// A fixed name per round id, so a later report for the same round writes over the
			// earlier file.
			String fileName = "report_" + String.valueOf(round.getId()) + ".pdf";


			PhotoUtil.RemoveFileFromInternalStorage(0,context,round.getId());



			// Create PDF elements
			int rowLength = 60;
			int fontSize = 16;

			// Object numbers of the page objects
			List<Integer> pageObject = new ArrayList<Integer>();
			// Fetch all warning rows from the database
			ArrayList<Warning> warningResult = new ArrayList<Warning>();
			// Counts page dictionaries across all three builders; it must equal the number of page
			// objects later written, because the Pages object number and /Count both derive from
			// it.
			int PageCount = 0;
			// Page dictionaries for the summary, warning table and photo pages, each entry ending
			// in "@" so they can be split and numbered at the end.
			StringBuilder sbWarningPage = new StringBuilder();
			StringBuilder sbWrongWarningPage = new StringBuilder();
			StringBuilder sbImageWarningPage = new StringBuilder();
			// Entry i holds the byte offset of object i+1, so after an add, size() is the number
			// of the object about to be written.
			List<Long> bytePosition = new ArrayList<Long>();

			long totalBytes = 0;

			File file = new File(context.getFilesDir(), fileName);

			try
				{
				fos = new FileOutputStream(file.getAbsoluteFile());
				}
			catch (FileNotFoundException ignored)
				{
				}
			String content = "";

			// Header
			content += "%PDF-1.5\n";
			content += "%";
			// These characters are above 127, so the UTF-8 writer emits two bytes for each;
			// ByteLength counts them the same way, which keeps later offsets aligned.
			content += Character.toString((char)200);
			content += Character.toString((char)200);
			content += Character.toString((char)200);
			content += Character.toString((char)200);
			content += "\n";

			writeTo(fos,content);

			// Each step writes a string, adds its byte length to totalBytes, then records that
			// total as the start of the next object.
			totalBytes += ByteLength(content);
			bytePosition.add(totalBytes);

			// Document info
			content = bytePosition.size() + " 0 obj\n<< /Title (Construction Safety)\n/Author (Alex Example)\n/Creator (System Generated)\n/Producer (Construction Safety)\n/CreationDate ( " + PrintUtil.GetDate() + ")/ModDate ( " + PrintUtil.GetDate() + ")>>\nendobj\n";
			// bytePosition.size() is 1 here, so the document info dictionary becomes object 1,
			// which the trailer names as /Info.
			writeTo(fos,content);

			totalBytes += ByteLength(content);
			bytePosition.add(totalBytes);


			// This is object 2, the shared resource dictionary; the font reference resolves to
			// object 3, and /Im0 is fixed at 9 because the logo image is written as object 9
			// below.
			content = bytePosition.size() + " 0 obj\n<<\n/Font\n<</F141 " + (bytePosition.size()+1) + " 0 R>>\n/ProcSet [/PDF /Text /ImageB /ImageC /ImageI]\n/XObject <</Im0 9 0 R>> >>\n>>\nendobj\n";
			writeTo(fos,content);
			totalBytes += ByteLength(content);
			bytePosition.add(totalBytes);

			// Object 3 is a Type0 font whose descendant font and ToUnicode map are the next two
			// objects, 4 and 5.
			content = bytePosition.size() + " 0 obj\n<</BaseFont /Arial\n/DescendantFonts [" + (bytePosition.size() + 1) + " 0 R]\n/Subtype /Type0\n/ToUnicode " + (bytePosition.size() + 2) + " 0 R\n/Type /Font\n/Name /F141\n/Encoding /Identity-H>>\nendobj\n";
			writeTo(fos,content);
			totalBytes += ByteLength(content);
			bytePosition.add(totalBytes);

			// 4 0 obj
			content = PrintFormatUtil.GetDescendant(bytePosition.size());
			writeTo(fos,content);
			totalBytes += ByteLength(content);
			bytePosition.add(totalBytes);

			// 5 0 obj
			content = PrintFormatUtil.GetToUniCode(bytePosition.size());
			writeTo(fos,content);
			totalBytes += ByteLength(content);
			bytePosition.add(totalBytes);

			// 6 0 objects, font
			content = bytePosition.size() + " 0 obj\n<</Type /Font\n/FontName /F141\n/Flags 32 /ItalicAngle 0\n/Ascent 905 /Descent -141\n/CapHeight 716\n/Descent -211\n/StemV 0\n/FontBBox[-664 -324 2000 1039]\n/FontFile2 " + (bytePosition.size() + 1) + " 0 R>>\nendobj\n";
			// Object 6 is the font descriptor; its FontFile2 reference, size+1, is object 7, the
			// embedded font text written next.
			writeTo(fos,content);
			totalBytes += ByteLength(content);
			bytePosition.add(totalBytes);

			// 7 Obj
			String font = PrintUtil.ReadRaw("roboto.txt", context,"ASCII");
			// /Length uses the character count, which matches the bytes written only while every
			// character of the font text encodes to one byte.
			content = bytePosition.size() + " 0 obj\n<<\n/Length " + String.valueOf(font.length()) + "\n/Length1 " + String.valueOf(font.length()) + ">>\nstream\n" + font + "\nendstream\n\nendobj\n";
			writeTo(fos,content);
			// No offset is recorded here; the next add, made just before the summary content
			// object is written, records where object 8 starts.
			totalBytes += ByteLength(content);


			// Create Content object
			content = "";
			// Running y coordinate for the summary table's rows; it moves down as rows are added
			// and later positions the totals and signature area.
			double colorPosition = 625.0d;
			// Four label and value rows at the top of the summary page, gray at x 50 and white at
			// x 190; the text is placed about 5 points above each box's bottom edge.
			content += PrintUtil.TableGrayBox("50 779 140 22");
			content += PrintUtil.TableGrayBox("50 757 140 22");
			content += PrintUtil.TableGrayBox("50 735 140 22");
			content += PrintUtil.TableGrayBox("50 712 140 23");
			content += PrintUtil.TableWhiteBox("190 779 220 22");
			content += PrintUtil.TableWhiteBox("190 757 220 22");
			content += PrintUtil.TableWhiteBox("190 735 220 22");
			content += PrintUtil.TableWhiteBox("190 712 220 23");

			// Upper Texts
			String utf16Text = context.getString(R.string.CANCEL_ORDER_TEXT);
			// The returned TextObject carries the page operators for the text, which are appended
			// to the page's content string.
			TextObject textObj = PrintUtil.WriteSentences(57, 784, utf16Text, fontSize,rowLength);
			content += textObj.getContent();

			utf16Text = context.getString(R.string.MEASUREMENT);
			textObj = PrintUtil.WriteSentences(57, 762, utf16Text, fontSize,rowLength);
			content += textObj.getContent();

			utf16Text = context.getString(R.string.No);
			textObj = PrintUtil.WriteSentences(57, 740, utf16Text, fontSize,rowLength);
			content += textObj.getContent();

			utf16Text = context.getString(R.string.CORRECT_ITEMS);
			textObj = PrintUtil.WriteSentences(57, 720, utf16Text, fontSize, rowLength);
			content += textObj.getContent();

			utf16Text = tempSite.getName();
			textObj = PrintUtil.WriteSentences(200, 784, utf16Text, fontSize, rowLength);
			content += textObj.getContent();

			utf16Text = tempSite.getNumber();
			textObj = PrintUtil.WriteSentences(200, 762, utf16Text, fontSize, rowLength);
			content += textObj.getContent();

			utf16Text = tempPerson.getName();
			textObj = PrintUtil.WriteSentences(200, 740, utf16Text, fontSize, rowLength);
			content += textObj.getContent();

			// The round's stored date is parsed and reformatted for display in the header.
			String checkDate = TimeUtil.GetLongFormatDate(TimeUtil.ParseDate(round.getDate()),context);

			utf16Text =checkDate;
			textObj = PrintUtil.WriteSentences(200, 720, utf16Text, fontSize, rowLength);
			content += textObj.getContent();

			// Measurement
			content += PrintUtil.TableGrayBox("50 660 225 25");
			content += PrintUtil.TableGrayBox("275 660 140 25");
			content += PrintUtil.TableGrayBox("415 660 140 25");
			utf16Text = context.getString(R.string.SITE);
			textObj = PrintUtil.WriteSentences(57, 667, utf16Text, fontSize,rowLength);
			content += textObj.getContent();

			utf16Text = context.getString(R.string.CONSTRUCTION);
			textObj = PrintUtil.WriteSentences(282, 667, utf16Text, fontSize,rowLength);
			content += textObj.getContent();

			utf16Text = context.getString(R.string.LOCATION);
			textObj = PrintUtil.WriteSentences(422, 667, utf16Text, fontSize,rowLength);
			content += textObj.getContent();

			double rowHeight;
			// Running sums of the plus and minus values of all percentage rows, shown in the
			// totals row and in the ratio block.
			int CorrectItems = 0, NonCorrectItems = 0;
			int RowCount = 0;
			// Percentages
			for (Percentage row : percentageResult)
				{
				rowHeight = 0.0d;
				utf16Text = db.GetParameter(row.getParameter()).getName();

				// Write measurement text based on its length
				textObj = PrintUtil.WriteSentences(57, (int)(colorPosition + 11.0d), utf16Text, fontSize, 32);


				// Calculate color location
				if (utf16Text.length() <= 32)
					{
					// Row height grows with the parameter name's length, in steps of 32 characters
					// to match the 32 passed above: up to 32 gives 35, 33 to 64 gives 60, 65 to 96
					// gives 85.
					rowHeight += 35.0d;
					}
				else if ((utf16Text.length() > 32) && (utf16Text.length() <= 64))
					{
					rowHeight += 60.0d;
					}
				else if ((utf16Text.length() > 64) && (utf16Text.length() <= 96))
					{
					rowHeight += 85.0d;
					}
				else if ((utf16Text.length() > 128) && (utf16Text.length() <= 160))
					{
					rowHeight += 110.0d;
					}
				else if ((utf16Text.length() > 160) && (utf16Text.length() <= 192))
					{
					rowHeight += 135.0d;
					}
				// Bottom edge of the row's boxes; for example, with colorPosition 625 and a
				// 40-character name, rowHeight is 60 and the boxes span 600 to 660, meeting the
				// header row at 660.
				String tempCoord = String.valueOf(colorPosition + 35.0d - rowHeight);


				// Create Color box based on text length
				content += PrintUtil.TableDarkBox("50 " + tempCoord + " 225 " + rowHeight);
				content += PrintUtil.TableWhiteBox("275 " + tempCoord + " 140 " + rowHeight);
				content += PrintUtil.TableWhiteBox("415 " + tempCoord + " 140 " + rowHeight);

				// Write measurement text based on its length
				content += textObj.getContent();


				// Plus value goes in the middle column at x 320 and the minus value in the right
				// column at x 460, on the same baseline as the name.
				utf16Text = String.valueOf(row.getPlus());
				textObj = PrintUtil.WriteSentences(320, (int)(colorPosition + 11.0d), utf16Text, fontSize, rowLength);
				content += textObj.getContent();

				utf16Text = String.valueOf(row.getMinus());
				textObj = PrintUtil.WriteSentences(460, (int)(colorPosition + 11.0d), utf16Text, fontSize, rowLength);
				content += textObj.getContent();

				CorrectItems += row.getPlus();
				NonCorrectItems += row.getMinus();
				// Moving down by rowHeight makes colorPosition+35 equal the bottom of the row just
				// drawn; in the example it becomes 565, so the next row's boxes start below 600.
				colorPosition -= rowHeight;
				// Increase measurement counter
				RowCount++;
				}
			// Totals row
			content += PrintUtil.TableGrayBox("50 " + colorPosition + " 225 35");
			// The 35-high totals boxes span colorPosition to colorPosition+35, directly under the
			// last row; with no percentage rows they sit at 625 to 660, under the header.
			content += PrintUtil.TableWhiteBox("275 " + colorPosition + " 140 35");
			content += PrintUtil.TableWhiteBox("415 " + colorPosition + " 140 35");


			utf16Text = context.getString(R.string.TEST_ORDER);
			textObj = PrintUtil.WriteSentences(57, (int)(colorPosition + 11.0d), utf16Text, fontSize,rowLength);
			content += textObj.getContent();

			utf16Text = String.valueOf(CorrectItems);
			textObj = PrintUtil.WriteSentences(320, (int)(colorPosition + 11.0d), utf16Text, fontSize, rowLength);
			content += textObj.getContent();

			utf16Text = String.valueOf(NonCorrectItems);
			textObj = PrintUtil.WriteSentences(460, (int)(colorPosition + 11.0d), utf16Text, fontSize, rowLength);
			content += textObj.getContent();


			// Draw logo image
			content += "q\n";
			// Scales the unit image space to 112 by 91 points and moves it to x 420, y 710, in the
			// top right beside the header table.
			content += "112 0 0 91 420 710 cm\n";
			content += "/Im0 Do\n";
			content += "Q\n";
			double Correction = 20.0d;
			// The ratio block sits 60 points below the totals row, and its boxes are drawn a
			// further 20 points lower.
			colorPosition -= 60.0d;
			content += PrintUtil.TableDarkBox("50 " + String.valueOf(colorPosition - Correction) + " 365 55");
			content += PrintUtil.TableWhiteBox("405 " + String.valueOf(colorPosition - Correction) + " 150 55");

			utf16Text = context.getString(R.string.IMAGE_CAPTURE_ERROR) + " =";
			// Left label of the ratio block; the counts on the right are written as correct items
			// above a rule and all items below it.
			textObj = PrintUtil.WriteSentences(57, (int)colorPosition, utf16Text, 24, rowLength);
			content += textObj.getContent();

			utf16Text = context.getString(R.string.CONTACT);
			textObj = PrintUtil.WriteSentences(210, (int)(colorPosition + 18.0d), utf16Text, fontSize,rowLength);
			content += textObj.getContent();

			utf16Text = context.getString(R.string.ALL_ITEM);
			textObj = PrintUtil.WriteSentences(210, (int)(colorPosition - 12.0d), utf16Text, fontSize, rowLength);
			content += textObj.getContent();

			content += "0.5 w\n";
			// Draws the rule between the two label lines; "m", "l" and "S" move, line to and
			// stroke, with 0.5 line width.
			content += " 195 " + String.valueOf(colorPosition + 10.0d) + " m\n";
			content += "380 " + String.valueOf(colorPosition + 10.0d) + " l\n";
			content += "S\n";

			utf16Text = "=";
			textObj = PrintUtil.WriteSentences(390, (int)colorPosition, utf16Text, 24, rowLength);
			content += textObj.getContent();

			content += "0.5 w\n";
			content += " 410 " + String.valueOf(colorPosition + 10.0d) + " m\n";
			content += "460 " + String.valueOf(colorPosition + 10.0d) + " l\n";
			content += "S\n";

			utf16Text = "=";
			textObj = PrintUtil.WriteSentences(470, (int)colorPosition, utf16Text, 24, rowLength);
			content += textObj.getContent();

			utf16Text = "%";
			textObj = PrintUtil.WriteSentences(530, (int)colorPosition, utf16Text, 24, rowLength);
			content += textObj.getContent();

			// The percentage value comes from the database, not from CorrectItems and
			// NonCorrectItems computed above.
			Percentage totalPercentage = db.GetRoundTotalPercentage(round.getId());
			utf16Text = totalPercentage.getPercent();
			textObj = PrintUtil.WriteSentences(485, (int)colorPosition, utf16Text, 24, rowLength, false);
			content += textObj.getContent();

			utf16Text = String.valueOf(CorrectItems);
			// Numerator and denominator of the ratio: correct items over the sum of correct and
			// non-correct items.
			textObj = PrintUtil.WriteSentences(420, (int)(colorPosition + 18.0d), utf16Text, fontSize, rowLength);
			content += textObj.getContent();

			utf16Text = String.valueOf(CorrectItems + NonCorrectItems);
			textObj = PrintUtil.WriteSentences(420, (int)(colorPosition - 12.0d), utf16Text, fontSize, rowLength);
			content += textObj.getContent();

			// The following steps move down 35, 100 and 20 points for the note text, the two
			// signature lines and the captions under them.
			colorPosition -= 35.0d;

			utf16Text = context.getString(R.string.NOT_CORRECT);
			textObj = PrintUtil.WriteSentences(57, (int)(colorPosition), utf16Text, fontSize, rowLength);
			content += textObj.getContent();

			colorPosition -= 100.0d;

			content += "0.5 w\n";
			// Two 0.5-wide signature lines, x 50 to 280 and x 320 to 540, at the same height.
			content += " 50 " + String.valueOf(colorPosition) + " m\n"; // vasen pituus
			content += "280 " + String.valueOf(colorPosition) + " l\n"; // oikea pituus
			content += "S\n";

			content += "0.5 w\n";
			content += " 320 " + String.valueOf(colorPosition) + " m\n"; // vasen pituus
			content += "540 " + String.valueOf(colorPosition) + " l\n"; // oikea pituus
			content += "S\n";

			colorPosition -= 20.0d;

			utf16Text = context.getString(R.string.DOWNLOAD_PDF);
			textObj = PrintUtil.WriteSentences(60, (int)colorPosition, utf16Text, fontSize, rowLength);
			content += textObj.getContent();

			utf16Text = context.getString(R.string.DOWNLOAD_FOXIT);
			textObj = PrintUtil.WriteSentences(320, (int)colorPosition, utf16Text, fontSize, rowLength);
			content += textObj.getContent();

			// bytePosition.size() becomes 8, so the summary page's content stream is object 8.
			bytePosition.add(totalBytes);
			content = PrintUtil.PageChangeBuffer(content, bytePosition.size());
			writeTo(fos,content);
			totalBytes += ByteLength(content);
			content = "";
			PageCount++;

			// The summary page dictionary gets content object number 8 and is held until the Pages
			// object number is known.
			sbWarningPage.append(PrintUtil.WritePagePages(bytePosition.size()));

			bytePosition.add(totalBytes);
			// size() is 9 here, so the logo becomes object 9, the number hard-coded as /Im0 in the
			// resource dictionary.
			content = PrintUtil.WriteTRLogo(bytePosition.size());
			writeTo(fos,content);
			totalBytes += ByteLength(content);

			int warningNumber = 0;

			// Actual tr logo data
			int ch;
			long streamLengthLogo = 0;
			// Offset where the raw image bytes start, used to measure the stream length after
			// copying.
			long StreamStartLogo = totalBytes;

			InputStream in = context.getResources().openRawResource(R.raw.tr);

			byte[] buff = new byte[1024];
			// Image bytes are written straight to the stream with no encoding, counted by the read
			// size.
			while ((ch = in.read(buff)) != -1)
				{
				fos.write(buff, 0, ch);
				totalBytes += ch;
				}

			in.close();
			// The stream length is only known after copying, so it goes into a separate object
			// written after the stream.
			streamLengthLogo = totalBytes - StreamStartLogo;

			content = "\nendstream\n\nendobj\n";
			writeTo(fos,content);
			totalBytes += ByteLength(content);

			bytePosition.add(totalBytes);
			// Object 10 holds the logo's byte count as a bare number.
			content = bytePosition.size() + " 0 obj\n " + String.valueOf(streamLengthLogo) + "\nendobj\n";

			writeTo(fos,content);
			totalBytes += ByteLength(content);

			content = "";

			// Create Warning page

			warningResult = db.GetWarnings(round.getId());
			LastCoord = rows;
			// Warnings are laid out in a table; the first warning opens the first warning page,
			// and a row that ends too low opens another.
			for (Warning warningRow : warningResult)
				{
				warningNumber++;
				if (warningNumber == 1)
					{
					content += PrintUtil.WriteWarningPageTopBoxes();
					content += PrintUtil.WriteWarningPageTopTexts(tempSite, tempPerson, round, context);


					// Passes size()+1 because the page's content object will be the next number
					// added, when the page is flushed.
					sbWrongWarningPage.append(PrintUtil.WriteWidePages(bytePosition.size() + 1));
					PageCount++;
					}

				// Fetch all items from the database
				Deviation tempDeviation = db.GetDeviation(warningRow.getDeviation());
				Contact tempContact = db.GetContact(warningRow.getContact());
				Location tempLocation = db.GetLocation(warningRow.getLocation());

				// Reset each row, then lowered to the lowest bottom of the row's four text blocks
				// so the row fits its tallest cell.
				LastCoord = rows;

				String tmpCont = "";


				utf16Text = String.valueOf(warningNumber);

				// Create warning text


				textObj = PrintUtil.WriteSentences(15, (int)(rows + 9.0d), utf16Text, fontSize, 3);
				tmpCont += textObj.getContent();

				// From here LastCoord keeps the smallest height coordinate of the row's texts, the
				// lowest point any column reaches.
				LastCoord = textObj.getHeightCoord();

				utf16Text = tempDeviation.getName();
				textObj = PrintUtil.WriteSentences(53, (int)(rows + 9.0d), utf16Text, fontSize, 40);
				tmpCont += textObj.getContent();

				if (LastCoord > textObj.getHeightCoord())
					{
					LastCoord = textObj.getHeightCoord();
					}

				utf16Text = tempLocation.getName();
				textObj = PrintUtil.WriteSentences(356, (int)(rows + 9.0d), utf16Text, fontSize, 34);
				tmpCont += textObj.getContent();

				if (LastCoord > textObj.getHeightCoord())
					{
					LastCoord = textObj.getHeightCoord();
					}

				utf16Text = tempContact.getName();
				textObj = PrintUtil.WriteSentences(606, (int)(rows + 9.0d), utf16Text, fontSize, 21);
				tmpCont += textObj.getContent();

				if (LastCoord > textObj.getHeightCoord())
					{
					LastCoord = textObj.getHeightCoord();
					}

				// Row boxes
				content += PrintUtil.TableWhiteBox("10 " + String.valueOf(LastCoord + 9.0d) + " 40 " + String.valueOf(rows - LastCoord + 19.0d));
				// Five boxes span LastCoord+9 to rows+28; for example rows 470 with lowest text at
				// 440 gives boxes from 449, 49 high, and the next row at rows 421 has its top at
				// 449. The right-hand box at x 780 gets no text.
				content += PrintUtil.TableWhiteBox("50 " + String.valueOf(LastCoord + 9.0d) + " 300 " + String.valueOf(rows - LastCoord + 19.0d));
				content += PrintUtil.TableWhiteBox("350 " + String.valueOf(LastCoord + 9.0d) + " 250 " + String.valueOf(rows - LastCoord + 19.0d));
				content += PrintUtil.TableWhiteBox("600 " + String.valueOf(LastCoord + 9.0d) + " 180 " + String.valueOf(rows - LastCoord + 19.0d));
				content += PrintUtil.TableWhiteBox("780 " + String.valueOf(LastCoord + 9.0d) + " 60 " + String.valueOf(rows - LastCoord + 19.0d));
				content += tmpCont;

				// The next row starts 19 points under this row's lowest text, so its boxes begin
				// at this row's bottom edge.
				rows = LastCoord - 19.0d;
				// Tarkasta jotta ei livu

				if (LastCoord < 80)
					{
					// Below 80 the current page is written out, and the next warning starts on a
					// fresh page with its header at the baseline of 470.
					rows = 470.0d;
					LastCoord = 470.0d;

					bytePosition.add(totalBytes);
					content = PrintUtil.PageChangeBuffer(content, bytePosition.size());
					writeTo(fos,content);
					totalBytes += ByteLength(content);
					content = "";

					content += PrintUtil.WriteWarningPageTopBoxes();
					content += PrintUtil.WriteWarningPageTopTexts(tempSite, tempPerson, round, context);

					// One more wide page dictionary, and PageCount grows with it so the final
					// numbering stays consistent.
					sbWrongWarningPage.append(PrintUtil.WriteWidePages(bytePosition.size() + 1));
					PageCount++;
					}

				}

			// Writes the last warning page's content when there was at least one warning; with
			// none, no warning page is written.
			if ((LastCoord < 530) && (warningResult.size() > 0))
				{
				bytePosition.add(totalBytes);
				content = PrintUtil.PageChangeBuffer(content, bytePosition.size());
				writeTo(fos,content);
				totalBytes += ByteLength(content);
				content = "";
				}

			// ImgCount numbers every warning, so the label on each photo matches its row number in
			// the table; ImgxCount counts only the photos placed.
			int ImgCount = 0;
			int ImgxCount = 0;
			for (Warning r : warningResult)
				{
				ImgCount++;

				// Only warnings whose photo value is above 1 get an image on the photo pages.
				if (r.getPhoto() > 1)
					{
					ImgxCount++;

					// The condition is true for image 1, then 16, 31, and so on; each opens a new
					// image page with its header and a page dictionary opened for its XObjects.
					if ((ImgxCount == 1) || (ImgxCount % 15 == 1))
						{
						// Starts the page's content with a three-row header, drawn like the
						// summary page's header but smaller.
						content = "";

						content += PrintUtil.TableDarkBox("50 795 150 20");
						content += PrintUtil.TableWhiteBox("200 795 345 20");

						content += PrintUtil.TableDarkBox("50 775 150 20");
						content += PrintUtil.TableWhiteBox("200 775 345 20");

						content += PrintUtil.TableDarkBox("50 755 150 20");
						content += PrintUtil.TableWhiteBox("200 755 345 20");

						// Upper Texts
						utf16Text = context.getString(R.string.CANCEL_ORDER_TEXT);
						textObj = PrintUtil.WriteSentences(55, 800, utf16Text, fontSize,rowLength);
						content += textObj.getContent();

						utf16Text = tempSite.getName();
						textObj = PrintUtil.WriteSentences(205, 800, utf16Text, fontSize,rowLength);
						content += textObj.getContent();

						utf16Text = context.getString(R.string.No);
						textObj = PrintUtil.WriteSentences(55, 780, utf16Text, fontSize,rowLength);
						content += textObj.getContent();

						utf16Text = tempPerson.getName();
						textObj = PrintUtil.WriteSentences(205, 780, utf16Text, fontSize,rowLength);
						content += textObj.getContent();

						utf16Text = context.getString(R.string.CORRECT_ITEMS);
						textObj = PrintUtil.WriteSentences(55, 760, utf16Text, fontSize,rowLength);
						content += textObj.getContent();

						checkDate = TimeUtil.GetLongFormatDate(TimeUtil.ParseDate(round.getDate()),context);
						utf16Text = checkDate;
						textObj = PrintUtil.WriteSentences(205, 760, utf16Text, fontSize,rowLength);
						content += textObj.getContent();

						// The page dictionary is left open at /XObject so that each image placed
						// on this page can append its own entry.
						sbImageWarningPage.append("<< /Type /Page\n");
						sbImageWarningPage.append("$PARENT"); // Placeholder
						sbImageWarningPage.append("/MediaBox [0 0 595 842]\n");
						sbImageWarningPage.append("/Resources << /ProcSet [/PDF/Text/ImageC]\n");
						// Object 3 is the Type0 font written earlier.
						sbImageWarningPage.append("/Font <</F141 3 0 R>>\n");
						sbImageWarningPage.append("/XObject <<");

						PageCount++;
						}

					// Position of the image on its page (15 images per page)
					int PageCountImg = ImgxCount;
					// Gives the slot from 1 to 15 on the current page; for example ImgxCount 17
					// maps to slot 2.
					while (PageCountImg > 15)
						{
						PageCountImg -= 15;
						}

					content += "q\n";
					content += PrintUtil.GetImagePageLocation(PageCountImg);
					content += "/Im" + String.valueOf(ImgCount) + " Do\n";
					content += "Q\n";
					// The number label for the image is placed at the slot's text position.
					Pair<Integer, Integer> PairItem = PrintUtil.GetImageTextLocation(PageCountImg);


					// Create number writing for images
					utf16Text = String.valueOf(ImgCount);
					textObj = PrintUtil.WriteSentences(PairItem.first, PairItem.second, utf16Text, fontSize, rowLength);
					content += textObj.getContent();

					// Each image takes two objects: the image stream, numbered here, and its
					// length object added after the stream.
					bytePosition.add(totalBytes);
					String imageObject = PrintUtil.CreateImg(bytePosition.size(), ImgCount);
					writeTo(fos,imageObject);
					totalBytes += ByteLength(imageObject);

					// Write Image Object
					imageObject = PrintUtil.WriteImgStartContent(bytePosition.size());
					writeTo(fos,imageObject);
					totalBytes += ByteLength(imageObject);

					// Write the calculation of the image object
					long StreamStart = totalBytes;


					// The photo is read from files directory entries named "i" plus the photo
					// value plus ".jpg".
					File imageCamera = new File(context.getFilesDir(), "i" + String.valueOf(r.getPhoto()) + ".jpg");

					InputStream ins = new FileInputStream(imageCamera.getAbsolutePath());
					byte[] buff2 = new byte[1024];


					while ((ch = ins.read(buff2)) != -1)
						{
						fos.write(buff2, 0, ch);
						totalBytes += ch;
						}

					ins.close();

					// Measured from the first raw byte to the last, before the stream end markers.
					long streamLength = totalBytes - StreamStart;
					imageObject = PrintUtil.EndWritePhotoContent();
					writeTo(fos,imageObject);
					totalBytes += ByteLength(imageObject);

					// Registers the image in the open page's XObject dictionary under the object
					// number given to the image stream.
					sbImageWarningPage.append(" /Im" + String.valueOf(ImgCount) + " " + String.valueOf(bytePosition.size()) + " 0 R");


					// The image's length object takes the next number, one after the image stream.
					bytePosition.add(totalBytes);


					imageObject = PrintUtil.WritePhotoLength(bytePosition.size(), streamLength);
					writeTo(fos,imageObject);
					totalBytes += ByteLength(imageObject);

					// A full page of 15 images is closed here unless this is the last warning,
					// which the check below closes instead.
					if ((ImgCount != warningResult.size()) && (ImgxCount % 15 == 0))
						{
						bytePosition.add(totalBytes);
						content = PrintUtil.WriteImgResult(content, bytePosition.size(), content.length());
						writeTo(fos,content);
						totalBytes += ByteLength(content);
						content = "";

						// Closes the XObject and Resources dictionaries, points /Contents at the
						// content object just written and ends the page with "@".
						sbImageWarningPage.append(">>\n>>\n");
						sbImageWarningPage.append("/Contents " + String.valueOf(bytePosition.size()) + " 0 R\n");
						sbImageWarningPage.append(">>\n");
						sbImageWarningPage.append("endobj\n");
						sbImageWarningPage.append("@");
						}
					}
				// After the last warning, an image page that still has content is closed.
				if ((ImgCount == warningResult.size()) && (content.length() > 0) && (sbImageWarningPage.length() > 0))
					{
					// Same closing steps as for a full page, applied to the last, partly filled
					// photo page.
					bytePosition.add(totalBytes);
					content = PrintUtil.WriteImgResult(content, bytePosition.size(), content.length());
					writeTo(fos,content);
					totalBytes += ByteLength(content);
					content = "";

					sbImageWarningPage.append(">>\n>>\n");
					sbImageWarningPage.append("/Contents " + String.valueOf(bytePosition.size()) + " 0 R\n");
					sbImageWarningPage.append(">>\n");
					sbImageWarningPage.append("endobj\n");
					sbImageWarningPage.append("@");
					}
				}

			// Create Page Kids and Count


			int objCount = bytePosition.size() + 1 + PageCount;

			// The Pages object number: after the current objects, the page dictionaries take the
			// next PageCount numbers, then Pages follows. For example, 20 objects and 3 pages give
			// pages 21 to 23 and Pages at 24.
			PrintUtil.ReplaceAll(sbWarningPage, "$PARENT", "/Parent " + String.valueOf(objCount) + " 0 R\n");
			PrintUtil.ReplaceAll(sbWrongWarningPage, "$PARENT", "/Parent " + String.valueOf(objCount) + " 0 R");
			PrintUtil.ReplaceAll(sbImageWarningPage, "$PARENT", "/Parent " + String.valueOf(objCount) + " 0 R\n");


			// Splitting on "@" leaves an empty last piece after the final separator; the length
			// check below skips it.
			String[] tempArrays = sbWarningPage.toString().split("@");

			for (String page : tempArrays)
				{
				if (page.length() > 1)
					{
					bytePosition.add(totalBytes);
					// Page dictionaries are numbered only now, in the order the builders hold
					// them, and each number is added to the Kids list.
					String numberedPage = String.valueOf(bytePosition.size()) + " 0 obj\n" + page;
					writeTo(fos,numberedPage);
					totalBytes += ByteLength(numberedPage);

					pageObject.add(bytePosition.size());
					}
				}

			tempArrays = sbWrongWarningPage.toString().split("@");

			for (String page : tempArrays)
				{
				if (page.length() > 1)
					{
					bytePosition.add(totalBytes);
					String numberedPage = String.valueOf(bytePosition.size()) + " 0 obj\n" + page;
					writeTo(fos,numberedPage);
					totalBytes += ByteLength(numberedPage);

					pageObject.add(bytePosition.size());
					}
				}

			tempArrays = sbImageWarningPage.toString().split("@");

			for (String page : tempArrays)
				{
				if (page.length() > 1)
					{
					bytePosition.add(totalBytes);
					String numberedPage = String.valueOf(bytePosition.size()) + " 0 obj\n" + page;
					writeTo(fos,numberedPage);
					totalBytes += ByteLength(numberedPage);

					pageObject.add(bytePosition.size());
					}
				}
			// Builds the Kids array as space-separated references in page order: summary, then
			// warning pages, then photo pages.
			String PageMainKids = "";
			for (int row : pageObject)
				{
				PageMainKids += " " + String.valueOf(row) + " 0 R";
				}

			bytePosition.add(totalBytes);
			String pagesObject = String.valueOf(bytePosition.size()) + " 0 obj\n";
			// This object gets the number precomputed in objCount, which the page dictionaries'
			// /Parent entries already name.
			pagesObject += "<< /Type /Pages /Count " + String.valueOf(PageCount) + " ";
			pagesObject += "/Kids [" + PageMainKids + "]>>\nendobj\n";


			writeTo(fos,pagesObject);
			totalBytes += ByteLength(pagesObject);

			// Objects Catalog
			int Catalog = bytePosition.size() + 1;

			// The Catalog is the next object after Pages and points to it; its number goes into
			// the trailer's /Root.
			bytePosition.add(totalBytes);
			String catalogObject = String.valueOf(bytePosition.size()) + " 0 obj\n<</Type /Catalog /Pages " + String.valueOf(objCount) + " 0 R>>\nendobj\n";

			writeTo(fos,catalogObject);
			totalBytes += ByteLength(catalogObject);


			// Cross-reference table
			long xrefOffset = totalBytes;
			// The same hash is used for both parts of the trailer's /ID.
			String documentId = PrintUtil.GetIdHash();
			// The table covers object 0 plus one entry per recorded offset; object 0 is the fixed
			// free-list head.
			content = "xref\n0 " + String.valueOf(bytePosition.size() + 1) + "\n0000000000 65535 f\n";

			writeTo(fos,content);
			totalBytes += ByteLength(content);

			String partial = "";

			for (Long s : bytePosition)
				{
				// Pads the offset to ten digits: 15 becomes "1000000015", then "000000015", then
				// "0000000015". This holds for offsets below 1,000,000,000.
				partial = "0" + String.valueOf(1000000000 + s).substring(1) + " 00000 n\n";
				writeTo(fos,partial);
				totalBytes += ByteLength(partial);
				}


			// Trailer
			partial = "trailer\n<<\n";
			// /Size counts object 0 too, and startxref gives the offset where the "xref" keyword
			// begins.
			partial += "/Size " + String.valueOf(bytePosition.size() + 1);
			partial += "\n/ID[<" + documentId + "><" + documentId + ">] ";
			partial += "/Root " + String.valueOf(Catalog) + " 0 R\n";
			partial += "/Info 1 0 R \n>>\nstartxref\n";
			partial += String.valueOf(xrefOffset) + "\n%%EOF";

			writeTo(fos,partial);

			// Closing only happens on this path; when an exception reaches the catch below, the
			// stream is not closed.
			fos.close();

			return fileName;

			}
		catch (Exception ignored)
			{
			// Any failure, from database lookups to missing photo files, ends in an empty result
			// rather than an exception.
			return "";
			}
		}


	/**
	 * Uses a new writer for each string and flushes it at once, so text reaches the stream before
	 * the raw image bytes that are written directly to it. Any exception during the write is
	 * caught here and not passed on.
	 */
	private void writeTo(OutputStream res, String content)
		{
		try
			{
			OutputStreamWriter out = new OutputStreamWriter(res, "UTF-8");
			out.write(content);
			out.flush();
			}
		catch (Exception ignored)
			{}
		}

	/**
	 * Uses the platform default charset; offsets match the file only while that charset is UTF-8,
	 * as writeTo uses.
	 */
	private int ByteLength(String s)
		{
		return s.getBytes().length;
		}
	}
