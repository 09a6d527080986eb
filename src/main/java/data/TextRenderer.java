/*
 * Loads string tables from packaged resources into four banks and renders marked-up text with word
 * wrapping, styles, colors, alignment and justification through a lazily created singleton. A
 * string code packs a slot index in its upper 16 bits and an entry number in its lower 16.
 * getString maps the slot to a bank and loads the bank from the current style's resources when it
 * is not present. drawWrappedText splits text into words held in four parallel vectors, fills each
 * line through addWord and measureWidth, and draws each word with drawWithEffects. The static
 * drawOffset carries a character position between paged calls, and paramStrings supplies the \&N
 * substitutions.
 */
package data;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextRenderer {
    /**
     * Created on the first authorised getInstance call and reused after that.
     */
    private static TextRenderer instance = null;
    /**
     * Selects which resource variant loadSlot reads; it affects both the header position and the
     * text file name.
     */
    private byte styleIndex;
    /**
     * Maps each of the four slot indexes to the bank holding its strings, or -1 when the slot is
     * not loaded; loadSlot keeps at most one slot index per bank.
     */
    private byte[] slotIndexes;
    /**
     * Loaded strings, indexed by bank number and then by entry; set to null by releaseAll and
     * created again by the next loadSlot.
     */
    private StringBuffer[][] slots;
    /**
     * Next slot index that advanceSlot loads, cycling from 0 to 3.
     */
    private int loadCounter = 0;
    /**
     * When true, getString loads an unmapped slot into a free bank through loadIntoFreeSlot; when
     * false, it loads unmapped slots into bank 0 and displaces whatever slot held that bank.
     */
    public boolean lazyLoad = false;
    /**
     * Layout direction; when false, each line is laid out from x towards the left using RIGHT
     * anchors.
     */
    private boolean ltr = true;

    /*
     * Colors selected by the \cN text codes, indexed by the digit N.
     */
    public int[] colorParams = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Parallel lists of the words waiting to be drawn: element i of each list holds one word's
     * text, color, style bits and measured width. They exist only during a drawWrappedText call.
     */
    private Vector lines,
            colors,
            styles,
            widths;
    /**
     * spaceCount counts pending words on the current line that end in a space, which receive the
     * justification slack; maxWidth is the width addWord tests against; lineWidth is the summed
     * width of the words already placed on the current line.
     */
    private int spaceCount, maxWidth,
            lineWidth;
    /**
     * Set by addWord when it has removed the trailing space from the previous word.
     */
    private boolean trimmed;
    /**
     * Character position in the source text where a paged (0x400) draw resumes; 0 starts from the
     * beginning. drawWrappedText advances it or resets it at the end of each paged call.
     */
    private static int drawOffset;
    /**
     * Texts substituted for \&0 to \&9, indexed by the digit; a null entry is drawn as an error
     * marker.
     */
    public static StringBuffer[] paramStrings;

    private TextRenderer() {
        initState();
    }

    /**
     * Throws UnauthorisedException unless Screen reports the caller as authorised. The single
     * instance is created on the first successful call and returned on later calls.
     */
    public final static TextRenderer getInstance() {
        if (Screen.isAuthorised()) {
            if (instance == null) {
                instance = new TextRenderer();
            }
            return instance;
        } else {
            throw new UnauthorisedException("Unauthorised operation");
        }
    }

    /**
     * Changing the style drops all loaded banks but keeps the slot mappings, so reloadSlots reads
     * each mapped slot again from the new style's resources. Setting the current style again does
     * nothing.
     */
    public final void setStyle(int style) {
        if (styleIndex != style) {
            releaseAll(true);
            styleIndex = (byte) style;
            reloadSlots();
        }
    }

    /**
     * Four matches the size of slotIndexes and of the bank array created by loadSlot.
     */
    public final int getSlotCount() {
        return 4;
    }

    /**
     * Loads one mapped slot per call, in order 0 to 3, and skips unmapped slots. It returns true
     * on the call that completes the cycle, so calling until true reloads all four. Example:
     * starting from counter 0, the fourth call loads slot 3, resets the counter and returns true.
     */
    public final boolean advanceSlot() {
        if (slotIndexes[loadCounter] != -1) {
            loadSlot(loadCounter, slotIndexes[loadCounter]);
        }
        loadCounter++;
        if (loadCounter == 4) {
            loadCounter = 0;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each mapped slot reloads into the bank it already used.
     */
    private void reloadSlots() {
        for (int index = 0; index < 4; index++) {
            if (slotIndexes[index] != -1) {
                loadSlot(index, slotIndexes[index]);
            }
        }
    }

    /**
     * Clears every bank entry and every bank, then the bank array, and requests garbage
     * collection. With keepIndexes false, the slot mappings are also cleared so nothing is
     * reloaded. When the bank array is already null nothing happens, including the mapping reset.
     */
    public final void releaseAll(boolean keepIndexes) {
        if (slots != null) {
            for (int i = 0; i < 4; i++) {
                if (!keepIndexes) {
                    slotIndexes[i] = -1;
                }
                if (slots != null && slots[i] != null) {
                    for (int j = 0; j < slots[i].length; j++) {
                        slots[i][j] = null;
                    }
                    slots[i] = null;
                }
            }
            slots = null;
            System.gc();
        }
    }

    /**
     * Frees the bank mapped to the given slot index and unmaps the slot; a mapped slot needs the
     * bank array to exist.
     */
    public final void releaseSlot(int index) {
        byte bank;
        if ((bank = slotIndexes[index]) != -1) {
            for (int j = 0; j < slots[bank].length; j++) {
                slots[bank][j] = null;
            }
            slots[bank] = null;
            slotIndexes[index] = -1;
        }
        System.gc();
    }

    /**
     * Example: code 0x00020005 reads entry 5 of slot 2. An unmapped slot is loaded before the
     * lookup. The slot index must be 0 to 3, and the entry must be below the count read from that
     * slot's header.
     */
    public final StringBuffer getString(int code) {
        int index = code >> 16, bank;
        if ((bank = slotIndexes[index]) < 0) {
            if (lazyLoad) {
                bank = loadIntoFreeSlot(index);
            } else {
                bank = loadSlot(index, 0);
            }
        }
        return slots[bank][code & 0xFFFF];
    }

    /**
     * Returns an existing mapping to banks 1 to 3 directly. Otherwise it loads into the first
     * empty bank among 1 to 3, and falls back to bank 0 when all three are occupied, which
     * replaces bank 0's strings.
     */
    public final int loadIntoFreeSlot(int index) {
        if (slotIndexes[index] > 0) {
            return slotIndexes[index];
        } else {
            for (int bank = 1; bank < 4; bank++) {
                if (slots == null || slots[bank] == null) {
                    return loadSlot(index, bank);
                }
            }
            return loadSlot(index, 0);
        }
    }

    /**
     * Reads the slot's entry count from the header resource, then reads that many UTF strings from
     * the slot's text file for the current style into the given bank and records the mapping.
     * Returns the bank.
     */
    private int loadSlot(int index, int bank) {
        // The bank array is created on the first load or after releaseAll has set it to null.
        if (slots == null) {
            slots = new StringBuffer[4][];
        }
        // A bank holds strings for one slot only, so any slot that pointed at this bank is
        // unmapped before the bank is overwritten.
        for (int i = 0; i < 4; i++) {
            if (slotIndexes[i] == bank) {
                slotIndexes[i] = -1;
            }
        }
        try {
            int offset = 9366, count = 5;
            boolean flag = false;
            InputStream in;

            in = getClass().getResourceAsStream("/data/D0");
            in.skip(80048);
            // Index -2 keeps the default count of 5 and records no mapping afterwards.
            if (index == -2) {
                in.read();
            } else {
                // Each slot has a 27-byte header record. The count is a little-endian 16-bit
                // value, followed by 5-byte per-style entries whose first byte is skipped before
                // four little-endian bytes are read.
                in.skip(1 + 27 * index);
                count = in.read() | (in.read() << 8);
                in.skip(5 * styleIndex);
                in.read();
                offset = in.read() | (in.read() << 8) | (in.read() << 16) | (in.read() << 24);
            }
            in.close();

            // Example: a header count of 3 means three readUTF calls, each giving one StringBuffer
            // entry.
            slots[bank] = new StringBuffer[count];
            in = getClass().getResourceAsStream("/data/bf" + index + "_" + styleIndex + ".text");
            DataInputStream di = new DataInputStream(in);
            for (int i = 0; i < count; i++) {
                StringBuffer sb = new StringBuffer();
                sb.append(di.readUTF());
                slots[bank][i] = sb;
            }
            di.close();
            in.close();
        } catch (Exception e) {
        }

        // If reading fails, the exception is caught above and the entries read so far are kept;
        // the slot is still mapped to the bank.
        if (index >= 0) {
            slotIndexes[index] = (byte) bank;
        }
        return bank;
    }

    /**
     * Typed accessors for the parallel word lists: lines holds Strings, and the other lists hold
     * Integers.
     */
    private String lineAt(Vector list, int i) {
        return (String) list.elementAt(i);
    }

    private int intAt(Vector list, int i) {
        return ((Integer) list.elementAt(i)).intValue();
    }

    private void setLine(Vector list, String value, int i) {
        list.setElementAt(value, i);
    }

    private void setInt(Vector list, int value, int i) {
        list.setElementAt(new Integer(value), i);
    }

    /**
     * Flag 0x100 first draws an outline in outlineColor and then the text in color on top; only
     * the anchor bits are passed to drawString. With a null Graphics nothing is drawn, so
     * drawWrappedText can run as a measuring pass.
     */
    private void drawWithEffects(String text, Graphics g, int x, int y, int flags, int color, int outlineColor) {
        if (g != null) {
            // Outlined text
            if ((flags & 0x100) != 0) {
                g.setColor(outlineColor);
                drawOutlined(text, g, x, y, flags & ANCHOR_MASK);
                g.setColor(color);
            }
            g.drawString(text, x, y, flags & ANCHOR_MASK);
        }
    }

    private void setupFont(Graphics g, int face, int style, int size, int color) {
        if (g != null) {
            g.setColor(color);
            g.setFont(Font.getFont(face, style, size));
        }
    }

    /**
     * @return whether the word did not fit on the current line
     */
    private boolean addWord(String text, int color, int face, int style, int size) {
        // Adds text as one pending word with its color, style and width. The caller adds the width
        // to lineWidth only when false is returned, because a word that wrapped starts the next
        // line.
        trimmed = false;
        if (text == null) {
            return false;
        }
        // Null or empty text adds nothing and reports no wrap.
        if (text.length() == 0) {
            return false;
        }

        int width = measureWidth(text, face, style, size);
        boolean wrapped = false;

        if (width + lineWidth > maxWidth) {
            wrapped = true;

            // A word that overflows only because of its trailing space stays on this line without
            // that space. Example: maxWidth 100, lineWidth 90, "ab " measuring 15 and "ab"
            // measuring 10 gives 100, so "ab" is added and no wrap is reported.
            if (text.endsWith(" ")
                    && (lineWidth
                    + measureWidth(text.substring(0, text.length() - 1),
                    face, style, size) <= maxWidth)) {
                // A lone space that overflows is dropped.
                if (text.length() <= 1) {
                    return false;
                } else {
                    text = text.substring(0, text.length() - 1);
                    wrapped = false;
                }
            }

            // On a real wrap, the previous word loses its trailing space, and lineWidth and
            // spaceCount are adjusted to match the shorter word.
            if (wrapped && lines.size() > 0) {
                int last = lines.size() - 1;
                String prev;
                if ((prev = lineAt(lines, last)).endsWith(" ")
                        && intAt(widths, last) <= maxWidth) {
                    prev = prev.substring(0, prev.length() - 1);
                    lineWidth -= intAt(widths, last);
                    setLine(lines, prev, last);
                    setInt(widths, measureWidth(prev, face, intAt(styles, last), size), last);
                    lineWidth += intAt(widths, last);
                    spaceCount--;
                    trimmed = true;
                }
            }
        }

        // Counted so that justification knows how many gaps can take extra width.
        if (text.endsWith(" ")) {
            spaceCount++;
        }

        lines.addElement(text);
        colors.addElement(new Integer(color));
        styles.addElement(new Integer(style));
        // Measured again because text may have lost its trailing space above.
        widths.addElement(new Integer(measureWidth(text, face, style, size)));

        return wrapped;
    }

    /**
     * Example: "abc" measuring 18 in the font, with a character spacing of 1, gives 21.
     */
    private int measureWidth(String text, int face, int style, int size) {
        return Font.getFont(face, style, size).stringWidth(text)
                + text.length() * Screen.getCharSpacing();
    }

    // Mask of the anchor bits
    private final static int ANCHOR_MASK = 0x7f;

    /*
     * <p>Text codes.</p>
     *
     * <p>'u' Underline<br>
     * 'b' Bold<br>
     * 'i' Italic<br>
     * 'c' Color<br>
     * '%' Reset option<br></p>
     */
    /**
     * @return int - for 'c' with a digit the color to use, -1 resets color or bold;
     * otherwise a positive value is the style option to add, a negative value the style option to remove
     * (-4 resets underline, -2 resets italic), -999 is anything other than expected, to be ignored
     */
    private int parseCode(char kind, char arg) {
        // Positive results are Font style bits (STYLE_BOLD 1, STYLE_ITALIC 2, STYLE_UNDERLINED 4),
        // and the reset results are those bits negated, so callers clear a bit with ~-code.
        if (arg == '%') {
            if (kind == 'c') {
                return -1;
            } else if (kind == 'u') {
                return -4;
            } else if (kind == 'b') {
                return -1;
            } else if (kind == 'i') {
                return -2;
            }
        } else {
            if (kind == 'c' && arg >= '0' && arg <= '9') {
                // Digits 0 to 9 map to entries 0 to 9.
                return colorParams[arg - '0'];
            } else if (kind == 'u') {
                return 4;
            } else if (kind == 'b') {
                return 1;
            } else if (kind == 'i') {
                return 2;
            }
        }
        return -999;
    }

    public final static int getDrawOffset() {
        return drawOffset;
    }

    /**
     * A value of 0 makes the next paged drawWrappedText start at the beginning of its text.
     */
    public final static void setDrawOffset(int value) {
        drawOffset = value;
    }

    /**
     * Draws the text at all nine points of a 3x3 grid around (x, y); drawWithEffects then draws
     * over the centre in the main color.
     */
    private void drawOutlined(String text, Graphics g, int x, int y, int anchor) {
        for (int dx = -1; dx < 2; dx++) {
            for (int dy = -1; dy < 2; dy++) {
                g.drawString(text, x + dx, y + dy, anchor);
            }
        }
    }

    /**
     * Lays out text word by word, draws it line by line and returns the y below the last line.
     * Flag bits above the anchor bits: 0x100 outline, 0x200 centre the block vertically on y,
     * 0x400 page using drawOffset and maxHeight, 0x800 draw one unwrapped line, 0x1000 justify.
     * With a null Graphics nothing is drawn, but the returned y still gives the laid-out height.
     */
    public final int drawWrappedText(Graphics g, StringBuffer text,
            int x, int y, int defaultColor, int flags, int face, int style, int size,
            int lineHeight, int wrapWidth, int maxHeight,
            int outlineColor, int reserved) {

        // Null text draws nothing and returns y unchanged.
        if (text == null) {
            return y;
        }

        // The low seven bits are Graphics anchor bits. With no anchor given, TOP | LEFT is used.
        if ((flags & ANCHOR_MASK) == 0) {
            flags |= (Graphics.TOP | Graphics.LEFT);
        }
        // drawString does not accept VCENTER, so it is turned into the 0x200 mode with a TOP
        // anchor.
        if ((flags & Graphics.VCENTER) != 0) {
            if ((flags & 0x200) == 0) {
                flags |= 0x200;
            }
            flags &= ~Graphics.VCENTER;
            flags |= Graphics.TOP;
        }
        // In vertical-centering mode, horizontal centering or right alignment is reduced to a TOP
        // anchor plus that one horizontal bit.
        if ((flags & 0x200) != 0) {
            if ((flags & Graphics.HCENTER) != 0) {
                flags &= ~ANCHOR_MASK;
                flags |= Graphics.TOP
                        | Graphics.HCENTER;
            } else if ((flags & Graphics.RIGHT) != 0) {
                flags &= ~ANCHOR_MASK;
                flags |= Graphics.TOP
                        | Graphics.RIGHT;
            }
        }
        // Single line drawn without wrapping
        if ((flags & 0x800) != 0) {
            /* Center the line vertically on y */
            if ((flags & 0x200) != 0) {
                // The whole text, control codes included, is drawn as one string in defaultColor
                // and the given style.
                y -= (lineHeight / 2);
            }
            setupFont(g, face, style, size, defaultColor);
            drawWithEffects(text.toString(),
                    g, x, y, flags, defaultColor, outlineColor);
            return y + lineHeight;
        }

        // Each call starts with new word lists; they are set to null again before returning.
        lines = new Vector();
        colors = new Vector();
        styles = new Vector();
        widths = new Vector();
        lineWidth = 0;
        maxWidth = wrapWidth;
        spaceCount = 0;

        String source = text.toString();

        String segment = "";
        int color = defaultColor,
                curStyle = style,
                penY = y,
                lineNo = 1;
        boolean pending = false;
        int pos = 0;
        boolean done = false;
        byte advance = 0;
        int escapes = 0; // Number of section-sign codes replaced in the current segment

        int lineEnd = 0, // Last line index to draw
                lineStart = 0; // First line index to draw

        int idx;// Placeholder which encapsulates multiple usages in method

        // Holds the x position of each word in vertical-centering mode; the words are drawn after
        // layout, once the total height is known.
        Vector centers = new Vector();

        char kind;

        // Grab text parameter substitutions first
        for (idx = source.indexOf("\\&");
                idx != -1;
                idx = source.indexOf("\\&", idx + 2)) {

            boolean unused = false;
            int paramIndex;

            // Only a digit after \& is substituted, and the three-character code is replaced by
            // paramStrings[N]. Example: "Hi \&0" with entry 0 set to "abc" becomes "Hi abc". The
            // next search starts two characters after the code's position in the rewritten text.
            if ((kind = source.charAt(idx + 2)) >= '0'
                    && kind <= '9') {
                if ((paramIndex = kind - '0')
                        < paramStrings.length) {
                    if (paramStrings[paramIndex] != null) {
                        source = source.substring(0, idx)
                                + paramStrings[paramIndex].toString()
                                + source.substring(idx + 3);
                    } else {
                        source = source.substring(0, idx) + "***ISSUE WITH TEXT PARAM***" + source.substring(idx + 3);
                    }
                }
            }
        }

        /*
         * When resuming from a draw offset, apply the control codes
         * of the skipped prefix so that color and style carry over.
         */
        if ((flags & 0x400) != 0 && drawOffset > 0) {
            String prefix;
            // The color and style of the skipped prefix are replayed only when drawing.
            if (g != null) {
                if (drawOffset >= 0 && drawOffset <= source.length()) {
                    prefix = source.substring(0, drawOffset);
                } else {
                    prefix = "***ISSUE WITH DRAWSTRINGOFFSET***";
                }
                // Each backslash found is taken as a three-character code, so the search continues
                // three characters further on.
                for (idx = prefix.indexOf("\\");
                        idx > -1; idx = prefix.indexOf("\\", idx + 3)) {
                    int code;
                    if (((kind = prefix.charAt(idx + 1)) == 'c'
                            || kind == 'u'
                            || kind == 'i'
                            || kind == 'b')
                            && ((code = parseCode(kind, prefix.charAt(idx + 2))) != -999)) {
                        if (kind == 'c') {
                            if (code == -1) {
                                color = defaultColor;
                            } else {
                                color = code;
                            }
                        } else {
                            // A removal clears a bit only when it is set, and an addition sets a
                            // bit only when it is clear. Example: curStyle 3 with \b% (code -1)
                            // gives 2.
                            if (code < 0
                                    && (curStyle & -code) != 0) {
                                curStyle &= ~-code;
                            } else if (code >= 0
                                    && (curStyle & code) == 0) {
                                curStyle |= code;
                            }
                        }
                    }
                }
            }
            // The text before drawOffset is dropped so that layout resumes there; from here on pos
            // counts from this new start.
            if (drawOffset >= 0 && drawOffset <= source.length()) {
                source = source.substring(drawOffset);
            } else {
                source = "***ISSUE WITH DRAWSTRINGOFFSET***";
            }
        }

        setupFont(g, face, curStyle, size, color);

        // Justified text
        if ((flags & 0x1000) != 0 && (flags & ANCHOR_MASK) != 0) {
            // Justified lines are laid out from the left edge of the wrap box, so a centred or
            // right-aligned x is moved to that edge. Example: x 120, wrapWidth 200 and HCENTER
            // give x 20 with a LEFT anchor.
            if ((flags & Graphics.HCENTER) != 0) {
                x -= (wrapWidth / 2);
                flags &= ~Graphics.HCENTER;
                flags |= Graphics.LEFT;
            } else if ((flags & Graphics.RIGHT) != 0) {
                x -= wrapWidth;
                flags &= ~Graphics.RIGHT;
                flags |= Graphics.LEFT;
            }
        }

        // Each pass takes one segment, from pos up to and including the next space, adds its
        // words, and draws a line once it is complete. The loop also continues while words are
        // still pending after the text is used up.
        while (pos < source.length()
                || lines.size() > lineStart) {
            kind = 'x';

            int segStart = 0;
            int breakAt = -1;
            boolean wrote = false,
                    last = false;
            if (pos < source.length()) {
                int spaceAt;

                // With no further space, the segment runs to the end of the text and is the last
                // one.
                if ((spaceAt = source.indexOf(" ", pos)) == -1) {
                    last = true;
                    spaceAt = source.length() - 1;
                }

                segment = source.substring(pos, (spaceAt + 1));

                // Easily make sure segment doesn't end with escape character
                if ((idx = segment.indexOf("\\")) + 1 >= segment.length()) {
                    // A backslash that is the segment's final character cannot start a code, so
                    // the segment is added as plain text.
                    idx = -1;
                    last = true;
                }
            } else {
                // The text is used up, so only pending words remain to be drawn.
                idx = -2;
                last = true;
            }
            if (idx != -1) {
                advance = 0;
                escapes = 0;

                // Walks the codes in the segment; the text between codes becomes separate words so
                // that each word can carry its own color and style.
                while (idx > -1) {
                    kind = segment.charAt(idx + 1);
                    int sizeBefore = lines.size();

                    if (kind == 'c' || kind == 'u' || kind == 'i'
                            || kind == 'b') {
                        int code;
                        if ((code = parseCode(kind, segment.charAt(idx + 2))) == -999) {
                            // Take no action if code didn't parse
                        } else {
                            // Text before the code is added in the style and color that were in
                            // effect before the code.
                            if (idx > 0) {
                                wrote = addWord(segment.substring(segStart, idx),
                                        color, face, curStyle, size);
                            }
                            if (kind == 'c') {
                                if (code == -1) {
                                    color = defaultColor;
                                } else {
                                    color = code;
                                }
                                advance = 3;
                            } else {
                                if (code < 0
                                        && (curStyle & -code) != 0) {
                                    curStyle &= ~-code;
                                } else if (code >= 0
                                        && (curStyle & code) == 0) {
                                    curStyle |= code;
                                }
                                advance = (byte) ((code < 0) ? 3 : 2);
                            }
                        }
                    } else if (kind == '@' || kind == 'n' || kind == 'p') {
                        // Line break codes
                        if ((wrote = addWord(segment.substring(segStart, idx),
                                color, face, curStyle, size)) == false) {
                            // breakAt marks a forced break only when the text before it fit. If
                            // that text wrapped, advance stays 0, so the break code is met again
                            // on a later pass.
                            breakAt = idx;
                            advance = 2;
                        } else {
                            breakAt = -1;
                            advance = 0;
                        }
                    } else if (kind == '\u00A7') {
                        /*
                         * Replace the code with a space, keeping the
                         * surrounding text in one segment
                         */
                        if (segment.substring(idx + 2).indexOf("\\") == -1) {
                            // With no further code, the text around the section sign is added as
                            // one word with a space in its place. That word is one character
                            // shorter than the source it replaces, so pos is reduced by one.
                            // Example: "a\§b" gives "a b", 3 characters for 4 source characters.
                            wrote = addWord((segment.substring(segStart, idx)
                                    + " " + segment.substring(idx + 2)),
                                    color, face, curStyle, size);
                            advance = 2;
                            pos--;
                        } else {
                            // Otherwise the segment is rewritten with the space in place and
                            // scanned again from its start. advance 1 accounts for the source
                            // character the rewrite removed, and escapes records it for the offset
                            // rollback.
                            segment = (segment.substring(segStart, idx)
                                    + " " + segment.substring(idx + 2));
                            advance = 1;
                            idx = -1;
                        }
                        escapes++;

                    } else if (kind == 't') {
                        // A tab becomes three spaces appended to the preceding text, and pos is
                        // reduced by three because those spaces are not in the source. Example:
                        // "ab\t" adds "ab   " (5 characters), so pos moves 2 + 5 - 3 = 4, the
                        // source length of "ab\t".
                        wrote = addWord((segment.substring(segStart, idx)
                                + "   "),
                                color, face, curStyle, size);
                        advance = 2;
                        pos -= "   ".length();
                    } /*
                     * \x wasn't a code, so if in-line or end of segment, add the word, otherwise
                     * skip the code (i.e. skip the escape character)
                     */ else if (segment.substring(idx + 1).indexOf("\\") == -1) {
                        // The rest of the segment, backslash included, is added as plain text.
                        wrote = addWord(segment.substring(segStart),
                                color, face, curStyle, size);
                        advance = 0;
                        idx++;
                    } else {
                        // Any other backslash is stepped over and the scan continues.
                        advance = 0;
                        idx++;
                    }
                    // The next word starts after the code; pos moves past the code's characters
                    // here and past the added word's text below.
                    segStart = (idx + advance);
                    idx += advance;
                    pos += advance;

                    idx = segment.indexOf("\\", idx);

                    // Text after the final code remains, so the segment is not finished; the
                    // remainder is taken from pos on the next pass.
                    if (last && idx == -1 && segStart < segment.length()) {
                        last = false;
                    }

                    // Only a newly added word moves pos, and its width joins the current line only
                    // if it did not wrap.
                    if (lines.size() > sizeBefore) {
                        pos += ((String) lines.lastElement()).length();
                        if (!wrote) {
                            lineWidth += ((Integer) widths.lastElement()).intValue();
                        }
                    }

                    // Stops at a wrap or a forced break so that the line can be drawn before more
                    // words are added.
                    if (wrote || breakAt > -1) {
                        break;
                    }
                }
            } else {
                // A segment without codes is added as one word.
                advance = 0;
                pos += segment.length();
                if (!(wrote = addWord(segment, color, face, curStyle, size))) {
                    lineWidth += intAt(widths, widths.size() - 1);
                }
            }
            if (wrote || last || breakAt > -1) {
                // A forced word wrap on a word that's too long (straight word wrap), do manual word wrap here
                if (lines.size() > lineStart) {
                    // A first word wider than the whole wrap width is split by characters. cut
                    // shrinks until the prefix fits, keeping at least one character, and the
                    // remainder becomes the next pending word with the same color and style. Only
                    // the prefix is drawn on this line.
                    if (intAt(widths, lineStart)
                            > wrapWidth) {
                        String line = lineAt(lines, lineStart);
                        int w = intAt(widths, lineStart);
                        int lineStyle = intAt(styles, lineStart);

                        int cut = line.length();
                        while (w > wrapWidth) {
                            if (cut > 1) {
                                cut--;
                            }
                            w = measureWidth(line.substring(0, cut),
                                    face, lineStyle, size);
                        }
                        setLine(lines, line.substring(0, cut), lineStart);
                        setInt(widths, w, lineStart);
                        lines.insertElementAt(line.substring(cut), lineStart + 1);
                        colors.insertElementAt(
                                new Integer(intAt(colors, lineStart)),
                                lineStart + 1);
                        styles.insertElementAt(new Integer(lineStyle), lineStart + 1);
                        widths.insertElementAt(
                                new Integer(measureWidth(line.substring(cut), face,
                                lineStyle, size)), lineStart + 1);
                        lineWidth = w;
                        lineEnd = lineStart + 1;
                        // The break code is read again after the remainder of the split word.
                        if (breakAt > -1) {
                            pos -= 2;
                        }
                    } else {
                        // When the last word wrapped, it belongs to the next line, so drawing
                        // stops before it; when justifying, its trailing space is not counted for
                        // this line.
                        if (wrote) {
                            lineEnd = lines.size() - 1;
                            if ((flags & 0x1000) != 0) {
                                if (lineAt(lines, lines.size() - 1).endsWith(" ")) {
                                    spaceCount--;
                                }
                            }
                        } else {
                            // Every pending word is drawn on this line.
                            lineEnd = lines.size();
                        }
                    }

                    // All lines will have the same flags, so precalculate once per line
                    int lineX = x, lineFlags = flags;
                    // Alignment is worked out once per line from lineWidth, and the words are then
                    // drawn from that start with LEFT anchors, or RIGHT anchors when ltr is false.
                    // Example: x 120, lineWidth 80 and HCENTER give a start of 80.
                    if (flags != 0) {
                        if (ltr) {
                            if ((flags & Graphics.HCENTER) != 0) {
                                lineX = x - (lineWidth / 2);
                                lineFlags = (flags & ~Graphics.HCENTER) | Graphics.LEFT;
                            } else if ((flags & Graphics.RIGHT) != 0) {
                                lineX = x - lineWidth;
                                lineFlags = (flags & ~Graphics.RIGHT) | Graphics.LEFT;
                            }
                        } else {
                            if ((flags & Graphics.HCENTER) != 0) {
                                lineX = x + (lineWidth / 2);
                                lineFlags = (flags & ~Graphics.HCENTER) | Graphics.RIGHT;
                            } else if ((flags & Graphics.LEFT) != 0) {
                                lineX = x + lineWidth;
                                lineFlags = (flags & ~Graphics.LEFT) | Graphics.RIGHT;
                            } else if ((flags & Graphics.RIGHT) != 0) {
                                lineX = x + lineWidth;
                            }
                        }
                    }

                    int slack = wrapWidth - lineWidth;
                    int spaceExtra = 0,
                            leftover = 0,
                            spaceStep = 0;
                    // Justification spreads the free width over words ending in a space, but only
                    // on lines ended by a wrap whose slack is under a third of the width. Example:
                    // wrapWidth 120, lineWidth 100 and spaceCount 3 give slack 20, spaceExtra 6,
                    // leftover 2 and spaceStep 1, so the gaps grow by 7, 7 and 6.
                    if ((flags & 0x1000) != 0
                            && breakAt == -1
                            && slack < wrapWidth / 3
                            && spaceCount > 0) {
                        spaceExtra = slack / spaceCount;
                        leftover = slack - (spaceExtra * spaceCount);
                        spaceStep = (leftover / spaceCount) + 1;
                    }
                    int firstDrawn = lineStart;
                    // In normal mode the word at lineStart is drawn and removed on each step, so
                    // the same index walks along the line. In vertical-centering mode the words
                    // stay in place and only their x is stored.
                    for (int j = lineStart; j < lineEnd; j++) {
                        if ((flags & 0x200) == 0) {
                            int lineColor = intAt(colors, lineStart);

                            setupFont(g, face, intAt(styles, lineStart),
                                    size, lineColor);
                            drawWithEffects(lineAt(lines, lineStart),
                                    g, lineX, penY, lineFlags, lineColor, outlineColor);
                        } else {
                            centers.addElement(new Integer(lineX));
                            firstDrawn = j;
                        }

                        if (ltr) {
                            lineX += intAt(widths, firstDrawn);
                        } else {
                            lineX -= intAt(widths, firstDrawn);
                        }

                        if ((flags & 0x1000) != 0
                                && lineAt(lines, firstDrawn).endsWith(" ")) {
                            lineX += spaceExtra;
                            // leftover is handed out in spaceStep pieces until it is used up.
                            if (leftover > 0) {
                                lineX += spaceStep;
                                leftover -= spaceStep;
                                if (leftover < 0) {
                                    leftover = 0;
                                    spaceStep = 0;
                                }
                            }
                        }
                        if ((flags & 0x200) == 0) {
                            lines.removeElementAt(lineStart);
                            widths.removeElementAt(lineStart);
                            colors.removeElementAt(lineStart);
                            styles.removeElementAt(lineStart);
                        }
                    }
                    // Normal mode has removed the drawn words; centering mode keeps them and moves
                    // lineStart past them.
                    if ((flags & 0x200) == 0) {
                        lineStart = 0;
                    } else {
                        lineStart = lineEnd;
                    }
                    lineWidth = 0;
                    spaceCount = 0;
                    // Leftover words, such as the one that wrapped, start the next line, so their
                    // widths and spaces are counted again.
                    if (lines.size() > lineStart) {
                        for (int k = lineStart; k < lines.size(); k++) {
                            lineWidth += intAt(widths, k);
                            if ((flags & 0x1000) != 0
                                    && lineAt(lines, k).endsWith(" ")) {
                                spaceCount++;
                            }
                        }
                    }
                }

                penY += lineHeight;
                // A \p break moves the pen down to the next multiple of maxHeight below y, and
                // lineNo counts these pages. Example: y 0, maxHeight 100, lineHeight 20 and penY
                // 40 give penY 100 and lineNo 2.
                if (kind == 'p'
                        && breakAt < lineEnd
                        && breakAt > -1) {
                    while (penY < y + maxHeight * lineNo) {
                        penY += lineHeight;
                    }
                    lineNo++;
                }

                // Paged mode stops when the next line would pass y + maxHeight; the position of
                // the undrawn text is stored in drawOffset below.
                if ((flags & 0x400) != 0
                        && penY + lineHeight > y + maxHeight
                        && g != null) {
                    break;
                }
            }
        }

        // The laid-out block height is penY - y, and drawing starts half of that height above y.
        // Example: y 100 with three lines of 20 gives penY 160 and startY 70. Passing no anchor
        // bits draws with TOP | LEFT.
        if ((flags & 0x200) != 0
                && centers.size() > 0) {
            boolean unused = false;
            int curX = intAt(centers, 0);
            int startY = y - ((penY - y) / 2);

            for (int i = 0; i < centers.size(); i++) {
                int lineColor = intAt(colors, i);

                setupFont(g, face, intAt(styles, i),
                        size, lineColor);
                drawWithEffects(lineAt(lines, i), g,
                        curX, startY,
                        flags & (~(0x200 | ANCHOR_MASK)),
                        lineColor, outlineColor);

                int prevX = curX;
                if (i + 1 < centers.size()) {
                    curX = intAt(centers, i + 1);
                }

                // When the next word's stored x lies before the end of this word, the next word
                // begins a new line one lineHeight down.
                if (curX < prevX + intAt(widths, i)) {
                    startY += lineHeight;
                }
            }
            penY = startY;
        }
        // pos is reduced by the lengths of the undrawn words, the unconsumed advance and the
        // section-sign rewrites, then added to drawOffset so the next call resumes at the first
        // undrawn character. Reaching the end resets drawOffset to 0. Example: drawOffset 0 and a
        // stop at pos 120 of 200 characters leave drawOffset at 120.
        if ((flags & 0x400) != 0) {
            if (lines.size() > lineStart) {
                for (int m = lineStart; m < lines.size(); m++) {
                    pos -= lineAt(lines, m).length();
                }
                pos -= advance;
                pos -= escapes;
            }
            if (pos < source.length()) {
                drawOffset += pos;
            } else {
                drawOffset = 0;
            }
        }
        // The word lists are released so that no words are kept after the call.
        lines = null;
        styles = null;
        colors = null;
        widths = null;
        return penY;
    }

    /**
     * Draws from the top-left with the screen defaults: wrap at the screen width, page height
     * equal to the screen height, and outline color 0.
     */
    public final int drawText(Graphics g, StringBuffer text, int x, int y, int color) {
        // Face 0 and style 0 are the system face and the plain style.
        return drawWrappedText(g, text, x, y, color, Graphics.TOP | Graphics.LEFT, 0, 0,
                Screen.getFontSize(),
                Screen.lineHeight(),
                Screen.screenWidth(),
                Screen.screenHeight(), 0, 0);
    }

    /**
     * All four slots start unmapped, and paramStrings is replaced with ten empty entries, one for
     * each \&N digit.
     */
    private void initState() {
        slotIndexes = new byte[4];
        styleIndex = 0;
        for (int i = 0; i < 4; ) {
            slotIndexes[i++] = -1;
        }

        paramStrings = new StringBuffer[10];
    }
}
