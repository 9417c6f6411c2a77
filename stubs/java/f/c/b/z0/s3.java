// iText's PdfWriter under its shrunk name: h0 = getInstance, handed on to OpenPDF.
package f.c.b.z0;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfWriter;
import java.io.OutputStream;

public class s3 {
    public static PdfWriter h0(Document document, OutputStream out) {
        try {
            return PdfWriter.getInstance(document, out);
        } catch (DocumentException e) {
            throw new f.c.b.l_2(e);
        }
    }
}
