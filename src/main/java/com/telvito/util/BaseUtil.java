/*
 * Static helpers for an Android app: zip extraction into a directory named after the archive,
 * reflection on a superclass's type argument, array and string utilities, collection helpers,
 * lenient number parsing that falls back to zero, and colour-string normalisation. The class keeps
 * no fields, so each static method stands alone and the only shared step is that the number
 * parsers gate their input through isDigit. The nested MathSign and Math classes form a small
 * fluent chain over two numeric strings. math() captures the operands, an operator method picks an
 * Operate, and a value method such as intValue or doubleValue parses and computes. Comparison
 * methods on MathSign skip the middle step and return a boolean at once.
 */
package com.telvito.util;

import android.graphics.Color;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@SuppressWarnings({"TryFinallyCanBeTryWithResources", "unused"})
public class BaseUtil {
    // Extracts the archive at zipPath into a sibling directory and prints progress and the
    // archive's CRC32. Each entry's path goes through resolveZipEntry before anything is created,
    // so directory entries become folders and file entries are streamed out in 1024-byte chunks.
    public static void readByZipInputStream(String zipPath) throws IOException {
        // replaceAll removes every ".zip" in the path, not just a trailing one, e.g. "/sd/a.zip"
        // gives the output directory "/sd/a".
        String outPath = zipPath.replaceAll("\\.zip", "");

        System.out.println("开始读压缩文件");
        FileInputStream fis = new FileInputStream(zipPath);

        // The CRC32 is fed by the raw archive bytes that the zip stream pulls through it, not by
        // the decompressed entry contents.
        CheckedInputStream checksum = new CheckedInputStream(fis, new CRC32());

        ZipInputStream zis = new ZipInputStream(checksum);

        // Reads through bis come from whichever entry getNextEntry last opened and return -1 at
        // that entry's end, which ends the copy loop below.
        BufferedInputStream bis = new BufferedInputStream(zis);

        while (true) {
            ZipEntry ze = zis.getNextEntry();

            if (ze == null) {
                break;
            }

            String name = ze.getName();

            if (ze.isDirectory()) {
                System.out.println("正在创建解压目录 - " + name);

                File decompressDirFile = resolveZipEntry(outPath, name);

                if (!decompressDirFile.exists()) {
                    decompressDirFile.mkdirs();
                }

                continue;
            }

            System.out.println("正在创建解压文件 - " + name);

            // The entry's parent directory is created here, since a directory entry for it may be
            // missing from the archive.
            File decompressFile = resolveZipEntry(outPath, name);
            decompressFile.getParentFile().mkdirs();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(decompressFile));

            byte[] readContent = new byte[1024];

            // Copies until -1, which marks the end of the current entry rather than of the
            // archive.
            int readCount = bis.read(readContent);

            while (readCount != -1) {
                bos.write(readContent, 0, readCount);

                readCount = bis.read(readContent);
            }

            bos.close();
        }

        // Closing the outermost stream also closes the zip, checksum and file streams it wraps.
        bis.close();

