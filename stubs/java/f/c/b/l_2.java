// iText's DocumentException under its shrunk name: OpenPDF's DocumentException, as the shrunk calls throw it.
package f.c.b;

import com.lowagie.text.DocumentException;

public class l_2 extends DocumentException {
    public l_2(Exception cause) { super(cause); }
}
