// iText's Paragraph under its shrunk name, handed on to OpenPDF's Paragraph.
package f.c.b;

import com.lowagie.text.Paragraph;

public class i0 extends Paragraph {
    public i0() {}

    public i0(String text) { super(text); }
}
