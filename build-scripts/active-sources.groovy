// Mirror src/main/java (and stubs/android) into target/src-active, less the files that
// sources-excluded.txt leaves out (globs on paths under src/main/java; a later line wins; "!" takes a
// file back in). Copies only changed files, so kotlinc and kapt see exactly the files that compile.
import java.nio.file.*
def root = project.basedir
def rules = new File(session.userProperties['sources.excluded'] ?: project.properties['sources.excluded']).readLines()*.trim().findAll { it && !it.startsWith('#') }.collect { l ->
  def neg = l.startsWith('!'); def g = neg ? l.substring(1) : l
  [neg, FileSystems.default.getPathMatcher('glob:' + g)]
}
def out = new File(project.properties['active.sources'])
def wanted = [:]
[new File(root, 'src/main/java'), new File(root, 'stubs/android')].findAll { it.isDirectory() }.each { src ->
  src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = src.toPath().relativize(f.toPath())
    def excluded = false
    rules.each { r -> if (r[1].matches(rel)) excluded = !r[0] }
    if (!excluded) wanted[rel.toString()] = f
  }
}
out.mkdirs()
out.eachFileRecurse(groovy.io.FileType.FILES) { f -> if (!wanted.containsKey(out.toPath().relativize(f.toPath()).toString())) f.delete() }
wanted.each { rel, f ->
  def t = new File(out, rel)
  if (!t.exists() || t.length() != f.length() || t.lastModified() != f.lastModified()) {
    t.parentFile.mkdirs(); t.bytes = f.bytes; t.setLastModified(f.lastModified())
  }
}
log.info("active sources: ${wanted.size()} files in ${out}")
