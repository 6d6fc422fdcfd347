// Run by gmavenplus-plugin (goal execute) in generate-sources. Bindings: project, session, log.
// Maven cannot resolve the AndroidX graph itself (Gradle-written poms name AARs as jars and pin
// exact ranges like [1.7.0]), so this script:
// 1. resolves ${android.deps} and its transitive closure through Maven's own resolver (cache,
//    offline mode, mirrors) the way Gradle would: highest requested version wins, ${android.boms}
//    and the constraints of Gradle-written poms raise versions, pom <type> is ignored;
// 2. unpacks every AAR (also those Maven resolved natively, e.g. androidx.test:monitor) and puts
//    classes.jar + libs/*.jar, and the closure's plain jars, on the compile and test class path;
// 3. runs aapt (v1) over src/main/res and the AARs' res (rewritten where aapt v1 chokes)
//    -> target/generated-sources/r (R.java) + target/android/resources.ap_;
// 4. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
import org.apache.maven.model.Dependency
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.versioning.ComparableVersion
import java.util.zip.ZipFile

def P = new Properties(); P.putAll(project.properties); P.putAll(session.userProperties)   // -Dx=y overrides the pom
def target = new File(project.build.directory)
def work = new File(target, 'android')
def sys = session.container.lookup(RepositorySystem)
def rs = session.repositorySession
def repos = project.remoteProjectRepositories
def newer = { String a, String b -> new ComparableVersion(a) > new ComparableVersion(b) }
def plain = { String v -> v.replaceAll(/^[\[(]\s*([^,\])]*).*$/, '$1') }   // "[1.7.0]" -> "1.7.0"
def resolve = { String g, String a, String ext, String v ->
    sys.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, ext, v), repos, null)).artifact.file
}

// ---- 1. closure -------------------------------------------------------------------------------
def descCache = [:], missing = [] as Set
def depsOf = { String g, String a, String v ->
    descCache.computeIfAbsent("$g:$a:$v") {
        try { resolve(g, a, 'pom', v) } catch (e) { missing << "$g:$a:$v".toString(); return [] }
        def res
        try {
            res = sys.readArtifactDescriptor(rs,
                    new ArtifactDescriptorRequest(new DefaultArtifact(g, a, 'pom', v), repos, null))
        } catch (e) {   // e.g. a pom that imports a BOM the registry lacks: its own artifact still serves
            log.warn("android: $g:$a:$v: dependencies not read (${e.message?.readLines()?.first()})"); return []
        }
        def deps = res.dependencies.findAll { !it.optional && it.scope in ['compile', 'runtime'] }.collect {
            [g: it.artifact.groupId, a: it.artifact.artifactId, v: plain(it.artifact.version),
             ex: it.exclusions.collect { e -> "${e.groupId}:${e.artifactId}" }]
        }
        // a pom written by Gradle carries the module's version constraints (e.g. "all of
        // androidx.lifecycle at the same version") as <dependencyManagement>
        if (resolve(g, a, 'pom', v).text.contains('published-with-gradle-metadata'))
            res.managedDependencies.each { deps << [g: it.artifact.groupId, a: it.artifact.artifactId,
                                                   v: plain(it.artifact.version), constraint: true] }
        deps
    }
}
def excluded = { List ex, String g, String a ->
    ex.any { e -> def (eg, ea) = e.split(':'); (eg == '*' || eg == g) && (ea == '*' || ea == a) }
}
// libraries that Maven already puts on the main class path (kotlin-stdlib, ...) are left to Maven
def mavenGA = project.artifacts.findAll { it.scope != 'test' }.collect { "${it.groupId}:${it.artifactId}".toString() } as Set
// BOMs (e.g. androidx.compose:compose-bom) act like Gradle platforms: a module they list is
// raised to at least the BOM's version when it appears in the graph
def bom = [:]
(P['android.boms'] ?: '').trim().split(/\s+/).findAll().each {
    def (g, a, v) = it.split(':')
    sys.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(new DefaultArtifact(g, a, 'pom', v), repos, null))
       .managedDependencies.each { bom["${it.artifact.groupId}:${it.artifact.artifactId}".toString()] = it.artifact.version }
}
// the roots: group:artifact:version, or group:artifact when a BOM gives the version
def roots = (P['android.deps'] ?: '').trim().split(/\s+/).findAll().collect {
    def (g, a, v) = it.split(':') as List
    v = v ?: bom["$g:$a".toString()]
    if (!v) throw new IllegalStateException("android.deps: no version for $it")
    [g: g, a: a, v: v, ex: []]
}
// ${android.excludes}: group:artifact left out of the closure (e.g. a library replaced by a stand-in)
def dropped = (P['android.excludes'] ?: '').trim().split(/\s+/).findAll() as Set
def skip = { String ga -> ga in mavenGA || ga in dropped || ga.startsWith('org.jetbrains.kotlin:') }  // Kotlin runtime: from the pom
def sel = [:], order = []
for (int round = 0; ; round++) {
    def want = [:], seen = [] as Set, constraints = new HashMap(bom)
    order = []
    def queue = new LinkedList(roots)
    while (queue) {
        def n = queue.removeFirst(); def ga = "${n.g}:${n.a}".toString()
        if (skip(ga)) continue
        if (!want[ga] || newer(n.v, want[ga])) want[ga] = n.v
        if (!seen.add(ga)) continue
        order << [g: n.g, a: n.a]
        depsOf(n.g, n.a, sel[ga] ?: n.v).each { d ->
            def dga = "${d.g}:${d.a}".toString()
            if (d.constraint) [dga, dga + '-android'].each { c ->   // a KMP module's Android part follows it
                if (!constraints[c] || newer(d.v, constraints[c])) constraints[c] = d.v }
            else if (!excluded(n.ex, d.g, d.a)) queue << [g: d.g, a: d.a, v: d.v, ex: n.ex + d.ex]
        }
    }
    want.keySet().each { ga -> if (constraints[ga] && newer(constraints[ga], want[ga])) want[ga] = constraints[ga] }
    if (want == sel) {
        def gone = missing.findAll { m -> def (g, a, v) = m.split(':'); want["$g:$a".toString()] == v }
        if (gone) throw new IllegalStateException("android.deps: not in the repository: ${gone.sort().join(', ')}")
        break
    }
    if (round > 20) throw new IllegalStateException('android.deps: versions do not converge')
    sel = want
}

