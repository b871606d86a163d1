// Copy src/main/res to target/res-merged and add values/zz_public.xml that pins every id of the
// hand-written R.java files (public.xml is honoured by aapt v1). Bound to generate-resources, before aapt.
import groovy.xml.XmlSlurper
def src = new File(project.basedir, 'src/main/res'), out = new File(project.build.directory, 'res-merged')
out.deleteDir()
def defined = [] as Set   // "type/name" of every resource that res/ defines
if (src.isDirectory()) src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
  def t = new File(out, src.toPath().relativize(f.toPath()).toString()); t.parentFile.mkdirs(); t.bytes = f.bytes
  def dirType = f.parentFile.name.split('-')[0]
  if (dirType != 'values') { defined << "${dirType}/${f.name.replaceFirst(/\..*$/, '')}".toString() }
  else new XmlSlurper().parse(f).children().each { e ->
    def tag = e.name(), n = e.@name.text()
    def type = tag == 'item' ? e.@type.text() : (tag in ['string-array', 'integer-array'] ? 'array' : tag)
    if (type != 'declare-styleable') defined << "${type}/${n}".toString()
    else e.children().each { a -> defined << "attr/${a.@name.text()}".toString() }
  }
  if (f.name.endsWith('.xml') && dirType != 'values') (f.text =~ /@\+id\/([\w.]+)/).each { defined << "id/${it[1]}".toString() }
}
// the app's R.java and the modules' (module.r.java, comma-separated); one type/name must have one id in all
def rFiles = ([project.properties['app.r.java']] + (project.properties['module.r.java'] ?: 'src/main/java/com/brilaria/R.java').split(',').toList())*.trim().findAll { it }.unique()
def pins = new LinkedHashMap(), byId = [:], clashes = []
rFiles.each { rf -> def type = null; new File(project.basedir, rf).eachLine { l ->
  def c = l =~ /static\s+final\s+class\s+(\w+)/; if (c.find()) type = c.group(1)
  def f = l =~ /static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/
  if (!f.find() || type == 'styleable') return
  def key = "${type}/${f.group(1)}".toString(), id = Long.decode(f.group(2))
  if (pins.containsKey(key) && pins[key] != id) clashes << "${key}: ${Long.toHexString(pins[key])} vs ${Long.toHexString(id)} (${rf})"
  if (byId.containsKey(id) && byId[id] != key) clashes << "0x${Long.toHexString(id)}: ${byId[id]} and ${key} (${rf})"
  pins.putIfAbsent(key, id); byId.putIfAbsent(id, key)
} }
if (clashes) throw new RuntimeException('R.java files disagree on ids:\n' + clashes.join('\n'))
def pub = new StringBuilder(), ids = new StringBuilder(), n = 0, skipped = [], pinned = [:]
def attrMoved = []   // aapt v1 needs attr as the first type (0x7f01…, "First type is not attr!"): same entry, type 01
pins.each { key, idv ->
  def (type, name) = key.split('/')
  if (type == 'attr' && ((idv >> 16) & 0xff) != 1) { attrMoved << name; idv = (idv & 0xff00ffffL) | 0x10000L }
  def id = "0x${Long.toHexString(idv)}"
  if (!defined.contains(key)) name = defined.find { it.startsWith(type + '/') && it.substring(type.length() + 1).replace('.', '_') == name }?.substring(type.length() + 1) ?: name
  if (type == 'id') ids << "  <item type=\"id\" name=\"${name}\"/>\n"           // ids only named in code are defined here
  else if (!defined.contains("${type}/${name}".toString())) { skipped << "${type}/${name}"; return }
  pub << "  <public type=\"${type}\" name=\"${name}\" id=\"${id}\"/>\n"; n++; pinned["${type}/${name.replace('.', '_')}".toString()] = id
}
new File(out, 'values').mkdirs()
new File(out, 'values/zz_public.xml').text = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n${ids}${pub}</resources>\n"
if (attrMoved) log.warn("attr ids moved to type 0x01 (aapt v1 puts attr first), R.java gives another type for: ${attrMoved}")
log.info("public.xml: ${n} ids pinned from ${rFiles.size()} R.java; ${skipped.size()} not defined in res/, skipped: ${skipped.take(20)}")

