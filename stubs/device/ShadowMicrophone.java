package device;

import android.media.MediaRecorder;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Microphone stand-in: a Robolectric shadow of MediaRecorder (Robolectric's own always answers 0
 * to getMaxAmplitude). The sound comes from the 16-bit PCM WAV file that the system property
 * microphone.wav names, played in a loop from start() on in real time; getMaxAmplitude is the
 * peak absolute sample since the previous call. prepare() fails with an IOException when the file
 * can't be read, and start() with an IllegalStateException while another recorder holds the
 * microphone, as on a device. Registered in robolectric.properties.
 */
@Implements(MediaRecorder.class)
public class ShadowMicrophone {
    private static ShadowMicrophone recording;
    private short[] samples;
    private int sampleRate; // samples a second, all channels
    private long startNanos;
    private long lastSample;

    @Implementation
    protected void prepare() throws IOException {
        String path = System.getProperty("microphone.wav");
        if (path == null) throw new IOException("No microphone: set microphone.wav");
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            byte[] header = new byte[12];
            in.readFully(header);
            if (!new String(header, 0, 4).equals("RIFF") || !new String(header, 8, 4).equals("WAVE")) {
                throw new IOException("Not a WAV file: " + path);
            }
            while (samples == null) {
                byte[] chunk = new byte[8];
                in.readFully(chunk);
                ByteBuffer head = ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN);
                byte[] body = new byte[head.getInt(4)];
                in.readFully(body);
                ByteBuffer buffer = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
                String id = new String(chunk, 0, 4);
                if (id.equals("fmt ")) {
                    if (buffer.getShort(0) != 1 || buffer.getShort(14) != 16) {
                        throw new IOException("Not 16-bit PCM: " + path);
                    }
                    sampleRate = buffer.getInt(4) * buffer.getShort(2);
                } else if (id.equals("data")) {
                    samples = new short[body.length / 2];
                    buffer.asShortBuffer().get(samples);
                }
            }
        }
    }

    @Implementation
    protected void start() {
        if (samples == null || samples.length == 0) throw new IllegalStateException("start called before prepare");
        synchronized (ShadowMicrophone.class) {
            if (recording != null) throw new IllegalStateException("start failed: the microphone is in use");
            recording = this;
        }
        startNanos = System.nanoTime();
        lastSample = 0;
    }

    @Implementation
    protected void stop() {
        synchronized (ShadowMicrophone.class) {
            if (recording != this) throw new IllegalStateException("stop called while not recording");
            recording = null;
        }
    }

    @Implementation
    protected synchronized int getMaxAmplitude() {
        if (recording != this) return 0;
        long sample = (System.nanoTime() - startNanos) * sampleRate / 1_000_000_000L;
        int peak = 0;
        for (long i = lastSample; i < sample; i++) {
            peak = Math.max(peak, Math.abs(samples[(int) (i % samples.length)]));
        }
        lastSample = sample;
        return peak;
    }
}