// ---- 2. fetch, unpack, class path --------------------------------------------------------------
def aarDir = new File(work, 'aar')
def libs = []          // [g, a, v, dir] of unpacked AARs, in breadth-first order (roots first)
def classJars = []     // files to put on the class path
def packagingOf = { File pom -> def m = pom.text =~ /<packaging>\s*([^<\s]+)/; m.find() ? m.group(1) : 'jar' }
def unpack = { String g, String a, String v, File aar ->
    def dir = new File(aarDir, "${g}_${a}")
    def stamp = new File(dir, '.version')
    if (!stamp.file || stamp.text != "$v") {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(aar).withCloseable { z ->
            z.entries().findAll { !it.directory }.each { e ->
                def f = new File(dir, e.name); f.parentFile.mkdirs()
                f.withOutputStream { os -> os << z.getInputStream(e) }
            }
        }
        stamp.text = "$v"
    }
    libs << [g: g, a: a, v: v, dir: dir]
    def cj = new File(dir, 'classes.jar')
    if (cj.file) classJars << cj
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { classJars << it }
}
def lines = []
order.each { n ->
    def v = sel["${n.g}:${n.a}".toString()]
    def pkg = packagingOf(resolve(n.g, n.a, 'pom', v))
    if (pkg != 'pom') {
        def ext = pkg == 'aar' ? 'aar' : 'jar', file
        try { file = resolve(n.g, n.a, ext, v) }   // a pom may name the wrong packaging: try the other
        catch (e) {
            ext = ext == 'aar' ? 'jar' : 'aar'
            try { file = resolve(n.g, n.a, ext, v) }
            catch (e2) {   // a KMP root without an artifact of its own: its Android or JVM part
                try { file = resolve(n.g, n.a + '-android', 'aar', v); ext = 'aar' }
                catch (e3) { file = resolve(n.g, n.a + '-jvm', 'jar', v); ext = 'jar' }
            }
        }
        if (ext == 'aar') unpack(n.g, n.a, v, file) else classJars << file
        pkg = ext
    }
    lines << "${n.g}:${n.a}:${v} ($pkg)"
}
// AARs that Maven resolved natively (e.g. androidx.test:monitor from robolectric) are unpacked too
project.artifacts.findAll { it.type == 'aar' }.each { unpack(it.groupId, it.artifactId, it.version, it.file) }
work.mkdirs()
new File(work, 'resolved.txt').text = lines.join('\n') + '\n'
log.info("android: ${order.size()} libraries (${libs.size()} AARs), ${classJars.size()} class path jars; list in ${work}/resolved.txt")