        // Printed after all entries are read, so the value covers every archive byte consumed by
        // the zip stream.
        System.out.println("Checksum: " + checksum.getChecksum().getValue());
    }

    // Returns the canonical file for an entry name under outPath, or throws IOException when the
    // name resolves outside it. For example, with outPath "/sd/a", the name "../x" resolves to
    // "/sd/x" and is rejected, while "b/c" gives "/sd/a/b/c".
    private static File resolveZipEntry(String outPath, String name) throws IOException {
        File base = new File(outPath).getCanonicalFile();

        File target = new File(outPath + "/" + name).getCanonicalFile();

        // The separator is appended so a sibling such as "/sd/ab" does not pass as lying under
        // "/sd/a". A target equal to the base itself, e.g. an entry "./", is allowed.
        if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Zip entry is outside of the target dir: " + name);
        }

        return target;
    }

    /*泛型获取*/

    public static <T> Class<T> getGenericsClass(Class<?> classz) {
        // Returns the first type argument of the class's direct generic superclass, e.g.
        // User.class for a class declared as extending Base<User>. A null superclass casts without
        // error and yields null.
        ParameterizedType genericSuperclass = (ParameterizedType) classz.getGenericSuperclass();

        if (genericSuperclass == null) {
            return null;
        }

        // The cast assumes the first argument is a plain class; a nested parameterized type here
        // would not be a Class.
        @SuppressWarnings("unchecked")
        Class<T> clazz = (Class<T>) genericSuperclass.getActualTypeArguments()[0];

        return clazz;
    }

    /*数组操作*/

    public static <T> T[] arrayMerge(T[] array, T[] merge) {
        // Returns null when either array is null or has no elements; otherwise it returns a new
        // array holding array's elements followed by merge's, e.g. ["a","b"] and ["c"] give
        // ["a","b","c"].
        if (isEmpty(array) || isEmpty(merge)) {
            return null;
        }

        // The result's component type is the runtime class of array[0]. That element must
        // therefore be non-null, and every element of merge must be an instance of that class to
        // be stored.
        @SuppressWarnings("unchecked")
        T[] arrays = (T[]) Array.newInstance(array[0].getClass(), array.length + merge.length);

        System.arraycopy(array, 0, arrays, 0, array.length);

        System.arraycopy(merge, 0, arrays, array.length, merge.length);

        return arrays;
    }

    // Returns a new array without the given elements, or null when the source is null or empty or
    // removeElements is null. An empty removeElements gives a plain copy. As in arrayMerge, the
    // component type comes from sourceArrays[0].
    @SuppressWarnings("unchecked")
    public static <T> T[] arrayRemove(T[] sourceArrays, T[] removeElements) {
        if (isEmpty(sourceArrays) || removeElements == null) {
            return null;
        }

        ArrayList<T> arrays = new ArrayList<>(Arrays.asList(sourceArrays));

        for (T removeElement : removeElements) {
            // ArrayList.remove(Object) drops only the first equal element, so each entry removes
            // one occurrence, e.g. [a,b,a] minus [a] gives [b,a].
            arrays.remove(removeElement);
        }

        return arrays.toArray((T[]) Array.newInstance(sourceArrays[0].getClass(), arrays.size()));
    }

    /*字符串操作*/

    /**
     * 从字符串中提取数字/小数点
     */
    public static String extractDigit(CharSequence str) {
        // 含多个小数点时返回 "0"
        if (str.toString().trim().replace("￥", "").split("\\.").length > 2) {
            // split drops trailing empty pieces, so "1.2.3" gives 3 pieces and returns "0", while
            // "1.2." gives 2 pieces and goes on.
            return "0";
        }

        char[] c = str.toString().toCharArray();

        // Only the first point, at index i, is kept; digits are copied and every other character
        // is dropped, e.g. "￥12.5元" gives "12.5".
        int i = str.toString().indexOf(".");

        StringBuilder sb = new StringBuilder();

        for (int x = 0; x < c.length; x++) {
            if (Character.isDigit(c[x])) {
                sb.append(c[x]);
            } else if (x == i) {
                sb.append(".");
            }
        }

        return sb.toString();
    }

    // Splits on splitString as a literal, not a regex. Leading and inner empty pieces are kept and
    // a trailing one is dropped, e.g. (",a,,b,", ",") gives ["", "a", "", "b"]. splitString must
    // be non-empty, because an empty separator is always contained and never consumed.
    public static String[] split(String source, String splitString) {
        List<String> list = new ArrayList<>();

        while (source.contains(splitString)) {
            list.add(source.substring(0, source.indexOf(splitString)));

            source = source.substring(source.indexOf(splitString) + splitString.length());
        }

        // What remains after the last separator is added only when non-empty, so a source ending
        // in the separator gets no trailing empty piece.
        if (source.length() != 0) {
            list.add(source);
        }

        if (list.size() > 0) {
            String[] result = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                result[i] = list.get(i);
            }

            return result;
        } else {
            return new String[0];
        }
    }

    // Masks the middle of a string; null is treated as empty, and anything of length 2 or less
    // becomes "***".
    public static String replaceWithStar(String str) {
        if (str == null) {
            str = "";
        }

        int length = str.length();

        if (length > 2) {
            if (length > 8) {
                // Lengths above 8 keep 3 leading and 4 trailing characters, e.g. "abcdefghijk"
                // gives "abc****hijk".
                return str.substring(0, 3) + "****" + str.substring(str.length() - 4);
            }

            // Lengths 3 to 8 keep 2 leading and 1 trailing character, e.g. "abcde" gives "ab***e".
            return str.substring(0, 2) + "***" + str.substring(str.length() - 1);
        }

        return "***";
    }

    // Returns n random ints in [min, max], inclusive at both ends. Without repeat, n must not
    // exceed max - min + 1, or the loop keeps drawing forever; e.g. (1, 3, 3, false) returns some
    // ordering of 1, 2, 3.
    public static ArrayList<Integer> random(int min, int max, int n, boolean repeat) {
        ArrayList<Integer> list = new ArrayList<>();

        Random rand = new Random();

        int k;

        boolean haveSame;

        while (list.size() < n) {
            // nextInt needs a positive bound, so max must be at least min.
            k = rand.nextInt(max - min + 1) + min;

            if (repeat) {
                list.add(k);

                continue;
            }

            haveSame = list.contains(k);

            if (!haveSame) {
                list.add(k);
            }
        }

        return list;
    }

    // Keeps the first occurrence of each character in order, e.g. "banana" gives "ban". Null and
    // empty input are returned as they are.
    public static String delRepeat(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }

        List<Character> list = new ArrayList<>();

        StringBuilder result = new StringBuilder();

        for (char iChar : str.toCharArray()) {
            if (!list.contains(iChar)) {
                list.add(iChar);

                result.append(iChar);
            }
        }

        return result.toString();
    }

    // Treats null, blank text, the text "null" (after trimming) and zero-length arrays,
    // collections, maps and SparseArrays as empty. Any other object counts as non-empty.
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }

        if (object instanceof CharSequence) {
            String str = object.toString().trim();

            // Blank or literal "null" text counts as empty, e.g. " null " returns true.
            return str.length() == 0 || TextUtils.equals(str, "null");
        }

        if (object.getClass().isArray() && Array.getLength(object) == 0) {
            return true;
        }

        if (object instanceof Collection && ((Collection<?>) object).isEmpty()) {
            return true;
        }

        if (object instanceof Map && ((Map<?, ?>) object).isEmpty()) {
            return true;
        }

        return object instanceof SparseArray && ((SparseArray<?>) object).size() == 0;
    }

    // index must lie in 0..oldString.length(), otherwise substring throws
    // StringIndexOutOfBoundsException.
    public static String insert(String oldString, int index, String insert) {
        // A true insert at every index, e.g. ("abc", 1, "X") gives "aXbc" and ("abc", 0, "X")
        // gives "Xabc".
        return oldString.substring(0, index) + insert + oldString.substring(index);
    }

    /*集合操作*/

    public static ArrayList<Integer> diffStr(String old, String val) {
        // Returns the indices where the two strings differ, compared only over the shorter length,
        // so extra trailing characters are not reported. For example, ("abcd", "axc") gives [1].
        ArrayList<Integer> strList = new ArrayList<>();

        char[] oldChar = old.toCharArray();

        char[] valChar = val.toCharArray();

        int minLength = java.lang.Math.min(oldChar.length, valChar.length);

        for (int i = 0; i < minLength; i++) {
            if (!equals(String.valueOf(oldChar[i]), String.valueOf(valChar[i]))) {
                strList.add(i);
            }
        }

        return strList;
    }

    // Moves t to the front of the list, or inserts it there if absent, changing the given list in
    // place and returning it. Only the first equal element is moved, e.g. [a,b,c] with c gives
    // [c,a,b].
    public static <T> List<T> listStick(List<T> list, T t) {
        if (list.contains(t)) {
            list.add(0, list.remove(list.indexOf(t)));
        } else {
            list.add(0, t);
        }

        return list;
    }

    // Guesses an element type from the first element alone, giving Object.class for a null or
    // empty collection or a null first element. Integer, Boolean, Float, Long, Byte, Character and
    // Short map to their primitive classes.
    public static Class<?> getListType(Collection<?> list) {
        if (list == null || list.size() == 0) {
            return Object.class;
        }

        Object o = list.iterator().next();

        if (o == null) {
            return Object.class;
        }

        // String is checked first, since it is also Serializable and a CharSequence.
        if (o instanceof String) {
            return String.class;
        }

        if (o instanceof Integer) {
            return int.class;
        }

        if (o instanceof Boolean) {
            return boolean.class;
        }

        if (o instanceof Float) {
            return float.class;
        }

        if (o instanceof Long) {
            return long.class;
        }

        if (o instanceof Byte) {
            return byte.class;
        }

        if (o instanceof Character) {
            return char.class;
        }

        if (o instanceof Short) {
            return short.class;
        }

        // Because Parcelable and Serializable are tested here, Serializable elements such as an
        // ArrayList, a HashMap, a Double or any array return Serializable.class. The later checks
        // apply only to elements that are neither.
        if (o instanceof Parcelable) {
            return Parcelable.class;
        }

        if (o instanceof Serializable) {
            return Serializable.class;
        }

        if (o instanceof CharSequence) {
            return CharSequence.class;
        }

        if (o instanceof Collection<?>) {
            return ArrayList.class;
        }

        if (o.getClass().isArray()) {
            return Array.class;
        }

        if (o instanceof Map<?, ?>) {
            return Map.class;
        }

        if (o instanceof SparseArray<?>) {
            return SparseArray.class;
        }

        return Object.class;
    }

    // remove the duplicate element of a arrayList
    public static <T> ArrayList<T> clearListRepeatElement(Collection<T> list) {
        // The LinkedHashSet keeps the first of each equal group in its original order, e.g.
        // [b,a,b] gives [b,a], returned as a new list.
        LinkedHashSet<T> set = new LinkedHashSet<>(list);

        return new ArrayList<>(set);
    }

    // Compares character content, so different CharSequence types with the same characters are
    // equal, e.g. "ab" and a StringBuilder holding "ab". Two nulls are equal; one null is not.
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }

        if (a == null || b == null) {
            return false;
        }

        int length = a.length();

        if (length != b.length()) {
            return false;
        }

        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        }

        // Lengths already match here, so a single pass over a's indices covers both sequences.
        for (int i = 0; i < length; i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return false;
            }
        }

        return true;
    }

    // Like equals, but for non-String pairs each character is lower-cased before comparing.
    public static boolean equalsIgnoreCase(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }

        if (a == null || b == null) {
            return false;
        }

        int length = a.length();

        if (length != b.length()) {
            return false;
        }

        if (a instanceof String && b instanceof String) {
            return ((String) a).equalsIgnoreCase((String) b);
        }

        for (int i = 0; i < length; i++) {
            if (Character.toLowerCase(a.charAt(i)) != Character.toLowerCase(b.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /********************** 数字操作 ********************************/

    public static BigDecimal reservedDecimalDown(double src, int n) {
        // Zero returns a scale-0 value regardless of n. Other values are cut toward zero at n
        // places through BigDecimal.valueOf, which uses the double's shortest decimal text, e.g.
        // (1.239, 2) gives 1.23 and (-1.239, 2) gives -1.23.
        if (src == 0) {
            return new BigDecimal(src).setScale(0, BigDecimal.ROUND_DOWN);
        }

        return BigDecimal.valueOf(src).setScale(n, BigDecimal.ROUND_DOWN);
    }

    // Same as reservedDecimalDown but rounds half up, e.g. (1.235, 2) gives 1.24, since valueOf
    // sees the text "1.235".
    public static BigDecimal reservedDecimalUp(double src, int n) {
        if (src == 0) {
            return new BigDecimal(src).setScale(0, BigDecimal.ROUND_HALF_UP);
        }

        return BigDecimal.valueOf(src).setScale(n, BigDecimal.ROUND_HALF_UP);
    }

    // isDigit admits only unsigned digits with at most one point, so "-5" and "1e3" give 0.
    // intValue drops the fraction ("12.9" gives 12) and keeps only the low 32 bits of larger
    // values.
    public static int parseInt(String str) {
        if (isDigit(str)) {
            return new BigDecimal(str).intValue();
        }

        return 0;
    }

    public static long parseLong(String str) {
        if (isDigit(str)) {
            return new BigDecimal(str).longValue();
        }

        return 0L;
    }

    public static float parseFloat(String str) {
        if (isDigit(str)) {
            return new BigDecimal(str).floatValue();
        }

        return 0f;
    }

    public static double parseDouble(String str) {
        if (isDigit(str)) {
            return new BigDecimal(str).doubleValue();
        }

        return 0d;
    }

    // Rounds to two places half up, e.g. "1.005" gives "1.01" and "5" gives "5.00"; input rejected
    // by isDigit gives "0".
    public static String parseFloatType(String str) {
        if (isDigit(str)) {
            return new BigDecimal(str).setScale(2, RoundingMode.HALF_UP).toString();
        }

        return "0";
    }

    // Drops any fraction without rounding, e.g. "12.9" gives "12".
    public static String parseIntType(String str) {
        if (isDigit(str)) {
            return new BigDecimal(str).toBigInteger().toString();
        }

        return "0";
    }

    // Starts the fluent chain, e.g. math("7", "2").plus().intValue() returns 9 and math("7",
    // "2").moreThan() returns true.
    public static MathSign math(String math1, String math2) {
        return new MathSign(math1, math2);
    }

    // Turns a count with a unit suffix into a long, e.g. "1.5k" gives 1500, "2w" gives 20000,
    // "3千万" gives 30000000 and "2亿" gives 200000000. Plain text goes to Long.parseLong, and
    // unparseable plain text gives 0.
    public static long decimal(String number) {
        double nums;

        double multiplying;

        // replace removes every q, Q, k or K in the string, not only the suffix.
        if (number.endsWith("q") || number.endsWith("Q") || number.endsWith("k") || number.endsWith("K")) {
            nums = Double.parseDouble(number.replace("q", "").replace("Q", "").replace("k", "").replace("K", ""));

            multiplying = 1000;
        } else if (number.endsWith("w") || number.endsWith("W")) {
            nums = Double.parseDouble(number.replace("w", "").replace("W", ""));

            multiplying = 10000;
        } else if (number.endsWith("m") || number.endsWith("M")) {
            // Lower-casing first means a single replace removes both "m" and "M".
            nums = Double.parseDouble(number.toLowerCase().replace("m", ""));

            multiplying = 1000000;
        } else if (number.endsWith("千")) {
            nums = Double.parseDouble(number.replace("千", ""));

            multiplying = 1000;
        } else if (number.endsWith("万")) {
            // A 十, 百 or 千 directly before 万 multiplies 10000 by 10, 100 or 1000. An empty
            // remainder counts as 1, so "万" alone gives 10000 and "十万" gives 100000.
            String decimalStr = number.replace("万", "");

            int mul;

            if (decimalStr.endsWith("十")) {
                decimalStr = decimalStr.replace("十", "");

                mul = 100000;
            } else if (decimalStr.endsWith("百")) {
                decimalStr = decimalStr.replace("百", "");

                mul = 1000000;
            } else if (decimalStr.endsWith("千")) {
                decimalStr = decimalStr.replace("千", "");

                mul = 10000000;
            } else {
                mul = 10000;
            }

            multiplying = mul;

            nums = Double.parseDouble("".equals(decimalStr) ? "1" : decimalStr);
        } else if (number.endsWith("兆")) {
            // In this branch 兆 is taken as 1000000, scaled by 十, 百 or 千 as in the 万 branch.
            String decimalStr = number.replace("兆", "");

            int mul;

            if (decimalStr.endsWith("十")) {
                decimalStr = decimalStr.replace("十", "");

                mul = 10000000;
            } else if (decimalStr.endsWith("百")) {
                decimalStr = decimalStr.replace("百", "");

                mul = 100000000;
            } else if (decimalStr.endsWith("千")) {
                decimalStr = decimalStr.replace("千", "");

                mul = 1000000000;
            } else {
                mul = 1000000;
            }

            multiplying = mul;

            nums = Double.parseDouble("".equals(decimalStr) ? "1" : decimalStr);
        } else if (number.endsWith("亿")) {
            String decimalStr = number.replace("亿", "");

            long mul;

            if (decimalStr.endsWith("十")) {
                decimalStr = decimalStr.replace("十", "");

                mul = 1000000000L;
            } else if (decimalStr.endsWith("百")) {
                decimalStr = decimalStr.replace("百", "");

                mul = 10000000000L;
            } else if (decimalStr.endsWith("千")) {
                decimalStr = decimalStr.replace("千", "");

                mul = 100000000000L;
            } else {
                mul = 100000000L;
            }

            multiplying = mul;

            nums = Double.parseDouble("".equals(decimalStr) ? "1" : decimalStr);
        } else {
            // Only this plain branch catches NumberFormatException; unparseable text before a
            // recognised suffix, e.g. "abck", throws from Double.parseDouble.
            try {
                return Long.parseLong(number);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        // The cast cuts toward zero, so a product such as 1234.5 becomes 1234.
        return (long) (nums * multiplying);
    }

    /**
     * 浮点型数据转Sting，取消科学计数法
     *
     * @param dbNum double类型的浮点数据
     * @return 字符串形式的数据
     */
    public static String cancelE(double dbNum) {
        // Formats with the default locale's grouping and decimal marks and up to 50 fraction
        // digits, e.g. 1.0E7 gives "10,000,000" and 1.0E-5 gives "0.00001" under an English
        // locale.
        NumberFormat nf = NumberFormat.getInstance();

        nf.setMaximumFractionDigits(50);

        // 输出结果中会有逗号
        return nf.format(dbNum);
    }

    /*颜色操作*/

    public static int formatColorHex(String value) {
        // Normalises text to a form Color.parseColor accepts. Null, empty and "null" become fully
        // transparent "#00000000", and a missing "#" is added.
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            value = "#00000000";
        }

        if (!value.startsWith("#")) {
            value = String.format("#%s", value);
        }

        if (value.length() == 7 || value.length() == 9) {
            return Color.parseColor(value);
        } else if (value.length() == 8) {
            return Color.parseColor(value.substring(0, 7));
        } else if (value.length() > 9) {
            return Color.parseColor(value.substring(0, 9));
        } else {
            // Short values are right-padded with zeros, e.g. "#fff" becomes "#fff000".
            // Color.parseColor still throws IllegalArgumentException on non-hex characters.
            while (value.length() < 7) {
                value = String.format("%s0", value);
            }

            return Color.parseColor(value);
        }
    }

    public static boolean isDigit(String value) {
        if (value == null) {
            return false;
        }

        // Rejects strings with more than one point, e.g. "1.2.3". An empty string or a lone point
        // is not a digit.
        if (value.split("\\.").length - 1 > 1) {
            return false;
        }

        if (value.contains(".")) {
            value = value.replace(".", "");
        }

        if (value.isEmpty()) {
            return false;
        }

        // Signs, exponents and spaces fail Character.isDigit, so "-1", "1e3" and " 1" all return
        // false.
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    // Holds two operand strings without parsing them; each Math built from it parses them again.
    // Comparison methods evaluate right away, while arithmetic methods return a Math that still
    // needs a value call.
    public static class MathSign {
        private final String math1;

        private final String math2;

        public MathSign(String math1, String math2) {
            this.math1 = math1;
            this.math2 = math2;
        }

        public Math plus() {
            return new Math(math1, math2, Operate.PLUS);
        }

        public Math minus() {
            return new Math(math1, math2, Operate.MINUS);
        }

        public Math mul() {
            return new Math(math1, math2, Operate.MUL);
        }

        public Math divide() {
            return new Math(math1, math2, Operate.DIVIDE);
        }

        /**
         * logicValue is private to Math but reachable here because both are nested in BaseUtil.
         */
        public boolean moreThan() {
            return new Math(math1, math2, Operate.MORE_THAN).logicValue();
        }

        public boolean lessThan() {
            return new Math(math1, math2, Operate.LESS_THAN).logicValue();
        }

        public boolean equal() {
            return new Math(math1, math2, Operate.EQUAL).logicValue();
        }

        public boolean neq() {
            return new Math(math1, math2, Operate.NEQ).logicValue();
        }

        public boolean moreThanEq() {
            return new Math(math1, math2, Operate.MORE_THAN_EQ).logicValue();
        }

        public boolean lessThanEq() {
            return new Math(math1, math2, Operate.LESS_THAN_EQ).logicValue();
        }

        /**
         * Applies one Operate to the two operand strings when a value method is called. Empty
         * operands give 0 or false. Parse failures print a stack trace and give 0 or false, and a
         * comparison sign used with an arithmetic value method also gives 0.
         */
        @SuppressWarnings("RedundantIfStatement")
        public static class Math {
            private final String math1;

            private final String math2;

            private Operate sign;

            public Math(String math1, String math2, Operate sign) {
                this.math1 = math1;
                this.math2 = math2;
                this.sign = sign;
            }

            /**
             * Both operands must be integer text; "1.5" fails Integer.parseInt and yields 0.
             * Results wrap on int overflow.
             */
            public int intValue() {
                if (TextUtils.isEmpty(math1) || TextUtils.isEmpty(math2)) {
                    return 0;
                }

                try {
                    int math1Int = Integer.parseInt(math1);

                    int math2Int = Integer.parseInt(math2);

                    if (sign == Operate.PLUS) {
                        return math1Int + math2Int;
                    } else if (sign == Operate.MINUS) {
                        return math1Int - math2Int;
                    } else if (sign == Operate.MUL) {
                        return math1Int * math2Int;
                    } else if (sign == Operate.DIVIDE) {
                        // Integer division cuts toward zero, e.g. 7 / 2 gives 3. A zero divisor
                        // throws ArithmeticException, which the catch below does not handle.
                        return math1Int / math2Int;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                return 0;
            }

            public long longValue() {
                if (TextUtils.isEmpty(math1) || TextUtils.isEmpty(math2)) {
                    return 0;
                }

                try {
                    long math1Long = Long.parseLong(math1);

                    long math2Long = Long.parseLong(math2);

                    if (sign == Operate.PLUS) {
                        return math1Long + math2Long;
                    } else if (sign == Operate.MINUS) {
                        return math1Long - math2Long;
                    } else if (sign == Operate.MUL) {
                        return math1Long * math2Long;
                    } else if (sign == Operate.DIVIDE) {
                        return math1Long / math2Long;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                return 0;
            }

            /**
             * scale is the number of decimal places kept; upOrDown picks HALF_UP when true and
             * DOWN (cut toward zero) when false. For example, "2" over "3" at scale 2 gives 0.67
             * with true and 0.66 with false.
             */
            public float floatValue(int scale, boolean upOrDown) {
                if (TextUtils.isEmpty(math1) || TextUtils.isEmpty(math2)) {
                    return 0;
                }

                float exc = 0;

                try {
                    float math1Float = Float.parseFloat(math1);

                    float math2Float = Float.parseFloat(math2);

                    if (sign == Operate.PLUS) {
                        exc = math1Float + math2Float;
                    } else if (sign == Operate.MINUS) {
                        exc = math1Float - math2Float;
                    } else if (sign == Operate.MUL) {
                        exc = math1Float * math2Float;
                    } else if (sign == Operate.DIVIDE) {
                        exc = math1Float / math2Float;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Unparseable input or a comparison sign leaves exc at 0. A float result of NaN or
                // infinity is returned as is.
                if (Float.isNaN(exc) || Float.isInfinite(exc)) {
                    return exc;
                }

                // new BigDecimal(float) uses the exact binary value of exc, so rounding acts on
                // that value rather than on the decimal text the operands were written in.
                return new BigDecimal(exc).setScale(scale, upOrDown ? RoundingMode.HALF_UP : RoundingMode.DOWN).floatValue();
            }

            /**
             * Same flow as floatValue but in double precision, with NaN and infinite results
             * returned unrounded.
             */
            public double doubleValue(int scale, boolean upOrDown) {
                if (TextUtils.isEmpty(math1) || TextUtils.isEmpty(math2)) {
                    return 0;
                }

                double exc = 0;

                try {
                    double math1Double = Double.parseDouble(math1);

                    double math2Double = Double.parseDouble(math2);

                    if (sign == Operate.PLUS) {
                        exc = math1Double + math2Double;
                    } else if (sign == Operate.MINUS) {
                        exc = math1Double - math2Double;
                    } else if (sign == Operate.MUL) {
                        exc = math1Double * math2Double;
                    } else if (sign == Operate.DIVIDE) {
                        exc = math1Double / math2Double;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (Double.isNaN(exc) || Double.isInfinite(exc)) {
                    return exc;
                }

                // The exact binary value matters at ties: "2.675" plus "0" at scale 2 with HALF_UP
                // gives 2.67, since the double lies just below 2.675.
                return new BigDecimal(exc).setScale(scale, upOrDown ? RoundingMode.HALF_UP : RoundingMode.DOWN).doubleValue();
            }

            /**
             * Parses both operands as doubles, so "1.0" equals "1". Empty or unparseable input
             * returns false for every comparison, NEQ included.
             */
            private boolean logicValue() {
                if (TextUtils.isEmpty(math1) || TextUtils.isEmpty(math2)) {
                    return false;
                }

                try {
                    double math1Double = Double.parseDouble(math1);

                    double math2Double = Double.parseDouble(math2);

                    if (sign == Operate.MORE_THAN) {
                        return math1Double > math2Double;
                    } else if (sign == Operate.LESS_THAN) {
                        return math1Double < math2Double;
                    } else if (sign == Operate.EQUAL) {
                        return math1Double == math2Double;
                    } else if (sign == Operate.NEQ) {
                        return math1Double != math2Double;
                    } else if (sign == Operate.MORE_THAN_EQ) {
                        return math1Double >= math2Double;
                    } else if (sign == Operate.LESS_THAN_EQ) {
                        return math1Double <= math2Double;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                return false;
            }
        }

        /**
         * PLUS through DIVIDE are read only by the value methods, and the six comparison constants
         * only by logicValue.
         */
        private enum Operate {
            PLUS, MINUS, MUL, DIVIDE, MORE_THAN, LESS_THAN, EQUAL, NEQ, MORE_THAN_EQ, LESS_THAN_EQ
        }
    }
}
