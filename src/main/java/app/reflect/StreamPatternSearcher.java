package app.reflect;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the first of several keys in a stream in one pass (written from ElfReader, which builds the automaton
 * once and searches each string table with it). The automaton has a row per state: the next state for each
 * byte value, then the index of a key that ends in that state, or -1.
 */
public final class StreamPatternSearcher {
    private static final int MATCH = 256;

    private StreamPatternSearcher() {
    }

    public static int[][] buildAutomaton(SearchPattern[] keys) {
        List<int[]> rows = new ArrayList<>();
        rows.add(newRow());
        for (int k = 0; k < keys.length; k++) {
            int state = 0;
            for (byte b : keys[k].getBytes()) {
                int next = rows.get(state)[b & 0xFF];
                if (next <= 0) {
                    rows.add(newRow());
                    next = rows.size() - 1;
                    rows.get(state)[b & 0xFF] = next;
                }
                state = next;
            }
            if (rows.get(state)[MATCH] == -1) {
                rows.get(state)[MATCH] = k;
            }
        }
        int[][] table = rows.toArray(new int[0][]);
        int[] fail = new int[table.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int c = 0; c < MATCH; c++) {
            if (table[0][c] > 0) {
                queue.add(table[0][c]);
            } else {
                table[0][c] = 0;
            }
        }
        while (!queue.isEmpty()) {
            int state = queue.poll();
            if (table[state][MATCH] == -1) {
                table[state][MATCH] = table[fail[state]][MATCH];
            }
            for (int c = 0; c < MATCH; c++) {
                int next = table[state][c];
                if (next > 0) {
                    fail[next] = table[fail[state]][c];
                    queue.add(next);
                } else {
                    table[state][c] = table[fail[state]][c];
                }
            }
        }
        return table;
    }

    /** The index of the first key that ends within the next {@code limit} bytes, or -1. */
    public static int indexOfFirstMatch(RandomAccessFile in, SearchPattern[] keys, int[][] automaton, long limit)
            throws IOException {
        int state = 0;
        for (long i = 0; i < limit; i++) {
            int b = in.read();
            if (b < 0) {
                return -1;
            }
            state = automaton[state][b];
            if (automaton[state][MATCH] != -1) {
                return automaton[state][MATCH];
            }
        }
        return -1;
    }

    private static int[] newRow() {
        int[] row = new int[MATCH + 1];
        row[MATCH] = -1;
        return row;
    }
}
