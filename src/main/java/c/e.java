package c;

import java.io.IOException;
import java.io.InputStream;

/**
 * Only a() and the methods returning InputStream and String declare no IOException. Every other
 * read may throw it.
 */
public interface e extends t {

  long a(byte value) throws IOException;

  c_2 a();

  void a(long count) throws IOException;

  boolean b() throws IOException;

  f c(long count) throws IOException;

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
