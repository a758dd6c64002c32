/*
 * Backend replacement (stand-in for the app's servers): the files the servers hand out. Captcha
 * images and picture placeholders are real PNGs drawn here (own encoder and 5x7 font, so no AWT or
 * fonts are needed); insurance policies and invoices are real one-page PDFs.
 */
package yueyunserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Draws PNG images and writes one-page PDFs as byte arrays, with no AWT or font files. captcha and
 * placeholder fill a 0xRRGGBB pixel array: captcha uses a noisy light background, four random
 * lines, each code character scaled by 4 and slanted, then 80 random dots. placeholder uses a
 * gradient coloured from the name's hash with up to 12 supported characters centred on it.
 * Characters missing from GLYPH_CHARS are skipped by drawChar, and placeholder strips them first.
 * png stores unfiltered RGB rows, deflated into one IDAT chunk. pdf records each object's offset
 * for the xref table, and those offsets match byte positions because esc keeps the text within
 * printable ASCII.
 */
final class Media {

    private Media() {
    }

    /** 5x7 glyphs, one row per entry, bit 4 = leftmost pixel. */
    private static final String GLYPH_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-.:";
    private static final int[][] GLYPHS = {
            {14, 17, 19, 21, 25, 17, 14}, {4, 12, 4, 4, 4, 4, 14}, {14, 17, 1, 2, 4, 8, 31}, {31, 2, 4, 2, 1, 17, 14},
            {2, 6, 10, 18, 31, 2, 2}, {31, 16, 30, 1, 1, 17, 14}, {6, 8, 16, 30, 17, 17, 14}, {31, 1, 2, 4, 8, 8, 8},
            {14, 17, 17, 14, 17, 17, 14}, {14, 17, 17, 15, 1, 2, 12},
            {14, 17, 17, 31, 17, 17, 17}, {30, 17, 17, 30, 17, 17, 30}, {14, 17, 16, 16, 16, 17, 14}, {28, 18, 17, 17, 17, 18, 28},
            {31, 16, 16, 30, 16, 16, 31}, {31, 16, 16, 30, 16, 16, 16}, {14, 17, 16, 23, 17, 17, 15}, {17, 17, 17, 31, 17, 17, 17},
            {14, 4, 4, 4, 4, 4, 14}, {7, 2, 2, 2, 2, 18, 12}, {17, 18, 20, 24, 20, 18, 17}, {16, 16, 16, 16, 16, 16, 31},
            {17, 27, 21, 21, 17, 17, 17}, {17, 17, 25, 21, 19, 17, 17}, {14, 17, 17, 17, 17, 17, 14}, {30, 17, 17, 30, 16, 16, 16},
            {14, 17, 17, 17, 21, 18, 13}, {30, 17, 17, 30, 20, 18, 17}, {15, 16, 16, 14, 1, 1, 30}, {31, 4, 4, 4, 4, 4, 4},
            {17, 17, 17, 17, 17, 17, 14}, {17, 17, 17, 17, 17, 10, 4}, {17, 17, 17, 21, 21, 21, 10}, {17, 17, 10, 4, 10, 17, 17},
            {17, 17, 10, 4, 4, 4, 4}, {31, 1, 2, 4, 8, 16, 31}, {0, 0, 0, 31, 0, 0, 0}, {0, 0, 0, 0, 0, 12, 12}, {0, 12, 12, 0, 12, 12, 0}
    };

    /** The captcha picture of a code: distorted letters, noise lines and dots. */
    static byte[] captcha(String code) {
        int w = 120, h = 44;
        int[] px = new int[w * h];
        Random r = new Random();
        for (int i = 0; i < px.length; i++) px[i] = (232 + r.nextInt(20)) << 16 | (232 + r.nextInt(20)) << 8 | (232 + r.nextInt(20));
        for (int k = 0; k < 4; k++) line(px, w, h, r.nextInt(w), r.nextInt(h), r.nextInt(w), r.nextInt(h), r.nextInt(0xA0A0A0));
        int x = 10;
        for (char ch : code.toUpperCase().toCharArray()) {
            int color = (r.nextInt(0x70) << 16) | (r.nextInt(0x70) << 8) | r.nextInt(0x90);
            drawChar(px, w, h, ch, x + r.nextInt(4), 6 + r.nextInt(8), 4, color, true);
            x += 26;
        }
        for (int k = 0; k < 80; k++) px[r.nextInt(px.length)] = r.nextInt(0xFFFFFF);
        return png(w, h, px);
    }

