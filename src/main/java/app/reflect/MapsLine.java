package app.reflect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MapsLine {
    public final long start;
    public final long end;
    public final boolean readable;
    public final boolean writable;
    public final boolean executable;
    public final boolean privateMapping;
    public final long offset;
    public final String device;
    public final long inode;
    public final String path;

    public MapsLine(String line) {
        List<String> maps = new ArrayList<>(Arrays.asList(line.split(StringDecoder.decodePair("a", (char) (WordStateRandom.nextInt() ^ 0x9c699751), (char) (XorShiftRandom.nextInt() ^ 0x7f185ee0)))));
        maps.removeAll(Collections.singleton(""));
        String[] ranges = maps.get(0).split(StringDecoder.decodePair("\b", (char) (SeedMixRandom.nextInt() ^ 0x756e6), (char) (LaggedRandom.nextInt() ^ 0xe746d248)));
        this.start = Long.decode(StringDecoder.decodeTriple("\u001a\"", (char) (LaggedRandom.nextInt() ^ 0xe746d2a3), (char) (SeedMixRandom.nextInt() ^ 0x756b2), (char) (LaggedRandom.nextInt() ^ 0xe746d24e)) + ranges[0]);
        this.end = Long.decode(StringDecoder.decodeTriple("g\u0018", (char) (SeedMixRandom.nextInt() ^ 0x7569c), (char) (LaggedRandom.nextInt() ^ 0xe746d20d), (char) (WordStateRandom.nextInt() ^ 0x9c699737)) + ranges[1]);
        String perms = maps.get(1);
        this.readable = perms.charAt(0) == 'r';
        this.writable = perms.charAt(1) == 'w';
        this.executable = perms.charAt(2) == 'x';
        this.privateMapping = perms.charAt(3) != 'p';
        this.offset = Long.decode(StringDecoder.decodePair("/\u001f", (char) (XorShiftRandom.nextInt() ^ 0x7f185ea4), (char) (XorShiftRandom.nextInt() ^ 0x7f185ee5)) + maps.get(2));
        this.device = maps.get(3);
        this.inode = Long.parseLong(maps.get(4));
        StringBuilder buffer = new StringBuilder(maps.size() > 5 ? maps.get(5) : "");
        if (maps.size() > 6) {
            for(int i = 6; i < maps.size(); ++i) {
                buffer.append(StringDecoder.decodePair("\u000f", (char) (LaggedRandom.nextInt() ^ 0xe746d204), (char) (LaggedRandom.nextInt() ^ 0xe746d243)));
                buffer.append(maps.get(i));
            }
        }

        this.path = buffer.toString();
    }
}
