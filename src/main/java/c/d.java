/*
 * Declares a Sink with extra operations: most take an int, a long, a ByteString, a String or a
 * byte array and return d so calls can be chained, while a(Source) returns a long and a() exposes
 * a Buffer.
 */
package c;

import java.io.IOException;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

public interface d extends Sink {

  long a(Source source) throws IOException;

  Buffer a();

  d b(ByteString value) throws IOException;

  d b(String string) throws IOException;

  d b(byte[] bytes) throws IOException;

  d c(byte[] bytes, int offset, int count) throws IOException;

  d f(int value) throws IOException;

  @Override
  void flush() throws IOException;

  d g(int value) throws IOException;

  d h(int value) throws IOException;

  d i(long value) throws IOException;

  d j(long value) throws IOException;

  d p() throws IOException;
}
