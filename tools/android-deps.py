#!/usr/bin/env python3
"""Flatten Android (AAR) dependencies for Maven, Gradle-style.

Maven cannot consume AndroidX POMs as they are: they mix exact ranges such as
[2.6.1,2.6.1] (Maven fails on the conflict), name AARs without <type>aar</type>
(Maven then looks for a .jar that does not exist) and Maven's nearest-wins picks
old versions.  This script walks the POMs itself with Gradle's rule (highest
requested version wins), takes each artifact's type from its own <packaging>,
and writes one flat <dependency> per artifact (with <exclusions>*:*</exclusions>)
between the BEGIN/END markers of pom.xml.

Usage: python3 tools/android-deps.py android-deps.txt pom.xml
android-deps.txt: one "group:artifact:version[:test]" per line, # comments.
Artifacts outside the Android world (a POM with a <parent>, or dependencies
whose version comes from an imported BOM) are written as ordinary transitive
dependencies and left to Maven.  Run it again after changing a version.
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
NS = {"m": "http://maven.apache.org/POM/4.0.0"}
LEAF_GROUPS = ("org.jetbrains.kotlin", "org.jetbrains.kotlinx", "org.robolectric", "junit", "org.hamcrest")


def pom_file(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"


def fetch_poms(coords):
    """Download the POMs of coords (set of (g,a,v)): one Maven run, or one per POM if that fails."""
    def run(cs):
        deps = "".join(
            f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
            f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
            f"</exclusion></exclusions></dependency>" for g, a, v in sorted(cs))
        with tempfile.TemporaryDirectory() as d:
            with open(f"{d}/pom.xml", "w") as f:
                f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                        "<groupId>tmp</groupId><artifactId>fetch</artifactId><version>1</version>"
                        f"<dependencies>{deps}</dependencies></project>")
            return subprocess.run(["mvn", "-B", "-q", "-f", f"{d}/pom.xml",
                                   "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"],
                                  capture_output=True, text=True).returncode == 0
    if not run(coords) and len(coords) > 1:
        for c in coords:
            run({c})


def vkey(v):
    return [int(p) if p.isdigit() else p for p in re.split(r"[.\-]", v)] if v else []


def vmax(vs):
    def cmp_key(v):  # numbers before qualifiers, release > alpha/beta/rc
        out = []
        for p in re.split(r"[.\-]", v):
            out.append((1, int(p), "") if p.isdigit() else (0, 0, p))
        return out + [(0.5, 0, "")]
    return max(vs, key=cmp_key)


def clean_version(v):
    v = v.strip()
    if v.startswith("[") or v.startswith("("):
        lo = v.strip("[]()").split(",")[0].strip()
        return lo
    return v


POMS = {}


def read_pom(g, a, v):
    key = (g, a, v)
    if key in POMS:
        return POMS[key]
    root = ET.parse(pom_file(g, a, v)).getroot()
    t = lambda e, n: (e.findtext(f"m:{n}", namespaces=NS) or "").strip()
    info = {"packaging": t(root, "packaging") or "jar", "leaf": False,
            "parent": root.find("m:parent", NS) is not None,
            "deps": []}
    for d in root.findall("m:dependencies/m:dependency", NS):
        scope = t(d, "scope") or "compile"
        if scope in ("test", "provided", "system") or t(d, "optional") == "true":
            continue
        ver = t(d, "version").replace("${project.version}", v)
        if not ver or "$" in ver:
            info["leaf"] = True
            continue
        excl = {(t(e, "groupId"), t(e, "artifactId")) for e in d.findall("m:exclusions/m:exclusion", NS)}
        info["deps"].append((t(d, "groupId"), t(d, "artifactId"), clean_version(ver), excl))
    # Gradle constraints are written as <dependencyManagement>: they take part in "highest wins"
    info["cons"] = [(t(d, "groupId"), t(d, "artifactId"), clean_version(t(d, "version")))
                    for d in root.findall("m:dependencyManagement/m:dependencies/m:dependency", NS)
                    if t(d, "version") and "$" not in t(d, "version") and t(d, "scope") != "import"]
    # a Kotlin/test artifact or one with a parent POM is left to Maven, unless it pulls in Android artifacts
    if (g.startswith(LEAF_GROUPS) or info["parent"]) and not any(
            dg.startswith(("androidx.", "com.google.android")) for dg, _, _, _ in info["deps"]):
        info["leaf"] = True
    POMS[key] = info
    return info


def resolve(seeds):
    """seeds: list of (g, a, v, test). Returns {(g,a): (version, test_only, info)}."""
    req, tried, unserved = {}, set(), set()
    for g, a, v, _ in seeds:
        req.setdefault((g, a), set()).add(v)
    pinned = {(g, a): v for g, a, v, _ in seeds}
    while True:
        chosen = {ga: pinned.get(ga) or vmax(vs) for ga, vs in req.items()}
        before = {ga: set(vs) for ga, vs in req.items()}
        reach, missing, creq = {}, set(), {}
        for test in (False, True):  # main seeds first, then test seeds
            stack = [((g, a), frozenset()) for g, a, v, t in seeds if t == test]
            while stack:
                ga, excl = stack.pop()
                if ga in reach and (reach[ga] is False or reach[ga] == test):
                    continue
                reach[ga] = test
                v = chosen[ga]
                if not os.path.exists(pom_file(*ga, v)):
                    missing.add((*ga, v))
                    continue
                info = read_pom(*ga, v)
                for cg, ca, cv in info["cons"]:
                    creq.setdefault((cg, ca), set()).add(cv)
                if info["leaf"]:
                    continue
                for dg, da, dv, dexcl in info["deps"]:
                    if (dg, da) in excl or (dg, "*") in excl or ("*", "*") in excl:
                        continue
                    req.setdefault((dg, da), set()).add(dv)
                    chosen.setdefault((dg, da), dv)
                    stack.append(((dg, da), excl | frozenset(dexcl)))
        if missing:
            for g, a, v in missing & tried:  # not served here: fall back to the next highest request
                print(f"warning: {g}:{a}:{v} is not served, taking a lower requested version", file=sys.stderr)
                req[(g, a)].discard(v)
                unserved.add((g, a, v))
                if not req[(g, a)] or (g, a) in pinned:
                    sys.exit(f"{g}:{a}:{v} is not served: pin a served version in the seed file")
            missing -= tried
            if missing:
                print(f"fetching {len(missing)} POMs", file=sys.stderr)
                fetch_poms(missing)
                tried |= missing
            continue
        for ga in reach:
            req[ga] |= {v for v in creq.get(ga, set()) if (*ga, v) not in unserved}
        if before == req:
            return {ga: (chosen[ga], reach[ga], read_pom(*ga, chosen[ga])) for ga in reach}


def main(seed_file, pom):
    seeds = []
    for line in open(seed_file):
        line = line.split("#")[0].strip()
        if line:
            p = line.split(":")
            seeds.append((p[0], p[1], p[2], len(p) > 3 and p[3] == "test"))
    res = resolve(seeds)
    lines = []
    for (g, a), (v, test, info) in sorted(res.items(), key=lambda kv: (kv[1][1], kv[0])):
        typ = info["packaging"]
        # a Kotlin-multiplatform root (e.g. compose ui) only points at its -android AAR
        if any(dg == g and da == f"{a}-android" for dg, da, _, _ in info["deps"]):
            continue
        if typ == "pom":  # no artifact of its own (e.g. kotlin-stdlib-common 2.x)
            continue
        if typ not in ("aar", "jar"):
            typ = "jar"
        x = "" if info["leaf"] else ("<exclusions><exclusion><groupId>*</groupId>"
                                     "<artifactId>*</artifactId></exclusion></exclusions>")
        s = "<type>aar</type>" if typ == "aar" else ""
        sc = "<scope>test</scope>" if test else ""
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                     f"<version>{v}</version>{s}{sc}{x}</dependency>")
    text = open(pom).read()
    b, e = "<!-- BEGIN generated by tools/android-deps.py -->", "<!-- END generated -->"
    i, j = text.index(b) + len(b), text.index(e)
    open(pom, "w").write(text[:i] + "\n" + "\n".join(lines) + "\n    " + text[j:])
    print(f"{len(lines)} dependencies written ({sum(1 for l in lines if 'aar' in l)} AARs)", file=sys.stderr)


if __name__ == "__main__":
    main(*sys.argv[1:3])
