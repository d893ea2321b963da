#!/usr/bin/env python3
"""Android steps of the Maven build (run by maven-antrun-plugin in generate-sources).

1. Unpacks the AARs that maven-dependency-plugin copied to target/aar-files/{main,test}, fixes their
   res/ for Debian's aapt v1 and puts their classes in target/classes (main) or target/test-classes.
2. Links src/main/res with every library's res/ through aapt into target/resources.ap_ and writes
   the R classes: the app's, those of the packages in EXTRA_PACKAGES, and one small R per library
   whose nested classes extend the app's (so library code finds its ids).
3. Compiles the R classes into target/classes.
4. Copies src/main/java and stubs/java, less the Ant patterns in build/compile-excludes.txt, to
   target/src-selected, which kotlinc and javac compile.
Usage: prepare.py BASEDIR TARGETDIR
"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE, TARGET = sys.argv[1], sys.argv[2]
APP_PACKAGE = "com.dordatec.gulfstream"
EXTRA_PACKAGES = ["com.briletec.ui", "com.briletec.requests", "com.briletec.binding", "com.briletec.utils"]
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
CLASSES = os.path.join(TARGET, "classes")
TEST_CLASSES = os.path.join(TARGET, "test-classes")

FIXUPS = [  # aapt2-only forms in library res/ that aapt v1 refuses
    ("values", re.compile(r'<id name="([^"]+)"\s*/>'), r'<item type="id" name="\1"/>'),
    ("values", re.compile(r'(<attr) format="[^"]*" (name="android:[^"]+")'), r'\1 \2'),
    ("values", re.compile(r'(<attr name="android:[^"]+") format="[^"]*"'), r'\1'),
    ("layout", re.compile(r'"@id/'), '"@+id/'),
]


def write_if_changed(path, text):
    if os.path.exists(path) and open(path, encoding="utf-8").read() == text:
        return False
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)
    return True


def unpack_aars(kind, classes_dir):
    libs = []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aar-files", kind, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(TARGET, "aar", kind, name)
        stamp = os.path.join(dest, ".unpacked")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            for path in glob.glob(os.path.join(dest, "res", "*", "*.xml")):
                folder = os.path.basename(os.path.dirname(path)).split("-")[0]
                text = open(path, encoding="utf-8").read()
                fixed = text
                for where, pattern, repl in FIXUPS:
                    if folder == where:
                        fixed = pattern.sub(repl, fixed)
                if fixed != text:
                    open(path, "w", encoding="utf-8").write(fixed)
            jars = [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar"))
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if not entry.endswith("/") and not entry.startswith("META-INF/versions/"):
                                z.extract(entry, classes_dir)
            open(stamp, "w").close()
        libs.append(dest)
    return libs


def library_package(lib):
    manifest = os.path.join(lib, "AndroidManifest.xml")
    if not os.path.exists(manifest):
        return None
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


def run_aapt(libs):
    gen = os.path.join(TARGET, "generated-sources", "r")
    raw = os.path.join(TARGET, "aapt-r")
    shutil.rmtree(raw, ignore_errors=True)
    os.makedirs(raw)
    assets = os.path.join(TARGET, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for src in [os.path.join(BASE, "src", "main", "assets")] + [os.path.join(l, "assets") for l in libs]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK_RES, "-S", os.path.join(BASE, "src", "main", "res")]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")):
            cmd += ["-S", os.path.join(lib, "res")]
    cmd += ["-A", assets, "-J", raw, "--extra-packages", ":".join(EXTRA_PACKAGES),
            "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(cmd, check=True)

    changed = False
    wanted = set()
    app_r = None
    for path in glob.glob(os.path.join(raw, "**", "R.java"), recursive=True):
        rel = os.path.relpath(path, raw)
        text = open(path, encoding="utf-8").read()
        if rel.replace(os.sep, ".") == APP_PACKAGE + ".R.java":
            text = text.replace("public static final class", "public static class")
            app_r = text
        wanted.add(rel)
        changed |= write_if_changed(os.path.join(gen, rel), text)
    nested = re.findall(r"public static class (\w+) \{", app_r)
    packages = {library_package(l) for l in libs} - {None, APP_PACKAGE} - set(EXTRA_PACKAGES)
    for pkg in sorted(packages):
        body = "".join(f"  public static final class {n} extends {APP_PACKAGE}.R.{n} {{}}\n" for n in nested)
        rel = os.path.join(*pkg.split("."), "R.java")
        wanted.add(rel)
        changed |= write_if_changed(os.path.join(gen, rel), f"package {pkg};\n\npublic final class R {{\n{body}}}\n")
    for path in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        if os.path.relpath(path, gen) not in wanted:
            os.remove(path)
            changed = True
    stamp = os.path.join(TARGET, "r-compiled")
    if changed or not os.path.exists(stamp):
        sources = glob.glob(os.path.join(gen, "**", "R.java"), recursive=True)
        subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", CLASSES] + sources, check=True)
        open(stamp, "w").close()
        # javac inlines R's constants: with new ids every Java class must be compiled again.
        shutil.rmtree(os.path.join(TARGET, "maven-status", "maven-compiler-plugin"), ignore_errors=True)


def ant_regex(pattern):
    pattern = pattern.strip().replace("\\", "/")
    if pattern.endswith("/"):
        pattern += "**"
    out, i = "", 0
    while i < len(pattern):
        if pattern.startswith("**/", i):
            out, i = out + "(?:.*/)?", i + 3
        elif pattern.startswith("**", i):
            out, i = out + ".*", i + 2
        elif pattern[i] == "*":
            out, i = out + "[^/]*", i + 1
        elif pattern[i] == "?":
            out, i = out + "[^/]", i + 1
        else:
            out, i = out + re.escape(pattern[i]), i + 1
    return re.compile(out + "$")


def select_sources():
    excludes_file = os.path.join(BASE, "build", "compile-excludes.txt")
    patterns = [ant_regex(l) for l in open(excludes_file, encoding="utf-8")
                if l.strip() and not l.lstrip().startswith("#")]
    dest_root = os.path.join(TARGET, "src-selected")
    wanted = set()
    for root in [os.path.join(BASE, "src", "main", "java"), os.path.join(BASE, "stubs", "java")]:
        for dirpath, _, files in os.walk(root):
            for name in files:
                src = os.path.join(dirpath, name)
                rel = os.path.relpath(src, root).replace(os.sep, "/")
                if root.endswith(os.path.join("main", "java")) and any(p.match(rel) for p in patterns):
                    continue
                wanted.add(rel)
                dest = os.path.join(dest_root, rel)
                data = open(src, "rb").read()
                if not os.path.exists(dest) or open(dest, "rb").read() != data:
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    with open(dest, "wb") as f:
                        f.write(data)
    for dirpath, _, files in os.walk(dest_root):
        for name in files:
            path = os.path.join(dirpath, name)
            rel = os.path.relpath(path, dest_root).replace(os.sep, "/")
            if rel not in wanted:
                os.remove(path)
                stale = os.path.join(CLASSES, os.path.splitext(rel)[0] + ".class")
                if os.path.exists(stale):
                    os.remove(stale)


os.makedirs(CLASSES, exist_ok=True)
os.makedirs(TEST_CLASSES, exist_ok=True)
main_libs = unpack_aars("main", CLASSES)
unpack_aars("test", TEST_CLASSES)
run_aapt(main_libs)
select_sources()
