// Android resource step for a Maven build without the Android SDK. Run by exec-maven-plugin as
// `java tools/AndroidBuild.java --key=value ...` (a single-file Java program, JDK 11+).
//  1. unpacks every .aar Maven resolved (lists written by dependency:build-classpath) and puts each
//     AAR's classes.jar + libs/*.jar into target/classes (test-only AARs: target/test-classes),
//     so kotlinc, javac and surefire see them with no extra class-path plumbing;
//  2. filters library res/ for Debian's aapt (Android 10 framework): drops what names framework
//     resources newer than API 29 (android:lStar, @android:color/system_*, ...) and inlines <macro>s;
//  3. merges the library manifests into the app manifest, merges assets;
//  4. runs aapt once: resources apk for Robolectric + R.txt;
//  5. writes R.java for the app package(s) (all symbols, final) and for every library package
//     (its own R.txt symbols), with styleable arrays that again contain the framework attributes
//     removed in step 2 (their ids read from android-all), so library code runs as on a device;
//  6. writes com/android/tools/test_config.properties (Robolectric binary resources mode);
//  7. links src/main/java into the compiled source tree, less the files that tools/out-of-build.txt
//     names (the files that don't compile yet), and writes the resource holder classes that
//     tools/resource-holders.txt names (each a copy of the R inner classes it stands for).
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All methods are static and share the fields below, so main's order matters: fwPublic and macros
 * must be filled before any resource filtering, and droppedAndroidAttrs is only complete once
 * every res dir has been filtered.
 */
public class AndroidBuild {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Holds the command-line options keyed without the leading dashes. For example "--min-sdk=23"
     * is stored as "min-sdk" → "23".
     */
    static Map<String, String> opt = new HashMap<>();
    /**
     * The output directory from --out. It holds the unpacked AARs, filtered res, merged assets and
     * manifest, the aapt outputs and the caches.
     */
    static Path out;
    static Set<String> fwPublic;                       // "attr/colorPrimary", "color/white", ...
    /**
     * Macro name → macro body, filled by collectMacros. Insertion order is kept, and the first
     * definition of a name wins.
     */
    static Map<String, String> macros = new LinkedHashMap<>();
    /**
     * Framework attr names (without "android:") removed from declare-styleables by rewrite.
     * typeBody adds them back with the ids from frameworkAttrIds.
     */
    static Set<String> droppedAndroidAttrs = new TreeSet<>(); // framework attrs removed from styleables
    /**
     * Counters for the summary line only: rewritten files, dropped elements/attributes, and files
     * skipped in API 30+ directories.
     */
    static int rewritten, droppedItems, droppedDirs;
    static final Pattern API = Pattern.compile("-v(\\d+)(-|$)");
    /**
     * Reads the -vNN qualifier of a resource directory name. "values-v31" gives 31,
     * "drawable-night-v8" gives 8, and "layout" (no qualifier) gives 0, so unqualified dirs are
     * never treated as newer than 29.
     */
    static int apiLevel(String dir) { Matcher m = API.matcher(dir); return m.find() ? Integer.parseInt(m.group(1)) : 0; }