// add them to the project as system-scope dependencies, so every later mojo (kotlinc, javac,
// surefire) sees them; resetting dependencyArtifacts makes Maven resolve the project again
classJars.eachWithIndex { File f, int i ->
    project.model.addDependency(new Dependency(groupId: 'android.classpath', artifactId: "lib$i",
            version: '0', scope: 'system', systemPath: f.absolutePath))
}
project.dependencyArtifacts = null

// ---- 3. resources: filter AAR res for aapt v1, run aapt ---------------------------------------
// aapt v1 (Debian) knows neither aapt2-only syntax nor attributes newer than the framework it links
// against, so each AAR's res/ is copied through a few text rewrites first.
// ${android.framework}: a framework-res.apk path, or Maven coordinates of an android-all jar
// (its resources.arsc: API 34 links, API 35's cannot be read by aapt v1).
def aapt = P['android.aapt'] ?: 'aapt'
def framework = P['android.framework']
if (!framework.contains('/')) { def (g, a, v) = framework.split(':'); framework = resolve(g, a, 'jar', v).path }
def run = { List cmd ->
    def p = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    def out = p.inputStream.text
    if (p.waitFor() != 0) throw new IllegalStateException("${cmd[0..1].join(' ')} failed:\n$out")
    out
}
def known = [] as Set   // public framework resources, e.g. "attr/lStar"
run([aapt, 'dump', 'resources', framework]).eachLine { l ->
    def m = l =~ /spec resource 0x\w+ android:(\w+\/[\w.]+): flags=0x(\w+)/
    if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L)) known << m.group(1)
}
def apiMatch = run([aapt, 'dump', 'badging', framework]) =~ /versionCode='(\d+)'/
def frameworkApi = apiMatch.find() ? apiMatch.group(1) as int : 29
def resOut = new File(work, 'res')
def resDirs = []
def libsKey = libs.collect { "${it.g}:${it.a}:${it.v}" }.join('\n') +   // redo when libraries or this script change
        "\nscript:" + new File(project.basedir, 'build/android.groovy').text.hashCode()
def resStamp = new File(resOut, '.libs')
def newerApi = { String dir -> def m = dir =~ /-v(\d+)(-|$)/; m.find() && (m.group(1) as int) > frameworkApi }
def libsWithRes = libs.findAll { new File(it.dir, 'res').directory }
if (!resStamp.file || resStamp.text != libsKey) {
    resOut.deleteDir()
    def macros = [:]   // aapt2 <macro name="x">value</macro>: inlined wherever @macro/x is used
    libsWithRes.each { lib ->
        new File(lib.dir, 'res').eachDirMatch(~/values.*/) { d -> d.eachFileMatch(~/.*\.xml/) { f ->
            (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { all, n, v -> macros[n] = v.trim() } } }
    }
    def placeholders = [] as Set
    def fix = { String t, boolean values ->
        t = t.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] ?: all }
        def unknownAttr = { String n -> !known.contains("attr/" + n) }
        if (values) {
            t = t.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<dimen name="([^"]+)">([-\d.]+%p?)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
            // <attr format=".." name="android:x"> redefines a framework attribute: aapt v1 refuses it
            t = t.replaceAll(/<attr\b([^>]*?)\s+format="[^"]*"([^>]*?name="android:)/, '<attr$1$2')
            t = t.replaceAll(/<attr\b([^>]*?name="android:[^"]*")([^>]*?)\s+format="[^"]*"/, '<attr$1$2')
            t = t.replaceAll(/<item name="android:(\w+)"[^>]*>[^<]*<\/item>/) { all, n -> unknownAttr(n) ? '' : all }
            // an unknown framework attribute in a <declare-styleable> becomes a local attribute
            // "android_x": R.styleable.Foo_android_x keeps its name, which the AAR's classes use
            t = t.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, n ->
                if (!unknownAttr(n)) return all
                placeholders << n; "<attr name=\"android_$n\"/>" }
        } else {
            t = t.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> unknownAttr(n) ? '' : all }
            t = t.replace('"@id/', '"@+id/')   // aapt v1 wants an id declared before it is referenced
        }
        t
    }
    libsWithRes.each { lib ->
        def src = new File(lib.dir, 'res'), dst = new File(resOut, lib.dir.name)
        src.eachDir { d ->
            if (newerApi(d.name)) return
            d.eachFile { f ->
                def o = new File(dst, "${d.name}/${f.name}"); o.parentFile.mkdirs()
                if (f.name.endsWith('.xml')) o.setText(fix(f.getText('UTF-8'), d.name.startsWith('values')), 'UTF-8')
                else o.bytes = f.bytes
            }
        }
    }
    def ph = new File(resOut, '_placeholders/values/attrs.xml'); ph.parentFile.mkdirs()
    ph.text = '<resources>\n' + placeholders.sort().collect {
        "  <attr name=\"android_$it\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>\n"
    }.join('') + '</resources>\n'
    resStamp.text = libsKey
}
libsWithRes.each { lib -> def d = new File(resOut, lib.dir.name); if (d.directory) resDirs << d }
resDirs << new File(resOut, '_placeholders')

