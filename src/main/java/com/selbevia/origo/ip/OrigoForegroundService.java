/*
 * Starts and stops a foreground service built on LocationForegroundService. startForeground first
 * invokes a reflectively loaded method with the context, this class and true. It then builds an
 * intent for this service that carries the notification and a true flag under two keys produced by
 * decodeString, and starts it as a foreground service. decodeString builds each key from encoded
 * characters through an added offset, a reflective per-character transform keyed by charKey, an
 * optional rotation and an optional reversal. The static counters are advanced mod 128 on each
 * call.
 */
package com.selbevia.origo.ip;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.selvarel.stream.IndexRange;
import com.selvarel.stream.ReflectionCache.EncodedResourceLoader;
import com.selbevia.origo.api.sds.internal.ResourceBootstrap;

import java.lang.reflect.Method;

public final class OrigoForegroundService extends LocationForegroundService {
  /**
   * Byte deltas read by decodeBytes; this initializer runs first, and the static block then
   * replaces the null with the table that initTables builds.
   */
  private static byte[] decodeTable = null;
  private static int decodeSeed = 0;
  /**
   * Counters for decodeString; each update takes a sum of non-negative values mod 128, so they
   * stay in 0..127.
   */
  private static int decodeState;
  private static int decodeStep;
  /**
   * Counters for stop, startForeground and onBind, kept in 0..127 the same way.
   */
  private static int callState;
  private static int callStep;
  /**
   * Key passed with every shifted character to the reflective per-character transform in
   * decodeString.
   */
  private static int charKey;

  static {
    // Runs after the field initializers, so decodeTable holds the table built by initTables rather
    // than null.
    initTables();
    decodeState = 0;
    decodeStep = 1;
    callState = 0;
    callStep = 1;
    charKey = 936413054;
  }

