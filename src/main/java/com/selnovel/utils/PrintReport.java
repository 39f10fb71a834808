/*
 * Builds one round's safety report as a PDF by hand. It writes each object straight to a file in
 * the app's internal storage and records every object's byte offset, so the cross-reference table
 * can be written at the end. Data from Database lookups becomes page operators through the
 * PrintUtil and PrintFormatUtil helpers. The document has a fixed run of info, resource and font
 * objects, a summary first page, wide warning-table pages and photo pages of up to 15 images each.
 * Page dictionaries are held in string builders with a "$PARENT" placeholder and written after all
 * content, once the page-tree object number is known.
 */
package com.selnovel.utils;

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
import com.selnovel.helperUtils.TextObject;
import com.selnovel.selnovel.R;
import com.talrevex.utils.TimeUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the database handle, which PrintSafetyReports replaces on every call; all other state
 * lives in that method's locals.
 */
public class PrintReport {
    private Database db;



    /**
     * Writes report_<round id>.pdf into context.getFilesDir() and returns that bare file name, not
     * a path. Objects are numbered from 1 in writing order: 1 info, 2 resources, 3 to 7 font, 8
     * first-page content, 9 logo image and 10 logo length. Warning page contents, photo objects,
     * page objects, the page tree and the catalog follow.
     */
    public String PrintSafetyReports(Round round, boolean isLicensed, Context context) {
        String file_name = "";
        try {

            db = new Database(context);

            // get related info from db
            Site site = db.GetSite(round.getSite());
            // Site and person are fetched once and reused by every page header below.
            Person person = db.GetPerson(round.getPerson());

            // One summary-table row is drawn per Percentage, in the order the database returns
            // them.
            List<Percentage> percentages = db.GetRoundPercentages(round.getId());

            FileOutputStream output = null;
            // set up file name
            file_name = "report_" + String.valueOf(round.getId()) + ".pdf";

            PhotoUtil.RemoveFileFromInternalStorage(0, context, round.getId());

            // kids collects page object numbers for /Kids. PageCounter counts pages for /Count and
            // for locating the page tree. locations holds the start offset of object i+1 at index
            // i, LocCounter is the number of the last registered object, and byteCounter is the
            // number of bytes written so far.
            List<Integer> kids = new ArrayList<Integer>();
            int PageCounter = 0;
            StringBuilder sbFirstPage = new StringBuilder();
            int RealCounter = 0;
            List<Long> locations = new ArrayList<Long>();
            int LocCounter = 0;
            long byteCounter = 0;


            // Round id 42, for example, gives report_42.pdf, which is also the string returned on
            // success.
            File file = new File(context.getFilesDir(), file_name);
            try {
                output = new FileOutputStream(file.getAbsoluteFile());
            } catch (FileNotFoundException e) {

            }

            // PDF 1.5 header, with a comment line as its second line. ByteLength counts encoded
            // bytes rather than chars, so the non-ASCII characters here still shift later offsets
            // correctly.
            String content = "%PDF-1.5\n%\u00c8\u00c8\u00c8\u00c8\n";
            writeTo(output, content);
            byteCounter += ByteLength(content);
            // In this opening run each offset is recorded right after the previous object is
            // written, so this entry is where object 1 starts. Further down, offsets are recorded
            // just before each write, with the same result.
            locations.add(byteCounter);
            LocCounter++;

            // Object 1 is the info dictionary; the trailer refers to it as /Info 1 0 R. Both dates
            // come from PrintUtil.GetDate.
            content = String.valueOf(LocCounter) + " 0 obj\n<< /Title (Construction Safety)\n/Author (Jane Doe)\n/Creator (System Generated)\n" +
                    "/Producer (Construction Safety)\n/CreationDate ( " + PrintUtil.GetDate() + ")/ModDate ( " + PrintUtil.GetDate() + ")>>\nendobj\n";
            writeTo(output, content);
            byteCounter += ByteLength(content);
            locations.add(byteCounter);
            LocCounter++;

            // Object 2 holds the shared resources. F141 points to object 3 (LocCounter + 1), and
            // Im0 is fixed to object 9. That holds only while exactly eight objects precede the
            // logo: 1 to 7 here and the first page's content as 8.
            content = String.valueOf(LocCounter) + " 0 obj\n<<\n/Font\n<</F141 " + String.valueOf(LocCounter + 1) + " 0 R>>\n/ProcSet "
                    + "[/PDF /Text /ImageB /ImageC /ImageI]\n/XObject <</Im0 9 0 R>> >>\nendobj\n";
            writeTo(output, content);
            byteCounter += ByteLength(content);
            locations.add(byteCounter);
            LocCounter++;

            // Object 3 is a composite font with Identity-H encoding. Its descendant font and
            // ToUnicode map are objects 4 and 5, so they must be written right after it, in that
            // order.
            content = String.valueOf(LocCounter) + " 0 obj\n<</BaseFont /Arial\n/DescendantFonts [" + String.valueOf(LocCounter + 1) +
                    " 0 R]\n/Subtype /Type0\n/ToUnicode " + String.valueOf(LocCounter + 2) +
                    " 0 R\n/Type /Font\n/Name /F141\n/Encoding /Identity-H>>\nendobj\n";
            writeTo(output, content);
            byteCounter += ByteLength(content);
            locations.add(byteCounter);
            LocCounter++;

            // Objects 4 and 5 are built by PrintFormatUtil from the object numbers passed in.
            content = PrintFormatUtil.GetDescendant(LocCounter);
            writeTo(output, content);
            byteCounter += ByteLength(content);
            locations.add(byteCounter);
            LocCounter++;

            content = PrintFormatUtil.GetToUniCode(LocCounter);
            writeTo(output, content);
            byteCounter += ByteLength(content);
            locations.add(byteCounter);
            LocCounter++;

            // Object 6 is the font descriptor; its FontFile2 points at object 7, the embedded font
            // written next.
            content = String.valueOf(LocCounter) + " 0 obj\n<</Type /Font\n/FontName /F141"
                    + "\n/Flags 32 /ItalicAngle 0\n/Ascent 905\n/CapHeight 716\n/Descent -211\n/StemV 0"
                    + "\n/FontBBox[-664 -324 2000 1039]\n/FontFile2 " + String.valueOf(LocCounter + 1) + " 0 R>>\nendobj\n";
            writeTo(output, content);
            byteCounter += ByteLength(content);
            locations.add(byteCounter);
            LocCounter++;

            // embedded font file, read as raw bytes like the logo
            ByteArrayOutputStream fontS = new ByteArrayOutputStream();
            // The font is buffered fully in memory because /Length must precede the stream bytes;
            // /Length and /Length1 both hold the raw size. Object 7's offset was recorded above.
            // No entry is added after it, because the next registration comes right before object
            // 8.
            InputStream FontInput = context.getResources().openRawResource(R.raw.roboto);
            byte[] fontBuffer = new byte[1024];
            int fontLength;
            while ((fontLength = FontInput.read(fontBuffer)) != -1) {
                fontS.write(fontBuffer, 0, fontLength);
            }
            FontInput.close();
            content = String.valueOf(LocCounter) + " 0 obj\n<<\n/Length " + String.valueOf(fontS.size())
                    + "\n/Length1 " + String.valueOf(fontS.size()) + ">>\nstream\n";
            writeTo(output, content);
            byteCounter += ByteLength(content);
            // Raw bytes bypass writeTo, so byteCounter is advanced by the buffer size directly.
            fontS.writeTo(output);
            byteCounter += fontS.size();
            content = "\nendstream\n\nendobj\n";
            writeTo(output, content);
            byteCounter += ByteLength(content);


            // Coordinates are PDF units with the origin at the bottom left, so lowering topY moves
            // down the page. middleY + 167 gives 667, the baseline inside the column-header boxes
            // that span y 660 to 685.
            int FontSize = 0;
            int FontWidth = 0;
            int currentY = 0;
            int middleY = 500;
            double topY = 625;
            double rowHeight = 0;
            int fontSizeSmall = 16;
            int fontSizeLarge = 24;
            String text;
            TextObject textObj;

            // Page operators accumulate in content until the page is flushed as an object. Box
            // strings are "x y width height". The four header rows stack without gaps (712 + 23 =
            // 735, 735 + 22 = 757, 757 + 22 = 779). They form a gray label column from x 50 to 190
            // beside a white value column reaching x 410.
            content = "";

            // add color boxes (upper)
            content += PrintUtil.TableGrayBox("50 779 140 22");
            content += PrintUtil.TableGrayBox("50 757 140 22");
            content += PrintUtil.TableGrayBox("50 735 140 22");
            content += PrintUtil.TableGrayBox("50 712 140 23");

            content += PrintUtil.TableWhiteBox("190 779 220 22");
            content += PrintUtil.TableWhiteBox("190 757 220 22");
            content += PrintUtil.TableWhiteBox("190 735 220 22");
            content += PrintUtil.TableWhiteBox("190 712 220 23");
            // Each label sits about 5 above its row's bottom edge (779 + 5 = 784); the last row
            // uses 720, 8 above its 712 edge.
            currentY = 784;
            FontSize = fontSizeSmall;
            FontWidth = 60;
            // Labels come from string resources, so they follow the device locale.
            text = context.getString(R.string.CONSTRUCTION);
            textObj = PrintUtil.WriteSentences(57, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();

            text = context.getString(R.string.NUMBER);
            currentY = 762;
            textObj = PrintUtil.WriteSentences(57, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();

            text = context.getString(R.string.PERSON);
            currentY = 740;
            textObj = PrintUtil.WriteSentences(57, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();

            text = context.getString(R.string.DATE);
            currentY = 720;
            textObj = PrintUtil.WriteSentences(57, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();


            // Values go at x 200, inside the white column, on the same baselines as their labels.
            text = site.getName();
            currentY = 784;
            textObj = PrintUtil.WriteSentences(200, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();

            text = site.getNumber();
            currentY = 762;
            textObj = PrintUtil.WriteSentences(200, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();

            text = person.getName();
            currentY = 740;
            textObj = PrintUtil.WriteSentences(200, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();

            // The stored round date is parsed and reformatted in long form through TimeUtil.
            text = TimeUtil.GetLongFormatDate(TimeUtil.ParseDate(round.getDate()), context);
            currentY = 720;
            textObj = PrintUtil.WriteSentences(200, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();


            // add middle top boxes
            content += PrintUtil.TableGrayBox("50 660 225 25");
            content += PrintUtil.TableGrayBox("275 660 140 25");
            content += PrintUtil.TableGrayBox("415 660 140 25");

            // The three column headers span x 50 to 275, 275 to 415 and 415 to 555; the data rows
            // below reuse exactly these positions and widths.
            text = context.getString(R.string.TARGET);
            currentY = middleY + 167;
            textObj = PrintUtil.WriteSentences(57, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();

            text = context.getString(R.string.CORRECT);
            currentY = middleY + 167;
            textObj = PrintUtil.WriteSentences(282, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();

            text = context.getString(R.string.NOT_CORRECT);
            currentY = middleY + 167;
            textObj = PrintUtil.WriteSentences(422, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();

            // add percentage (boxes)
            FontSize = fontSizeSmall;
            FontWidth = 60;

            // add numbers into boxes
            // add summary numbers
            int summaryCorrects = 0;
            // Running totals of plus and minus counts, used both by the Total row and by the ratio
            // block further down.
            int summaryNotCorrects = 0;

            // Both are overwritten in every row before use.
            double currentPlusY = 0;
            double currentMinusY = 35;
            String rowBoxY = "";


            for (Percentage row : percentages) {

                // rowHeight is recomputed for every row, with one database lookup per row for the
                // parameter name.
                rowHeight = 0;

                // draw text
                text = db.GetParameter(row.getParameter()).getName();
                currentY = (int) (topY + 11);
                // Parameter names wrap at 32 characters in the 225-wide first column, and the
                // height chain below assumes that width.
                textObj = PrintUtil.WriteSentences(57, currentY, text, FontSize, 32);

                // row height grows with the number of wrapped lines
                if (text.length() <= 32) {
                    rowHeight = 35;
                } else if (text.length() > 32 && text.length() <= 64) {
                    rowHeight = 60;
                } else if (text.length() > 64 && text.length() <= 96) {
                    rowHeight = 85;
                } else if (text.length() > 96 && text.length() <= 128) {
                    rowHeight = 110;
                } else if (text.length() > 128) {
                    // Row height grows by 25 per extra 32 characters: up to 32 gives 35, 33 to 64
                    // gives 60, 65 to 96 gives 85, and 97 to 128 gives 110. With integer division,
                    // 150 characters give 135 + 25 * (21 / 32) = 135 and 161 give 135 + 25 * 1 =
                    // 160.
                    rowHeight = 135 + 25 * ((text.length() - 129) / 32);
                }


                // draw boxes
                rowBoxY = String.valueOf((topY + 35) - rowHeight);
                // A box's top edge is always topY + 35, so once topY drops by rowHeight the next
                // box's top meets this one's bottom. With topY 625 and height 60, the box spans y
                // 600 to 660, meeting the headers at 660; topY then becomes 565 and the next top
                // is 600. Boxes are appended before the text so their fill does not cover it.
                content += PrintUtil.TableDarkBox("50 " + rowBoxY + " 225 " + rowHeight);

                content += PrintUtil.TableWhiteBox("275 " + rowBoxY + " 140 " + rowHeight);
                content += PrintUtil.TableWhiteBox("415 " + rowBoxY + " 140 " + rowHeight);

                content += textObj.getContent();


                // Counts go on the row's first text line, at x 320 and 460 inside the two count
                // columns.
                currentPlusY = topY + 11;
                currentMinusY = (topY + 11);
                text = String.valueOf(row.getPlus());
                textObj = PrintUtil.WriteSentences(320, (int) currentPlusY, text, FontSize, FontWidth);
                content += textObj.getContent();

                text = String.valueOf(row.getMinus());
                textObj = PrintUtil.WriteSentences(460, (int) currentMinusY, text, FontSize, FontWidth);
                content += textObj.getContent();

                // These totals feed both the Total row and the ratio block.
                summaryCorrects += row.getPlus();
                summaryNotCorrects += row.getMinus();

                topY -= rowHeight;
            }

            // The Total row is one 35-high line directly below the last data row, with the same
            // column layout.
            content += PrintUtil.TableGrayBox("50 " + String.valueOf(topY) + " 225 35");
            content += PrintUtil.TableWhiteBox("275 " + String.valueOf(topY) + " 140 35");
            content += PrintUtil.TableWhiteBox("415 " + String.valueOf(topY) + " 140 35");

            currentY = (int) (topY + 11);
            text = context.getString(R.string.TOTAL);
            textObj = PrintUtil.WriteSentences(57, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();

            currentY = (int) (topY + 11);
            text = String.valueOf(summaryCorrects);
            textObj = PrintUtil.WriteSentences(320, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();

            currentY = (int) (topY + 11);
            text = String.valueOf(summaryNotCorrects);
            textObj = PrintUtil.WriteSentences(460, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();

            // Draws the logo. q saves the graphics state, cm scales the unit image square to 112
            // by 91 at (420, 710), Do paints resource Im0 (object 9), and Q restores the state so
            // the scaling does not reach later drawing.
            content += "q\n";
            content += "112 0 0 91 420 710 cm\n";
            content += "/Im0 Do\n";
            content += "Q\n";

            // The ratio block sits 60 below the Total row, with boxes 55 high starting 20 below
            // topY. It reads: label = correct-items text over all-items text = correct count over
            // total count = percentage %. Numerators sit 18 above topY, denominators 12 below, and
            // the fraction lines at topY + 10.
            topY -= 60;
            String yPosition = "";
            yPosition = String.valueOf(topY - 20);
            content += PrintUtil.TableDarkBox("50 " + yPosition + " 365 55");
            content += PrintUtil.TableWhiteBox("405 " + yPosition + " 150 55");
            text = context.getString(R.string.LEVELS) + " =";
            textObj = PrintUtil.WriteSentences(57, (int) (topY), text, fontSizeLarge, FontWidth);
            content += textObj.getContent();

            text = context.getString(R.string.CORRECT_ITEMS);
            currentY = (int) (topY + 18);
            textObj = PrintUtil.WriteSentences(210, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();

            text = context.getString(R.string.ALL_ITEM);
            currentY = (int) (topY - 12);
            textObj = PrintUtil.WriteSentences(210, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();

            // w sets the line width, m and l build the segment and S strokes it; this is the
            // fraction line between the two item labels.
            content += "0.5 w\n 195 " + String.valueOf(topY + 10) + " m\n";
            content += "380 " + String.valueOf(topY + 10) + " l\n";
            content += "S\n";

            text = "=";
            textObj = PrintUtil.WriteSentences(390, (int) (topY), text, fontSizeLarge, FontWidth);
            content += textObj.getContent();

            // The second fraction line, from x 410 to 460, separates the two counts.
            content += "0.5 w\n 410 " + String.valueOf(topY + 10) + " m\n";
            content += "460 " + String.valueOf(topY + 10) + " l\n";
            content += "S\n";

            text = "=";
            textObj = PrintUtil.WriteSentences(470, (int) (topY), text, fontSizeLarge, FontWidth);
            content += textObj.getContent();


            text = "%";
            textObj = PrintUtil.WriteSentences(530, (int) (topY), text, fontSizeLarge, FontWidth);
            content += textObj.getContent();

            // The percentage is read from the database, not derived from the counts summed above.
            text = db.GetRoundTotalPercentage(round.getId()).getPercent();
            textObj = PrintUtil.WriteSentences(485, (int) (topY), text, fontSizeLarge, FontWidth, false);
            content += textObj.getContent();

            // The numerator is the correct count; the denominator is correct plus not correct.
            text = String.valueOf(summaryCorrects);
            currentY = (int) (topY + 18);
            textObj = PrintUtil.WriteSentences(420, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();

            text = String.valueOf(summaryCorrects + summaryNotCorrects);
            currentY = (int) (topY - 12);
            textObj = PrintUtil.WriteSentences(420, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();


            // This note goes 35 below the ratio block.
            topY -= 35;
            text = context.getString(R.string.OBSERVATION_ON_OTHER_PAGES);
            currentY = (int) (topY);
            textObj = PrintUtil.WriteSentences(57, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();

            // Signature area 100 further down: two lines, x 50 to 280 and 320 to 540, with role
            // labels 20 below them.
            topY -= 100;

            // draw more lines
            content += "0.5 w\n 50 " + String.valueOf(topY) + " m\n";
            content += "280 " + String.valueOf(topY) + " l\n";
            content += "S\n";

            content += "0.5 w\n 320 " + String.valueOf(topY) + " m\n";
            content += "540 " + String.valueOf(topY) + " l\n";
            content += "S\n";

            topY -= 20;
            text = context.getString(R.string.EMPLOYER_REP);
            currentY = (int) (topY);
            textObj = PrintUtil.WriteSentences(60, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();

            text = context.getString(R.string.EMPLOYEE_REP);
            currentY = (int) (topY);
            textObj = PrintUtil.WriteSentences(320, currentY, text, FontSize, FontWidth);
            content += textObj.getContent();


            // FIRST PDF PAGE END

            locations.add(byteCounter);
            // Registers object 8 as the first page's content; PageChangeBuffer wraps the
            // accumulated operators as an object with that number.
            LocCounter++;
            content = PrintUtil.PageChangeBuffer(content, LocCounter);
            writeTo(output, content);
            byteCounter += ByteLength(content);

            // clear boxes
            content = "";

            // The page's dictionary text is only collected here. It is written at the end, after
            // its "$PARENT" placeholder is filled and the builder is split on "@".
            PageCounter++;
            sbFirstPage.append(PrintUtil.WritePagePages(LocCounter));


            // Object 9 is the logo image that Im0 names; WriteTRLogo writes the object's opening
            // up to its stream data.
            locations.add(byteCounter);
            LocCounter++;
            // attach logo
            content = PrintUtil.WriteTRLogo(LocCounter);
            writeTo(output, content);
            byteCounter += ByteLength(content);


            // add logo
            long firstByte = byteCounter;
            // Raw logo bytes are copied straight to output and counted, so LogoDiff is the exact
            // stream length. That length is only known after the copy, which is why it gets its
            // own object below.
            InputStream LogoInput = context.getResources().openRawResource(R.raw.tr);
            int length = 0;
            byte[] buffer = new byte[1024];
            while ((length = LogoInput.read(buffer)) != -1) {
                output.write(buffer, 0, length);
                byteCounter += length;
            }
            LogoInput.close();
            long lastByte = byteCounter;
            long LogoDiff = lastByte - firstByte;
            content = "\nendstream\n\nendobj\n";
            writeTo(output, content);
            byteCounter += ByteLength(content);

            // Object 10 is registered like any other object so it gets its own xref entry.
            locations.add(byteCounter);
            LocCounter++;
            // This object holds LogoDiff, the length of the raw logo data.
            content = String.valueOf(LocCounter) + " 0 obj\n " + String.valueOf(LogoDiff) + "\nendobj\n";
            writeTo(output, content);
            byteCounter += ByteLength(content);

            // clear boxes
            content = "";


            // warningNumber gives each warning its row number. The warnings list is walked twice,
            // first for table rows and then for photos, so numbering matches between the two
            // passes.
            int warningNumber = 0;
            // add warnings to pdf
            ArrayList<Warning> warnings = db.GetWarnings(round.getId());

            // originalY is the current row's reference line on a wide page, with 470 the first row
            // under the page header. LowestY tracks the lowest baseline reached by any column's
            // wrapped text.
            double originalY = 470;
            Double LowestY = originalY;

            String trailID = "";
            StringBuilder sbNewWarning = new StringBuilder();
            StringBuilder sbNewWarning2 = new StringBuilder();
            StringBuilder sbWarningPages = new StringBuilder();

            for (Warning warning : warnings) {

                warningNumber++;

                // The first warning opens the first wide page; with no warnings, no wide page is
                // created.
                if (warningNumber == 1) {
                    // new wide page creation
                    content += PrintUtil.WriteWarningPageTopBoxes();
                    content += PrintUtil.WriteWarningPageTopTexts(site, person, round, context);
                    // The + 1 accounts for the content object that PageChangeBuffer will register
                    // for this page. The later page break registers the finished page's content
                    // before its call, so the new page's content is again the next one: + 1 there too.
                    sbWarningPages.append(PrintUtil.WriteWidePages(locations.size() + 1));
                    // PageCounter counts every wide page, one per WriteWidePages call.
                    PageCounter++;
                }

                // get deviation name
                Deviation deviation = db.GetDeviation(warning.getDeviation());
                // The three looked-up names fill the deviation, location and contact columns; the
                // fifth column at x 780 gets a box but no text.
                Contact contact = db.GetContact(warning.getContact());
                Location location = db.GetLocation(warning.getLocation());

                sbNewWarning = new StringBuilder();

                text = String.valueOf(warningNumber);
                // Each column wraps at its own character width (3, 40, 34, 21) and reports its
                // lowest baseline through getHeightCoord. Keeping the minimum makes the row as
                // tall as its tallest cell.
                textObj = PrintUtil.WriteSentences(15, (int) (originalY + 9), text, FontSize, 3);
                sbNewWarning.append(textObj.getContent());
                LowestY = textObj.getHeightCoord();

                text = deviation.getName();
                textObj = PrintUtil.WriteSentences(53, (int) (originalY + 9), text, FontSize, 40);
                sbNewWarning.append(textObj.getContent());
                if (LowestY > textObj.getHeightCoord()) {
                    LowestY = textObj.getHeightCoord();
                }

                text = location.getName();
                textObj = PrintUtil.WriteSentences(356, (int) (originalY + 9), text, FontSize, 34);
                sbNewWarning.append(textObj.getContent());
                if (LowestY > textObj.getHeightCoord()) {
                    LowestY = textObj.getHeightCoord();
                }

                text = contact.getName();
                textObj = PrintUtil.WriteSentences(606, (int) (originalY + 9), text, FontSize, 21);
                sbNewWarning.append(textObj.getContent());
                if (LowestY > textObj.getHeightCoord()) {
                    LowestY = textObj.getHeightCoord();
                }

                sbNewWarning2 = new StringBuilder();

                // Boxes span from LowestY + 9 up to originalY + 28 in five columns reaching x 840.
                // With originalY 470 and LowestY 450, boxes sit at y 459 with height 39; the next
                // originalY is 431, whose boxes top out at 459, so rows touch.
                sbNewWarning2.append(PrintUtil.TableWhiteBox("10 " + String.valueOf(LowestY + 9) + " 40 " + String.valueOf(originalY - LowestY + 19)));
                sbNewWarning2.append(PrintUtil.TableWhiteBox("50 " + String.valueOf(LowestY + 9) + " 300 " + String.valueOf(originalY - LowestY + 19)));
                sbNewWarning2.append(PrintUtil.TableWhiteBox("350 " + String.valueOf(LowestY + 9) + " 250 " + String.valueOf(originalY - LowestY + 19)));
                sbNewWarning2.append(PrintUtil.TableWhiteBox("600 " + String.valueOf(LowestY + 9) + " 180 " + String.valueOf(originalY - LowestY + 19)));
                sbNewWarning2.append(PrintUtil.TableWhiteBox("780 " + String.valueOf(LowestY + 9) + " 60 " + String.valueOf(originalY - LowestY + 19)));

                // Boxes go before the text again so the fill stays underneath.
                content += sbNewWarning2;
                content += sbNewWarning;

                originalY = LowestY - 19;

                // Once a row's text falls below 80, the page is flushed as a content object and a
                // fresh wide page with its header starts at 470. The row just drawn stays on the
                // old page, so a row can reach below 80 but the next one starts at the top.
                if (LowestY < 80) {
                    originalY = 470;
                    LowestY = originalY;

                    locations.add(byteCounter);
                    LocCounter++;

                    content = PrintUtil.PageChangeBuffer(content, LocCounter);
                    writeTo(output, content);
                    byteCounter += ByteLength(content);

                    content = "";

                    content += PrintUtil.WriteWarningPageTopBoxes();
                    content += PrintUtil.WriteWarningPageTopTexts(site, person, round, context);
                    sbWarningPages.append(PrintUtil.WriteWidePages(locations.size() + 1));
                    PageCounter++;

                    continue;
                }


            } // END WARNING FOR LOOP


            // Closes the last wide page. Because LowestY is reset to 470 at each break, a page
            // just opened by a break is flushed here too.
            if (LowestY < 530 && warnings.size() > 0) {
                locations.add(byteCounter);
                LocCounter++;

                content = PrintUtil.PageChangeBuffer(content, LocCounter);
                writeTo(output, content);
                byteCounter += ByteLength(content);

                content = "";
            }

            // photo pages, 15 images per page

            int ImageCounter = 0;
            // ImageCounter advances for every warning, with or without a photo, so "/Im" names and
            // printed labels match the table's warning numbers. RealCounter counts only warnings
            // with a photo and drives the 15-per-page layout.
            StringBuilder sbImgs = new StringBuilder();

            RealCounter = 0;
            for (Warning warning : warnings) {
                ImageCounter++;

                // Only photo ids above 1 produce an image. The file read is i<photo>.jpg in
                // internal storage; photo 37, for example, reads i37.jpg.
                if (warning.getPhoto() > 1) {
                    RealCounter++;
                    // Photos 1, 16, 31 and so on start a new page.
                    if (RealCounter == 1 || RealCounter % 15 == 1) {
                        // make header
                        content = "";
                        // Header of three dark-label and white-value rows at y 795, 775 and 755,
                        // with text 5 above each bottom edge.
                        content += PrintUtil.TableDarkBox("50 795 150 20");
                        content += PrintUtil.TableWhiteBox("200 795 345 20");

                        content += PrintUtil.TableDarkBox("50 775 150 20");
                        content += PrintUtil.TableWhiteBox("200 775 345 20");

                        content += PrintUtil.TableDarkBox("50 755 150 20");
                        content += PrintUtil.TableWhiteBox("200 755 345 20");

                        text = context.getString(R.string.CONSTRUCTION);
                        textObj = PrintUtil.WriteSentences(55, 800, text, FontSize, FontWidth);
                        content += textObj.getContent();

                        text = site.getName();
                        textObj = PrintUtil.WriteSentences(205, 800, text, FontSize, FontWidth);
                        content += textObj.getContent();

                        text = context.getString(R.string.PERSON);
                        textObj = PrintUtil.WriteSentences(55, 780, text, FontSize, FontWidth);
                        content += textObj.getContent();

                        text = person.getName();
                        textObj = PrintUtil.WriteSentences(205, 780, text, FontSize, FontWidth);
                        content += textObj.getContent();

                        text = context.getString(R.string.DATE);
                        textObj = PrintUtil.WriteSentences(55, 760, text, FontSize, FontWidth);
                        content += textObj.getContent();

                        text = TimeUtil.GetLongFormatDate(TimeUtil.ParseDate(round.getDate()), context);
                        textObj = PrintUtil.WriteSentences(205, 760, text, FontSize, FontWidth);
                        content += textObj.getContent();


                        // create new page
                        sbImgs.append("<< /Type /Page\n");
                        // The A4 page dictionary (595 by 842) carries the "$PARENT" placeholder
                        // and uses font F141 fixed to object 3. Its /XObject map is left open so
                        // images can be appended to it.
                        sbImgs.append("$PARENT");
                        sbImgs.append("/MediaBox [0 0 595 842]\n");
                        sbImgs.append("/Resources << /ProcSet [/PDF/Text/ImageC]\n");
                        sbImgs.append("/Font <</F141 3 0 R>>\n");
                        sbImgs.append("/XObject <<");
                        PageCounter++;
                    }
                    // there is an image  add new image
                    int slot = RealCounter;
                    while (slot > 15) {
                        slot = slot - 15;
                    }
                    // Each image is drawn inside its own q/Q pair, so the placement from
                    // GetImagePageLocation affects only that image; its number label goes at the
                    // matching text position.
                    content += "q\n";

                    content += PrintUtil.GetImagePageLocation(slot);

                    content += "/Im" + String.valueOf(ImageCounter) + " Do\n";
                    content += "Q\n";

                    Pair<Integer, Integer> textLocation = PrintUtil.GetImageTextLocation(slot);

                    text = String.valueOf(ImageCounter);
                    textObj = PrintUtil.WriteSentences(textLocation.first, textLocation.second, text, FontSize, FontWidth);
                    content += textObj.getContent();

                    // create image data
                    locations.add(byteCounter);
                    // Each photo takes two objects: the image (header, start of content, raw JPEG
                    // bytes, end) and a following object holding its byte length, the same pattern
                    // as the logo.
                    LocCounter++;
                    text = PrintUtil.CreateImg(LocCounter, ImageCounter);
                    writeTo(output, text);
                    byteCounter += ByteLength(text);

                    text = PrintUtil.WriteImgStartContent(LocCounter);
                    writeTo(output, text);
                    byteCounter += ByteLength(text);

                    // create image
                    firstByte = byteCounter;
                    String FilePath = "i" + String.valueOf(warning.getPhoto()) + ".jpg";
                    File InputFile = new File(context.getFilesDir(), FilePath);
                    InputStream photoInput = new FileInputStream(InputFile.getAbsolutePath());
                    buffer = new byte[1024];
                    int len;
                    while ((len = photoInput.read(buffer)) != -1) {
                        output.write(buffer, 0, len);
                        byteCounter += len;
                    }
                    photoInput.close();
                    lastByte = byteCounter;
                    long imgLength = lastByte - firstByte;
                    text = PrintUtil.EndWritePhotoContent();
                    writeTo(output, text);
                    byteCounter += ByteLength(text);

                    // locations.size() equals LocCounter here, because every object is registered
                    // by one add and one increment. The entry therefore names the image object
                    // just written.
                    sbImgs.append(" /Im" + String.valueOf(ImageCounter) + " " + String.valueOf(locations.size()) + " 0 R");

                    // create photo length
                    locations.add(byteCounter);
                    LocCounter++;
                    text = PrintUtil.WritePhotoLength(LocCounter, imgLength);
                    writeTo(output, text);
                    byteCounter += ByteLength(text);


                    // if has other images add page content
                    if ((ImageCounter != warnings.size()) && RealCounter % 15 == 0) {
                        // page formation needed

                        locations.add(byteCounter);
                        // Reached when a page's 15th photo is placed and warnings remain. The
                        // final warning is left to the check below, so a page is closed exactly
                        // once.
                        LocCounter++;
                        // The char length of the operators is passed to WriteImgResult along with
                        // the object number.
                        int contentSize = content.length();
                        content = PrintUtil.WriteImgResult(content, LocCounter, contentSize);
                        writeTo(output, content);
                        byteCounter += ByteLength(content);

                        content = "";
                        // Closes the /XObject map and the /Resources dictionary and points
                        // /Contents at the content object just written. The trailing "@" separates
                        // pages for the later split.
                        sbImgs.append(">>\n>>\n");
                        sbImgs.append("/Contents " + String.valueOf(LocCounter) + " 0 R\n");
                        sbImgs.append(">>\n");
                        sbImgs.append("endobj\n");
                        sbImgs.append("@");


                    } // END
                }
                // After the last warning, an open photo page still holds its header operators, so
                // non-empty content means it needs closing. Content is empty when no page is open,
                // including when there are no photos at all.
                if (ImageCounter == warnings.size() && content.length() > 0) {
                    // if an image page is still open, end it
                    if (sbImgs.length() > 0) {
                        locations.add(byteCounter);
                        LocCounter++;
                        int contentSize = content.length();
                        content = PrintUtil.WriteImgResult(content, LocCounter, contentSize);
                        writeTo(output, content);
                        byteCounter += ByteLength(content);

                        content = "";
                        sbImgs.append(">>\n>>\n");
                        sbImgs.append("/Contents " + String.valueOf(LocCounter) + " 0 R\n");
                        sbImgs.append(">>\n");
                        sbImgs.append("endobj\n");
                        sbImgs.append("@");

                    }
                }

            }

            // object number of the page tree
            int pagesCount = locations.size() + 1 + PageCounter;

            // Page objects come next, one per counted page, so the page tree is the object after
            // them; for example, 20 registered objects and 3 pages make it object 24. The warning
            // pages' reference is set without the trailing newline the other two use.
            String parentInput = "/Parent " + String.valueOf(pagesCount) + " 0 R\n";
            PrintUtil.ReplaceAll(sbFirstPage, "$PARENT", parentInput);


            parentInput = "/Parent " + String.valueOf(pagesCount) + " 0 R";
            PrintUtil.ReplaceAll(sbWarningPages, "$PARENT", parentInput);

            parentInput = "/Parent " + String.valueOf(pagesCount) + " 0 R\n";
            PrintUtil.ReplaceAll(sbImgs, "$PARENT", parentInput);

            // Page objects are written in a fixed order: first-page entries from sbFirstPage, then the
            // wide warning pages from sbWarningPages, then the photo pages from sbImgs. pagesCount assumed
            // exactly one object per page in total, so this order and count must hold for
            // "$PARENT" to resolve.
            String[] tempArray = sbFirstPage.toString().split("@");
            for (String pg : tempArray) {
                // write page objects
                if (pg.length() > 1) {
                    locations.add(byteCounter);
                    LocCounter++;
                    content = String.valueOf(LocCounter) + " 0 obj\n" + pg;
                    writeTo(output, content);
                    byteCounter += ByteLength(content);
                    // Page object numbers go into kids in writing order, which becomes the page
                    // order in the document.
                    kids.add(LocCounter);
                }
            }

            tempArray = sbWarningPages.toString().split("@");
            for (String pg : tempArray) {
                // write page objects
                if (pg.length() > 1) {
                    locations.add(byteCounter);
                    LocCounter++;
                    content = String.valueOf(LocCounter) + " 0 obj\n" + pg;
                    writeTo(output, content);
                    byteCounter += ByteLength(content);
                    kids.add(LocCounter);
                }
            }

            tempArray = sbImgs.toString().split("@");
            for (String pg : tempArray) {
                // write page objects
                if (pg.length() > 1) {
                    locations.add(byteCounter);
                    LocCounter++;
                    content = String.valueOf(LocCounter) + " 0 obj\n" + pg;
                    writeTo(output, content);
                    byteCounter += ByteLength(content);
                    kids.add(LocCounter);
                }
            }

            // last Pages

            String ExtraInputTemp = "";
            String PageMainKids = "";
            for (int kid : kids) {
                ExtraInputTemp = " " + String.valueOf(kid) + " 0 R";
                PageMainKids = PageMainKids + ExtraInputTemp;
            }

            // The page tree's number equals pagesCount only if the loops above wrote exactly
            // PageCounter page objects.
            locations.add(byteCounter);
            LocCounter++;

            content = String.valueOf(LocCounter) + " 0 obj\n";
            ExtraInputTemp = "<< /Type /Pages /Count " + String.valueOf(PageCounter) + " ";
            String kidsEntry = "/Kids [" + PageMainKids + "]>>\nendobj\n";
            content += ExtraInputTemp;
            content += kidsEntry;
            writeTo(output, content);
            byteCounter += ByteLength(content);

            // Computed before the add, so it equals the catalog's own number, which the trailer's
            // /Root uses.
            int catalogCount = locations.size() + 1;
            locations.add(byteCounter);
            LocCounter++;

            content = String.valueOf(LocCounter) + " 0 obj\n<</Type /Catalog /Pages " + String.valueOf(pagesCount) + " 0 R>>\nendobj\n";
            writeTo(output, content);
            byteCounter += ByteLength(content);

            // final stages


            long startXRef = byteCounter;

            trailID = PrintUtil.GetIdHash();

            // startXRef, taken just above, is the offset where "xref" begins. The count covers
            // every object plus free entry 0, which uses generation 65535 by PDF convention.
            content = "xref\n0 " + String.valueOf(locations.size() + 1) + "\n0000000000 65535 f\n";
            writeTo(output, content);
            byteCounter += ByteLength(content);

            for (long offset : locations) {
                // ten-digit zero-padded byte offset
                long n = offset + 1000000000L;
                String s = String.valueOf(n);
                ExtraInputTemp = "0" + s.substring(1);

                // Each 20-byte entry uses generation 00000 and "n" for in use, in locations order,
                // so object i+1 reads index i.
                content = ExtraInputTemp + " 00000 n\n";
                writeTo(output, content);
                byteCounter += ByteLength(content);
            }

            // add trailer
            String trailerStart = "trailer\n<<\n";
            // /Size matches the xref count, /ID repeats one hash from GetIdHash, and /Info is
            // fixed to object 1.
            String trailerSize = "/Size " + String.valueOf(locations.size() + 1);
            String trailerId = "\n/ID[<" + trailID + "><" + trailID + ">] ";
            String trailerRoot = "/Root " + String.valueOf(catalogCount) + " 0 R\n";
            String trailerInfo = "/Info 1 0 R \n>>\nstartxref\n";
            String trailerEnd = String.valueOf(startXRef) + "\n%%EOF";

            content = trailerStart + trailerSize + trailerId + trailerRoot + trailerInfo + trailerEnd;
            // byteCounter is not advanced after the trailer, since no later offset depends on it.
            writeTo(output, content);

            output.close();

        } catch (Exception ex) {
            // Any exception, including a missing photo file or a failed lookup, ends here and
            // returns "", so callers can treat an empty result as failure.
            file_name = "";

        }

        return file_name;

    }


    /**
     * Wraps the stream in a new UTF-8 writer on each call and flushes rather than closes it.
     * Flushing pushes the text out before the raw byte writes that follow; closing would also
     * close the file stream.
     */
    private void writeTo(OutputStream stream, String value) {
        try {
            OutputStreamWriter out = new OutputStreamWriter(stream, "UTF-8");
            out.write(value);
            out.flush();
        } catch (Exception ex) {

        }
    }

    /**
     * Counts bytes with the platform default charset, which on Android is UTF-8 and so matches
     * writeTo. The count must equal the bytes written, or every later xref offset shifts.
     */
    private int ByteLength(String text) {
        int length = 0;
        byte[] words = text.getBytes();
        length = words.length;
        return length;
    }





}
