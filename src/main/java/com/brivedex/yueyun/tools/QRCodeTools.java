/*
 * Renders text as Android bitmaps with ZXing, either as a square QR code or as a CODE_128 barcode.
 * Both methods encode into a BitMatrix, copy it into an ARGB pixel array with set modules black
 * and the rest white, and pass that array to Bitmap.setPixels. An encoding failure is printed and
 * the method returns null.
 */
package com.brivedex.yueyun.tools;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeTools {
    public static Bitmap getCode(String src, double Image_Width) {
        Hashtable hst = new Hashtable();
        // Tells the writer to encode the text as UTF-8, so Chinese text can be encoded.
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // The double width is truncated, so 200.9 gives a 200 by 200 code.
        int size = (int) Image_Width;

        Bitmap twoDimension = null;

        try {
            //生成二维矩阵,编码时指定大小
            BitMatrix matrix = new QRCodeWriter().encode(src, BarcodeFormat.QR_CODE, size, size, hst);
            //二维矩阵转为一维像素数组
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        // Pixels are stored row by row, so in a 200-pixel code the module at x=3,
                        // y=2 goes to index 2*200+3 = 403.
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }
                }
            }

            twoDimension = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            twoDimension.setPixels(pixels, 0, size, 0, 0, size, size);

        } catch (Exception w) {
            w.printStackTrace();
        }
        return twoDimension;
    }

    /**
     * 生成条形码。
     *
     * @param str    要生成条形码的字符串
     * @param width  条形码的宽度
     * @param height 条形码的高度
     * @return 返回Bitmap类型，可调用imageview.setImageBitmap 显示条形码
     */
    public static Bitmap encodeAsBitmap(String str, int width, int height) {
        BitMatrix result = null;
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            // No hints are passed, so the writer uses its defaults.
            result = writer.encode(str, BarcodeFormat.CODE_128, width, height, null);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        // Width and height come from the matrix, not from the arguments, so the pixel array always
        // matches what the writer produced.
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

}
