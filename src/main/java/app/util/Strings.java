/*
 * Gathers one-line helpers that build text from strings and numbers, plus a few small arithmetic
 * formulas. Methods that take an int named extra pass it to new StringBuilder(int) as the initial
 * capacity, so it only sizes the buffer and never appears in the result. Methods that take a
 * caller's StringBuilder append to it in place, and those with a tag parameter also log the whole
 * builder as a warning under that tag.
 */
package app.util;

import android.util.Log;

import java.lang.reflect.Type;

import org.xmlpull.v1.XmlPullParser;

public class Strings {

    // String / StringBuilder / Formatting helpers
    public static StringBuilder startBuilder(String text) { return new StringBuilder().append(text); }
    public static StringBuilder appendIntBuilder(String prefix, int value, String suffix) { return new StringBuilder().append(prefix).append(value).append(suffix); }
    public static StringBuilder appendBuilder(String a, String b) { return new StringBuilder().append(a).append(b); }
    /**
     * The tag is the last argument, b; for example, extra 16, message "id=", id 7 and tag "T" log
     * "id=7" under T.
     */
    public static void logWarningWithInts(int extra, String message, int id, String b) { Log.w(b, new StringBuilder(extra).append(message).append(id).toString()); }
    public static void appendLong(StringBuilder builder, String prefix, long value, String suffix) { builder.append(prefix); builder.append(value); builder.append(suffix); }
    /**
     * Logs the builder's entire contents, including any text it held before this call.
     */
    public static void appendAndLogWarning(StringBuilder builder, String prefix, String message, String tag) { builder.append(prefix); builder.append(message); Log.w(tag, builder.toString()); }
    public static void appendAll(StringBuilder builder, String a, String b, String c, String d) { builder.append(a); builder.append(b); builder.append(c); builder.append(d); }
    public static void appendAllAndLog(StringBuilder builder, String a, String b, String c, String tag) { builder.append(a); builder.append(b); builder.append(c); Log.w(tag, builder.toString()); }
    public static String buildStringWithInts(int extra, String prefix, int value) { return new StringBuilder(extra).append(prefix).append(value).toString(); }
    public static String concatIntsStrings(int extra, String a, int value, String b, int value2) { return new StringBuilder(extra).append(a).append(value).append(b).append(value2).toString(); }
    public static String concatLong(int extra, String prefix, long value) { return new StringBuilder(extra).append(prefix).append(value).toString(); }
    /**
     * Computes (progress - fraction) * factor + min; for example, 0.75, 0.5, 2 and 10 give 0.25 *
     * 2 + 10 = 10.5.
     */
    public static float lerp(float progress, float fraction, float factor, float min) { return (progress - fraction) * factor + min; }
    /**
     * Int addition wraps on overflow, so Integer.MAX_VALUE, 1, 0 and 0 sum to Integer.MIN_VALUE.
     */
    public static int sumOfFour(int a, int b, int c, int d) { return a + b + c + d; }
    public static String concatWithLong(int extra, String prefix, long value, String suffix) { return new StringBuilder(extra).append(prefix).append(value).append(suffix).toString(); }
    /**
     * Appends the simple name twice around the separator; String.class, an empty builder, "." and
     * "!" give "String.String!".
     */
    public static String appendSimpleNames(Class<?> klass, StringBuilder builder, String separator, String suffix) { builder.append(klass.getSimpleName()); builder.append(separator); builder.append(klass.getSimpleName()); builder.append(suffix); return builder.toString(); }
    public static String concatStringInt(String a, int b) { return a + b; }
    public static String concatStringIntString(String a, int b, String c) { return a + b + c; }
    /**
     * Concatenation runs left to right from a String, so the ints become digits instead of being
     * summed: "a", 1, "b" and 2 give "a1b2".
     */
    public static String concatStringIntStringInt(String a, int b, String c, int d) { return a + b + c + d; }
    public static String concatStringLong(String a, long b) { return a + b; }
    /**
     * A null object is appended as the text null, as Java string concatenation does.
     */
    public static String concatObject(String a, Object o) { return a + o; }
    /**
     * Multiplies before dividing and uses integer division, so 7, 3, 2 and 1 give 21 / 2 = 10,
     * plus 1 = 11; a c of zero throws ArithmeticException.
     */
    public static int multiplyDivideAdd(int a, int b, int c, int d) { return a * b / c + d; }
    public static String concatTwo(String a, String b) { return a + b; }
    public static String concatThree(String a, String b, String c) { return a + b + c; }
    public static String concatType(String base, Type cls) { return base + cls; }
    public static String appendIntAndString(StringBuilder builder, int value, String str) { builder.append(value); builder.append(str); return builder.toString(); }
    public static String appendTwo(StringBuilder builder, String a, String b) { builder.append(a); builder.append(b); return builder.toString(); }
    public static String appendThree(StringBuilder builder, String a, String b, String c) { builder.append(a); builder.append(b); builder.append(c); return builder.toString(); }
    public static String appendFour(StringBuilder builder, String a, String b, String c, String d) { builder.append(a); builder.append(b); builder.append(c); builder.append(d); return builder.toString(); }
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) { builder.append(parser.getPositionDescription()); builder.append(suffix); return builder.toString(); }
    /**
     * Adds base to the string's hash code and multiplies, with int wraparound; "a", 1 and 31 give
     * (97 + 1) * 31 = 3038.
     */
    public static int hashMix(String s, int base, int factor) { return (s.hashCode() + base) * factor; }
    public static StringBuilder newBuilderWithInts(int extra, String prefix, int a, String mid, int b) { return new StringBuilder(extra).append(prefix).append(a).append(mid).append(b); }
    public static StringBuilder newBuilderWithLong(int extra, String prefix, long value, String suffix) { return new StringBuilder(extra).append(prefix).append(value).append(suffix); }

}