    public static void main(String[] args) throws Exception {
        long t0 = System.currentTimeMillis();
        // Each argument is "--key=value". substring(2, i) drops the two dashes, and everything
        // after the first '=' is the value, so a value may itself contain '='.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(2, i), a.substring(i + 1)); }
        out = Paths.get(opt.get("out"));
        Files.createDirectories(out);
        // Source linking runs first and needs no aapt. The other steps read --sources as the
        // original tree, not the linked one.
        if (opt.containsKey("sources")) linkSources(Paths.get(opt.get("sources")), Paths.get(opt.get("out-of-build")), Paths.get(opt.get("in-build")));
        ensureAapt();
        List<Path> mainAars = readList(out.resolve("aars-main.txt"));
        List<Path> allAars = readList(out.resolve("aars-test.txt"));
        // The unpacked map below is filled only from allAars, so every AAR in aars-main.txt must
        // also appear in aars-test.txt for unpacked::get to find it. Test-only AARs are allAars
        // minus this set.
        Set<Path> mainSet = new HashSet<>(mainAars);

        // 1. unpack
        Map<Path, Path> unpacked = new LinkedHashMap<>();
        Set<String> names = new HashSet<>();
        for (Path aar : allAars) {
            // The directory name comes from the Maven repository layout
            // .../artifactId/version/x.aar, e.g. "appcompat-1.2.0". A clash gets "-2", "-3", ...
            // appended, because the names set rejects repeats.
            String base = aar.getParent().getParent().getFileName() + "-" + aar.getParent().getFileName();
            String name = base; int n = 2;
            while (!names.add(name)) name = base + "-" + n++;
            Path dir = out.resolve("aars").resolve(name);
            unzipIfNewer(aar, dir);
            unpacked.put(aar, dir);
        }
        // Main AAR classes go to the main class directory. AARs only on the test list go to
        // test-classes, so main code cannot compile against test-only libraries.
        extractClasses(mainAars.stream().map(unpacked::get).collect(Collectors.toList()), Paths.get(opt.get("classes")));
        extractClasses(allAars.stream().filter(a -> !mainSet.contains(a)).map(unpacked::get).collect(Collectors.toList()),
                Paths.get(opt.get("test-classes")));

        // 2. resources
        fwPublic = frameworkPublic();
        Path basedir = Paths.get(opt.get("basedir"));
        List<Path> libDirs = new ArrayList<>(unpacked.values());
        // Macros from every library are gathered before any directory is filtered, so a macro
        // defined in one AAR expands in another.
        for (Path d : libDirs) collectMacros(d.resolve("res"));
        Path filteredRoot = out.resolve("res");
        // The filtered copies are rebuilt from scratch on every run. Stale rewritten files would
        // otherwise survive after their source changed.
        deleteTree(filteredRoot);
        List<Path> resDirs = new ArrayList<>();
        Path appRes = basedir.resolve("src/main/res");
        // The app's res gets prefix "0-" and the libraries get 1, 2, ... in unpack order.
        // filterResDir may hand back the source directory itself, and that path is what aapt
        // receives.
        if (Files.isDirectory(appRes)) resDirs.add(filterResDir(appRes, filteredRoot.resolve("0-app")));
        int i = 1;
        for (Path d : libDirs) {
            Path r = d.resolve("res");
            // Only res directories holding at least one regular file are passed to aapt. Empty
            // ones are skipped.
            if (Files.isDirectory(r) && hasFiles(r)) resDirs.add(filterResDir(r, filteredRoot.resolve(i++ + "-" + d.getFileName())));
        }
        // 3. assets + manifest
        Path assets = out.resolve("assets");
        deleteTree(assets); Files.createDirectories(assets);
        List<Path> assetSrc = new ArrayList<>();
        assetSrc.add(basedir.resolve("src/main/assets"));
        for (Path d : libDirs) assetSrc.add(d.resolve("assets"));
        // copyTree runs with overwrite=false and the app assets come first, so an asset path
        // already present (from the app or an earlier AAR) keeps its first copy.
        for (Path a : assetSrc) if (Files.isDirectory(a)) copyTree(a, assets, false);
        String pkg = opt.get("package");
        Path manifest = mergeManifests(basedir.resolve("src/main/AndroidManifest.xml"), libDirs, pkg);

        // 4. aapt
        Path gen = out.resolve("aapt-gen");
        deleteTree(gen); Files.createDirectories(gen);
        Path apk = out.resolve("resources.ap_");
        // --output-text-symbols writes R.txt into out, which step 5 reads. "-0 arsc" stores
        // resources.arsc uncompressed, and --auto-add-overlay lets later -S directories add new
        // resources, not just override.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-A", assets.toString(), "-F", apk.toString(),
                "-J", gen.toString(), "--output-text-symbols", out.toString(), "-0", "arsc",
                "--min-sdk-version", opt.getOrDefault("min-sdk", "21"), "--target-sdk-version", "29"));
        // If neither the app nor any AAR has resources, an empty res directory with a values
        // subdirectory is created and passed as the single -S.
        if (resDirs.isEmpty()) { Path empty = out.resolve("empty-res/values"); Files.createDirectories(empty); resDirs.add(empty.getParent()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        run(cmd);

        // 5. R classes
        Map<String, String> finalR = readRtxt(out.resolve("R.txt"));
        // This must run after every filterResDir call, since rewrite fills droppedAndroidAttrs
        // there. An empty set returns an empty map without touching the android-all jar.
        Map<String, Integer> fwAttrIds = frameworkAttrIds(droppedAndroidAttrs);
        Path rsrc = Paths.get(opt.get("r-src"));
        deleteTree(rsrc);
        Set<String> fullPkgs = new LinkedHashSet<>();
        fullPkgs.add(pkg);
        // --extra-r-packages accepts ':' or ',' as separators. Blank entries are ignored, and the
        // LinkedHashSet drops duplicates of the app package.
        for (String p : opt.getOrDefault("extra-r-packages", "").split("[:,]")) if (!p.isBlank()) fullPkgs.add(p.trim());
        Set<String> handWritten = handWrittenR(Paths.get(opt.get("sources")));
        // A package whose R.java sits in the sources gets no generated R, neither here nor in the
        // library loop below.
        fullPkgs.removeAll(handWritten);
        // App packages get every symbol of the final R.txt with its final value (symbols ==
        // finalR), as final fields.
        for (String p : fullPkgs) writeR(rsrc, p, finalR, finalR, fwAttrIds, true);
        writeHolders(rsrc, Paths.get(opt.get("holders")), finalR, fwAttrIds);
        Set<String> done = new HashSet<>(fullPkgs);
        done.addAll(handWritten);
        int libR = 0;
        for (Path d : libDirs) {
            Path rtxt = d.resolve("R.txt");
            String lp = manifestPackage(d.resolve("AndroidManifest.xml"));
            // A library is skipped without a package, without a non-empty R.txt, or when its
            // package already has an R. For example, a library declaring the app package is
            // covered by the full R. The first library claiming a package wins.
            if (lp == null || !Files.isRegularFile(rtxt) || Files.size(rtxt) == 0 || !done.add(lp)) continue;
            // A library R declares only the library's own symbols (from its R.txt) but takes each
            // value from the final R.txt, and its fields are not final.
            writeR(rsrc, lp, finalR, readRtxt(rtxt), fwAttrIds, false);
            libR++;
        }

        // 6. Robolectric config
        Path cfg = Paths.get(opt.get("test-classes")).resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties p = new Properties();
        p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        p.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
        p.setProperty("android_custom_package", pkg);
        // The four properties point Robolectric at the resources apk, merged manifest, merged
        // assets and R package built above, all as absolute paths.
        try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "written by tools/AndroidBuild.java"); }
        System.out.printf("[android] %d AARs (%d with resources), %d files rewritten, %d items dropped, %d files of API 30+ dirs left out, framework attrs restored in styleables: %s; R for %d app + %d library packages; %.1fs%n",
                allAars.size(), resDirs.size(), rewritten, droppedItems, droppedDirs, droppedAndroidAttrs, fullPkgs.size(), libR, (System.currentTimeMillis() - t0) / 1000.0);
    }

    // ---------------------------------------------------------------- tools
    static void ensureAapt() throws Exception {
        // Nothing is installed when both the framework-res.apk file exists and an executable
        // "aapt" is found on PATH.
        boolean ok = Files.isRegularFile(Paths.get(FRAMEWORK)) && onPath("aapt");
        if (ok) return;
        System.out.println("[android] aapt or framework-res.apk missing: apt-get install aapt android-framework-res");
        // The first install is tried without an index update. Only if it fails does apt-get update
        // run and the install get one retry, and a second failure aborts the build.
        if (run0(List.of("apt-get", "install", "-y", "-q", "aapt", "android-framework-res")) != 0) {
            run0(List.of("apt-get", "update", "-q"));
            if (run0(List.of("apt-get", "install", "-y", "-q", "aapt", "android-framework-res")) != 0)
                throw new IllegalStateException("could not install aapt and android-framework-res (run as root, or install them)");
        }
    }

    static boolean onPath(String exe) {
        // An unset PATH falls back to /usr/bin. Each entry is checked for an executable file of
        // that name.
        for (String d : System.getenv().getOrDefault("PATH", "/usr/bin").split(File.pathSeparator))
            if (Files.isExecutable(Paths.get(d, exe))) return true;
        return false;
    }

    static int run0(List<String> cmd) throws Exception {
        // Output goes straight to this process's console. Only the exit code is returned, for
        // ensureAapt to decide whether to retry.
        return new ProcessBuilder(cmd).inheritIO().start().waitFor();
    }

    static void run(List<String> cmd) throws Exception {
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output (stderr merged in) is read before waitFor. A child that fills its pipe would
        // otherwise block and never exit.
        String text = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        // aapt.log is written on success too. On failure only the first 80 lines are echoed and
        // the full text stays in the log.
        Files.writeString(out.resolve("aapt.log"), text);
        if (rc != 0) {
            System.out.println(text.lines().limit(80).collect(Collectors.joining("\n")));
            throw new IllegalStateException("aapt failed (" + rc + "), full output in " + out.resolve("aapt.log"));
        }
    }

    static List<Path> readList(Path f) throws IOException {
        // A missing list file means no AARs of that kind.
        if (!Files.exists(f)) return List.of();
        List<Path> r = new ArrayList<>();
        // Splits on newlines and on the platform path separator, so both a one-per-line list and a
        // single colon-joined class path work. Blank pieces are dropped and each piece is trimmed.
        for (String s : Files.readString(f).split("[\n" + File.pathSeparator + "]")) if (!s.isBlank()) r.add(Paths.get(s.trim()));
        return r;
    }

    static boolean hasFiles(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse order of the walked paths puts every file and subdirectory before its parent
            // directory, so each directory is empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void copyTree(Path from, Path to, boolean overwrite) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                // Goes through toString so that the relative path resolves against the target even
                // if the two trees are on different file systems.
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else if (overwrite || !Files.exists(t)) Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipIfNewer(Path zip, Path dir) throws IOException {
        Path stamp = dir.resolve(".stamp");
        // The signature is "size:mtime-in-millis" of the .aar. Any change in either makes the
        // directory be unpacked again from scratch.
        String sig = Files.size(zip) + ":" + Files.getLastModifiedTime(zip).toMillis();
        if (Files.exists(stamp) && Files.readString(stamp).equals(sig)) return;
        deleteTree(dir);
        unzip(Files.newInputStream(zip), dir, null);
        // The stamp is written last and lives inside dir. An unpack that stops midway leaves no
        // stamp, so the next run redoes it, and deleteTree also removes the old stamp.
        Files.writeString(stamp, sig);
    }

    static void unzip(InputStream in, Path dir, Set<String> kotlinModulesSeen) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String name = e.getName();
                // Entry names starting with '/' or containing ".." are skipped rather than
                // resolved against dir.
                if (name.startsWith("/") || name.contains("..")) continue;
                Path t = dir.resolve(name);
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                Files.createDirectories(t.getParent());
                byte[] data = z.readAllBytes();
                // When classes are extracted (the set is non-null), service registration files
                // from several jars are concatenated with a newline instead of the later one
                // replacing the earlier.
                if (kotlinModulesSeen != null && name.startsWith("META-INF/services/") && Files.exists(t)) {
                    Files.write(t, ("\n" + new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
                    continue;
                }
                // The seen set is shared across every jar of one extractClasses call. The second
                // META-INF/x.kotlin_module becomes x_2.kotlin_module, the third x_3, and any name
                // already on disk is skipped over.
                if (kotlinModulesSeen != null && name.endsWith(".kotlin_module") && !kotlinModulesSeen.add(name)) {
                    // two AARs with the same Kotlin module name: keep both (kotlinc reads every META-INF/*.kotlin_module)
                    int k = 2; Path alt;
                    do { alt = dir.resolve(name.replace(".kotlin_module", "_" + k++ + ".kotlin_module")); } while (Files.exists(alt));
                    t = alt;
                }
                // Any other existing file, such as a class file present in two jars, is
                // overwritten, so the last jar wins.
                Files.write(t, data);
            }
        }
    }

    /** classes.jar and libs/*.jar of each AAR into a class directory (the one kotlinc/javac write to). */
    static void extractClasses(List<Path> aarDirs, Path classesDir) throws IOException {
        Path stamp = classesDir.resolve("META-INF/aar-classes.stamp");
        // The signature is the list of unpacked directory names, which include artifact and
        // version. Adding, removing or upgrading an AAR re-extracts, while an unchanged list skips
        // the work even if classesDir was cleaned of other files.
        String sig = aarDirs.stream().map(d -> d.getFileName().toString()).collect(Collectors.joining("\n"));
        if (Files.exists(stamp) && Files.readString(stamp).equals(sig)) return;
        Files.createDirectories(classesDir);
        Set<String> seen = new HashSet<>();
        for (Path d : aarDirs) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(d.resolve("classes.jar"))) jars.add(d.resolve("classes.jar"));
            if (Files.isDirectory(d.resolve("libs")))
                try (Stream<Path> s = Files.list(d.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
            for (Path j : jars) unzip(Files.newInputStream(j), classesDir, seen);
        }
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, sig);
    }

    // ---------------------------------------------------------------- framework
    static Set<String> frameworkPublic() throws Exception {
        // The dump is cached in out, so aapt runs over the framework only once per output
        // directory.
        Path cache = out.resolve("framework-public.txt");
        if (!Files.exists(cache)) {
            Process pr = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
            Pattern sp = Pattern.compile("spec resource 0x[0-9a-f]+ android:([\\w-]+/[\\w.]+): flags=0x([0-9a-f]+)");
            StringBuilder sb = new StringBuilder();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream(), StandardCharsets.UTF_8))) {
                for (String l; (l = r.readLine()) != null; ) {
                    Matcher m = sp.matcher(l);
                    // Each spec line yields "type/name", e.g. "attr/colorPrimary". Only specs
                    // whose flags have bit 0x40000000 set are kept.
                    if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) sb.append(m.group(1)).append('\n');
                }
            }
            pr.waitFor();
            Files.writeString(cache, sb.toString());
        }
        return new HashSet<>(Files.readAllLines(cache));
    }

    /** ids of framework attrs (API of the android-all jar) for the attrs removed from styleables */
    static Map<String, Integer> frameworkAttrIds(Set<String> attrs) throws Exception {
        Map<String, Integer> r = new HashMap<>();
        if (attrs.isEmpty()) return r;
        String jar = opt.get("android-jar");
        // Without the jar the map stays empty. Dropped framework attrs then get no id, and their
        // styleable index fields fall back to 0.
        if (jar == null || !Files.exists(Paths.get(jar))) { System.out.println("[android] WARN no --android-jar: styleables keep no " + attrs); return r; }
        // The null parent keeps the build tool's own class path out of the lookup, so
        // android.R$attr comes only from the given jar.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(jar).toUri().toURL()}, null)) {
            Class<?> c = Class.forName("android.R$attr", false, cl);
            for (String a : attrs) {
                // An attr missing from the jar only produces a warning. Its styleable index then
                // ends up as 0 in typeBody.
                try { r.put(a, c.getField(a).getInt(null)); } catch (NoSuchFieldException e) { System.out.println("[android] WARN android.R.attr." + a + " not in " + jar); }
            }
        }
        return r;
    }

    // ---------------------------------------------------------------- resource filtering
    static final Pattern REF = Pattern.compile("[@?]\\*?android:(?:([\\w-]+)/)?([\\w.]+)");
    static final Pattern QUAL = Pattern.compile("^([a-z]+)(-.*)?$");

    static boolean knownRef(String type, String name) {
        // A reference without a type, as in "?android:colorAccent", is looked up as
        // "attr/colorAccent".
        return fwPublic.contains((type == null ? "attr" : type) + "/" + name);
    }

    /**
     * Returns the first framework reference in the text that fwPublic lacks, or null when every
     * reference is known or the text is null.
     */
    static String badRef(String text) {
        if (text == null) return null;
        Matcher m = REF.matcher(text);
        while (m.find()) {
            if (m.group(0).contains("*")) continue; // private reference, aapt checks it itself
            if (!knownRef(m.group(1), m.group(2))) return m.group(0);
        }
        return null;
    }

    static void collectMacros(Path res) throws Exception {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files in values* directories are read. The cheap string check below avoids
            // a DOM parse of files without macros.
            for (Path f : s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                String t = Files.readString(f);
                if (!t.contains("<macro")) continue;
                Document doc = parse(f);
                NodeList nl = doc.getElementsByTagName("macro");
                for (int k = 0; k < nl.getLength(); k++) {
                    Element e = (Element) nl.item(k);
                    macros.putIfAbsent(e.getAttribute("name"), e.getTextContent().trim());
                }
            }
        }
    }

    static String expandMacros(String s) {
        // Up to five passes, so a macro whose body names another macro expands through that many
        // levels. A name not in the map is put back unchanged, which also ends the loop on the
        // next contains check.
        for (int guard = 0; guard < 5 && s.contains("@macro/"); guard++) {
            // appendReplacement treats '$' and '\' in the replacement specially, hence
            // quoteReplacement on the macro body.
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
            m.appendTail(sb);
            s = sb.toString();
        }
        return s;
    }

    /** returns src itself when nothing needs changing, else a filtered copy in dst */
    static Path filterResDir(Path src, Path dst) throws Exception {
        List<Path> files;
        // Every regular file under src, not only XML. Drawables and other binary files must be
        // copied to dst as well if a copy is made.
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        Map<Path, String> changed = new HashMap<>();
        // resource dirs for API 30+ (values-v31, ...) mostly name framework resources aapt's API 29
        // framework lacks; the lower-API variants of the same resources stay
        List<Path> newer = files.stream().filter(f -> apiLevel(f.getParent().getFileName().toString()) > 29).collect(Collectors.toList());
        files.removeAll(newer);
        droppedDirs += newer.size();
        for (Path f : files) {
            if (!f.toString().endsWith(".xml")) continue;
            String t = Files.readString(f, StandardCharsets.UTF_8);
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            // Outside values*, a plain "@id/" reference also forces a rewrite, because
            // cleanElement turns it into "@+id/".
            if (needsRewrite(t) || (!values && t.contains("\"@id/"))) changed.put(f, rewrite(f, t));
        }
        // Nothing to change: aapt reads the original directory and no copy is made.
        if (changed.isEmpty() && newer.isEmpty()) return src;
        for (Path f : files) {
            Path t = dst.resolve(src.relativize(f).toString());
            Files.createDirectories(t.getParent());
            // Rewritten files are written as text. All other files, including non-XML ones, are
            // byte-copied under the same relative path.
            if (changed.containsKey(f)) { Files.writeString(t, changed.get(f), StandardCharsets.UTF_8); rewritten++; }
            else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
        }
        return dst;
    }

    /**
     * Matches a dimen whose text ends in '%', e.g. <dimen name="w">50%</dimen>.
     */
    static final Pattern DIMEN_PCT = Pattern.compile("<dimen [^>]*>[^<]*%\\s*</dimen>");
    static final Pattern ID_TAG = Pattern.compile("<id[\\s/>]");
    /**
     * Matches an <attr> that both names a framework attribute ("android:...") and carries a
     * format, in either attribute order.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr\\s[^>]*(format=[^>]*name=\"android:|name=\"android:[^>]*format=)");
    /**
     * Catches framework names used as XML attributes (" android:foo=") and as declared names
     * (name="android:foo"). Any name not public in the framework triggers a rewrite.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("(?:\\sandroid:|name=\"android:)([\\w]+)");

    /**
     * A quick text test that must flag every case rewrite changes. A file it misses is copied
     * unchanged and reaches aapt as is.
     */
    static boolean needsRewrite(String t) {
        if (t.contains("<macro") || t.contains("@macro/") || t.contains("<overlayable") || badRef(t) != null) return true;
        if (ID_TAG.matcher(t).find() || ANDROID_ATTR_FORMAT.matcher(t).find() || DIMEN_PCT.matcher(t).find()) return true;
        Matcher m = ANDROID_ATTR.matcher(t);
        while (m.find()) if (!knownRef("attr", m.group(1))) return true;
        return false;
    }

    static String rewrite(Path f, String text) throws Exception {
        Document doc = parse(f);
        Element root = doc.getDocumentElement();
        boolean values = f.getParent().getFileName().toString().startsWith("values");
        if (values) {
            // children() returns a snapshot list, so removing or renaming nodes inside this loop
            // does not disturb the iteration.
            for (Element e : children(root)) {
                String tag = e.getTagName();
                if (tag.equals("macro") || tag.equals("overlayable")) { root.removeChild(e); continue; }
                if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) { // aapt: "Fraction types not allowed"
                    // renameNode keeps the element's attributes (name) and its text. Only the tag
                    // changes, to <item type="dimen" format="fraction">.
                    Element item = (Element) doc.renameNode(e, null, "item");
                    item.setAttribute("type", "dimen");
                    item.setAttribute("format", "fraction");
                    continue;
                }
                if (tag.equals("id")) { // aapt2 shorthand; aapt wants <item type="id">
                    Element item = (Element) doc.renameNode(e, null, "item");
                    item.setAttribute("type", "id");
                    continue;
                }
                if (tag.equals("declare-styleable")) {
                    for (Element a : children(e)) {
                        String n = a.getAttribute("name");
                        // Unknown framework attrs are removed and remembered, so typeBody can put
                        // their ids back into the generated styleable arrays.
                        if (n.startsWith("android:") && !knownRef("attr", n.substring(8))) {
                            e.removeChild(a); droppedAndroidAttrs.add(n.substring(8)); droppedItems++;
                        } else if (n.startsWith("android:")) { // aapt: a framework attr cannot be re-declared
                            a.removeAttribute("format");
                            // Child elements (<enum>, <flag>) are removed too, leaving a bare
                            // reference to the framework attr.
                            for (Element c : children(a)) a.removeChild(c);
                        }
                    }
                    continue;
                }
                if (tag.equals("style") || tag.equals("theme")) {
                    // A style whose parent is an unknown framework style is removed as a whole,
                    // not just emptied.
                    if (badRef(e.getAttribute("parent")) != null) { root.removeChild(e); droppedItems++; continue; }
                    for (Element it : children(e)) {
                        String n = it.getAttribute("name");
                        String v = expandMacros(it.getTextContent());
                        // An item is dropped when it sets an unknown framework attr or its value,
                        // after macro expansion, references an unknown framework resource.
                        // Otherwise the expanded text is written back only if it changed.
                        if ((n.startsWith("android:") && !knownRef("attr", n.substring(8))) || badRef(v) != null) { e.removeChild(it); droppedItems++; }
                        else if (!v.equals(it.getTextContent())) it.setTextContent(v);
                    }
                    continue;
                }
                String v = expandMacros(e.getTextContent());
                // Only leaf elements are dropped or rewritten from their own text. Elements with
                // children are handled item by item below, since their text content joins all
                // items.
                if (badRef(v) != null && children(e).isEmpty()) { root.removeChild(e); droppedItems++; continue; }
                if (!v.equals(e.getTextContent()) && children(e).isEmpty()) e.setTextContent(v);
                for (Element it : children(e)) { // <array>, <string-array>, <plurals>
                    String iv = expandMacros(it.getTextContent());
                    if (badRef(iv) != null) { e.removeChild(it); droppedItems++; }
                    else if (!iv.equals(it.getTextContent())) it.setTextContent(iv);
                }
            }
        } else {
            cleanElement(root);
        }
        return serialize(doc);
    }

    /** layouts, drawables, colors, animators, menus, xml: drop unknown framework attributes/refs */
    static void cleanElement(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        // Runs backwards because removing an attribute reindexes the NamedNodeMap. A forward loop
        // would skip the attribute after each removed one.
        for (int k = attrs.getLength() - 1; k >= 0; k--) {
            Attr a = (Attr) attrs.item(k);
            String v = expandMacros(a.getValue());
            // Checks the attribute's own name, e.g. android:lStar on a layout element, against the
            // framework's public attrs.
            boolean unknownName = ANDROID_NS.equals(a.getNamespaceURI()) && !knownRef("attr", a.getLocalName());
            if (v.startsWith("@id/")) v = "@+id/" + v.substring(4); // aapt: forward references need @+id
            if (unknownName || badRef(v) != null) { e.removeAttributeNode(a); droppedItems++; }
            else if (!v.equals(a.getValue())) a.setValue(v);
        }
        // Recurses into every child element, so the whole layout/drawable tree is cleaned.
        for (Element c : children(e)) cleanElement(c);
    }

    static List<Element> children(Element e) {
        List<Element> r = new ArrayList<>();
        // Collects only element children into a new list. Text and comments are skipped, and
        // callers may mutate the DOM while iterating the result.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) r.add((Element) n);
        return r;
    }

    static DocumentBuilderFactory dbf;
    static Document parse(Path f) throws Exception {
        // Namespace awareness is required: getNamespaceURI, getLocalName and getAttributeNS in
        // cleanElement, fixup and mergeManifests return nothing useful without it.
        if (dbf == null) { dbf = DocumentBuilderFactory.newInstance(); dbf.setNamespaceAware(true); }
        return dbf.newDocumentBuilder().parse(f.toFile());
    }

    static String serialize(Document doc) throws Exception {
        // An identity transform, so the DOM is written back as-is, in UTF-8.
        Transformer tr = TransformerFactory.newInstance().newTransformer();
        tr.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        StringWriter w = new StringWriter();
        tr.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    // ---------------------------------------------------------------- manifest
    static String manifestPackage(Path m) throws Exception {
        if (!Files.exists(m)) return null;
        String p = parse(m).getDocumentElement().getAttribute("package");
        // A missing file or an empty package attribute both give null, which makes main skip that
        // library's R.
        return p.isEmpty() ? null : p;
    }

    /** app manifest + <application> children of the libraries (same android:name: children merged) */
    static Path mergeManifests(Path appManifest, List<Path> libDirs, String pkg) throws Exception {
        Document doc = parse(appManifest);
        Element root = doc.getDocumentElement();
        // The app manifest may leave out package, and aapt then gets the --package value.
        if (root.getAttribute("package").isEmpty()) root.setAttribute("package", pkg);
        Element app = children(root).stream().filter(e -> e.getTagName().equals("application")).findFirst().orElse(null);
        if (app == null) { app = doc.createElement("application"); root.appendChild(app); }
        Map<String, Element> byName = new HashMap<>();
        // App children are keyed "tag|android:name" with the name as written, so a relative ".Foo"
        // in the app only matches after the final fixup qualifies it.
        for (Element c : children(app)) byName.put(c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name"), c);
        for (Path d : libDirs) {
            Path m = d.resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Element lroot = parse(m).getDocumentElement();
            String lpkg = lroot.getAttribute("package");
            for (Element lapp : children(lroot)) {
                if (!lapp.getTagName().equals("application")) continue;
                for (Element c : children(lapp)) {
                    // Library names are qualified first. <activity android:name=".Foo"> in package
                    // com.lib gets the key "activity|com.lib.Foo", so the same component from two
                    // libraries is merged, not duplicated.
                    String key = c.getTagName() + "|" + qualify(c.getAttributeNS(ANDROID_NS, "name"), lpkg);
                    Element mine = byName.get(key);
                    if (mine == null) {
                        Element imp = (Element) doc.importNode(c, true);
                        // Imported with the library package, so relative names resolve against the
                        // library and not the app. ${applicationId} still becomes the app package.
                        fixup(imp, pkg, lpkg);
                        app.appendChild(imp);
                        byName.put(key, imp);
                    } else {
                        Set<String> have = new HashSet<>();
                        for (Element mc : children(mine)) have.add(mc.getTagName() + "|" + mc.getAttributeNS(ANDROID_NS, "name"));
                        for (Element lc : children(c)) {
                            // When a component already exists, only its child elements with a new
                            // tag|name pair (e.g. another meta-data) are added. Existing children
                            // and the component's own attributes stay as they are.
                            if (have.add(lc.getTagName() + "|" + lc.getAttributeNS(ANDROID_NS, "name"))) {
                                Element imp = (Element) doc.importNode(lc, true);
                                fixup(imp, pkg, lpkg);
                                mine.appendChild(imp);
                            }
                        }
                    }
                }
            }
        }
        // A pass over the whole document with the app package. It qualifies the app's own relative
        // names and strips tools: and unknown framework attributes everywhere, and names already
        // qualified above are unaffected.
        fixup(root, pkg, pkg);
        Path merged = out.resolve("AndroidManifest.xml");
        Files.writeString(merged, serialize(doc));
        return merged;
    }

    static String qualify(String name, String pkg) {
        // ".Foo" with package "com.lib" becomes "com.lib.Foo". Absolute and empty names pass
        // through unchanged.
        return name.startsWith(".") ? pkg + name : name;
    }

    static void fixup(Element e, String appPkg, String libPkg) {
        NamedNodeMap attrs = e.getAttributes();
        // Iterates backwards for the same reindexing reason as cleanElement.
        for (int k = attrs.getLength() - 1; k >= 0; k--) {
            Attr a = (Attr) attrs.item(k);
            if (TOOLS_NS.equals(a.getNamespaceURI())) { e.removeAttributeNode(a); continue; }
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !knownRef("attr", a.getLocalName())) { e.removeAttributeNode(a); continue; }
            // The placeholder is replaced in every attribute value, e.g. an authority
            // "${applicationId}.provider".
            String v = a.getValue().replace("${applicationId}", appPkg);
            // Only android:name values are qualified, e.g. ".Svc" becomes "com.lib.Svc" for libPkg
            // com.lib.
            if (ANDROID_NS.equals(a.getNamespaceURI()) && a.getLocalName().equals("name") && v.startsWith(".")) v = libPkg + v;
            if (badRef(v) != null) { e.removeAttributeNode(a); continue; }
            a.setValue(v);
        }
        for (Element c : children(e)) fixup(c, appPkg, libPkg);
    }

    // ---------------------------------------------------------------- R classes
    /** "type name" -> value text ("0x7f010000" or "{ 0x..., 0x... }" or an index) */
    static Map<String, String> readRtxt(Path f) throws IOException {
        Map<String, String> r = new LinkedHashMap<>();
        for (String l : Files.readAllLines(f)) {
            // A line such as "int attr colorPrimary 0x7f010000" becomes key "attr colorPrimary"
            // and value "0x7f010000". The limit of 4 keeps "{ 0x7f010002, 0x7f010005 }" whole, and
            // shorter lines are ignored.
            String[] p = l.trim().split(" ", 4);
            if (p.length < 4) continue;
            r.put(p[1] + " " + p[2], p[3]);
        }
        return r;
    }

    static void writeR(Path srcRoot, String pkg, Map<String, String> finalR, Map<String, String> symbols,
                       Map<String, Integer> fwIds, boolean isFinal) throws IOException {
        // A TreeMap, so inner classes come out in type-name order. Names within a type keep the
        // R.txt order.
        Map<String, List<String>> byType = byType(symbols.keySet());
        StringBuilder sb = new StringBuilder("/* generated by tools/AndroidBuild.java from aapt's R.txt */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        int missing = 0;
        for (Map.Entry<String, List<String>> t : byType.entrySet()) {
            // Macro symbols get no R inner class.
            if (t.getKey().equals("macro")) continue;
            sb.append("  public static final class ").append(t.getKey()).append(" {\n");
            // Each inner class gets a fresh taken set, since the same name may legitimately appear
            // under two types.
            missing += typeBody(sb, t.getKey(), t.getValue(), finalR, symbols, fwIds, isFinal, new HashSet<>());
            sb.append("  }\n");
        }
        sb.append("}\n");
        write(srcRoot, pkg, "R", sb);
        if (missing > 0) System.out.println("[android] " + pkg + ".R: " + missing + " symbols not in the final R.txt (set to 0)");
    }

    static Map<String, List<String>> byType(Collection<String> symbols) {
        Map<String, List<String>> byType = new TreeMap<>();
        // "attr colorPrimary" goes under type "attr" as "colorPrimary".
        for (String s : symbols) byType.computeIfAbsent(s.split(" ")[0], k -> new ArrayList<>()).add(s.split(" ")[1]);
        return byType;
    }

    static void write(Path srcRoot, String pkg, String cls, CharSequence text) throws IOException {
        // The file goes under the package's directory path, e.g. com/example/app/R.java.
        Path f = srcRoot.resolve(pkg.replace('.', '/')).resolve(cls + ".java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, text);
    }

    /** the fields of one R inner class; a name already in `taken` is left out (holders of several types) */
    static int typeBody(StringBuilder sb, String type, List<String> names, Map<String, String> finalR, Map<String, String> symbols,
                        Map<String, Integer> fwIds, boolean isFinal, Set<String> taken) {
        String mod = isFinal ? "public static final " : "public static ";
        int missing = 0;
        if (type.equals("styleable")) {
            // rebuild each array + its indexes from the final R.txt, adding back the framework
            // attrs that were removed for aapt (sorted by id, as obtainStyledAttributes needs)
            TreeSet<String> arrays = new TreeSet<>();
            // Array symbols are told from index symbols by their R.txt value: arrays start with
            // "{", indexes are plain numbers.
            for (String n : names) if (symbols.get("styleable " + n).startsWith("{")) arrays.add(n);
            Map<String, List<String[]>> members = new TreeMap<>();
            for (String a : arrays) members.put(a, new ArrayList<>());
            Set<String> placed = new HashSet<>();
            for (String a : arrays) {
                String fv = finalR.get("styleable " + a);
                if (fv == null) continue;
                // The array's attr ids come from the final R.txt, not from the symbol table. A
                // library's own R.txt ids need not match the final ones.
                int[] ids = parseArray(fv);
                for (String n : names) {
                    // The owner check assigns "Foo_Bar_baz" to array Foo_Bar rather than Foo when
                    // both arrays exist.
                    if (!n.startsWith(a + "_") || !a.equals(owner(n, arrays))) continue;
                    String iv = finalR.get("styleable " + n);
                    if (iv == null || iv.startsWith("{")) continue;
                    int idx = Integer.parseInt(iv.trim());
                    // Each member pairs the index symbol with the actual attr id at its final
                    // index. With Foo = { 0x7f010002, 0x7f010005 } and Foo_bar = 1, Foo_bar maps
                    // to 0x7f010005. An index beyond the array is left for the passes below.
                    if (idx < ids.length) { members.get(a).add(new String[]{n, String.format("0x%08x", ids[idx])}); placed.add(n); }
                }
            }
            for (String n : names) {
                if (arrays.contains(n) || placed.contains(n)) continue;
                String a = owner(n, arrays);
                String member = a == null ? null : n.substring(a.length() + 1);
                // An unplaced index such as "Foo_android_lStar" has member "android_lStar". Its id
                // comes from fwIds under "lStar", one of the attrs rewrite removed.
                Integer id = member != null && member.startsWith("android_") ? fwIds.get(member.substring(8)) : null;
                if (id != null) { members.get(a).add(new String[]{n, String.format("0x%08x", id)}); placed.add(n); }
            }
            for (Map.Entry<String, List<String[]>> m : members.entrySet()) {
                List<String[]> mem = m.getValue();
                // Members are re-sorted by attr id, parsed as long. Continuing the example with a
                // restored framework id 0x01010001: Foo = { 0x01010001, 0x7f010002, 0x7f010005 },
                // so Foo_android_lStar = 0 and Foo_bar = 2.
                mem.sort(Comparator.comparingLong(x -> Long.parseLong(x[1].substring(2), 16)));
                // An array whose name is already taken is skipped with all its index fields. An
                // array with no final value is still emitted, with an empty initializer.
                if (!taken.add(m.getKey())) continue;
                sb.append("    ").append(mod).append("int[] ").append(m.getKey()).append(" = { ")
                  .append(mem.stream().map(x -> x[1]).collect(Collectors.joining(", "))).append(" };\n");
                for (int k = 0; k < mem.size(); k++)
                    if (taken.add(mem.get(k)[0])) sb.append("    ").append(mod).append("int ").append(mem.get(k)[0]).append(" = ").append(k).append(";\n");
            }
            for (String n : names) {
                if (arrays.contains(n) || placed.contains(n) || !taken.add(n)) continue;
                // Index symbols that could be placed neither from the final R.txt nor from fwIds
                // are kept so code compiles, with value 0, and are counted as missing.
                sb.append("    ").append(mod).append("int ").append(n).append(" = 0; // not in the final R.txt\n");
                missing++;
            }
        } else {
            for (String n : names) {
                if (!taken.add(n)) continue;
                String v = finalR.get(type + " " + n);
                // A symbol from a library's R.txt that the final R.txt lacks gets 0, so the
                // library R still compiles.
                if (v == null) { v = "0 /* not in the final R.txt */"; missing++; }
                sb.append("    ").append(mod).append("int ").append(n).append(" = ").append(v).append(";\n");
            }
        }
        return missing;
    }

    /** "pkg.Holder type [type...]" per line: a class holding the app R's fields of those types */
    static void writeHolders(Path srcRoot, Path list, Map<String, String> finalR, Map<String, Integer> fwIds) throws IOException {
        if (list == null || !Files.exists(list)) return;
        Map<String, List<String>> byType = byType(finalR.keySet());
        for (String l : Files.readAllLines(list)) {
            // Everything after '#' is a comment. A line such as "com.example.Styleables styleable"
            // names the class, then one or more R types.
            l = l.replaceAll("#.*", "").trim();
            if (l.isEmpty()) continue;
            String[] p = l.split("\\s+");
            int dot = p[0].lastIndexOf('.');
            String pkg = p[0].substring(0, dot), cls = p[0].substring(dot + 1);
            StringBuilder sb = new StringBuilder("/* generated by tools/AndroidBuild.java: R." + String.join(", R.", Arrays.copyOfRange(p, 1, p.length))
                    + " of the app, as tools/resource-holders.txt says */\npackage ").append(pkg).append(";\n\npublic final class ").append(cls).append(" {\n");
            Set<String> taken = new HashSet<>();
            // One taken set for the whole holder: a name present in two listed types is emitted
            // once, from the first type listed.
            for (int k = 1; k < p.length; k++) typeBody(sb, p[k], byType.getOrDefault(p[k], List.of()), finalR, finalR, fwIds, true, taken);
            // a styleable holder also names each index by its attribute alone (Styleables.title)
            if (Arrays.asList(p).contains("styleable")) {
                TreeSet<String> arrays = new TreeSet<>();
                for (String n : byType.getOrDefault("styleable", List.of())) if (finalR.get("styleable " + n).startsWith("{")) arrays.add(n);
                for (String n : byType.getOrDefault("styleable", List.of())) {
                    // Each index symbol also gets an alias without its array prefix. "Foo_title"
                    // adds "title = Foo_title", provided "title" is a valid Java name and not
                    // already used in this holder.
                    String a = arrays.contains(n) ? null : owner(n, arrays);
                    if (a != null && javax.lang.model.SourceVersion.isName(n.substring(a.length() + 1)) && taken.add(n.substring(a.length() + 1)))
                        sb.append("    public static final int ").append(n.substring(a.length() + 1)).append(" = ").append(n).append(";\n");
                }
            }
            // The private constructor keeps the holder from being instantiated.
            sb.append("  private ").append(cls).append("() {}\n}\n");
            write(srcRoot, pkg, cls, sb);
        }
    }

    /** packages whose R class is hand-written in the sources: they get no generated one */
    static Set<String> handWrittenR(Path sources) throws IOException {
        Set<String> r = new TreeSet<>();
        // With no sources directory every R is generated.
        if (sources == null) return r;
        try (Stream<Path> s = Files.walk(sources)) {
            for (Path f : s.filter(x -> x.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                // The package is taken from the first package declaration in each R.java, anywhere
                // in the file thanks to MULTILINE.
                Matcher m = Pattern.compile("^\\s*package\\s+([\\w.]+)", Pattern.MULTILINE).matcher(Files.readString(f));
                if (m.find()) r.add(m.group(1));
            }
        }
        return r;
    }

    /** the source tree that is compiled: a link to each file of src/main/java but those out of the build */
    static void linkSources(Path src, Path outList, Path dst) throws IOException {
        // This local set shadows the static out field inside this method: here it holds the
        // relative paths to leave out, not the output directory.
        Set<String> out = new HashSet<>();
        if (Files.exists(outList))
            for (String l : Files.readAllLines(outList)) { l = l.replaceAll("#.*", "").trim(); if (!l.isEmpty()) out.add(l); }
        // The linked tree is rebuilt each run, so a file newly listed as out of the build
        // disappears from it.
        deleteTree(dst);
        int n = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                if (out.contains(rel)) continue;
                Path t = dst.resolve(rel);
                Files.createDirectories(t.getParent());
                // Symbolic links to absolute paths, so edits to src/main/java are seen without
                // re-running this step, but added or removed files need a re-run.
                Files.createSymbolicLink(t, f.toAbsolutePath());
                n++;
            }
        }
        // Listed paths that don't exist only produce a warning and still count in the "out" total
        // below.
        for (String o : out) if (!Files.exists(src.resolve(o))) System.out.println("[android] WARN out-of-build.txt names a missing file: " + o);
        System.out.printf("[android] %d source files in the build, %d out (tools/out-of-build.txt)%n", n, out.size());
    }

    /** the longest styleable array name that is a prefix (name + '_') of an index symbol */
    static String owner(String n, TreeSet<String> arrays) {
        String best = null;
        // Tries every prefix that ends before an '_' and keeps the last (longest) one that is an
        // array. For "Foo_Bar_baz" with arrays {Foo, Foo_Bar} the result is "Foo_Bar". Starting at
        // i > 0 ignores a leading underscore, and null means no array owns the name.
        for (int i = n.indexOf('_'); i > 0; i = n.indexOf('_', i + 1)) {
            String p = n.substring(0, i);
            if (arrays.contains(p)) best = p;
        }
        return best;
    }

    static int[] parseArray(String v) {
        String in = v.replace("{", "").replace("}", "").trim();
        if (in.isEmpty()) return new int[0];
        // "{ 0x7f010002, 0x7f010005 }" gives those two ints, and "{ }" gives an empty array. Each
        // id is parsed as long and cast, so ids above 0x7fffffff keep their 32-bit pattern as
        // negative ints.
        return Arrays.stream(in.split(",")).map(String::trim).mapToInt(s -> (int) Long.parseLong(s.substring(2), 16)).toArray();
    }

}
