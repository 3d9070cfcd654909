/*
 * Turns the key=value arguments into one shared option map, then runs a fixed pipeline from main
 * with no state kept between runs except files in the work directory. The steps are: unpack each
 * AAR into work, giving it a single classes jar; copy every resource tree with rewrites the older
 * aapt accepts; build a supplement apk of missing framework ids; run aapt once over all trees;
 * then generate R classes for library packages. The order matters because step 5 reads the R.txt
 * that the aapt run writes into work, and step 2 needs the macros gathered from every tree before
 * any file is copied. Stamp files and file times let a repeat run skip unchanged AARs and an
 * up-to-date supplement.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Android resource step for a plain Maven build (no Android SDK, no Gradle). Run by
 * exec-maven-plugin as a JDK single-file program: {@code java src/build/AndroidPrep.java key=value ...}
 *
 * <ol>
 *   <li>explodes every AAR listed in {@code aarList} (written by dependency:build-classpath) into
 *       {@code work}/aar/NAME and records AAR-file=classes-jar pairs in {@code
 *       work}/aar-classpath.txt; a gmavenplus step then points the AAR artifacts at those jars so
 *       javac, kotlinc and surefire get them on their classpaths (libs/*.jar are merged in);
 *   <li>copies the app's and every AAR's res/ to {@code work}/res/NN-name applying aapt2-to-aapt1
 *       fixes (id tags, format on android: attrs, forward @id references, macros);
 *   <li>builds a small "framework supplement" apk holding the public attrs and colors that newer
 *       AARs reference (android:lStar ...) but that Debian's API-29 framework-res.apk lacks, with
 *       their real ids read from android-all's android.R;
 *   <li>runs Debian's aapt once: final-constant R.java for the app package and extra packages, the
 *       R.txt symbol table and the binary resource apk (resources.ap_) for Robolectric;
 *   <li>writes a lean R class for every AAR package (its own R.txt symbols, final app ids);
 *   <li>writes com/android/tools/test_config.properties, which Robolectric reads to find the
 *       manifest and the resource apk.
 * </ol>
 */