// ---- aapt: app res first (wins), then every AAR's res/ as overlay; R.txt of the merged table ----
def aarBase = new File(project.build.directory, 'aar')
def libs = []   // [package, dir] of every unpacked AAR that has an R.txt
(aarBase.listFiles() ?: []).findAll { it.directory }.sort().each { g -> g.listFiles().findAll { it.directory }.sort().each { a ->   // sorted: deterministic overlay order
  def mf = new File(a, 'AndroidManifest.xml'), rtxt = new File(a, 'R.txt')
  if (mf.exists() && rtxt.exists() && rtxt.length() > 0) libs << [(mf.text =~ /package="([^"]+)"/)[0][1], a]
} }
def symDir = new File(project.build.directory, 'aapt-symbols'); symDir.mkdirs()
def javaGen = new File(project.build.directory, 'aapt-gen'); javaGen.deleteDir(); javaGen.mkdirs()
// R for packages that use the app's resources and have no R.java (-m: one folder a package)
def extraPkgs = (project.properties['android.extra.packages'] ?: 'com.community').split(',')*.trim().findAll { it }
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--extra-packages', extraPkgs.join(':'),
           '--min-sdk-version', project.properties['android.minSdk'], '--target-sdk-version', project.properties['android.targetSdk'],
           '-M', new File(project.basedir, 'src/main/AndroidManifest.xml').path,
           '-I', project.properties['android.framework.res'],
           '-F', new File(project.build.directory, 'app-resources.ap_').path,
           '-J', javaGen.path, '--output-text-symbols', symDir.path, '-S', out.path]
// aapt2-era AAR resources, made readable for aapt v1 (copied to target/aar-res/<n>/)
def fixedBase = new File(project.build.directory, 'aar-res'); fixedBase.deleteDir()
def fw = ['aapt', 'dump', 'resources', project.properties['android.framework.res']].execute()
def fwAttrs = [] as Set   // attrs of the framework we link against (Debian's is API 29): newer android:* attrs must go
fw.inputStream.eachLine { l -> def m = l =~ /spec resource 0x\w+ android:attr\/(\w+)/; if (m.find()) fwAttrs << m.group(1) }
fw.waitFor()
def dropped = 0
def macros = [:]   // aapt2 <macro name="x">value</macro>: aapt v1 has none, so @macro/x is inlined
libs.each { l -> def res = new File(l[1], 'res'); if (res.isDirectory()) res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
  if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml')) (f.getText('UTF-8') =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2] }
} }
def unmacro = { String x -> x.replaceAll(/[ \t]*<macro name="[^"]+">[^<]*<\/macro>\s*\n?/, '').replaceAll(/@macro\/(\w+)/) { m -> macros[m[1]] ?: m[0] } }
libs.eachWithIndex { l, i ->
  def res = new File(l[1], 'res'); if (!res.isDirectory()) return
  def dst = new File(fixedBase, i + '-' + l[1].name)
  res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def api = f.parentFile.name =~ /-v(\d+)$/
    if (api.find() && (api.group(1) as int) > 29) { dropped++; return }   // newer than the API 29 framework we link against
    def t = new File(dst, res.toPath().relativize(f.toPath()).toString()); t.parentFile.mkdirs()
    if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml')) {
      def x = unmacro(f.getText('UTF-8'))
        .replaceAll(/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')   // aapt2 fraction dimens
        .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')          // aapt2 <id/> tag
        .replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
      def seen = null, sb = new StringBuilder()          // duplicate <attr/> inside one declare-styleable
      x.eachLine { line ->
        if (line.contains('<declare-styleable')) seen = [] as Set
        if (line.contains('</declare-styleable>')) seen = null
        def m = line =~ /^\s*<attr name="([^"]+)"[^>]*\/>\s*$/
        if (seen != null && m.find() && !seen.add(m.group(1))) return
        if (line =~ /<attr [^>]*name="android:/) line = line.replaceAll(/ format="[^"]*"/, '')   // no re-typing framework attrs
        def u = line =~ /<(attr|item) [^>]*name="android:(\w+)"/
        if (u.find() && !fwAttrs.contains(u.group(2)) && (u.group(1) == 'attr' ? line.contains('/>') : line.contains('</item>'))) { dropped++; return }
        sb.append(line).append('\n')
      }
      x = sb.toString()
      t.setText(x, 'UTF-8')
    } else if (f.name.endsWith('.xml')) {
      t.setText(unmacro(f.getText('UTF-8')).replace('"@id/', '"@+id/').replaceAll(/\s+android:(\w+)="[^"]*"/) { m -> fwAttrs.contains(m[1]) ? m[0] : { dropped++; '' }() }, 'UTF-8')
    } else t.bytes = f.bytes
  }
  cmd << '-S'; cmd << dst.path
}
def assets = new File(project.basedir, 'src/main/assets'); if (assets.isDirectory()) { cmd << '-A'; cmd << assets.path }
log.info('aapt: ' + libs.count { new File(it[1], 'res').isDirectory() } + ' AAR res dirs; ' + dropped + ' uses of android attrs newer than the framework dropped')
def p = new ProcessBuilder(cmd).redirectErrorStream(true).start(); def txt = p.inputStream.text
if (p.waitFor() != 0) throw new RuntimeException('aapt failed:\n' + txt)
if (txt.trim()) log.warn(txt.readLines().take(30).join('\n'))

