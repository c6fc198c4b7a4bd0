/*
 * Runs once per build: main splits both class paths, unpacks every main AAR and notes which ones
 * carry resources and a non-empty R.txt, unpacks the test-only AARs, then assembles and runs a
 * single aapt command. unpack owns one directory and one ".done" stamp per AAR under target/aars,
 * so a later build skips AARs it has already handled. unzip and unzipClasses both skip any entry
 * whose normalized path would land outside their destination. fixValues edits the unpacked values
 * XML before aapt reads it, and manifestPackage supplies the names that go into --extra-packages.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources (Java's single-file launcher).
 * Maven puts no AAR on a class path, so this unpacks each AAR under target/aars, copies the classes
 * of its classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes),
 * and runs Debian's aapt over the app's resources and every AAR's, which makes R for com.app.skz and
 * for each library package, and target/resources.ap_ for Robolectric.
 * Args: target dir, framework-res.apk, main AAR class path, test AAR class path.
 */
public class Aars {

    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        // The parent of the target directory is taken as the project root, which is where src/main
        // and stubs are looked up.
        Path base = target.getParent();
        String framework = args[1];
        Set<String> main = split(args[2]);
        // The test class path is optional. removeAll means an AAR listed on both paths is unpacked
        // only into target/classes, and its resources still go to aapt.
        Set<String> test = split(args.length > 3 ? args[3] : "");
        test.removeAll(main);

        List<String> resDirs = new ArrayList<>();
        // A LinkedHashSet keeps class-path order and drops a package that appears twice, so
        // --extra-packages names each package once, in order.
        Set<String> packages = new LinkedHashSet<>();
        for (String aar : main) {
            Path dir = unpack(target, Path.of(aar), target.resolve("classes"));
            Path res = dir.resolve("res");
            // An empty or missing res directory is never passed to aapt as a -S directory.
            if (Files.isDirectory(res) && !isEmpty(res)) {
                resDirs.add(res.toString());
            }
            Path rTxt = dir.resolve("R.txt");
            // Only an AAR with a non-empty R.txt gets an R class in its own package, and
            // manifestPackage throws if its manifest has no package attribute.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
            }
        }
        // Test AARs only contribute classes; their res directories are never handed to aapt.
        for (String aar : test) {
            unpack(target, Path.of(aar), target.resolve("test-classes"));
        }

        // Robolectric unpacks its runtime into the tests' temp dir (surefire's java.io.tmpdir).
        Files.createDirectories(target.resolve("tmp"));
        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        // -f overwrites existing output and -m writes R.java into package subdirectories under -J.
        // --auto-add-overlay lets the later -S directories add resources that the first one lacks
        // instead of being rejected.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework,
                "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        Path stubRes = base.resolve("stubs/res");
        if (Files.isDirectory(stubRes)) {
            cmd.add("-S");
            cmd.add(stubRes.toString());
        }
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // inheritIO sends aapt's output to the build log. A nonzero exit fails the build through
        // the thrown exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int code = p.waitFor();
        if (code != 0) {
            throw new IllegalStateException("aapt failed with exit code " + code);
        }
    }

    /**
     * Splits on File.pathSeparator and keeps trimmed entries ending in ".aar". For example,
     * "a.jar:b.aar: c.aar" gives {b.aar, c.aar}. An empty string yields no entries.
     */
    private static Set<String> split(String cp) {
        Set<String> out = new LinkedHashSet<>();
        for (String s : cp.split(File.pathSeparator)) {
            if (s.trim().endsWith(".aar")) {
                out.add(s.trim());
            }
        }
        return out;
    }

    private static boolean isEmpty(Path dir) throws IOException {
        // Files.list holds a directory handle, so the stream is closed here.
        try (Stream<Path> s = Files.list(dir)) {
            return s.findAny().isEmpty();
        }
    }

    /** Unpacks the AAR once (a stamp file marks it done) and copies its classes into classesDir. */
    private static Path unpack(Path target, Path aar, Path classesDir) throws IOException {
        // Only a trailing ".aar" is removed: "foo-1.0.aar" unpacks into aars/foo-1.0 and is
        // stamped with aars/foo-1.0.done.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aars").resolve(name);
        Path stamp = target.resolve("aars").resolve(name + ".done");
        // When the stamp exists, this returns at once without reading the AAR or copying any
        // classes again.
        if (Files.exists(stamp)) {
            return dir;
        }
        unzip(Files.newInputStream(aar), dir);
        // The values XML is rewritten before the stamp is written, so a stamped AAR's res is
        // always the rewritten copy.
        fixValues(dir.resolve("res"));
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            jars.add(dir.resolve("classes.jar"));
        }
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            unzipClasses(jar, classesDir);
        }
        // The stamp is written last, so an unpack that was interrupted has no stamp and is redone
        // on the next run.
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, aar.toString());
        return dir;
    }

    private static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                // An entry whose normalized path leaves dir (for example "../x") is skipped, not
                // written.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // REPLACE_EXISTING lets a redone unpack overwrite the files left by an
                    // interrupted one.
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void unzipClasses(Path jar, Path classesDir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(jar))) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                // META-INF entries are skipped so jar manifests and signature files never reach
                // the classes directory.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                Path out = classesDir.resolve(e.getName()).normalize();
                if (!out.startsWith(classesDir)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Matches an attr whose android: name has a format either before or after it, and the
     * replacement keeps only the name. For example, <attr format="string" name="android:text"
     * becomes <attr name="android:text">, and the rest of the tag is left as it was.
     */
    private static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")|<attr (name=\"android:[^\"]+\") format=\"[^\"]*\"");
    /**
     * Only the self-closing form matches: <id name="foo"/> becomes <item name="foo" type="id"/>.
     */
    private static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");

    /** The two spellings aapt v1 cannot read, rewritten in the unpacked copy only. */
    private static void fixValues(Path res) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // Selects .xml files directly inside any directory whose name starts with "values",
            // such as values, values-v21 or values-zh.
            files = s.filter(f -> f.getParent().getFileName().toString().startsWith("values")
                    && f.toString().endsWith(".xml")).toList();
        }
        for (Path f : files) {
            String text = Files.readString(f, StandardCharsets.UTF_8);
            String fixed = ANDROID_ATTR_FORMAT.matcher(text).replaceAll(m -> "<attr " + (m.group(1) != null ? m.group(1) : m.group(2)));
            fixed = ID_TAG.matcher(fixed).replaceAll("<item name=\"$1\" type=\"id\"/>");
            // Only files that actually changed are written back.
            if (!fixed.equals(text)) {
                Files.writeString(f, fixed, StandardCharsets.UTF_8);
            }
        }
    }

    private static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." found in the manifest text, using a regex rather than an
        // XML parser.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) {
            throw new IllegalStateException("no package in " + manifest);
        }
        return m.group(1);
    }
}