public class AndroidPrep {
  /**
   * Filled once by main and read through opt and path. A key given twice keeps its last value.
   */
  private static final Map<String, String> OPT = new LinkedHashMap<>();

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      // Splits at the first '=' only, so "res=a=b" gives key res and value "a=b".
      int i = a.indexOf('=');
      if (i < 0) throw new IllegalArgumentException("expected key=value, got " + a);
      OPT.put(a.substring(0, i), a.substring(i + 1));
    }
    long t0 = System.currentTimeMillis();
    // With no aapt= option the bare name is used, which ProcessBuilder looks up on the PATH.
    String aapt = opt("aapt", "aapt");
    // path throws for a missing key, so these options are required and the run stops before any
    // file is written.
    Path aarList = path("aarList");
    Path work = path("work");
    Path gen = path("gen");
    Path manifest = path("manifest");
    Path appRes = path("res");
    Path frameworkRes = path("frameworkRes");
    Path androidAll = path("androidAll");
    Path testConfig = path("testConfig");
    String extraPackages = opt("extraPackages", "");

    // Checked before anything is created, so a missing package fails with the install hint instead
    // of an aapt error later.
    if (!Files.isRegularFile(frameworkRes)) {
      throw new IllegalStateException(frameworkRes + " missing: apt-get install -y aapt android-framework-res");
    }
    Files.createDirectories(work);

    // 1. explode AARs. aars.txt is written by dependency:build-classpath (includeTypes=aar):
    // resolution order, transitive AARs included, files straight from the local repository.
    List<Aar> aars = new ArrayList<>();
    StringBuilder classpathMap = new StringBuilder();
    // An empty list file splits to a single empty string, which the blank check skips, so zero
    // AARs is a valid run.
    for (String f : Files.readString(aarList).trim().split(java.io.File.pathSeparator)) {
      if (f.isBlank()) continue;
      Aar a = explode(Paths.get(f), work.resolve("aar"));
      aars.add(a);
      // Each line has the form "<aar path>=<absolute classes jar>", in resolution order.
      classpathMap.append(f).append('=').append(a.classesJar).append('\n');
    }
    // read by the gmavenplus step, which points each AAR artifact at its classes jar
    Files.writeString(work.resolve("aar-classpath.txt"), classpathMap.toString());

    // 2. res dirs with aapt1 fixes; the app's first (highest priority)
    Path resOut = work.resolve("res");
    // Cleared every run so resources removed from a source do not linger, and because copyFixed's
    // plain Files.copy fails on existing targets.
    deleteTree(resOut);
    List<Path> resDirs = new ArrayList<>();
    // Macros are gathered from every tree before any copy, so a file in the app can use a macro
    // defined in an AAR; putIfAbsent lets the first tree, the app's, win on duplicate names.
    Map<String, String> macros = new TreeMap<>();
    List<Path> srcRes = new ArrayList<>();
    if (Files.isDirectory(appRes)) srcRes.add(appRes);
    for (Aar a : aars) if (Files.isDirectory(a.dir.resolve("res"))) srcRes.add(a.dir.resolve("res"));
    for (Path r : srcRes) collectMacros(r, macros);
    int n = 0;
    for (Path r : srcRes) {
      String name = r.equals(appRes) ? "app" : r.getParent().getFileName().toString();
      // Zero-padded position plus name, for example "00-app", then "01-foo.bar-V" for the first
      // AAR that has res.
      Path dest = resOut.resolve(String.format("%02d-%s", n++, name));
      copyFixed(r, dest, macros);
      resDirs.add(dest);
    }
    List<Path> assetDirs = new ArrayList<>();
    // Assets are optional: the app's are used only when assets= is given and the directory exists;
    // AAR assets follow in AAR order.
    if (OPT.containsKey("assets") && Files.isDirectory(path("assets"))) assetDirs.add(path("assets"));
    for (Aar a : aars) if (Files.isDirectory(a.dir.resolve("assets"))) assetDirs.add(a.dir.resolve("assets"));

    // 3. framework supplement
    Path supp = buildFrameworkSupplement(aapt, work.resolve("framework-supplement"), frameworkRes, androidAll);

    // 4. aapt package
    deleteTree(gen);
    // Wiped so R.java files of packages no longer present do not stay on the source path.
    Files.createDirectories(gen);
    Path apk = work.resolve("resources.ap_");
    // -m writes R.java under package directories of gen, and --output-text-symbols makes aapt
    // write R.txt into work, which step 5 reads.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-J", gen.toString(), "-F", apk.toString(),
        "--output-text-symbols", work.toString()));
    // The supplement is included before the framework apk so both sets of android ids resolve.
    if (supp != null) cmd.addAll(List.of("-I", supp.toString()));
    cmd.addAll(List.of("-I", frameworkRes.toString()));
    // AARs without R.txt (very old ones) get a full R from aapt instead of a lean one
    for (Aar a : aars) {
      Path man = a.dir.resolve("AndroidManifest.xml");
      if (!Files.exists(a.dir.resolve("R.txt")) && Files.exists(man)) {
        String pkg = manifestPackageOrNull(man);
        // Wrapping the list in colons makes this an exact-entry test: for "x:a.b", ":x:a.b:"
        // contains ":a.b:" but not ":a.bc:", and an empty list gives "::".
        if (pkg != null && !(":" + extraPackages + ":").contains(":" + pkg + ":")) {
          extraPackages = extraPackages.isEmpty() ? pkg : extraPackages + ":" + pkg;
        }
      }
    }
    // Passed only when non-empty; aapt then writes a full R.java for each listed package as well.
    if (!extraPackages.isEmpty()) cmd.addAll(List.of("--extra-packages", extraPackages));
    // Order gives priority: the app's tree comes first, then AAR trees in resolution order.
    for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
    for (Path a : assetDirs) cmd.addAll(List.of("-A", a.toString()));
    run(cmd);

    // 5. lean R classes for library packages
    String appPackage = manifestPackage(manifest);
    // Packages aapt already gave a full R.java; writeLibraryRs skips them so its lean class does
    // not overwrite aapt's.
    Set<String> done = new LinkedHashSet<>();
    done.add(appPackage);
    for (String p : extraPackages.split(":")) if (!p.isEmpty()) done.add(p);
    // Reads the R.txt the aapt run just wrote, so the ids are the app's final values.
    int libR = writeLibraryRs(work.resolve("R.txt"), aars, done, gen);

    // 6. Robolectric's build-system config
    Files.createDirectories(testConfig.getParent());
    // Absolute paths so Robolectric finds the files whatever its working directory is.
    String props = "# written by src/build/AndroidPrep.java\n"
        + "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
        + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
        + "android_custom_package=" + appPackage + "\n";
    Files.writeString(testConfig, props);

    System.out.printf("[AndroidPrep] %d AARs, %d res dirs, %d library R classes, %s in %d ms%n",
        aars.size(), resDirs.size(), libR, apk, System.currentTimeMillis() - t0);
  }

  // ---------------------------------------------------------------- AARs

  static final class Aar {
    /**
     * Directory name under work/aar, built from the last group segment and the file name.
     */
    final String name;
    final Path dir;
    /**
     * Absolute path of the jar to put on the classpath: classes-all.jar when a merge ran,
     * otherwise classes.jar.
     */
    final Path classesJar;

    Aar(String name, Path dir, Path classesJar) {
      this.name = name;
      this.dir = dir;
      this.classesJar = classesJar;
    }
  }

  static Aar explode(Path aar, Path root) throws IOException {
    // <repo>/<group path>/<artifactId>/<version>/<artifactId>-<version>.aar -> lastGroupPart.file
    Path groupDir = aar.toAbsolutePath().getParent().getParent().getParent();
    String name = groupDir.getFileName() + "." + aar.getFileName().toString().replaceFirst("\\.aar$", "");
    Path dir = root.resolve(name);
    // The stamp is written last, so a run interrupted mid-extraction leaves no stamp and the next
    // run unpacks again.
    Path stamp = dir.resolve(".exploded");
    // Re-extracts when the stamp is missing or older than the AAR file; the stamp's text is never
    // read.
    if (!Files.exists(stamp)
        || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
      deleteTree(dir);
      Files.createDirectories(dir);
      unzip(Files.readAllBytes(aar), dir, null);
      List<Path> libs = new ArrayList<>();
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          // Sorted so the merge order does not depend on directory listing order.
          s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(libs::add);
        }
      }
      // A merge runs when there are libs jars or no classes.jar; an AAR with neither gets an empty
      // classes-all.jar.
      if (!libs.isEmpty() || !Files.exists(dir.resolve("classes.jar"))) {
        // one classpath entry per AAR: merge classes.jar and libs/*.jar
        Path merged = dir.resolve("classes-merged");
        if (Files.exists(dir.resolve("classes.jar"))) unzip(Files.readAllBytes(dir.resolve("classes.jar")), merged, AndroidPrep::wantedClassEntry);
        // Jars are unpacked into one tree, so a later jar's entry replaces an earlier one of the
        // same name unless size and time match.
        for (Path j : libs) unzip(Files.readAllBytes(j), merged, AndroidPrep::wantedClassEntry);
        // Created even when nothing was unpacked, because jar walks this directory and Files.walk
        // throws on a missing path.
        Files.createDirectories(merged);
        jar(merged, dir.resolve("classes-all.jar"));
      }
      Files.writeString(stamp, aar.toString());
    }
    // Chosen on every call, including cached ones, by checking which jar exists.
    Path cp = Files.exists(dir.resolve("classes-all.jar")) ? dir.resolve("classes-all.jar") : dir.resolve("classes.jar");
    return new Aar(name, dir, cp.toAbsolutePath());
  }

  /**
   * Writes only regular files, sorted, with '/' separators so Windows paths still form valid entry
   * names; no manifest is added.
   */
  static void jar(Path dir, Path out) throws IOException {
    try (java.util.zip.ZipOutputStream zos = new java.util.zip.ZipOutputStream(Files.newOutputStream(out));
        Stream<Path> s = Files.walk(dir)) {
      for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
        zos.putNextEntry(new ZipEntry(dir.relativize(f).toString().replace('\\', '/')));
        zos.write(Files.readAllBytes(f));
        zos.closeEntry();
      }
    }
  }

  /**
   * Used by unzip, where a null filter keeps every entry.
   */
  interface EntryFilter {
    boolean accept(String name);
  }

  /**
   * Drops module descriptors, multi-release copies, the manifest and top-level signature files
   * such as META-INF/CERT.RSA, which describe the source jar and not the merged one;
   * META-INF/services/... and other nested entries stay.
   */
  static boolean wantedClassEntry(String name) {
    if (name.equals("module-info.class") || name.startsWith("META-INF/versions/")) return false;
    if (name.equals("META-INF/MANIFEST.MF")) return false;
    return !(name.startsWith("META-INF/") && name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"));
  }

  /** Unzips keeping entry timestamps; unchanged files (same size and time) are not rewritten. */
  static void unzip(byte[] zip, Path dest, EntryFilter filter) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
      ZipEntry e;
      while ((e = in.getNextEntry()) != null) {
        String name = e.getName();
        // Directory entries are skipped because parents are created from file paths; any name
        // containing "..", even "a..b.class", is skipped too.
        if (e.isDirectory() || name.contains("..")) continue;
        if (filter != null && !filter.accept(name)) continue;
        Path out = dest.resolve(name);
        byte[] data = in.readAllBytes();
        // getTime returns -1 when the entry has no time, so such files get the epoch time 0.
        FileTime time = FileTime.fromMillis(e.getTime() > 0 ? e.getTime() : 0);
        // A file is rewritten only when size or time differs, so unpacking an unchanged archive
        // again leaves the tree untouched.
        if (Files.exists(out) && Files.size(out) == data.length
            && Files.getLastModifiedTime(out).equals(time)) continue;
        Files.createDirectories(out.getParent());
        Files.write(out, data);
        // Set after writing so the next run's comparison sees the entry's own time.
        Files.setLastModifiedTime(out, time);
      }
    }
  }

  // ---------------------------------------------------------------- aapt2 -> aapt1 fixes

  private static final Pattern MACRO = Pattern.compile(
      "<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  /**
   * Matches both <id name="x"/> and <id name="x"></id>.
   */
  private static final Pattern ID_TAG = Pattern.compile(
      "<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
  /**
   * Matches percentages with an optional p, such as "30%", "-12.5%" or "50%p".
   */
  private static final Pattern FRACTION_DIMEN = Pattern.compile(
      "<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  /**
   * Opening attr tags only, self-closing or not; the name test is made on the matched tag text.
   */
  private static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
  /**
   * Includes the leading whitespace, so removing it leaves no double space.
   */
  private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
  private static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  /**
   * Reads only values* XML, and each macro body is trimmed before it is stored.
   */
  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(p -> isValuesXml(res, p)).collect(Collectors.toList())) {
        Matcher m = MACRO.matcher(Files.readString(f));
        while (m.find()) macros.putIfAbsent(m.group(1), m.group(2).trim());
      }
    }
  }

  /**
   * Compares the parent relative to res, so values-v21/x.xml counts while a file directly in res
   * gives "" and does not.
   */
  static boolean isValuesXml(Path res, Path f) {
    return f.toString().endsWith(".xml") && f.getParent() != null
        && res.relativize(f.getParent()).toString().startsWith("values");
  }

  /**
   * Output paths mirror src under dest, and dest must not yet hold the files.
   */
  static void copyFixed(Path src, Path dest, Map<String, String> macros) throws IOException {
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path out = dest.resolve(src.relativize(f).toString());
        Files.createDirectories(out.getParent());
        // Non-XML files such as images are copied byte for byte.
        if (!f.toString().endsWith(".xml")) {
          Files.copy(f, out);
          continue;
        }
        String x = Files.readString(f);
        if (isValuesXml(src, f)) {
          // Definitions are removed after collectMacros has read them, so <macro> tags never reach
          // aapt.
          x = MACRO.matcher(x).replaceAll("");
          // For example, <id name="foo"/> becomes <item type="id" name="foo"/>.
          x = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
          // aapt2 accepts <dimen>30%</dimen>; aapt1 wants an explicit fraction item
          x = FRACTION_DIMEN.matcher(x).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
          Matcher m = ATTR_TAG.matcher(x);
          StringBuilder sb = new StringBuilder();
          while (m.find()) {
            String tag = m.group();
            // Only tags naming an android: attr lose format, for example <attr
            // name="android:textColor" format="color"/> becomes <attr name="android:textColor"/>;
            // other attrs keep theirs.
            if (tag.contains("name=\"android:")) tag = FORMAT.matcher(tag).replaceAll("");
            // quoteReplacement keeps any '$' or '\' in the tag literal.
            m.appendReplacement(sb, Matcher.quoteReplacement(tag));
          }
          m.appendTail(sb);
          x = sb.toString();
        } else {
          // aapt1 resolves @id/ while compiling each file, so forward references fail; @+id/ is safe.
          x = x.replace("\"@id/", "\"@+id/");
        }
        // Runs up to 10 passes so macros that refer to other macros expand: a = "@macro/b" and b =
        // "12dp" give "@macro/b" after one pass and "12dp" after two. Unknown names stay as
        // written, so a file holding one runs all 10 passes.
        for (int i = 0; i < 10 && x.contains("@macro/"); i++) {
          Matcher m = MACRO_REF.matcher(x);
          StringBuilder sb = new StringBuilder();
          while (m.find()) {
            String v = macros.get(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
          }
          m.appendTail(sb);
          x = sb.toString();
        }
        Files.writeString(out, x);
      }
    }
  }

  // ---------------------------------------------------------------- framework supplement

  static Path buildFrameworkSupplement(String aapt, Path dir, Path frameworkRes, Path androidAll)
      throws Exception {
    // Reused when newer than the android-all jar; only that jar's time is compared.
    Path apk = dir.resolve("framework-supplement.apk");
    if (Files.exists(apk)
        && Files.getLastModifiedTime(apk).compareTo(Files.getLastModifiedTime(androidAll)) > 0) {
      return apk;
    }
    Set<String> present = new LinkedHashSet<>();
    Map<String, Integer> typeIds = new TreeMap<>();
    // A dump line such as "spec resource 0x01010000 android:attr/theme" gives type byte 01,
    // "attr/theme" and "attr".
    Pattern spec = Pattern.compile("spec resource 0x01([0-9a-f]{2})[0-9a-f]{4} android:(([a-z]+)/[^:\\s]+)");
    Matcher m = spec.matcher(output(List.of(aapt, "dump", "resources", frameworkRes.toString())));
    while (m.find()) {
      present.add(m.group(2));
      // The first id seen for a type sets its type byte.
      typeIds.putIfAbsent(m.group(3), Integer.parseInt(m.group(1), 16));
    }
    StringBuilder values = new StringBuilder("<resources>\n");
    int count = 0;
    // A null parent keeps android.R from being found on this program's own classpath, so only the
    // jar's class is read.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (String type : List.of("attr", "color")) {
        Class<?> c = Class.forName("android.R$" + type, false, cl);
        Field[] fields = c.getFields();
        java.util.Arrays.sort(fields, Comparator.comparing(Field::getName));
        for (Field f : fields) {
          // Only static int constants become resources.
          if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
          if (present.contains(type + "/" + f.getName())) continue;
          int id = f.getInt(null);
          // ids outside the type's block (e.g. 0x01b7.... staged attrs) cannot be expressed
          if (((id >> 16) & 0xff) != typeIds.getOrDefault(type, -1)) continue;
          // Attrs are declared with no format and colors with a transparent placeholder; only the
          // names and ids matter, and the public entry pins the real id.
          values.append(type.equals("attr")
              ? "  <attr name=\"" + f.getName() + "\"/>\n"
              : "  <color name=\"" + f.getName() + "\">#00000000</color>\n");
          values.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n",
              type, f.getName(), id));
          count++;
        }
      }
    }
    values.append("</resources>\n");
    // The directory is rebuilt from scratch each time the apk is stale.
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("res/values/public.xml"), values.toString());
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    // -x makes aapt give the resources extending package ids rather than app ids, matching the
    // 0x01 ids written in public.xml.
    run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()));
    System.out.printf("[AndroidPrep] framework supplement: %d public attrs/colors from %s%n",
        count, androidAll.getFileName());
    return apk;
  }

  // ---------------------------------------------------------------- library R classes

  static int writeLibraryRs(Path appRTxt, List<Aar> aars, Set<String> skip, Path gen)
      throws IOException {
    // R.txt lines look like "int id foo 0x7f0a0001" or "int[] styleable Bar { 0x1, 0x2 }"; split
    // with a limit of 4 keeps the whole value in the last part, and a repeated key keeps its last
    // line.
    Map<String, String> finalValues = new LinkedHashMap<>(); // "type name" -> "int ... = v" decl
    for (String line : Files.readAllLines(appRTxt)) {
      String[] p = line.split(" ", 4);
      if (p.length < 4) continue;
      finalValues.put(p[1] + " " + p[2], line);
    }
    // Sorted packages and types; names are deduplicated in R.txt order, and two AARs with the same
    // package merge into one class.
    Map<String, Map<String, Set<String>>> byPackage = new TreeMap<>(); // pkg -> type -> names
    for (Aar a : aars) {
      Path rtxt = a.dir.resolve("R.txt");
      Path man = a.dir.resolve("AndroidManifest.xml");
      // AARs without R.txt got a full R from aapt in main; those without a manifest have no
      // package to write into.
      if (!Files.exists(rtxt) || !Files.exists(man)) continue;
      String pkg = manifestPackageOrNull(man);
      if (pkg == null || skip.contains(pkg)) continue;
      Map<String, Set<String>> types = byPackage.computeIfAbsent(pkg, k -> new TreeMap<>());
      for (String line : Files.readAllLines(rtxt)) {
        String[] p = line.split(" ", 4);
        if (p.length < 4) continue;
        types.computeIfAbsent(p[1], k -> new LinkedHashSet<>()).add(p[2]);
      }
    }
    int missing = 0;
    for (Map.Entry<String, Map<String, Set<String>>> e : byPackage.entrySet()) {
      StringBuilder sb = new StringBuilder();
      sb.append("/* Generated by src/build/AndroidPrep.java from the AAR's R.txt. */\n");
      sb.append("package ").append(e.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, Set<String>> t : e.getValue().entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
            .append(t.getKey()).append("() {}\n");
        for (String name : t.getValue()) {
          String line = finalValues.get(t.getKey() + " " + name);
          // Symbols the app's R.txt lacks are counted and dropped, so referencing one from code
          // fails to compile.
          if (line == null) {
            missing++;
            continue;
          }
          String[] p = line.split(" ", 4);
          // Both branches copy the value verbatim; an int[] value keeps its braces and so forms an
          // array initializer.
          if (p[0].equals("int[]")) {
            sb.append("    public static final int[] ").append(name).append(" = ")
                .append(p[3].trim()).append(";\n");
          } else {
            sb.append("    public static final int ").append(name).append(" = ")
                .append(p[3].trim()).append(";\n");
          }
        }
        sb.append("  }\n");
      }
      sb.append("}\n");
      Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb.toString());
    }
    if (missing > 0) {
      System.out.println("[AndroidPrep] note: " + missing
          + " library R.txt symbols have no final id (left out of the library R classes)");
    }
    // Returns the number of R classes written, which main prints.
    return byPackage.size();
  }

  // ---------------------------------------------------------------- helpers

  static String manifestPackage(Path manifest) throws IOException {
    String p = manifestPackageOrNull(manifest);
    // Unlike manifestPackageOrNull, a manifest with no package is an error here, since the app
    // package is required.
    if (p == null) throw new IOException("no package= in " + manifest);
    return p;
  }

  static String manifestPackageOrNull(Path manifest) throws IOException {
    // Scans the raw text, with no XML parsing, for the first package="..." and returns its value.
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static String opt(String k, String def) {
    // Returns def when the key was not passed.
    return OPT.getOrDefault(k, def);
  }

  static Path path(String k) {
    String v = OPT.get(k);
    if (v == null) throw new IllegalArgumentException("missing option " + k + "=...");
    return Paths.get(v);
  }

  static Process start(List<String> cmd) throws IOException {
    try {
      // stderr is merged into stdout so callers read one stream, and the IOException message adds
      // the install hint.
      return new ProcessBuilder(cmd).redirectErrorStream(true).start();
    } catch (IOException e) {
      throw new IOException("cannot run " + cmd.get(0)
          + " (apt-get install -y aapt android-framework-res): " + e.getMessage(), e);
    }
  }

  static void run(List<String> cmd) throws Exception {
    Process p = start(cmd);
    // All output is read before waitFor, so the child cannot stall on a full pipe.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    // Known noise: the supplement's ids lie past the API-29 framework's entry counts.
    String shown = out.lines()
        .filter(l -> !l.contains("is beyond type entryCount") && !l.contains("entry count inconsistent"))
        .filter(l -> !l.isBlank())
        .collect(Collectors.joining("\n"));
    // Only the filtered, non-blank lines are printed; the exit code is checked whatever was shown.
    if (!shown.isEmpty()) System.out.println(shown);
    if (rc != 0) {
      // The message says aapt for any command run here.
      throw new IllegalStateException("aapt failed (exit " + rc + "): " + String.join(" ", cmd));
    }
  }

  static String output(List<String> cmd) throws Exception {
    Process p = start(cmd);
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    try (InputStream in = p.getInputStream()) {
      // Also holds stderr lines because of the merge in start; the regex in
      // buildFrameworkSupplement just skips lines that do not match.
      in.transferTo(bos);
    }
    // A non-zero exit throws, so callers never parse partial output.
    if (p.waitFor() != 0) throw new IllegalStateException("failed: " + cmd);
    return bos.toString(StandardCharsets.UTF_8);
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse path order places children before their parents, so each directory is already
      // empty when it is deleted.
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }
}