// ---- R classes of the libraries (AARs ship only R.txt): their names, the merged table's ids ----
def merged = [:]
new File(symDir, 'R.txt').eachLine { l -> def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/; if (m) merged[m[0][2] + '/' + m[0][3]] = [m[0][1], m[0][4]] }
def moved = pinned.findAll { k, v -> merged[k]?.getAt(1) != v }   // aapt honours public.xml; check it did
if (moved) throw new RuntimeException('ids not as R.java gives: ' + moved.take(10).collect { k, v -> "${k} ${v} -> ${merged[k]?.getAt(1)}" })
def rGen = new File(project.build.directory, 'generated-sources/aar-r'); rGen.deleteDir()
def done = [] as Set, missing = 0, missingNames = [] as Set
libs.groupBy { it[0] }.each { pkg, group ->          // several AARs may share one package: union of their R.txt
  if (pkg == project.properties['android.package']) return
  done << pkg
  def byType = new TreeMap(), seenSym = [] as Set
  group.collectMany { new File(it[1], 'R.txt').readLines() }.each { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/; if (!m) return
    def key = m[0][2] + '/' + m[0][3], v = merged[key]
    if (!seenSym.add(key)) return
    if (v == null) { missing++; missingNames << key; v = [m[0][1], m[0][4]] }   // not in the table: keep the AAR's placeholder so the class links
    byType.computeIfAbsent(m[0][2]) { [] } << ('    public static final ' + v[0] + ' ' + m[0][3] + ' = ' + (v[0] == 'int[]' ? 'new int[] ' : '') + v[1] + ';')
  }
  def f = new File(rGen, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
  f.text = 'package ' + pkg + ';\n\npublic final class R {\n' + byType.collect { t, fs ->
    '  public static final class ' + t + ' {\n' + fs.join('\n') + '\n  }\n' }.join('') + '}\n'
}
extraPkgs.each { pkg -> def rel = pkg.replace('.', '/') + '/R.java'   // aapt's R of each extra package; not the app's own
  def t = new File(rGen, rel); t.parentFile.mkdirs(); t.bytes = new File(javaGen, rel).bytes }
project.addCompileSourceRoot(rGen.path)
log.info('library R classes: ' + done.size() + ' packages in ' + rGen + (missing ? ', ' + missing + ' symbols not in the merged table: ' + missingNames.take(15) : ''))
