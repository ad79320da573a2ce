/*
 * Declares a Source with extra operations that return primitives, byte arrays, a ByteString, a
 * String, an InputStream or a Buffer. The no-argument a(), c() and m() are the only ones that do
 * not declare IOException.
 */
package c;

import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;
import okio.ByteString;
import okio.Source;

public interface e extends Source {

  long a(byte value) throws IOException;

  Buffer a();

  void a(long count) throws IOException;

  boolean b() throws IOException;

  ByteString c(long count) throws IOException;

  InputStream c();

  byte d() throws IOException;

  short e() throws IOException;

  byte[] e(long count) throws IOException;

  int f() throws IOException;

  void f(long count) throws IOException;

  short g() throws IOException;

  int h() throws IOException;

  long i() throws IOException;

  long j() throws IOException;

  String m();

  byte[] n() throws IOException;
}
