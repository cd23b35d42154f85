#!/usr/bin/env python3
"""Android steps that Maven lacks, run by pom.xml before kotlinc.

main:  copies the sources that build (src/main/java and stubs/, less the pom's exclusion list) to
       target/src-main, unpacks each AAR's classes into target/classes (test-only ones into
       target/test-classes), and runs Debian's aapt over
       src/main/res and the AARs' res/ (test ones too) to make the R classes and target/resources.ap_,
       whose manifest has the AARs' activities merged in.
test:  writes Robolectric's test_config.properties.
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
OWN_PACKAGES = ['com.sollario.livesdk', 'com.sollario.psreadersdkcontainer']


def unpack_aars(folder, classes):
    aars = []
    for aar in sorted(glob.glob(os.path.join(T, folder, '*.aar'))):
        out = os.path.join(T, 'aar', os.path.basename(aar)[:-4])
        if not os.path.isdir(out):
            zipfile.ZipFile(aar).extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/versions/')])
        aars.append(out)
    return aars


def copy_sources(excluded):
    dest = os.path.join(T, 'src-main')
    shutil.rmtree(dest, ignore_errors=True)
    patterns = [p.strip() for p in excluded.replace(',', '\n').splitlines() if p.strip()]
    for top in ('src/main/java', 'stubs'):
        base = os.path.join(ROOT, top)
        for d, _, files in os.walk(base):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), base)
                if not f.endswith(('.kt', '.java')) or any(fnmatch.fnmatch(rel, p) for p in patterns):
                    continue
                os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
                shutil.copy(os.path.join(base, rel), os.path.join(dest, rel))


def fixed_res(aar):
    """aapt v1 reads API 29 resources: rewrite what only aapt2 knows."""
    src, out = os.path.join(aar, 'res'), os.path.join(aar, 'res-aapt1')
    if not os.path.isdir(src):
        return None
    if not os.path.isdir(out):
        shutil.copytree(src, out)
        for f in glob.glob(os.path.join(out, '**', '*.xml'), recursive=True):
            text = open(f, encoding='utf-8').read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
            new = re.sub(r'<attr name="android:lStar"\s*/>', '', new)
            new = re.sub(r'\s(android|app):lStar="[^"]*"', '', new)
            if new != text:
                open(f, 'w', encoding='utf-8').write(new)
    return out


def package_of(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)


def main_step(excluded):
    copy_sources(excluded)
    aars = unpack_aars('aars', os.path.join(T, 'classes'))
    test_aars = [a for a in unpack_aars('aars-test', os.path.join(T, 'test-classes')) if a not in aars]
    res = [r for r in map(fixed_res, aars + test_aars) if r]
    packages = OWN_PACKAGES + sorted({package_of(os.path.join(a, 'AndroidManifest.xml'))
                                      for a in aars if os.path.exists(os.path.join(a, 'R.txt'))})
    gen = os.path.join(T, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', merge_manifest(aars + test_aars), '-I', FRAMEWORK,
           '-S', os.path.join(ROOT, 'src/main/res')]
    for r in res:
        cmd += ['-S', r]
    cmd += ['--extra-packages', ':'.join(packages), '-J', gen, '-F', os.path.join(T, 'resources.ap_')]
    subprocess.run(cmd, check=True)


def merge_manifest(aars):
    """The app's manifest plus the AARs' activities (Robolectric reads the one inside resources.ap_)."""
    manifest = open(os.path.join(ROOT, 'src/main/AndroidManifest.xml'), encoding='utf-8').read()
    activities = []
    for a in aars:
        m = os.path.join(a, 'AndroidManifest.xml')
        if os.path.exists(m):
            activities += re.findall(r'<activity\b[^>]*/>|<activity\b[^>]*[^/]>.*?</activity>', open(m, encoding='utf-8').read(), re.S)
    merged = manifest.replace('</application>', '\n'.join(activities) + '\n    </application>')
    os.makedirs(os.path.join(T, 'merged'), exist_ok=True)
    with open(os.path.join(T, 'merged', 'AndroidManifest.xml'), 'w', encoding='utf-8') as f:
        f.write(merged)
    return os.path.join(T, 'merged', 'AndroidManifest.xml')


def test_step():
    conf = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
        f.write(f"android_merged_manifest={os.path.join(T, 'merged', 'AndroidManifest.xml')}\n"
                f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n"
                f"android_custom_package=com.app.parentapp\n")


if __name__ == '__main__':
    main_step(sys.argv[2] if len(sys.argv) > 2 else '') if sys.argv[1] == 'main' else test_step()
