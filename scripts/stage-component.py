#!/usr/bin/env python3
"""Staging helper (development only): comment out, or restore, the lines of a Dagger component
that name classes not yet in the build.  usage: stage-component.py FILE off|on Class [Class...]"""
import re, sys

path, mode, names = sys.argv[1], sys.argv[2], set(sys.argv[3:])
lines = open(path).read().split('\n')
out, depth, block = [], 0, False


def names_in(line):
    return set(re.findall(r'\b([A-Z]\w+)\b', line)) & names


i = 0
while i < len(lines):
    line = lines[i]
    raw = line[2:] if line.startswith('//') else line
    hit = bool(names_in(raw))
    if mode == 'off' and not line.startswith('//') and hit:
        if re.match(r'\s*(@Override\s*)?(public|private)\s.*\(.*\)\s*\{\s*$', raw):
            # a whole method: comment to its closing brace (and an @Override just before it)
            if out and out[-1].strip() == '@Override':
                out[-1] = '//' + out[-1]
            d = 0
            while True:
                d += lines[i].count('{') - lines[i].count('}')
                out.append('//' + lines[i])
                i += 1
                if d <= 0:
                    break
            continue
        out.append('//' + line)
    elif mode == 'on' and line.startswith('//'):
        # restore a commented block that names one of the classes
        j = i
        block_lines = []
        while j < len(lines) and lines[j].startswith('//'):
            block_lines.append(lines[j]); j += 1
        joined = '\n'.join(l[2:] for l in block_lines)
        if names_in(joined):
            # restore only the statement/method groups that mention the names
            k = 0
            while k < len(block_lines):
                l = block_lines[k][2:]
                if l.strip() == '@Override' and k + 1 < len(block_lines) and names_in(block_lines[k + 1][2:]) \
                        and re.match(r'\s*(public|private)\s.*\{\s*$', block_lines[k + 1][2:]):
                    out.append(l); k += 1; continue
                if names_in(l) and re.match(r'\s*(public|private)\s.*\(.*\)\s*\{\s*$', l):
                    d = 0
                    while True:
                        ll = block_lines[k][2:]
                        d += ll.count('{') - ll.count('}')
                        out.append(ll); k += 1
                        if d <= 0:
                            break
                    continue
                out.append(l if names_in(l) else block_lines[k]); k += 1
        else:
            out.extend(block_lines)
        i = j
        continue
    else:
        out.append(line)
    i += 1
open(path, 'w').write('\n'.join(out))
