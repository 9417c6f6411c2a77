// iText's Document under its shrunk name, handed on to OpenPDF's Document.
package f.c.b;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;

public class k_2 extends Document {
    public void b() { open(); }

    public boolean a(Element element) {
        try {
            return add(element);
        } catch (DocumentException e) {
            throw new l_2(e);
        }
    }
}