def genR = new File(target, 'generated-sources/r')
def apk = new File(work, 'resources.ap_')
def packages = (P['android.extra.packages'] ?: '').split(/[\s:,]+/).findAll() as LinkedHashSet
libs.each { lib ->
    def mf = new File(lib.dir, 'AndroidManifest.xml')
    def rtxt = new File(lib.dir, 'R.txt')
    def m = mf.file ? (mf.text =~ /package="([^"]+)"/) : null
    if (m?.find() && rtxt.file && rtxt.length() > 0) packages << m.group(1)
}
packages.remove(P['android.package'])
genR.deleteDir(); genR.mkdirs()
def resArgs = []
if (new File(P['android.res']).directory) resArgs += ['-S', P['android.res']]
// aapt v1 knows no res/navigation: each graph becomes xml/navigation_<name>, and navigation/<name> a
// reference to it (NavInflater reads either through Resources.getXml)
def navSrc = new File(P['android.res'], 'navigation'), navRes = new File(work, 'navigation-res')
navRes.deleteDir()
if (navSrc.directory) {
    def items = []
    navSrc.eachFileMatch(~/.*\.xml/) { f ->
        def n = f.name - '.xml'
        def o = new File(navRes, "xml/navigation_${n}.xml"); o.parentFile.mkdirs(); o.bytes = f.bytes
        items << "  <item type=\"navigation\" name=\"$n\">@xml/navigation_$n</item>\n"
    }
    def v = new File(navRes, 'values/navigation.xml'); v.parentFile.mkdirs()
    v.text = '<resources>\n' + items.sort().join('') + '</resources>\n'
    resArgs += ['-S', navRes]
    // and aapt skips the res/navigation folder itself (aapt's default ignore pattern, plus it)
    resArgs += ['--ignore-assets', '!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~:<dir>navigation']
}
resDirs.each { resArgs += ['-S', it] }
// the R classes of the first commit keep their numeric ids: each of their names that has a resource
// gets its id through a generated public.xml (a first aapt pass tells which names have one)
def publicIds = [:]   // "type/name" -> id
if (P['android.public.ids']) new File(P['android.public.ids']).eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (f.name != 'R.java') return
    def type = null
    f.eachLine { l ->
        def c = l =~ /static (?:final )?class (\w+)/
        if (c.find()) { type = c.group(1); return }
        def m = l =~ /public static (?:final )?int (\w+) ?= ?(0x[0-9a-fA-F]+|\d+);/
        // aapt v1 wants attr as the first type: attr and anim ids are given by aapt, and the build's
        // copies of these R classes name them (see below)
        if (m.find() && !(type in ['styleable', 'attr', 'anim'])) publicIds["$type/${m.group(1)}".toString()] = Long.decode(m.group(2))
    }
}
def publicRes = new File(work, 'public')
publicRes.deleteDir()
if (publicIds) {
    def probe = new File(work, 'r-probe'); probe.deleteDir(); probe.mkdirs()
    def probeApk = new File(probe, 'probe.ap_')
    run([aapt, 'package', '-f', '--auto-add-overlay', '-M', P['android.manifest'], '-I', framework,
         '-F', probeApk] + resArgs)
    // R field name (dots become underscores) -> resource name, of each resource that is defined
    def defined = [:]
    run([aapt, 'dump', 'resources', probeApk]).eachLine { l ->
        def m = l =~ /spec resource 0x\w+ [\w.]+:(\w+)\/([\w.]+):/
        if (m.find()) defined["${m.group(1)}/${m.group(2).replace('.', '_')}".toString()] = m.group(2)
    }
    def kept = publicIds.findAll { it.key in defined.keySet() }
    def pub = new File(publicRes, 'values/public.xml'); pub.parentFile.mkdirs()
    // an id that only an XML file declares (@+id) is not yet known when aapt reads public.xml
    pub.text = '<resources>\n' + kept.collect { k, v -> def t = k.split('/')[0], n = defined[k]
        (t == 'id' ? "  <item type=\"id\" name=\"$n\"/>\n" : '') +
        "  <public type=\"$t\" name=\"$n\" id=\"0x${Long.toHexString(v)}\"/>\n" }.join('') + '</resources>\n'
    log.info("android: ${kept.size()} of ${publicIds.size()} ids of the first commit's R classes have a resource")
    resArgs = ['-S', publicRes] + resArgs
}
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
           '-M', P['android.manifest'], '-I', framework, '-J', genR, '-F', apk,
           '--custom-package', P['android.package']] + resArgs
