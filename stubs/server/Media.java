// Part of the stand-in for the app's server (stubs/server, JDK only): see the class comment below.
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Part of the app's server stand-in (stubs/server, JDK only): the placeholder files that the data
 * lists name (guide pages, backgrounds, covers, avatars, music and alarm sounds). Each is made
 * here, never fetched: a PNG of one solid colour and a WAV of a short sine tone, both chosen from
 * the file name so that different names look and sound different.
 */
final class Media {

    private Media() {
    }

    /** A 120 x 120 PNG filled with one colour picked from the name. */
    static byte[] png(String name) {
        float hue = (name.hashCode() & 0xffff) / 65536f;
        int rgb = Color.HSBtoRGB(hue, 0.55f, 0.85f);
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** One second of a sine tone (8 kHz, 16-bit mono PCM WAV); the pitch is picked from the name. */
    static byte[] wav(String name) {
        int rate = 8000;
        int samples = rate;
        double freq = 330 + (name.hashCode() & 0x7) * 55;
        int dataLen = samples * 2;
        byte[] b = new byte[44 + dataLen];
        put(b, 0, "RIFF");
        le(b, 4, 36 + dataLen, 4);
        put(b, 8, "WAVE");
        put(b, 12, "fmt ");
        le(b, 16, 16, 4);          // fmt chunk size
        le(b, 20, 1, 2);           // PCM
        le(b, 22, 1, 2);           // mono
        le(b, 24, rate, 4);
        le(b, 28, rate * 2, 4);    // byte rate
        le(b, 32, 2, 2);           // block align
        le(b, 34, 16, 2);          // bits per sample
        put(b, 36, "data");
        le(b, 40, dataLen, 4);
        for (int n = 0; n < samples; n++) {
            short v = (short) (Math.sin(2 * Math.PI * freq * n / rate) * 8000);
            le(b, 44 + n * 2, v, 2);
        }
        return b;
    }

    private static void put(byte[] b, int at, String ascii) {
        for (int k = 0; k < ascii.length(); k++) b[at + k] = (byte) ascii.charAt(k);
    }

    private static void le(byte[] b, int at, int value, int bytes) {
        for (int k = 0; k < bytes; k++) b[at + k] = (byte) (value >> (8 * k));
    }
}
