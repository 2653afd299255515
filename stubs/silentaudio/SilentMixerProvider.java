// Stand-in for a sound card, for machines that have none: a Java Sound mixer whose output lines take the
// sound at its real speed and discard it. It offers itself only when no other mixer has an output line,
// so a real sound card stays the one that plays.
package silentaudio;

import java.util.ServiceLoader;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class SilentMixerProvider extends MixerProvider {
    static final Mixer.Info INFO = new Mixer.Info("Silent output", "simulacion_onda", "Discards the sound", "1.0") { };
    static final Line.Info OUTPUT = new Line.Info(SourceDataLine.class);
    private static Boolean realCard;

    private static synchronized boolean realCard() {
        if (realCard == null) {
            realCard = false;
            for (MixerProvider provider : ServiceLoader.load(MixerProvider.class)) {
                if (provider instanceof SilentMixerProvider) continue;
                for (Mixer.Info info : provider.getMixerInfo()) realCard |= provider.getMixer(info).isLineSupported(OUTPUT);
            }
        }
        return realCard;
    }

    public Mixer.Info[] getMixerInfo() {
        return realCard() ? new Mixer.Info[0] : new Mixer.Info[] { INFO };
    }

    public Mixer getMixer(Mixer.Info info) {
        if (info != INFO || realCard()) throw new IllegalArgumentException("no such mixer: " + info);
        return new SilentMixer();
    }

    /** Opens and closes like any line; nothing else is offered. */
    abstract static class BasicLine implements Line {
        boolean open;

        public void open() {
            open = true;
        }

        public synchronized void close() {
            open = false;
            notifyAll();
        }

        public boolean isOpen() {
            return open;
        }

        /**
         * No controls are offered, so a gain or mute control that a real card's line may have is
         * absent here.
         */
        public Control[] getControls() {
            return new Control[0];
        }

        public boolean isControlSupported(Control.Type type) {
            return false;
        }

        public Control getControl(Control.Type type) {
            throw new IllegalArgumentException("no controls");
        }

        /**
         * Listeners are dropped, so this stub never sends the OPEN, CLOSE, START and STOP events
         * that Java Sound lines give their listeners.
         */
        public void addLineListener(LineListener listener) {
        }

        public void removeLineListener(LineListener listener) {
        }
    }

    static class SilentMixer extends BasicLine implements Mixer {
        public Line.Info getLineInfo() {
            return new Line.Info(Mixer.class);
        }

        public Mixer.Info getMixerInfo() {
            return INFO;
        }

        public Line.Info[] getSourceLineInfo() {
            return new Line.Info[] { OUTPUT };
        }

        public Line.Info[] getTargetLineInfo() {
            return new Line.Info[0];
        }

        public Line.Info[] getSourceLineInfo(Line.Info info) {
            return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
        }

        public Line.Info[] getTargetLineInfo(Line.Info info) {
            return new Line.Info[0];
        }

        /** Output lines in any PCM format. */
        public boolean isLineSupported(Line.Info info) {
            // Only the encoding is checked, so any sample rate, sample size or channel count is
            // accepted, where a real card's mixer supports a limited set of formats.
            if (!OUTPUT.matches(info)) return false;
            if (info instanceof DataLine.Info) {
                for (AudioFormat format : ((DataLine.Info) info).getFormats()) {
                    if (!format.getEncoding().toString().startsWith("PCM")) return false;
                }
            }
            return true;
        }

        public Line getLine(Line.Info info) {
            if (!isLineSupported(info)) throw new IllegalArgumentException("not supported: " + info);
            return new SilentLine();
        }

        public int getMaxLines(Line.Info info) {
            return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
        }

        /**
         * Always empty, even while lines from getLine are open, whereas a Java Sound mixer lists
         * its open source lines here.
         */
        public Line[] getSourceLines() {
            return new Line[0];
        }

        public Line[] getTargetLines() {
            return new Line[0];
        }

        public void synchronize(Line[] lines, boolean maintainSync) {
            throw new IllegalArgumentException("no synchronization");
        }

        public void unsynchronize(Line[] lines) {
        }

        public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
            return false;
        }
    }

    /**
     * Takes the frames written to it at the format's frame rate while it runs: a write waits while the
     * buffer is full, and the position counts the frames that have been played.
     */
    static class SilentLine extends BasicLine implements SourceDataLine {
        private AudioFormat format = new AudioFormat(44100, 16, 2, true, false);
        private int bufferFrames;
        private boolean running;
        private long written;
        private double played;
        private long lastTick;

        public Line.Info getLineInfo() {
            return new DataLine.Info(SourceDataLine.class, format);
        }

        public void open(AudioFormat format, int bufferSize) {
            this.format = format;
            bufferFrames = Math.max(1, (bufferSize > 0 ? bufferSize : (int) format.getFrameRate() / 2 * format.getFrameSize())
                    / format.getFrameSize());
            open();
        }

        public void open(AudioFormat format) {
            open(format, AudioSystem.NOT_SPECIFIED);
        }

        private void tick() {
            long now = System.nanoTime();
            if (running) played = Math.min(written, played + (now - lastTick) * (double) format.getFrameRate() / 1e9);
            lastTick = now;
        }

        public synchronized int write(byte[] b, int off, int len) {
            // A length that is not a whole number of frames is accepted and the extra bytes are
            // counted as written, where Java Sound's write throws IllegalArgumentException.
            long frames = len / format.getFrameSize();
            while (frames > 0 && open) {
                tick();
                long room = bufferFrames - (written - (long) played);
                if (room > 0) {
                    long taken = Math.min(room, frames);
                    written += taken;
                    frames -= taken;
                } else {
                    try {
                        wait(2);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
            return len - (int) frames * format.getFrameSize();
        }

        public synchronized void drain() {
            while (open && running && played < written) {
                try {
                    wait(2);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                tick();
            }
        }

        public synchronized void flush() {
            tick();
            written = (long) played;
            played = written;
        }

        public synchronized void start() {
            tick();
            running = true;
        }

        public synchronized void stop() {
            tick();
            running = false;
        }

        public synchronized boolean isRunning() {
            return running;
        }

        public synchronized boolean isActive() {
            tick();
            return running && played < written;
        }

        public AudioFormat getFormat() {
            return format;
        }

        public int getBufferSize() {
            return bufferFrames * format.getFrameSize();
        }

        public synchronized int available() {
            tick();
            return (int) (bufferFrames - (written - (long) played)) * format.getFrameSize();
        }

        public int getFramePosition() {
            return (int) getLongFramePosition();
        }

        public synchronized long getLongFramePosition() {
            tick();
            return (long) played;
        }

        public long getMicrosecondPosition() {
            return (long) (getLongFramePosition() * 1e6 / format.getFrameRate());
        }

        public float getLevel() {
            return AudioSystem.NOT_SPECIFIED;
        }
    }
}