// assets: the AARs' then the app's (src/main/assets) merged into one folder
def assets = new File(work, 'assets'); assets.deleteDir()
(libs.collect { new File(it.dir, 'assets') } + [new File(project.basedir, 'src/main/assets')]).findAll { it.directory }.each { a ->
    a.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def o = new File(assets, a.toPath().relativize(f.toPath()).toString()); o.parentFile.mkdirs(); o.bytes = f.bytes }
}
if (assets.directory) cmd += ['-A', assets]
def t0 = System.currentTimeMillis()
run(cmd)
// R of the other packages (library packages, the app's module packages): instead of aapt's
// --extra-packages (a full copy of R per package, MBs each) a stub whose nested classes extend the
// app's; static fields are found through the superclass by javac, kotlinc and the JVM alike
def appPkg = P['android.package']
def appR = new File(genR, appPkg.replace('.', '/') + '/R.java')
def rText = appR.text.replace('public static final class ', 'public static class ')
appR.text = rText
def kinds = (rText =~ /public static class (\w+)/).collect { it[1] }
def selected = project.build.sourceDirectory   // an R.java among the compiled sources wins
packages.findAll { !new File(selected, it.replace('.', '/') + '/R.java').file }.each { pkg ->
    def f = new File(genR, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
    f.text = "package $pkg;\n\npublic final class R {\n    private R() {}\n" +
            kinds.collect { "    public static final class $it extends ${appPkg}.R.$it {}\n" }.join('') + "}\n"
}
// the build's copies of the first commit's R classes: attr, anim and styleable fields name the
// generated ones (their ids differ from the first commit's, see above); the sources stay as they are
def genNames = [:].withDefault { [] as Set }
def gType = null
appR.eachLine { l ->
    def c = l =~ /public static class (\w+)/
    if (c.find()) { gType = c.group(1); return }
    def m = l =~ /public static final int(?:\[\])? (\w+)\s*=/
    if (m.find()) genNames[gType] << m.group(1)
}
if (P['android.public.ids']) {
    def srcRoot = new File(P['android.public.ids'])
    srcRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (f.name != 'R.java') return
        def copy = new File(selected, srcRoot.toPath().relativize(f.toPath()).toString())
        if (!copy.file) return
        def type = null
        def out = f.readLines().collect { l ->
            def c = l =~ /static (?:final )?class (\w+)/
            if (c.find()) { type = c.group(1); return l }
            if (!(type in ['attr', 'anim', 'styleable'])) return l
            def m = l =~ /^(\s*public static (?:final )?int(?:\[\])? (\w+) = )(.*)$/
            if (m.find() && m.group(2) in genNames[type]) return m.group(1) + "${appPkg}.R.${type}.${m.group(2)};"
            l
        }
        copy.text = out.join('\n') + '\n'
    }
}
log.info("android: aapt packaged ${resDirs.size()} AAR res dirs in ${System.currentTimeMillis() - t0} ms; R for $appPkg + ${packages.size()} packages")
project.addCompileSourceRoot(genR.path)

// ---- 4. Robolectric: com/android/tools/test_config.properties on the test class path ----------
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${new File(P['android.manifest']).absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${P['android.package']}
"""
