package xmlwriter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

/**
 * Exposes an underlying stream while swallowing calls to {@link #close()}. This makes it possible
 * to delegate to anything that accepts an {@link OutputStream}, even if it closes the stream.
 */
public final class NonClosingOutputStream extends OutputStream {
  /**
   * The owner of this stream stays responsible for closing it. This wrapper never closes it.
   */
  public final OutputStream out;

  public NonClosingOutputStream(OutputStream out) {
    this.out = Objects.requireNonNull(out);
  }

  /**
   * This method does not flush either. Buffered bytes stay in the wrapped stream until flush() is
   * called or the owner closes it.
   */
  @Override
  public void close() {
    // ignore calls to close()
  }

  @Override
  public void flush() throws IOException {
    out.flush();
  }

  @Override
  public void write(int b) throws IOException {
    out.write(b);
  }

  @Override
  public void write(byte[] b) throws IOException {
    out.write(b);
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException {
    out.write(b, off, len);
  }
}