  public static void stop(Context context) {
    int zero = 2 % 2;
    int next = callState + 19;
    callStep = next % 128;
    int nextParity = next % 2;
    LocationForegroundService.stopService(context);
    int after = callStep + 81;
    callState = after % 128;
    // Starting from callState 0, callStep becomes 19 and after is 19 + 81 = 100, which is even, so
    // the method returns; an odd sum dereferences null and throws NullPointerException.
    if (after % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
  }

  public static void startForeground(Context context, Notification notification) {
    try {
      int zero = 2 % 2;
      try {
        Object[] args = new Object[3];
        args[2] = true;
        args[1] = OrigoForegroundService.class;
        args[0] = context;
        // The looked-up Method is cached under a fixed int key, so later calls can reuse it
        // instead of loading the class and calling getMethod again.
        Object method = ResourceBootstrap.methodCache.get(695738632);
        if (method == null) {
          method = ((Class) ResourceBootstrap.loadClass(37 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
              (char) (56963 - (ViewConfiguration.getPressedStateDuration() >> 16)),
              TextUtils.indexOf("", '0', 0, 0) + 24))
              .getMethod("", Context.class, Class.class, boolean.class);
          ResourceBootstrap.methodCache.put(695738632, method);
        }
        ((Method) method).invoke(null, args);
      } catch (Throwable thrown) {
        // Reflection wraps exceptions thrown by the target in an InvocationTargetException;
        // throwing its cause surfaces the original exception, and a throwable without a cause is
        // thrown as is.
        Throwable cause = thrown.getCause();
        if (cause != null) {
          throw cause;
        }
        throw thrown;
      }
      // The intent addresses this class, so the extras added below reach this service when the
      // system starts it.
      Intent intent = new Intent(context, OrigoForegroundService.class);
      int notificationLength = TextUtils.lastIndexOf("", '0', 0, 0) + 23;
      int notificationRotation = 8 - KeyEvent.getDeadChar(0, 0);
      int notificationOffset = KeyEvent.getDeadChar(0, 0) + 299;
      Object[] notificationKey = new Object[1];
      // Produces the extra key under which the notification is stored; the string is interned
      // before use.
      decodeString(notificationLength, true, notificationRotation, notificationOffset,
          "",
          notificationKey);
      intent.putExtra(((String) notificationKey[0]).intern(), notification);
      long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
      int startLength = 13 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
      int startRotation = 4 - ExpandableListView.getPackedPositionGroup(0L);
      float minVolume = AudioTrack.getMinVolume();
      int startOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 299;
      Object[] startKey = new Object[1];
      decodeString(startLength, true, startRotation, startOffset, "", startKey);
      intent.putExtra(((String) startKey[0]).intern(), true);
      // Reached only after the reflective call returns normally; if that call throws, no intent is
      // sent.
      context.startForegroundService(intent);
      int next = callStep + 63;
      callState = next % 128;
      int nextParity = next % 2;
    } catch (Throwable thrown) {
      // rethrow lets checked throwables from the reflective calls leave this method without a
      // throws clause.
      throw rethrow(thrown);
    }
  }

  @Override
  public final IBinder onBind(Intent intent) {
    int zero = 2 % 2;
    int next = callState + 101;
    int step = next % 128;
    callStep = step;
    // With callState 0, next is 101, which is odd, so callStep becomes 101; step then becomes 112,
    // callState becomes 112, and null is returned. An even next or an odd step throws instead.
    if (next % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    step += 11;
    callState = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return null;
  }

  /**
   * Decodes an encoded string and stores it in result[0].
   */
  private static void decodeString(int length, boolean reverse, int rotation, int offset, String encoded, Object[] result) {
    try {
      int zero = 2 % 2;
      int next = decodeStep + 95;
      int step = next % 128;
      decodeState = step;
      int nextParity = next % 2;
      Object source;
      if (encoded != null) {
        step += 113;
        decodeStep = step % 128;
        int stepParity = step % 2;
        source = encoded.toCharArray();
      } else {
        source = encoded;
      }
      char[] chars = (char[]) source;
      IndexRange range = new IndexRange();
      char[] decoded = new char[length];
      range.index = 0;
      // Nothing in this loop body changes range.index except the reflective call below that
      // receives range, so the loop depends on that call to advance it.
      while (range.index < length) {
        int loopStep = decodeStep + 37;
        decodeState = loopStep % 128;
        int loopParity = loopStep % 2;
        range.current = chars[range.index];
        // First step per character: add offset to the encoded char, truncated to 16 bits by the
        // char cast.
        decoded[range.index] = (char) (offset + range.current);
        int index = range.index;
        char shifted = decoded[index];
        int key = OrigoForegroundService.charKey;
        char charValue;
        try {
          Object[] args = new Object[2];
          args[1] = key;
          args[0] = (int) shifted;
          // Transform method cached under a fixed key; on first use its name comes from
          // decodeBytes.
          Object method = EncodedResourceLoader.methodCache.get(-1251303812);
          if (method == null) {
            Class loaderClass = (Class) EncodedResourceLoader.loadClass(904 - (ViewConfiguration.getTouchSlop() >> 8),
                (char) (46881 - ExpandableListView.getPackedPositionGroup(0L)),
                19 - TextUtils.indexOf("", ""));
            byte zeroByte = (byte) 0;
            byte sameByte = (byte) zeroByte;
            Object[] methodName = new Object[1];
            decodeBytes(zeroByte, sameByte, (byte) sameByte, methodName);
            method = loaderClass.getMethod((String) methodName[0], int.class, int.class);
            EncodedResourceLoader.methodCache.put(-1251303812, method);
          }
          // The transformed character replaces the shifted one at the same index.
          charValue = (Character) ((Method) method).invoke(null, args);
        } catch (Throwable thrown) {
          Throwable cause = thrown.getCause();
          if (cause != null) {
            throw cause;
          }
          throw thrown;
        }
        decoded[index] = charValue;
        try {
          Object[] args = new Object[2];
          args[1] = range;
          args[0] = range;
          // Called with range as both arguments; the loop relies on it to move range.index
          // forward.
          Object method = EncodedResourceLoader.methodCache.get(98197959);
          if (method == null) {
            method = ((Class) EncodedResourceLoader.loadClass(16 - TextUtils.lastIndexOf("", '0'),
                (char) (-16732893 - Color.rgb(0, 0, 0)),
                (ViewConfiguration.getLongPressTimeout() >> 16) + 17))
                .getMethod("", Object.class, Object.class);
            EncodedResourceLoader.methodCache.put(98197959, method);
          }
          ((Method) method).invoke(null, args);
        } catch (Throwable thrown) {
          Throwable cause = thrown.getCause();
          if (cause != null) {
            throw cause;
          }
          throw thrown;
        }
      }
      // Rotates left by rotation. For length 5 and rotation 2, abcde becomes cdeab, because
      // copy[0..2) moves to the end and copy[2..5) moves to the front. A rotation larger than
      // length gives a negative copy length, which arraycopy rejects with
      // IndexOutOfBoundsException.
      if (rotation > 0) {
        int shiftStep = decodeState + 117;
        decodeStep = shiftStep % 128;
        int shiftParity = shiftStep % 2;
        range.shift = rotation;
        char[] copy = new char[length];
        System.arraycopy(decoded, 0, copy, 0, length);
        System.arraycopy(copy, 0, decoded, length - range.shift, range.shift);
        System.arraycopy(copy, range.shift, decoded, 0, length - range.shift);
      }
      // Reversal writes the last decoded character first, so cdeab becomes baedc.
      if (reverse) {
        char[] reversed = new char[length];
        range.index = 0;
        // As in the first loop, the reflective call is what advances range.index.
        while (range.index < length) {
          reversed[range.index] = decoded[length - range.index - 1];
          try {
            Object[] args = new Object[2];
            args[1] = range;
            args[0] = range;
            Object method = EncodedResourceLoader.methodCache.get(98197959);
            if (method == null) {
              int classIndex = 17 - View.MeasureSpec.getMode(0);
              float minVolume = AudioTrack.getMinVolume();
              method = ((Class) EncodedResourceLoader.loadClass(classIndex,
                  (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 44323),
                  (ViewConfiguration.getJumpTapTimeout() >> 16) + 17))
                  .getMethod("", Object.class, Object.class);
              EncodedResourceLoader.methodCache.put(98197959, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            Throwable cause = thrown.getCause();
            if (cause != null) {
              throw cause;
            }
            throw thrown;
          }
        }
        decoded = reversed;
      }
      result[0] = new String(decoded);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  static void initTables() {
    // Sets the byte deltas that decodeBytes walks and the seed field.
    decodeTable = new byte[]{};
    decodeSeed = 163;
  }

  private static void decodeBytes(int seed, byte count, int start, Object[] result) {
    // Builds count * 3 + 1 bytes. The first byte is start * 2 + 120, and each later byte adds the
    // table delta at position, which starts at seed * 4 + 4 and moves up by one per byte. In the
    // call from decodeString all three arguments are zero, so last is 0 and one byte is stored
    // before the table is read.
    int position = seed * 4 + 4;
    int last = count * 3;
    byte[] table = decodeTable;
    int value = start * 2 + 120;
    byte[] bytes = new byte[last + 1];
    int index;
    // With no table, the first value becomes position + last and position skips one entry.
    if (table == null) {
      int previous = position;
      index = 0;
      position++;
      value = previous + last;
    } else {
      index = 0;
    }
    while (true) {
      bytes[index] = (byte) value;
      if (index == last) {
        // The constructor with hibyte 0 maps each byte to a char in 0..255 from its low eight
        // bits.
        result[0] = new String(bytes, 0);
        return;
      }
      index++;
      byte delta = table[position];
      position++;
      value += delta;
    }
  }

  /**
   * Rethrows the given throwable without declaring it.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the throwable is thrown unchanged, checked or not.
    // The RuntimeException return type lets callers write throw rethrow(t) so the compiler sees
    // that path end.
    throw (T) thrown;
  }
}
