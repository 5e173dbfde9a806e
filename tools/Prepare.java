import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

/**
 * The build's generate-sources step (run by Maven as `java tools/Prepare.java <basedir> <app package> <build dir> <list>`):
 * 1. maps the support-library references of the AARs outside AndroidX to AndroidX (Jetifier, as an Android build with
 *    enableJetifier), puts each AAR's classes into target/classes (test-only AARs': target/test-classes) and copies its resources (with the few fixes aapt 10 needs),
 * 2. runs Debian's aapt once over the app's and the AARs' resources: R.java for the app package and target/resources.ap_,
 * 3. writes an R for every other package that the code or an AAR reads R from, its classes extending the app R's,
 * 4. copies src/main/java and stubs/, less the files named in build/not-compiled.txt, to target/generated-sources/app and /stubs,
 * 5. writes Robolectric's test_config.properties.
 */
public class Prepare {
    static Path base, target;
    static String appPackage;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        appPackage = args[1];
        target = Paths.get(args[2]).toAbsolutePath();
        Path aarRes = target.resolve("aar-res");
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        deleteTree(aarRes);
        Set<String> rPackages = new TreeSet<>();
        List<Path> resDirs = new ArrayList<>();
        Path aars = target.resolve("aars");
        List<Path> aarFiles = Files.exists(aars)
                ? Files.list(aars).filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())
                : List.of();
        aarFiles = jetify(aarFiles);
        for (Path aar : aarFiles) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = aarRes.resolve(name).resolve("res");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/")) {
                        Path out = res.resolve(n.substring(4));
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (n.endsWith(".xml")) data = fixResource(n, data);
                        Files.write(out, data);
                    } else if (n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                                .matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) rPackages.add(m.group(1));
                    }
                }
            }
            if (Files.isDirectory(res)) resDirs.add(res);
        }

        Path testAars = target.resolve("test-aars");
        if (Files.exists(testAars)) {
            Path testClasses = target.resolve("test-classes");
            for (Path aar : Files.list(testAars).sorted().collect(Collectors.toList())) {
                if (Files.exists(aars.resolve(aar.getFileName()))) continue;
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    ZipEntry e = zip.getEntry("classes.jar");
                    if (e != null) unjar(zip.getInputStream(e), testClasses);
                }
            }
        }

        Set<String> excluded = new HashSet<>();
        Path list = Paths.get(args[3]);
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
            }
        }
        Pattern rRef = Pattern.compile("\\b([a-z][a-z0-9_]*(?:\\.[a-z][A-Za-z0-9_]*)+)\\.R\\b");
        for (String root : List.of("src/main/java:app", "stubs:stubs")) {
            Path src = base.resolve(root.split(":")[0]);
            Path dest = target.resolve("generated-sources/" + root.split(":")[1]);
            deleteTree(dest);
            if (!Files.isDirectory(src)) continue;
            List<Path> sources;
            try (Stream<Path> s = Files.walk(src)) {
                sources = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            }
            for (Path p : sources) {
                if (excluded.contains(base.relativize(p).toString())) continue;
                Path out = dest.resolve(src.relativize(p));
                Files.createDirectories(out.getParent());
                Files.copy(p, out);
                Matcher m = rRef.matcher(Files.readString(p));
                while (m.find()) rPackages.add(m.group(1));
            }
        }

        Path rDir = target.resolve("generated-sources/r");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString()));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path appR = rDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR).replace("public static final class ", "public static class ");
        Files.writeString(appR, r);
        Matcher types = Pattern.compile("public static class (\\w+)").matcher(r);
        StringBuilder nested = new StringBuilder();
        while (types.find()) {
            nested.append("    public static class ").append(types.group(1)).append(" extends ")
                    .append(appPackage).append(".R.").append(types.group(1)).append(" {}\n");
        }
        rPackages.remove(appPackage);
        rPackages.remove("android");
        for (String pkg : rPackages) {
            Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, "package " + pkg + ";\n\n/** The app's R under this package's name (one module, one set of ids). */\n"
                    + "public final class R {\n" + nested + "}\n");
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n");
    }

    /** Jetifier's copies of the AARs outside AndroidX that name the support library; the others stay as they are. */
    static List<Path> jetify(List<Path> aars) throws IOException {
        Path out = target.resolve("aars-jetified");
        deleteTree(out);
        Files.createDirectories(out);
        Set<FileMapping> mappings = new HashSet<>();
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                if (manifest != null && new String(zip.getInputStream(manifest).readAllBytes(), StandardCharsets.UTF_8)
                        .contains("package=\"androidx.")) continue;
            }
            mappings.add(new FileMapping(aar.toFile(), out.resolve(aar.getFileName()).toFile()));
        }
        Map<File, File> jetified = Processor.Companion
                .createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                .transform2(mappings, false, true).getLibrariesMap();
        return aars.stream().map(a -> jetified.get(a.toFile()) != null ? jetified.get(a.toFile()).toPath() : a)
                .collect(Collectors.toList());
    }

    /** aapt 10 rejects a few forms that aapt2 takes: fix them on the copies. */
    static byte[] fixResource(String name, byte[] data) {
        String s = new String(data, StandardCharsets.UTF_8);
        String t = s;
        if (name.startsWith("res/values")) {
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            Matcher m = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL).matcher(t);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                String body = m.group(2).replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
            }
            m.appendTail(sb);
            t = sb.toString();
        } else if (name.startsWith("res/layout")) {
            t = t.replace("\"@id/", "\"@+id/");
        }
        return t.equals(s) ? data : t.getBytes(StandardCharsets.UTF_8);
    }

    static void unjar(InputStream in, Path dest) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
                    || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            Path out = dest.resolve(n).normalize();
            if (!out.startsWith(dest)) continue;
            Files.createDirectories(out.getParent());
            Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
