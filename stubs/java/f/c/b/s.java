// iText's Image under its shrunk name, handed on to OpenPDF's Image.
package f.c.b;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import java.io.IOException;

public class s extends Image {
    private s(Image image) { super(image); }

    public static s w0(byte[] bytes) throws IOException {
        try {
            return new s(Image.getInstance(bytes));
        } catch (DocumentException e) {
            throw new l_2(e);
        }
    }

    public void b1(float percent) { scalePercent(percent); }
}
