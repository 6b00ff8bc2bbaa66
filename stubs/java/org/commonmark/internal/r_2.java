// Stand-in: commonmark's paragraph parser under the shortened name that TableStartFactory calls;
// hands on to the served org.commonmark.internal.ParagraphParser (f = addLine).
package org.commonmark.internal;

public class r_2 extends ParagraphParser {
    public void f(CharSequence line) {
        addLine(line);
    }
}