    /** A picture standing for an uploaded or seeded image: a colour from the name and the name written on it. */
    static byte[] placeholder(String name) {
        int w = 320, h = 160;
        int[] px = new int[w * h];
        int hash = name.hashCode();
        int c1 = 0x406080 ^ (hash & 0x3F3F3F), c2 = 0x90B0D0 ^ ((hash >> 8) & 0x3F3F3F);
        for (int y = 0; y < h; y++) {
            for (int xx = 0; xx < w; xx++) {
                float t = (xx + y) / (float) (w + h);
                px[y * w + xx] = mix(c1, c2, t);
            }
        }
        String text = name.toUpperCase().replaceAll("[^0-9A-Z\\-.:]", "");
        if (text.length() > 12) text = text.substring(0, 12);
        int scale = 4, x = (w - text.length() * 6 * scale) / 2;
        for (char ch : text.toCharArray()) {
            drawChar(px, w, h, ch, x, (h - 7 * scale) / 2, scale, 0xFFFFFF, false);
            x += 6 * scale;
        }
        return png(w, h, px);
    }

    private static int mix(int a, int b, float t) {
        int r = (int) (((a >> 16) & 255) * (1 - t) + ((b >> 16) & 255) * t);
        int g = (int) (((a >> 8) & 255) * (1 - t) + ((b >> 8) & 255) * t);
        int bl = (int) ((a & 255) * (1 - t) + (b & 255) * t);
        return (r << 16) | (g << 8) | bl;
    }

    private static void drawChar(int[] px, int w, int h, char ch, int x0, int y0, int scale, int color, boolean slant) {
        int idx = GLYPH_CHARS.indexOf(ch);
        if (idx < 0) return;
        int[] rows = GLYPHS[idx];
        for (int row = 0; row < 7; row++) {
            for (int col = 0; col < 5; col++) {
                if ((rows[row] >> (4 - col) & 1) == 0) continue;
                for (int dy = 0; dy < scale; dy++) {
                    for (int dx = 0; dx < scale; dx++) {
                        int x = x0 + col * scale + dx + (slant ? (row * scale + dy) / 6 : 0), y = y0 + row * scale + dy;
                        if (x >= 0 && x < w && y >= 0 && y < h) px[y * w + x] = color;
                    }
                }
            }
        }
    }

    private static void line(int[] px, int w, int h, int x0, int y0, int x1, int y1, int color) {
        int steps = Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0)) + 1;
        for (int i = 0; i <= steps; i++) {
            int x = x0 + (x1 - x0) * i / steps, y = y0 + (y1 - y0) * i / steps;
            if (x >= 0 && x < w && y >= 0 && y < h) px[y * w + x] = color;
        }
    }

    /** An 8-bit RGB PNG of the pixels (0xRRGGBB, row by row). */
    static byte[] png(int w, int h, int[] px) {
        try {
            byte[] raw = new byte[h * (1 + w * 3)];
            int p = 0;
            for (int y = 0; y < h; y++) {
                raw[p++] = 0;   // filter: none
                for (int x = 0; x < w; x++) {
                    int c = px[y * w + x];
                    raw[p++] = (byte) (c >> 16);
                    raw[p++] = (byte) (c >> 8);
                    raw[p++] = (byte) c;
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
            deflater.end();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** A one-page PDF with the given lines (ASCII) in Helvetica. */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 18 Tf 60 780 Td (" + esc(title) + ") Tj ET\n");
        int y = 740;
        for (String line : lines) {
            content.append("BT /F1 11 Tf 60 ").append(y).append(" Td (").append(esc(line)).append(") Tj ET\n");
            y -= 18;
        }
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String esc(String s) {
        return s.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }
}
